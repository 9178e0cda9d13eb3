/*
 * Runs a modal search flow inside its own searchFrame container. A result list is pushed first,
 * and later fragments such as the article pager are stacked on top of it. historyFragment mirrors
 * that stack: pushFragment appends to it, and back removes the top entry or, when only one
 * remains, asks the activity to close the modal. The fragment's own navbar shows the searched
 * keyword and, when that keyword is not yet a user category, an add-category button. Its back and
 * close buttons slide and fade in and out, and a shared isAnimating flag lets only one of those
 * animations run at a time. setNewsArray and setNews must be called before the view is created,
 * because initNavbar reads the first item of newsArray and reloadDatas does nothing while news is
 * null.
 */
package galrolor.francelive.francelive.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.activities.FLMainActivity;
import galrolor.francelive.francelive.models.FLNews;
import galrolor.francelive.francelive.utils.FLUtils;
import galrolor.francelive.francelive.utils.UserCategoriesPref;

public class FLMainSearchFragment extends Fragment {

	private RelativeLayout navBackButton;
	private RelativeLayout navCloseButton;
	private TextView navRightTitleTextView;
	private RelativeLayout navAddCategoryButton;
	private FLMainActivity activity;
	/**
	 * Duration in milliseconds shared by every slide and fade animation below.
	 */
	private int TIME_ANIMATION = 300;
	/**
	 * True from an animation's start callback to its end callback; while true, both hide methods
	 * return at once, so a call made mid-animation is dropped rather than queued.
	 */
	private boolean isAnimating = false;
	/**
	 * Hold the state set by the last finished animation and pick the resting left margin applied
	 * in onAnimationEnd.
	 */
	private boolean isCloseHidden = false;
	private boolean isBackHidden = true;

	private static final String TAG = "FLMainSearchFragment";

	private ArrayList<FLNews> newsArray;
    private FLNews news;
    
    /**
     * Mirrors the fragments added to searchFrame; the last element is the top. In this class only
     * pushFragment appends and back removes.
     */
    public ArrayList<Fragment> historyFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_main_search, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		activity = (FLMainActivity) getActivity();
		initNavbar();
		
		// Must exist before reloadDatas, because pushFragment appends to it.
		historyFragment = new ArrayList<Fragment>();
		
