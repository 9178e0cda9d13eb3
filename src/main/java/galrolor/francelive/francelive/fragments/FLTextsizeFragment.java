/*
 * Lets the user choose the article text size with a SeekBar and stores it in the default shared
 * preferences under "text_size", as a percentage where 100 is the default. The seek position is
 * the size minus FLUtils.sizeMin. A sample text is resized on each change, and two "A" labels
 * preview the smallest and largest sizes. The value is committed on each change and again when a
 * drag ends.
 */
package galrolor.francelive.francelive.fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Locale;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.utils.FLUtils;

public class FLTextsizeFragment extends Fragment {
    private FLMainActivity activity;

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private TextView textSizeTextView;
    private int currentProgress = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Set here so it is available when onActivityCreated later calls construct and initNavbar.
        this.activity = (FLMainActivity)activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_textsize, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        construct();

        initNavbar();
    }

    public void initNavbar() {
        activity.setBackButtonHidden(false, true);
        activity.setRightButtonHidden(true);

        activity.getNavBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.back(true);
            }
        });
    }

    private void construct() {

        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        editor = prefs.edit();
        // Progress 0 maps to FLUtils.sizeMin, so the stored size is always progress + sizeMin on
        // the way back.
        currentProgress = prefs.getInt("text_size", 100) - FLUtils.sizeMin;

        TextView textSizeTitleTextView = getView().findViewById(R.id.textSizeTitleTextView);
        textSizeTitleTextView.setText(getResources().getString(R.string.taille_texte).toUpperCase(Locale.FRANCE));

        TextView AMinTextView = getView().findViewById(R.id.textSizeAMinTextView);
        AMinTextView.setText("A");
        // Scales a 16 sp base by the minimum percentage; the max label below does the same with
        // sizeMax.
        AMinTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (16.0f * FLUtils.sizeMin) / 100.0f);

        TextView AMaxTextView = getView().findViewById(R.id.textSizeAMaxTextView);
        AMaxTextView.setText("A");
        AMaxTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (16.0f * FLUtils.sizeMax) / 100.0f);

        textSizeTextView = getView().findViewById(R.id.textSizeTextView);
        updateSize(prefs.getInt("text_size", 100));

        SeekBar seekBar = getView().findViewById(R.id.textSizeSeekbar);
        // Set before the listener is attached, so restoring the saved position does not trigger a
        // save.
        seekBar.setProgress(currentProgress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                currentProgress = progress;
                updateSize(currentProgress + FLUtils.sizeMin);
                // Keys and accessibility actions change the value without a drag, so each change
                // is saved.
                editor.putInt("text_size", currentProgress + FLUtils.sizeMin);
                editor.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Also saved when the drag ends.
                editor.putInt("text_size", currentProgress + FLUtils.sizeMin);
                editor.commit();
            }
        });
    }

    private void updateSize(int iSize) {
        // Converts a percentage to sp on a 16 sp base and truncates it to an int: 100 gives 16 sp,
        // 150 gives 24 sp, and 115 gives 18.4, which becomes 18 sp.
        textSizeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (int) (iSize / 100.0 * 16.0));
    }
}
