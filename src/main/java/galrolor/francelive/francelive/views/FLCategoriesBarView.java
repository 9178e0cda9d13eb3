/*
 * Draws a horizontally scrolling strip of upper-cased category names and keeps the selected one
 * centred on screen, with a bar view sized to it. loadCategories rebuilds one TextView per
 * category and records its measured width in sizeArray, so that list, textViewArray and categories
 * stay index-aligned. Taps and swipes on an overlay touch view move currentIndex. adjustScroll
 * then turns the widths into a scroll position, and updateTextViews enlarges the selection, tracks
 * it and notifies the listener. A screen configuration change rebuilds everything, because widths
 * and centring depend on the screen width and size class.
 */
package galrolor.francelive.francelive.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.gesture.SimpleGestureFilter;
import galrolor.francelive.francelive.models.FLCategory;
import galrolor.francelive.francelive.tracker.FLTracking;
import galrolor.francelive.francelive.utils.FLUtils;

public class FLCategoriesBarView extends RelativeLayout implements SimpleGestureFilter.SimpleGestureListener {

	/**
	 * Receives the category the user moved to. It is called only for user-driven changes, never
	 * for the initial load.
	 */
	public interface FLBarListener {
		void selectAction(FLCategory category);
	}
	
	private HorizontalScrollView categoriesBarScrollView;
	private LinearLayout categoriesBarContentLayout;
	
	private View categoriesBarView;
	private View categoriesTouchView;
    private SimpleGestureFilter detector;
	private DisplayMetrics metrics;
	
	private FLMainActivity activity;
	private FLBarListener barListener;
	
	/**
	 * TextView currently shown at the selected size. It is reset to the normal size when the
	 * selection moves.
	 */
	private TextView lastTextView = null;

	private ArrayList<TextView> textViewArray;
	private ArrayList<Integer> sizeArray;
	
	private int currentIndex = 0;
	/**
	 * Left margin of the first label, equal to half the spare screen width beside it. With scroll
	 * 0 the first label is then centred, and both tapAction and adjustScroll add or subtract this
	 * amount to map between screen and content positions.
	 */
	private int offset = 0;
	
	private ArrayList<FLCategory> categories;
	
	public FLCategoriesBarView (Context context, AttributeSet attrs) {
		super(context, attrs);
		
		activity = (FLMainActivity)context;
		construct();
    }

	public FLBarListener getBarListener() {
		return barListener;
	}

	public void setBarListener(FLBarListener barListener) {
		this.barListener = barListener;
	}

	public void construct() {
		
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_categories_bar, this, true);
		
