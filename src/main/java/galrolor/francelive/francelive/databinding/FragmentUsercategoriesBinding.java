/*
 * Gives typed access to the views of the fragment_usercategories layout, whose root is a
 * ConstraintLayout holding an empty-state text, a RecyclerView and a title text. The inflate
 * overloads create the tree and pass its root to bind. bind finds the three children by id and
 * builds the object only when all three are present; otherwise it throws, naming the first missing
 * id.
 */
package galrolor.francelive.francelive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrolor.francelive.francelive.R;

public final class FragmentUsercategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView userCategoriesEmptyTextView;

  @NonNull
  public final RecyclerView userCategoriesRecyclerView;

  @NonNull
  public final TextView userCategoriesTitleTextView;

  private FragmentUsercategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView userCategoriesEmptyTextView,
      @NonNull RecyclerView userCategoriesRecyclerView,
      @NonNull TextView userCategoriesTitleTextView) {
    this.rootView = rootView;
    this.userCategoriesEmptyTextView = userCategoriesEmptyTextView;
    this.userCategoriesRecyclerView = userCategoriesRecyclerView;
    this.userCategoriesTitleTextView = userCategoriesTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsercategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout params are not resolved until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsercategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so that the returned view is this layout's root and
    // not parent; the root can then be passed to bind.
    View root = inflater.inflate(R.layout.fragment_usercategories, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsercategoriesBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id so it can be reported.
    int id;
    // The lookups run in a fixed order: empty text, then recycler, then title. id always holds the
    // last id tried, so a break reports exactly the view that was not found.
    missingId: {
      id = R.id.userCategoriesEmptyTextView;
      TextView userCategoriesEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (userCategoriesEmptyTextView == null) {
        break missingId;
      }

      id = R.id.userCategoriesRecyclerView;
      RecyclerView userCategoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userCategoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.userCategoriesTitleTextView;
      TextView userCategoriesTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (userCategoriesTitleTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout whose root has a different type fails here
      // with ClassCastException even when all three children exist.
      return new FragmentUsercategoriesBinding((ConstraintLayout) rootView,
          userCategoriesEmptyTextView, userCategoriesRecyclerView, userCategoriesTitleTextView);
    }
    // getResourceName converts the numeric id into a package:id/name string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
