/*
 * Plain holder for one sponsored item; each field keeps its default, null for the texts and 0 for
 * the id, until its setter is called.
 */
package galrolor.francelive.francelive.models;

/**
 * Sponsored item shown in the timeline or under an article.
 */
public class FLSponsorise {

    private int idSponsorise;
    private String title;
    private String content;
    /**
     * image and link are stored as given strings, with no check of their form.
     */
    private String image;
    private String link;

    public void setIdSponsorise(int idSponsorise) {
        this.idSponsorise = idSponsorise;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
