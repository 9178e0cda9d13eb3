/*
 * The host forwards each MotionEvent to onTouchEvent. One-finger gestures go through an inner
 * GestureDetector that calls back into this class, while the two-finger long press is timed
 * separately with a Handler on the main looper. Swipes pass SWIPE_LEFT or SWIPE_RIGHT as the
 * direction.
 */
package galrolor.francelive.francelive.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Turns the touch events it is given into taps, double taps, long presses (with one or two fingers)
 * and horizontal swipes for its listener.
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {
    private static final int SWIPE_LEFT = 3;
    private static final int SWIPE_RIGHT = 4;

    private final GestureDetector detector;
    private final SimpleGestureListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable twoFingersLongPress;

    public SimpleGestureFilter(Context context, SimpleGestureListener listener) {
        this.detector = new GestureDetector(context, this);
        this.listener = listener;
        // Kept in a field so removeCallbacks gets the same Runnable instance that was posted.
        this.twoFingersLongPress = listener::onTwoFingersLongPress;
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Armed only when the second finger lands; it fires after the long-press timeout
                // unless a finger lifts first.
                if (event.getPointerCount() == 2) {
                    handler.postDelayed(twoFingersLongPress, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting any finger, or cancelling the gesture, disarms it.
                handler.removeCallbacks(twoFingersLongPress);
                break;
        }
        detector.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float dx = e2.getX() - e1.getX();
        // Only mostly horizontal flings count: dx -200 with dy 50 reports SWIPE_LEFT, while dy 250
        // reports nothing.
        if (Math.abs(dx) <= Math.abs(e2.getY() - e1.getY())) {
            return false;
        }
        listener.onSwipe(dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Passes the raw x position and leaves its meaning to the listener.
        listener.onTap(e.getX());
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        listener.onDoubleTap();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        listener.onLongPress();
    }

    public interface SimpleGestureListener {
        void onSwipe(int direction);

        void onDoubleTap();

        void onTap(float motionEventX);

        void onLongPress();

        void onTwoFingersLongPress();
    }
}
