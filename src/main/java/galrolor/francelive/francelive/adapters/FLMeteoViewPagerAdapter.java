/*
 * Supplies a weather pager that appears endless: the count is Integer.MAX_VALUE and each position
 * shows one of five weather views chosen by position % 5. The item list is only used to compute
 * MIDDLE, a start position that is a multiple of its size. When a position % 5 of 1 or 4 is built,
 * its view is handed to the shared FLMeteoVideoView, which therefore holds the most recently
 * created fourth and fifth views. Pages are rebuilt on every data-set change, and no state is
 * saved.
 */
package galrolor.francelive.francelive.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.models.FLWeather;
import galrolor.francelive.francelive.views.FLMeteoFifthView;
import galrolor.francelive.francelive.views.FLMeteoFirstView;
import galrolor.francelive.francelive.views.FLMeteoFourthView;
import galrolor.francelive.francelive.views.FLMeteoSecondView;
import galrolor.francelive.francelive.views.FLMeteoThirdView;
import galrolor.francelive.francelive.views.FLMeteoVideoView;

public class FLMeteoViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * Integer.MAX_VALUE / 2 is 1073741823.
     */
    public static final int HALF_MAX_VALUE = Integer.MAX_VALUE / 2;
    public ViewPager viewPager;
    /**
     * Worked example with five items: 1073741823 % 5 is 3, so MIDDLE is 1073741820, and 1073741820
     * % 5 is 0, the first view.
     */
    public int MIDDLE = 0;
    private FLMainActivity context;
    private final ArrayList<Integer> items;
    private FLWeather weather;
    private FLMeteoVideoView meteoView;
    /**
     * Passed to the third, fourth and fifth views.
     */
    private boolean twoColumns;

    public FLMeteoViewPagerAdapter(FLMainActivity context, ArrayList<Integer> list, FLWeather weather, FLMeteoVideoView meteoView, boolean twoColumns) {
        this.context = context;
        this.items = list;
        this.weather = weather;
        this.meteoView = meteoView;
        this.twoColumns = twoColumns;
        // The list must be non-empty: a size of zero makes the modulo throw ArithmeticException.
        MIDDLE = HALF_MAX_VALUE - HALF_MAX_VALUE % items.size();
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(View collection, int position) {
        LayoutInflater inflater = (LayoutInflater) collection.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the layout's root parameters are not applied; the pager
        // sizes the page when it is added.
        View pagerView = inflater.inflate(R.layout.adapter_meteo, null);
        ViewHolder mViewHolder = new ViewHolder();
        mViewHolder.adapterMeteoLayout = pagerView.findViewById(R.id.adapterMeteoLayout);
        // Clears any children the layout declares, so only the view chosen below sits in the page.
        mViewHolder.adapterMeteoLayout.removeAllViews();
        RelativeLayout view = null;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Pager positions are non-negative, so mod is always 0 to 4. The order is 0 first, 1
        // fourth, 2 second, 3 third, 4 fifth: position 1073741821 gives 1, the fourth view.
        int mod = position % 5;
        switch (mod) {
            case 0:
                view = new FLMeteoFirstView(this.context, this.weather);
                view.setLayoutParams(layoutParams);
                break;
            case 1:
                FLMeteoFourthView fourthview = new FLMeteoFourthView(this.context, this.weather, this.meteoView, this.twoColumns);
                view = fourthview;
                view.setLayoutParams(layoutParams);
                // Replaces the video view's reference with this newest page, even when an older
                // fourth page is still on screen.
                this.meteoView.setFourthView(fourthview);
                break;
            case 2:
                view = new FLMeteoSecondView(this.context, this.weather);
                view.setLayoutParams(layoutParams);
                break;
            case 3:
                view = new FLMeteoThirdView(this.context, this.weather, this.twoColumns);

                view.setLayoutParams(layoutParams);
                break;
            case 4:
                FLMeteoFifthView fifthview = new FLMeteoFifthView(this.context, this.weather, this.meteoView, this.twoColumns);

                view = fifthview;
                view.setLayoutParams(layoutParams);
                this.meteoView.setFifthView(fifthview);
                break;
        }
        mViewHolder.adapterMeteoLayout.addView(view);
        ((ViewPager) collection).addView(pagerView, 0);
        return pagerView;
    }

    @Override
    public void destroyItem(View collection, int position, Object object) {
        ((ViewPager) collection).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so all pages are re-created on a data-set change.
        return POSITION_NONE;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    static class ViewHolder {
        RelativeLayout adapterMeteoLayout;
    }
}