        reloadDatas();
	}
	
	//Navbar
	
	public void initNavbar() {
		navBackButton = getView().findViewById(R.id.navBackButton);
		navCloseButton = getView().findViewById(R.id.navCloseButton);
		ImageView navBarLogo = getView().findViewById(R.id.navBarLogo);
        ImageView navBarReporter = getView().findViewById(R.id.navBarReporter);
        LinearLayout rightButtonsLayout = getView().findViewById(R.id.navRightButtonsLayout);
        navRightTitleTextView = getView().findViewById(R.id.navRightTitleTextView);
        navAddCategoryButton = getView().findViewById(R.id.navAddCategoryButton);
        
        navBarLogo.setVisibility(View.GONE);
        navBarReporter.setVisibility(View.GONE);
        rightButtonsLayout.setVisibility(View.GONE);
        navRightTitleTextView.setVisibility(View.VISIBLE);
        
        // Both buttons start GONE; hideBackButton and hideCloseButton make them visible again when
        // their animation starts.
        navBackButton.setVisibility(View.GONE);
        navCloseButton.setVisibility(View.GONE);

		// The first result's keyword stands for the whole search; a null or empty newsArray throws
		// here.
		if (!UserCategoriesPref.INSTANCE.loadUserCategories(getContext()).contains(newsArray.get(0).getKeyword())) {
			navAddCategoryButton.setVisibility(View.VISIBLE);
			navAddCategoryButton.setOnClickListener(v -> onAddCategory(newsArray.get(0).getKeyword()));
		}
        
        // Close pops one level through the same path as a system back.
        navCloseButton.setOnClickListener(v -> back(true));
        
        ((RelativeLayout.LayoutParams)navRightTitleTextView.getLayoutParams()).rightMargin = 0;
        ((RelativeLayout.LayoutParams)navRightTitleTextView.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
        ((RelativeLayout.LayoutParams)navRightTitleTextView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        // The layout params were changed in place, so a new layout pass is needed to centre the
        // title with no right margin and no right alignment.
        navRightTitleTextView.requestLayout();
	}

	private void onAddCategory(String category) {
		Log.d(TAG, "Add category: "+category);
		Toast.makeText(getContext(), getString(R.string.rubrique_add_toast), Toast.LENGTH_SHORT).show();
		UserCategoriesPref.INSTANCE.addUserCategory(getContext(), category);
		// With only the result list in the history, back(true) closes the whole search modal after
		// the category is saved.
		back(true);
	}

	public void hideBackButton(final boolean hidden) {
		if (isAnimating) { return; }

		int translateDp = FLUtils.getValueInDP(activity, hidden ? 37 : -37);
		// Hiding slides the button 44 dp to the left and showing slides it 44 dp to the right;
		// onAnimationEnd then sets the margin so that it rests where the slide ended.
		int endTranslateDp = FLUtils.getValueInDP(activity, hidden ? -44 : 44);

		TranslateAnimation anim = new TranslateAnimation(0, translateDp, 0, 0);
		anim.setFillEnabled(true);
		anim.setDuration(TIME_ANIMATION);
		
		TranslateAnimation endAnim = new TranslateAnimation(0, endTranslateDp, 0, 0);
		endAnim.setFillEnabled(true);
		endAnim.setDuration(TIME_ANIMATION);
		
		AlphaAnimation animAlphaBig = new AlphaAnimation(0.0f, 1.0f);
	    animAlphaBig.setDuration(TIME_ANIMATION);
	    AlphaAnimation animAlphaSmall = new AlphaAnimation(1.0f, 0.0f);
	    animAlphaSmall.setDuration(TIME_ANIMATION);
	    
	    AnimationSet replaceAnimation = new AnimationSet(false);
	    replaceAnimation.addAnimation(anim);
	    replaceAnimation.addAnimation(hidden ? animAlphaSmall : animAlphaBig);
	    
		// The button stays invisible until onAnimationStart shows it again.
		navBackButton.setVisibility(View.INVISIBLE);
		
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(hidden ? animAlphaSmall : animAlphaBig);
		animationSet.addAnimation(endAnim);
	    
	    navBackButton.startAnimation(animationSet);
	    
	    // The listener is set after startAnimation but before the next frame draws the animation,
	    // so both the start and the end callbacks still arrive.
	    animationSet.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				navBackButton.setVisibility(View.VISIBLE);
				isAnimating = true;
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				isAnimating = false;
				
				isBackHidden = hidden;
				
				((RelativeLayout.LayoutParams)navBackButton.getLayoutParams()).leftMargin = FLUtils.getValueInDP(activity, isBackHidden ? -44 : 0);
				navBackButton.requestLayout();
			}
		});
	}
	
	public void hideCloseButton(final boolean hidden) {
		if (isAnimating) { return; }
		
		// Example: hidden=true gives -44 dp, sliding the close button left out of view; false
		// gives +44 dp, sliding it back in.
		int translateDp = FLUtils.getValueInDP(activity, hidden ? -44 : 44);

		navCloseButton.setVisibility(View.INVISIBLE);
		
		TranslateAnimation anim = new TranslateAnimation(0, translateDp, 0, 0);
		anim.setFillEnabled(true);
		anim.setDuration(TIME_ANIMATION);

		AlphaAnimation animAlphaBig = new AlphaAnimation(0.0f, 1.0f);
	    animAlphaBig.setDuration(TIME_ANIMATION);
	    AlphaAnimation animAlphaSmall = new AlphaAnimation(1.0f, 0.0f);
	    animAlphaSmall.setDuration(TIME_ANIMATION);
	    
	    AnimationSet animationSet = new AnimationSet(false);
	    animationSet.addAnimation(hidden ? animAlphaSmall : animAlphaBig);
	    animationSet.addAnimation(anim);
	    
	    navCloseButton.startAnimation(animationSet);
	    
	    animationSet.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				navCloseButton.setVisibility(View.VISIBLE);
				isAnimating = true;
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				isAnimating = false;
				
				isCloseHidden = hidden;
				
				((RelativeLayout.LayoutParams)navCloseButton.getLayoutParams()).leftMargin = FLUtils.getValueInDP(activity, isCloseHidden ? -44 : 0);
				navCloseButton.requestLayout();
			}
		});
	}

	/**
	 * Hides at once, with no animation, and leaves isAnimating untouched.
	 */
	public void hideAddCategoryButton() {
		navAddCategoryButton.setVisibility(View.GONE);
	}
	
	//Datas
	
	private void reloadDatas() {
		// While news is null nothing is pushed and historyFragment stays empty, so back has no
		// effect.
		if (news == null) {
			return;
		}
		
		// The title comes from news, while the add-category check uses newsArray's first keyword.
		navRightTitleTextView.setText("#"+news.getKeyword());
		
		FLSearchResultFragment fragment = new FLSearchResultFragment();
		fragment.setNews(newsArray);
		fragment.setMainFragment(this);
		
		// The result list forms the base of the stack and appears without an animation.
		pushFragment(fragment, false);
	}

	//Navigation
	public void pushFragment(Fragment f, boolean animated) {
		// Uses the activity's fragment manager, but the container searchFrame lives in this
		// fragment's layout.
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		if (animated) {
			transaction.setCustomAnimations(R.anim.right_translate, R.anim.left_translate);
		}
		transaction.add(R.id.searchFrame, f);
		
		// This commit does not throw when the state has already been saved, but the change can
		// then be lost on restore.
		transaction.commitAllowingStateLoss();
		
		// The fragment is recorded right away, although the commit runs later, so the list can be
		// ahead of the fragment manager.
		historyFragment.add(f);
	}
	
	public void back(boolean animated) {
		// With more than one entry the top fragment is popped; with exactly one, the modal is
		// closed instead; with none, nothing happens.
		if (historyFragment.size() > 1) {
        	FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        	if (animated) {
            	transaction.setCustomAnimations(R.anim.left_translate_back, R.anim.right_translate_back);
        	}
        	transaction.remove(historyFragment.get(historyFragment.size()-1));
        	// The entry is removed from the list before the new top is read below.
        	historyFragment.remove(historyFragment.size()-1);
        	// Unlike the push path, commit() throws if it is called after the state has been
        	// saved.
        	transaction.commit();

        	// Example: with [results, article], the article is removed and results.initNavbar
        	// shows close, hides back and re-checks the add-category button.
        	Fragment f = historyFragment.get(historyFragment.size()-1);
        	if (f instanceof FLSearchResultFragment) {
				((FLSearchResultFragment)f).initNavbar();
			} else if (f instanceof FLTimelineFragment) {
				((FLTimelineFragment)f).reloadBar();
			}
        } else if (historyFragment.size() == 1) {
        	activity.backModalFragment(true);
        }
	}

	// GETTERS & SETTERS

	public ArrayList<FLNews> getNewsArray() {
		return newsArray;
	}

	public void setNewsArray(ArrayList<FLNews> newsArray) {
		this.newsArray = newsArray;
	}

	public FLNews getNews() {
		return news;
	}

	public void setNews(FLNews news) {
		this.news = news;
	}

}
