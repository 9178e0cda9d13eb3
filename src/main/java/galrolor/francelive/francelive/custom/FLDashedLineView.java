/*
 * Draws a white dashed line from the view's top-left corner, either along its top edge or down its
 * left edge depending on its measured shape. Every constructor funnels into init, which builds the
 * paint, path and dash effect once, and onDraw picks the direction from the view's measured width
 * and height.
 */
package galrolor.francelive.francelive.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import galrolor.francelive.francelive.utils.FLUtils;

public class FLDashedLineView extends View {
    private Paint paint;
    private Path path;
    private float density;
    private PathEffect effects;


    public FLDashedLineView(Context context) {
        super(context);
        init(context);
    }

    public FLDashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FLDashedLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // 4dp stroke width and dash/gap length
        int valueInDP = FLUtils.getValueInDP(context, 4);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(valueInDP);
        paint.setColor(context.getResources().getColor(android.R.color.white));
        path = new Path();
        // Intervals alternate on, off, on, off starting at phase 0, so the four equal entries
        // repeat one dash-gap pattern.
        effects = new DashPathEffect(new float[]{valueInDP, valueInDP, valueInDP, valueInDP}, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setPathEffect(effects);

        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();

        // Horizontal line when wider than tall, vertical otherwise
        if (measuredHeight <= measuredWidth) {
            path.moveTo(0, 0);
            path.lineTo(measuredWidth, 0);
            canvas.drawPath(path, paint);
        } else {
            path.moveTo(0, 0);
            path.lineTo(0, measuredHeight);
            canvas.drawPath(path, paint);
        }
    }
}
