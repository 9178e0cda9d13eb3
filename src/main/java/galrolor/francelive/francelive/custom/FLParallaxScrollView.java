package galrolor.francelive.francelive.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView whose header, the first child of its content, scrolls at half speed.
 */
public class FLParallaxScrollView extends ScrollView {

    public FLParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The content's first child must be a ViewGroup whose first child is the header. Scrolled
        // 200 px, the header is shifted down 100, so on screen it moves half as far.
        super.onScrollChanged(l, t, oldl, oldt);
        ((ViewGroup) getChildAt(0)).getChildAt(0).setTranslationY(t / 2f);
    }
}
