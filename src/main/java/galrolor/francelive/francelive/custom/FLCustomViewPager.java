/*
 * A plain ViewPager subclass whose only addition is the two-argument constructor used when
 * inflating from XML.
 */
package galrolor.francelive.francelive.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class FLCustomViewPager extends ViewPager {

    public FLCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
