/*
 * Binds the fragment_reporter layout, a RelativeLayout root with one required child, an
 * FLTutorielView. inflate creates the tree and passes it to bind, which either returns a binding
 * holding both views or throws when the child is missing.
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
import galrolor.francelive.francelive.views.FLTutorielView;

public final class FragmentReporterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FLTutorielView reporterTutorielView;

  private FragmentReporterBinding(@NonNull RelativeLayout rootView,
      @NonNull FLTutorielView reporterTutorielView) {
    this.rootView = rootView;
    this.reporterTutorielView = reporterTutorielView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReporterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReporterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reporter, parent, false);
    // Attaching uses parent with no null check, so attachToParent true needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReporterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any missing-view error from this class names reporterTutorielView.
      id = R.id.reporterTutorielView;
      FLTutorielView reporterTutorielView = ViewBindings.findChildViewById(rootView, id);
      if (reporterTutorielView == null) {
        break missingId;
      }

      // The unchecked cast means bind expects a RelativeLayout root and throws ClassCastException
      // for any other type.
      return new FragmentReporterBinding((RelativeLayout) rootView, reporterTutorielView);
    }
    // The resource name of the missing ID goes into the exception message, which reads better than
    // the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
