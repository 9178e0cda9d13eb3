/*
 * A single numbered row of a top-three news list. Every constructor inflates the same row layout
 * and centres its content. bind fills the title and rank from an FLTop3 and makes the whole row
 * report that item to the given listener when tapped.
 */
package galrolor.francelive.francelive.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.models.FLTop3;

public class FLNewsTop3LineView extends LinearLayout {

    private FLTop3 flTop3;

    /**
     * A separate callback from View.OnClickListener, so the receiver gets the bound item instead
     * of the tapped view.
     */
    public interface OnClickListener {
        public void onClick(FLTop3 flTop3);
    }

    public FLNewsTop3LineView(Context context) {
        super(context);
        init(context);
    }

    public FLNewsTop3LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FLNewsTop3LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_top3_line, this, true);
        setGravity(Gravity.CENTER);
    }

    public void bind(int index, FLTop3 flTop3,  OnClickListener listener) {
        this.flTop3 = flTop3;

        TextView titleTV = findViewById(R.id.newsTitleTV);
        TextView indexTV = findViewById(R.id.indexTV);

        titleTV.setText(flTop3.getTitle());
        // The rank is shown exactly as passed; the caller decides whether numbering starts at 0 or
        // 1.
        indexTV.setText(index+"");

        //set click listener
        setOnClickListener(v -> listener.onClick(flTop3));
    }
}
