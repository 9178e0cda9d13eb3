/*
 * Inflates a message banner and fills its icon and text on request; the background view is held
 * only so that callers can reach it.
 */
package galrolor.francelive.francelive.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;

public class FLMessageView extends RelativeLayout {

    private FLMainActivity activity;

    private View messageBackgroundView;
    private ImageView messagePictoImageView;
    private TextView messageTextView;

    public FLMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (FLMainActivity) context;
        construct();
    }

    //=== LIFE ===
    public void construct() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_message, this, true);

        messageBackgroundView = findViewById(R.id.messageBackgroundView);
        messagePictoImageView = findViewById(R.id.messagePictoImageView);
        messageTextView = findViewById(R.id.messageTextView);
    }
    /**
     * Relies on construct having bound both child views; pictoResource is a drawable resource id
     * set as the image content.
     */
    public void loadWithPictoAndText(int pictoResource, String text) {

        messagePictoImageView.setImageResource(pictoResource);
        messageTextView.setText(text);
    }

    //=== GETTERS AND SETTERS ===
    public View getMessageBackgroundView() {
        return messageBackgroundView;
    }
    /**
     * Replaces only the stored reference; the view already in the layout is not moved or changed.
     */
    public void setMessageBackgroundView(View messageBackgroundView) {
        this.messageBackgroundView = messageBackgroundView;
    }
}
