/*
 * Binds the view_meteo_video layout, whose root must be a FrameLayout, to its three required
 * children: a FLTextureVideoView, a FLCustomViewPager and a LinearLayout. inflate builds the tree
 * and calls bind, which finds each child by ID beneath the root. A missing child makes bind throw
 * a NullPointerException naming the first one not found; otherwise it builds the binding through
 * the private constructor.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;
import galrolor.francelive.francelive.custom.FLCustomViewPager;
import galrolor.francelive.francelive.custom.FLTextureVideoView;

public final class ViewMeteoVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FLTextureVideoView meteoTextureVideo;

  @NonNull
  public final FLCustomViewPager meteoViewPager;

  @NonNull
  public final LinearLayout meteoViewPagerPageControl;

  private ViewMeteoVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FLTextureVideoView meteoTextureVideo, @NonNull FLCustomViewPager meteoViewPager,
      @NonNull LinearLayout meteoViewPagerPageControl) {
    this.rootView = rootView;
    this.meteoTextureVideo = meteoTextureVideo;
    this.meteoViewPager = meteoViewPager;
    this.meteoViewPagerPageControl = meteoViewPagerPageControl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeteoVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeteoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps root as the inflated layout rather than parent. addView attaches it only when
    // asked, and a non-null parent is required in that case.
    View root = inflater.inflate(R.layout.view_meteo_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeteoVideoBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block so its ID can be reported.
    int id;
    // Checks run texture view, pager, then page control, and stop at the first null. With both the
    // pager and the page control absent, only the pager's ID is reported.
    missingId: {
      id = R.id.meteoTextureVideo;
      FLTextureVideoView meteoTextureVideo = ViewBindings.findChildViewById(rootView, id);
      if (meteoTextureVideo == null) {
        break missingId;
      }

      id = R.id.meteoViewPager;
      FLCustomViewPager meteoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (meteoViewPager == null) {
        break missingId;
      }

      id = R.id.meteoViewPagerPageControl;
      LinearLayout meteoViewPagerPageControl = ViewBindings.findChildViewById(rootView, id);
      if (meteoViewPagerPageControl == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ViewMeteoVideoBinding((FrameLayout) rootView, meteoTextureVideo, meteoViewPager,
          meteoViewPagerPageControl);
    }
    // Converts the failed ID into its package:id/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