		metrics = activity.getMetrics();
		categoriesBarScrollView = findViewById(R.id.categoriesBarScrollView);
		categoriesBarContentLayout = findViewById(R.id.categoriesBarContentLayout);
		categoriesBarView = findViewById(R.id.categoriesBarView);
		categoriesTouchView = findViewById(R.id.categoriesTouchView);
	}

	/**
	 * An index left over from a longer list is reset to 0 before the rebuild. A null or empty list
	 * rebuilds nothing and leaves the old labels in place, but trackVisit still runs and guards
	 * itself.
	 */
	public void loadCategories(FLMainActivity theActivity, ArrayList<FLCategory> arrayOfCategories) {

		if (arrayOfCategories != null && currentIndex >= arrayOfCategories.size()) {
			currentIndex = 0;
		}
		
		activity = theActivity;
		categories = arrayOfCategories;
		
		if (arrayOfCategories != null && arrayOfCategories.size() > 0) {

	        detector = new SimpleGestureFilter(activity, this);
	        // Call onTouchEvent of SimpleGestureFilter class
	        categoriesTouchView.setOnTouchListener(new View.OnTouchListener() {
	 
				@Override
				public boolean onTouch(View v, MotionEvent me) {
					if (detector != null)
					{
						if (categories != null && categories.size() > 1)
						{
							detector.onTouchEvent(me);
						}
					}
					return true;
				}
	        });
	        
			// Old labels are removed and both lists recreated, so the positions in sizeArray and
			// textViewArray match categories again.
			categoriesBarContentLayout.removeAllViews();
			
			sizeArray = new ArrayList<>();
			textViewArray = new ArrayList<>();
			
			int i = 0;
			
			for (FLCategory category : arrayOfCategories) {

				int width = getWidth(category.getName().toUpperCase());

				sizeArray.add(width);

				LinearLayout.LayoutParams categoryLayoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);

				// The right margin of a full screen width on the last label leaves enough scroll
				// room for it to reach the centre. For example, with a screen 1080 px wide and a
				// first label 200 px wide, offset is (1080 - 200) / 2 = 440. If the list has one
				// element, only the first branch applies.
				if (i == 0) {
					offset = (metrics.widthPixels - width) / 2;
					categoryLayoutParams.setMargins(offset, 0, 0, 0);
				} else if (i == arrayOfCategories.size() - 1) {
					categoryLayoutParams.setMargins(0, 0, metrics.widthPixels, 0);
				}

				TextView categoryTextView = new TextView(activity);
				categoryTextView.setText(category.getName().toUpperCase());
				categoryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FLUtils.screenRatio(activity, 14, false));
				categoryTextView.setTextColor(getResources().getColor(R.color.white));
				categoryTextView.setTypeface(Typeface.DEFAULT_BOLD);
				categoryTextView.setGravity(Gravity.CENTER);
				categoryTextView.setLayoutParams(categoryLayoutParams);

				categoriesBarContentLayout.addView(categoryTextView);

				textViewArray.add(categoryTextView);

				i++;
			}
			
			RelativeLayout.LayoutParams categoriesBarViewLayoutParams = (RelativeLayout.LayoutParams) categoriesBarView.getLayoutParams();
			categoriesBarViewLayoutParams.width = sizeArray.get(0) - FLUtils.getValueInDP(activity, 20);
			categoriesBarView.requestLayout();

			// Passes false so the first selection is styled and tracked without calling the bar
			// listener.
			updateTextViews(false);
			adjustScroll(false);
		}
		
		trackVisit();
	}
	
	/**
	 * Measures the upper-cased text with a bold Paint, sized by the screen size class, then adds a
	 * padding in dp: 20 for normal and unknown sizes, 30 for large, 40 for xlarge. The result is
	 * the label's full width in pixels and the unit of every position calculation.
	 */
	private int getWidth(String text) {

		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setStrokeWidth(5);
		p.setStrokeCap(Cap.ROUND);
		
		int margin = 20;
		
		if ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
			p.setTextSize( activity.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.menu_unselected));
		} else if ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)	== Configuration.SCREENLAYOUT_SIZE_LARGE) {
			p.setTextSize( activity.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.menu_unselected_large));
			margin = 30;
		} else if ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {  
	        p.setTextSize( activity.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.menu_unselected_x_large));
	        margin = 40;
	    } else {
	        p.setTextSize( activity.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.menu_unselected));
	    }
		
		p.setTypeface(Typeface.DEFAULT_BOLD);
		
		return (int)p.measureText(text, 0, text.length())+ FLUtils.getValueInDP(activity, margin);
	}

	@Override
    public void onSwipe(int direction) {
        // Detect the swipe gestures
        if ((sizeArray == null)||(sizeArray.size() == 0))
        {
        	return;
        }
        
        switch (direction) {
            case 4: // swipe right
            	swipeRight(); 
                break;
                
            case 3: // swipe left
            	swipeLeft();
                break;
        }
    }
     
    @Override
    public void onDoubleTap() {
    }

	@Override
	public void onTap(float motionEventX) {

		tapAction(motionEventX);
	}

	/**
	 * Converts a screen x into a content position by adding the scroll and removing offset, then
	 * walks the running sum of label widths. With widths [100, 150], offset 110, scroll 0 and x =
	 * 250, the point is 140, which falls in [100, 250), so index 1 is chosen. A tap on the current
	 * label or past the last one changes nothing.
	 */
	private void tapAction(float x) {
		if ((sizeArray == null)||(sizeArray.size() == 0))
		{
			return;
		}
		
		float touchedPoint = x + (categoriesBarScrollView.getScrollX() - offset);
		int width = 0;
		
		for (int i = 0; i < sizeArray.size(); i++) {
			
			int cursor = width + sizeArray.get(i);

			if ((touchedPoint >= width)&&(touchedPoint < cursor)) {

				if (currentIndex == i) {
					return;
				}

				currentIndex = i;
				adjustScroll(true);

				return;
			}
			
			width = cursor;
		}
	}

	private void swipeLeft() {

		if (currentIndex < categories.size() - 1) {
			currentIndex++;
			adjustScroll(true);
		}
	}
	

	private void swipeRight() {

		if (currentIndex > 0) {
			currentIndex--;
			adjustScroll(true);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	
	/**
	 * fromLeft ends as the right edge of the selected label in content coordinates. Subtracting
	 * half of screen width plus label width puts the label's centre at the screen's centre. With
	 * screen 1080, widths [200, 300] and offset 440, index 1 gives 940 - 690 = 250, and index 0
	 * gives 0.
	 */
	private void adjustScroll(final boolean animate) {

		RelativeLayout.LayoutParams categoriesBarViewLayoutParams = (RelativeLayout.LayoutParams) categoriesBarView.getLayoutParams();
		categoriesBarViewLayoutParams.width = sizeArray.get(currentIndex) - FLUtils.getValueInDP(activity, 20);
		categoriesBarView.requestLayout();
		
		int fromLeft = offset;
		
		for (int i = 0 ; i <= currentIndex; i++) {
			fromLeft += sizeArray.get(i);
		}

		final int scrollTo = fromLeft - ((metrics.widthPixels + sizeArray.get(currentIndex)) / 2);
		// The scroll is queued with post rather than applied at once, so it runs on a later turn
		// of the UI loop, after the bar resize and any new labels have been requested for layout.
		categoriesBarScrollView.post(() -> categoriesBarScrollView.smoothScrollTo(scrollTo, 0));
		
		updateTextViews(animate);
	}

	/**
	 * Sizes the previous selection back to 14 and the new one to 16, both in screen-ratio sp. An
	 * out-of-range index falls back to element 0. A tracking event is sent on every call,
	 * including the initial load, but the listener is notified only when animate is true.
	 */
	private void updateTextViews(boolean animate) {
		
		if ((textViewArray == null)||(textViewArray.size() == 0)) {
			return;
		}
		
		if (lastTextView != null) {

			lastTextView.setTextColor(getResources().getColor(R.color.white));
			lastTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FLUtils.screenRatio(activity, 14, false));
		}

		TextView selectedTextView;
		
		if (currentIndex < textViewArray.size()) {
			selectedTextView = textViewArray.get(currentIndex);
		} else {
			selectedTextView = textViewArray.get(0);
		}
		
		selectedTextView.setTextColor(getResources().getColor(R.color.white));
		selectedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FLUtils.screenRatio(activity, 16, false));
		
		lastTextView = selectedTextView;
		
		FLCategory category;
		
		if (currentIndex < categories.size()) {
			category = categories.get(currentIndex);
		} else {
			category = categories.get(0);
		}

		FLTracking.trackEvent(activity, "news_categorie", String.valueOf(category.getIdCategory()), category.getName(), 0);
		
		if ((animate)&&(barListener != null)) {
			barListener.selectAction(category);
		}
	}

	/**
	 * Only stores the index and does not scroll or restyle. It takes effect on the next
	 * loadCategories, which resets it to 0 if it is past the end of the list.
	 */
	public void initWithIndex(int index) {		
		currentIndex = index;		
	}
	
	@Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        
        metrics = activity.getMetrics();
        // Rebuilding re-measures the labels and recomputes offset against the new screen width,
        // then re-centres the current index.
        loadCategories(activity, categories);
    }

	@Override
	public void onTwoFingersLongPress() {
		
	}

	/**
	 * Sends a view event for the selected category with the template property thematique. It is
	 * skipped when there is no category list or the index is out of range.
	 */
	public void trackVisit() {

        if (categories != null && currentIndex >= 0 && categories.size() > currentIndex) {

            FLCategory category = categories.get(currentIndex);

            HashMap<String, String> categoryProperties = new HashMap<String, String>() {{
                put("template", "thematique");
            }};

            FLTracking.trackViewATInternet(category.getName(), categoryProperties);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

	@Override
	public void onLongPress() {
		
	}
}
