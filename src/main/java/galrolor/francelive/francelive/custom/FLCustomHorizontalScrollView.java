/*
 * Horizontal scroll view that reports every change of its scroll offset to one optional listener,
 * passing itself plus the new and old positions.
 */
package galrolor.francelive.francelive.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class FLCustomHorizontalScrollView extends HorizontalScrollView {
    /**
     * Holds at most one listener; setting another replaces it, and null stops notifications.
     */
    private OnScrollListener mOnScrollListener;

    public FLCustomHorizontalScrollView(Context context) {
        super(context);
    }

    public FLCustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so the view's own scroll handling is done before the listener
        // sees the new offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public OnScrollListener getOnScrollListener() {
        return mOnScrollListener;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        /**
         * x and y are the new scroll offsets, oldx and oldy the previous ones.
         */
        void onScrollChanged(FLCustomHorizontalScrollView horizontalScrollView, int x, int y, int oldx, int oldy);
    }
}
