/*
 * A single Matrix holds the image transform. fit() resets it to the centred fit and sets zoom to
 * 1, zoomBy post-scales it around the gesture focus, and the scroll handler post-translates it.
 * After each change, fixBounds maps the drawable's rectangle through the matrix and shifts it back
 * into place before applying it. zoom tracks the scale relative to the fit, so clamping it to [1,
 * maxZoom] bounds the whole transform. Both detectors receive every touch event.
 */
package galrolor.francelive.francelive.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView fitted to its bounds that zooms by pinch or double tap, up to maxZoom, and pans
 * while zoomed.
 */
public class FLTouchImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Zero until setMaxZoom is called; with any value up to 1, zoomBy keeps zoom at 1.
     */
    private float maxZoom;
    private float zoom = 1f;

    public FLTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX makes the ImageView draw through setImageMatrix instead of its own scaling.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the previous position minus the current one, hence the
                // negation to move the image with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                fixBounds();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between the fit and full zoom: with maxZoom 3, a double tap at zoom 1
                // passes 3/1 = 3, and a double tap at any other zoom z passes 1/z, bringing it
                // back to 1.
                zoomBy((zoom == 1f ? maxZoom : 1f) / zoom, e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits on every size change, since the fit depends on the view's current width and
        // height.
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view after ACTION_DOWN.
        return true;
    }

    private void fit() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoom = 1f;
        setImageMatrix(matrix);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamping the target and scaling by the ratio keeps zoom within [1, maxZoom]: at zoom 2
        // with factor 2 and maxZoom 3, newZoom is 3 and the matrix scales by 1.5.
        float newZoom = Math.max(1f, Math.min(maxZoom, zoom * factor));
        matrix.postScale(newZoom / zoom, newZoom / zoom, focusX, focusY);
        zoom = newZoom;
        fixBounds();
    }

    // Centres the image on an axis where it is smaller than the view, else keeps the edges outside.
    private void fixBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // After mapRect, rect holds the image's current bounds in view coordinates.
        matrix.mapRect(rect);
        matrix.postTranslate(fixOffset(rect.left, rect.right, getWidth()), fixOffset(rect.top, rect.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    /**
     * Returns the shift for one axis. An image that fits is centred: start 10, end 110, size 300
     * gives (300-110-10)/2 = 90, moving it to 100..200. Otherwise any gap at an edge is closed:
     * start 20 gives -20, and start -300, end 200, size 300 gives 100.
     */
    private static float fixOffset(float start, float end, float size) {
        if (end - start <= size) {
            return (size - end - start) / 2f;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
