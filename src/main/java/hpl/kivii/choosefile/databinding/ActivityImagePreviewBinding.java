/*
 * Binds the activity_image_preview layout, whose root is itself the HackyViewPager, so the same
 * view serves as both getRoot and vpImage. inflate creates the tree and passes its root to bind,
 * which only casts the root instead of searching by id.
 */
package hpl.kivii.choosefile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hpl.kivii.choosefile.R;
import hpl.kivii.choosefile.view.imagepreview.HackyViewPager;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final HackyViewPager rootView;

  @NonNull
  public final HackyViewPager vpImage;

  private ActivityImagePreviewBinding(@NonNull HackyViewPager rootView,
      @NonNull HackyViewPager vpImage) {
    this.rootView = rootView;
    this.vpImage = vpImage;
  }

  @Override
  @NonNull
  public HackyViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    // The explicit check gives an exception that names the argument, since no findViewById call
    // happens here to fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    HackyViewPager vpImage = (HackyViewPager) rootView;

    return new ActivityImagePreviewBinding((HackyViewPager) rootView, vpImage);
  }
}
