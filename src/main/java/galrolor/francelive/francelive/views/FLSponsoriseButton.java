/*
 * Card that shows a sponsored item, with its image, title and content, attached to a news entry.
 * Both constructors inflate the layout and look up the child views in construct. loadDatas then
 * stores the news and the sponsored item and fills the views through an ImageLoader.
 */
package galrolor.francelive.francelive.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.imageloader.ImageLoader;
import galrolor.francelive.francelive.models.FLNews;
import galrolor.francelive.francelive.models.FLSponsorise;

public class FLSponsoriseButton extends LinearLayout {

    //Var
    private FLMainActivity activity;
    private FLNews news;
    private FLSponsorise sponsorise;
    private ImageLoader imageLoader;
    private ImageView sponsoriseButtonImageView;
    private TextView sponsoriseButtonTitleTextView;
    private TextView sponsoriseButtonContentTextView;

    public FLSponsoriseButton(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Casting requires an FLMainActivity context, which construct uses for the inflater
        // service and for the image loader.
        this.activity = (FLMainActivity) context;
        construct();
    }

    public FLSponsoriseButton(final Context context, ImageLoader imageLoader) {
        super(context);
        this.activity = (FLMainActivity) context;
        construct();
    }

    public void construct() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating must come before the findViewById lookups below, since the child views exist
        // only once the layout is attached to this view.
        inflater.inflate(R.layout.view_sponsorise_button, this, true);

        if (imageLoader == null) {
            imageLoader = new ImageLoader(activity);
        }

        sponsoriseButtonImageView = findViewById(R.id.sponsoriseButtonImageView);
        sponsoriseButtonTitleTextView = findViewById(R.id.sponsoriseButtonTitleTextView);
        sponsoriseButtonContentTextView = findViewById(R.id.sponsoriseButtonContentTextView);
    }

    public void loadDatas(FLNews news, FLSponsorise sponsorise) {
        this.news = news;
        this.sponsorise = sponsorise;
        // Both objects are stored even when one is null, but the views are filled only when both
        // are present; otherwise they keep whatever they showed before.
        if (news != null && sponsorise != null) {
            //Image
            imageLoader.displayImage(sponsorise.getImage(), sponsoriseButtonImageView, android.R.color.white);

            //Texts
            sponsoriseButtonTitleTextView.setText(sponsorise.getTitle());
            sponsoriseButtonContentTextView.setText(sponsorise.getContent());
        }
    }

}
