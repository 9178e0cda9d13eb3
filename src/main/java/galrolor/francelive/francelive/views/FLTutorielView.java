/*
 * One page of the onboarding tutorial, chosen by an index from 0 to 3. loadWithIndex sets the page
 * text and shows the welcome line only on the first page. It shows a picture on pages 0 to 2 and,
 * on the last page, the skip text instead. Tapping skip or the open layout runs ignoreAction. When
 * the view was opened from the reporter flow, that calls back(true) on the activity; otherwise it
 * asks for fine location access where needed and hides the tutorial.
 */
package galrolor.francelive.francelive.views;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.utils.FLUtils;

public class FLTutorielView extends RelativeLayout{

    private FLMainActivity activity;
    private ImageView tutorielBackgroundView;
    private ImageView tutorielPictoImageView;
    private TextView tutorielWelcomeTextView;
    private TextView tutorielTextView;
    private TextView tutorielIgnoreTextView;
    private int index;
    private boolean fromReporter = false;

    public FLTutorielView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (FLMainActivity) context;
        construct();
    }

    public FLTutorielView(final Context context, int index) {
        super(context);
        this.activity = (FLMainActivity) context;
        this.index = index;
        construct();
        // The index is applied right after inflation, so this constructor yields a ready page; the
        // attribute-set constructor leaves the content empty until loadWithIndex is called.
        loadWithIndex(index);
    }

    public void construct() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_tutoriel, this, true);

        tutorielBackgroundView = findViewById(R.id.tutorielBackgroundView);
        tutorielPictoImageView = findViewById(R.id.tutorielPictoImageView);
        tutorielWelcomeTextView = findViewById(R.id.tutorielWelcomeTextView);
        tutorielTextView = findViewById(R.id.tutorielTextView);

        tutorielIgnoreTextView = findViewById(R.id.tutorielIgnoreTextView);
        tutorielIgnoreTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ignoreAction();
            }
        });

        // The open layout runs the same ignoreAction as the skip text, so both end the tutorial
        // the same way.
        LinearLayout tutorielOuvrirLayout = findViewById(R.id.tutorielOuvrirLayout);
        tutorielOuvrirLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ignoreAction();
            }
        });
    }

    public void loadWithIndex(int index) {
        // Any index outside 0 to 3 matches no case below and leaves the text empty.
        String text = "";
        tutorielBackgroundView.setImageResource(R.drawable.splash_image);
        tutorielWelcomeTextView.setVisibility(index == 0 ? View.VISIBLE : View.GONE);

        switch (index) {
            case 0: {
                text = getResources().getString(R.string.retrouvez_actu_ville);
                break;
            }
            case 1: {
                text = getResources().getString(R.string.selectionnez_vos_sujets);
                break;
            }
            case 2: {
                text = getResources().getString(R.string.publiez_vos_photos);
                break;
            }
            case 3: {
                text = getResources().getString(R.string.inscrivez_vous_gratuitement);
                break;
            }
        }

        tutorielTextView.setText(text);
        // Index 3 is the last page: it hides the picture and shows the skip text, while lower
        // pages show the picture.
        if (index > 2) {
            tutorielIgnoreTextView.setVisibility(View.VISIBLE);
            tutorielPictoImageView.setVisibility(View.GONE);
        } else {
            tutorielPictoImageView.setVisibility(View.VISIBLE);

            // Page 0 keeps the picture at its layout position and shows the logo drawable.
            if (index == 0) {
                tutorielPictoImageView.setBackgroundResource(R.drawable.tutoriel_logo);
            } else {
                ((RelativeLayout.LayoutParams)tutorielPictoImageView.getLayoutParams()).bottomMargin = FLUtils.getValueInDP(activity, 130);
                ((RelativeLayout.LayoutParams)tutorielPictoImageView.getLayoutParams()).height = FLUtils.getValueInDP(activity, 120);
                ((RelativeLayout.LayoutParams)tutorielPictoImageView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Pages 1 and 2 anchor the picture to the bottom with a 130 dp margin and a 120 dp
                // height, and load the drawable named from the index, so index 2 loads
                // picto_tutoriel_2.
                tutorielPictoImageView.setBackgroundResource(FLUtils.getDrawableResourceByName(activity, "picto_tutoriel_"+index));
            }
        }
    }

    private void ignoreAction()  {
        // fromReporter is read only here, so it must be set through setFromReporter before the
        // user taps.
        if (fromReporter) {
            activity.back(true);
        } else {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // requestPermissions exists on Activity only from API 23; below that the
                // permission is granted at install and no request is made. The answer returns to
                // the activity under requestCodePermissionLocation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, activity.requestCodePermissionLocation);
                }
            }
            // hideTuto runs right away, without waiting for the permission answer.
            activity.hideTuto();
        }
    }

    public boolean isFromReporter() {
        return fromReporter;
    }

    public void setFromReporter(boolean fromReporter) {
        this.fromReporter = fromReporter;
    }
}
