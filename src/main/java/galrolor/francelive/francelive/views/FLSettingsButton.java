/*
 * Settings row that shows an optional icon, a title, and either a disclosure accessory or an
 * on/off control, and reports taps to a listener. The layout is inflated once in construct, and
 * init then picks which of the accessory, the SwitchCompat or the image-based switch is visible
 * and wires the row click. The on/off state lives in the isSelected field. The SwitchCompat, the
 * image toggle and updateStatus all write that field, and each change made through either switch
 * is forwarded to switchAction of the listener.
 */
package galrolor.francelive.francelive.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.imageloader.ImageLoader;
import galrolor.francelive.francelive.utils.FLUtils;

public class FLSettingsButton extends RelativeLayout {

    //Listener
    public interface FLSettingsButtonListener {
        //Action
        void clickAction(FLSettingsButton fLSettingsButton);
        /**
         * Called with the new state whenever either switch rendering changes; clickAction is
         * raised only for TypeNormal rows, because init attaches the row click listener only for
         * that type.
         */
        void switchAction(FLSettingsButton fLSettingsButton, boolean status);
    }

    //Type
    public enum FLSettingButtonType {
        TypeNormal,
        TypeSwitch
    }

    //Listener
    private FLSettingsButtonListener settingsListener;
    public FLSettingsButtonListener getSettingsListener() {
        return settingsListener;
    }
    public void setSettingsListener(FLSettingsButtonListener settingsListener) {
        this.settingsListener = settingsListener;
    }

    //Var
    private FLMainActivity activity;
    private ImageLoader imageLoader;
    private int picto;
    private RelativeLayout settingsButtonParent;
    private RelativeLayout settingsPictoParent;
    private ImageView settingsButtonPicto;
    private TextView settingsButtonTitleTextView;
    private ImageView settingsButtonImageview;
    private ImageView settingsButtonAccessory;
    private SwitchCompat settingsButtonSwitch;
    private FLSettingButtonType type;
    private String title;
    /**
     * Own on/off state, kept apart from the selected state of View because isSelected and
     * setSelected are overridden to read and write this field.
     */
    private boolean isSelected = false;

    public FLSettingsButton(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast requires the view to be inflated with an FLMainActivity context; any other
        // context throws ClassCastException here.
        this.activity = (FLMainActivity) context;
        construct();
    }

    private void construct() {
        imageLoader = new ImageLoader(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_setttings_button, this, true);
        settingsButtonParent = findViewById(R.id.settingsButtonParent);
        settingsPictoParent = findViewById(R.id.settingsPictoParent);
        settingsButtonPicto = findViewById(R.id.settingsButtonPicto);
        settingsButtonTitleTextView = findViewById(R.id.settingsButtonTitleTextView);
        settingsButtonImageview = findViewById(R.id.settingsButtonImageview);
        settingsButtonSwitch = findViewById(R.id.settingsButtonSwitch);
        // The image fallback has no checked state of its own, so each tap flips isSelected in
        // switchAction.
        settingsButtonImageview.setOnClickListener(view1 -> switchAction());
        settingsButtonSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Keeps the field in step with the SwitchCompat before notifying, so a listener that
            // calls isSelected sees the new value.
            isSelected = isChecked;
            if (settingsListener != null) {
                settingsListener.switchAction(FLSettingsButton.this, isChecked);
            }
        });
        settingsButtonAccessory = findViewById(R.id.settingsButtonAccessory);
    }

    //Init
    public void init(FLMainActivity activity, int picto, int pictoBackground, String title, FLSettingButtonType type) {
        settingsButtonTitleTextView.setText(title);

        if (picto != 0) {
            settingsButtonPicto.setImageResource(picto);
            // pictoBackground is read only when picto is non-zero, so in that case it must be a
            // valid drawable id.
            settingsPictoParent.setBackground(ResourcesCompat.getDrawable(getResources(), pictoBackground, null));
        } else {
            // With no icon the whole icon container is removed, and the title gets a 10 dp left
            // margin in its place.
            settingsPictoParent.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams)settingsButtonTitleTextView.getLayoutParams()).leftMargin = FLUtils.getValueInDP(activity, 10);
        }

        if (type == FLSettingButtonType.TypeSwitch) {
            settingsButtonAccessory.setVisibility(View.GONE);
            // SwitchCompat is shown only from API 21; below that the image toggle stands in, and
            // updateStatus tells the two apart by which one is visible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settingsButtonImageview.setVisibility(View.GONE);
                settingsButtonSwitch.setVisibility(View.VISIBLE);
            } else {
                settingsButtonSwitch.setVisibility(View.GONE);
                settingsButtonImageview.setVisibility(View.VISIBLE);
            }
        } else {
            settingsButtonSwitch.setVisibility(View.GONE);
            settingsButtonImageview.setVisibility(View.GONE);
            settingsButtonAccessory.setVisibility(View.VISIBLE);
        }

        // Switch rows get no row click listener, so tapping outside the switch does nothing for
        // them.
        if (type == FLSettingButtonType.TypeNormal) {
            settingsButtonParent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (settingsListener != null) {
                        settingsListener.clickAction(FLSettingsButton.this);
                    }
                }
            });
        }
    }

    public void updateWithUrl(String url) {
        // Clearing the current icon first keeps the previous picture from showing while the URL
        // loads; gray is the placeholder passed to the loader.
        settingsButtonPicto.setImageResource(0);
        imageLoader.displayImage(url, settingsButtonPicto, R.color.gray);
    }

    private void switchAction() {
        // Example: starting from false, a tap sets true, shows switch_on and reports true to the
        // listener.
        isSelected = !isSelected;
        settingsButtonImageview.setBackgroundResource(isSelected ? R.drawable.switch_on : R.drawable.switch_off);
        if (settingsListener != null) {
            settingsListener.switchAction(FLSettingsButton.this, isSelected);
        }
    }

    public void updateStatus(boolean status) {
        isSelected = status;

        if (settingsButtonImageview.getVisibility() == View.VISIBLE) {
            // switchAction toggles again, so the final state equals status
            isSelected = !isSelected;
            switchAction();
        } else {
            // setChecked fires the change listener above only when the state actually differs, and
            // that listener then reports to settingsListener; an equal status changes nothing.
            settingsButtonSwitch.setChecked(isSelected);
        }
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        // Only the field changes and neither switch is redrawn, so updateStatus is the call that
        // also updates the visible control.
        isSelected = selected;
    }
}
