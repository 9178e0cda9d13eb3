/*
 * Inflates the view_categories_bar layout, or binds a view that already holds it, and returns an
 * object holding its horizontal scroll view, the content layout and two plain views. bind looks
 * the four children up by id in a fixed order and stops at the first one absent, so each instance
 * it returns has every field set. The two inflate overloads differ only in whether a parent is
 * supplied.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;

public final class ViewCategoriesBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout categoriesBarContentLayout;

  @NonNull
  public final HorizontalScrollView categoriesBarScrollView;

  @NonNull
  public final View categoriesBarView;

  @NonNull
  public final View categoriesTouchView;

  /**
   * Stores the root and children as given. It is reached only from bind, which has already checked
   * that each is non-null.
   */
  private ViewCategoriesBarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout categoriesBarContentLayout,
      @NonNull HorizontalScrollView categoriesBarScrollView, @NonNull View categoriesBarView,
      @NonNull View categoriesTouchView) {
    this.rootView = rootView;
    this.categoriesBarContentLayout = categoriesBarContentLayout;
    this.categoriesBarScrollView = categoriesBarScrollView;
    this.categoriesBarView = categoriesBarView;
    this.categoriesTouchView = categoriesTouchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoriesBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoriesBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_categories_bar, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategoriesBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a jump target: any break skips the return and falls through to the
    // exception, with id left at the missing child. For example, if only categoriesTouchView is
    // absent, three lookups succeed and the message names that fourth id.
    missingId: {
      id = R.id.categoriesBarContentLayout;
      LinearLayout categoriesBarContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesBarContentLayout == null) {
        break missingId;
      }

      id = R.id.categoriesBarScrollView;
      HorizontalScrollView categoriesBarScrollView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesBarScrollView == null) {
        break missingId;
      }

      id = R.id.categoriesBarView;
      View categoriesBarView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesBarView == null) {
        break missingId;
      }

      id = R.id.categoriesTouchView;
      View categoriesTouchView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesTouchView == null) {
        break missingId;
      }

      return new ViewCategoriesBarBinding((RelativeLayout) rootView, categoriesBarContentLayout,
          categoriesBarScrollView, categoriesBarView, categoriesTouchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
