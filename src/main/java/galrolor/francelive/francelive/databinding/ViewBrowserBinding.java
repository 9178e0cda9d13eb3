/*
 * Inflates the view_browser layout, or binds an existing view, into a holder for its web view and
 * an included navigation view under a RelativeLayout root. The included view is wrapped by
 * NavDefaultBinding.bind, so callers reach its children through navView rather than through this
 * class.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;

public final class ViewBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView browserWebView;

  @NonNull
  public final NavDefaultBinding navView;

  private ViewBrowserBinding(@NonNull RelativeLayout rootView, @NonNull WebView browserWebView,
      @NonNull NavDefaultBinding navView) {
    this.rootView = rootView;
    this.browserWebView = browserWebView;
    this.navView = navView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params
    // without adding it. addView below attaches it only on request.
    View root = inflater.inflate(R.layout.view_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBrowserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.browserWebView;
      WebView browserWebView = ViewBindings.findChildViewById(rootView, id);
      if (browserWebView == null) {
        break missingId;
      }

      id = R.id.nav_view;
      // Looked up as a plain View because it is the root of an included layout, which
      // NavDefaultBinding.bind then binds on its own.
      View nav_view = ViewBindings.findChildViewById(rootView, id);
      if (nav_view == null) {
        break missingId;
      }
      // Runs only after the null check, so a missing include is reported here with the nav_view id
      // before the nested bind is called.
      NavDefaultBinding navView = NavDefaultBinding.bind(nav_view);

      return new ViewBrowserBinding((RelativeLayout) rootView, browserWebView, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
