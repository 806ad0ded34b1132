/*
 * Binds the pop_sort_select layout, a FrameLayout holding a RadioGroup and six RadioButtons.
 * inflate builds the tree and passes the root to bind, which checks seven ids in order, rb1 to rb6
 * and then rg_sort. It throws a NullPointerException naming the first id not found; when all
 * exist, the private constructor keeps every view as a final field.
 */
package hpl.kivii.choosefile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hpl.kivii.choosefile.R;

public final class PopSortSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The six buttons are exposed apart from rgSort, and findViewById searches the whole subtree, so
   * each button is found whether or not it sits inside the group.
   */
  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RadioButton rb5;

  @NonNull
  public final RadioButton rb6;

  @NonNull
  public final RadioGroup rgSort;

  private PopSortSelectBinding(@NonNull FrameLayout rootView, @NonNull RadioButton rb1,
      @NonNull RadioButton rb2, @NonNull RadioButton rb3, @NonNull RadioButton rb4,
      @NonNull RadioButton rb5, @NonNull RadioButton rb6, @NonNull RadioGroup rgSort) {
    this.rootView = rootView;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rb6 = rb6;
    this.rgSort = rgSort;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSortSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSortSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so bind always receives the layout's own
    // FrameLayout root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_sort_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSortSelectBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each lookup, a layout missing both rb3 and rg_sort reports rb3,
    // the first missing id in lookup order.
    missingId: {
      id = R.id.rb1;
      RadioButton rb1 = rootView.findViewById(id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = rootView.findViewById(id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb3;
      RadioButton rb3 = rootView.findViewById(id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb4;
      RadioButton rb4 = rootView.findViewById(id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.rb5;
      RadioButton rb5 = rootView.findViewById(id);
      if (rb5 == null) {
        break missingId;
      }

      id = R.id.rb6;
      RadioButton rb6 = rootView.findViewById(id);
      if (rb6 == null) {
        break missingId;
      }

      id = R.id.rg_sort;
      RadioGroup rgSort = rootView.findViewById(id);
      if (rgSort == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new PopSortSelectBinding((FrameLayout) rootView, rb1, rb2, rb3, rb4, rb5, rb6, rgSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
