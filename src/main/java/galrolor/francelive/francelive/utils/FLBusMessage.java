package galrolor.francelive.francelive.utils;

/**
 * A message posted on the EventBus. Type 1 carries a push notification as its object, with the
 * article id when the push opens an article (null otherwise).
 */
public class FLBusMessage {
    /**
     * All fields are final, so a message cannot change after it is built.
     */
    private final int type;
    private final Object object;
    private final String idArticle;

    /**
     * For messages that open no article; idArticle stays null.
     */
    public FLBusMessage(int type, Object object) {
        this(type, object, null);
    }

    public FLBusMessage(int type, Object object, String idArticle) {
        this.type = type;
        this.object = object;
        this.idArticle = idArticle;
    }

    public int getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }

    public String getIdArticle() {
        return idArticle;
    }
}
