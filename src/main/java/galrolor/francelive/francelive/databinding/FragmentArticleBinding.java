/*
 * Binds the fragment_article layout: a RelativeLayout root holding an FLCustomViewPager, reached
 * through articlePager. Either inflate method inflates without attaching, optionally adds the root
 * to parent, then calls bind. bind finds the pager by ID and only then builds the instance, so
 * articlePager is never null in a constructed binding.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.custom.FLCustomViewPager;

public final class FragmentArticleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's FLCustomViewPager; a view of another class under this ID makes bind throw
   * ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public final FLCustomViewPager articlePager;

  private FragmentArticleBinding(@NonNull RelativeLayout rootView,
      @NonNull FLCustomViewPager articlePager) {
    this.rootView = rootView;
    this.articlePager = articlePager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent, because attaching is handled separately by addView
    // below.
    View root = inflater.inflate(R.layout.fragment_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // On a break, id still equals R.id.articlePager, the only ID this block sets, so the message
    // below always names that entry.
    missingId: {
      id = R.id.articlePager;
      FLCustomViewPager articlePager = ViewBindings.findChildViewById(rootView, id);
      if (articlePager == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; this cast is the only check of the root's class.
      return new FragmentArticleBinding((RelativeLayout) rootView, articlePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
