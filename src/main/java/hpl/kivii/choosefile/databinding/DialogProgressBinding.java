/*
 * Binds the dialog_progress layout. inflate builds the view tree and hands its root to bind, which
 * finds the ivProgress image and the tvMessage text by id and keeps them, along with the
 * LinearLayout root, in one holder of final fields. A missing view stops binding with a
 * NullPointerException that names its resource.
 */
package hpl.kivii.choosefile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import hpl.kivii.choosefile.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final TextView tvMessage;

  private DialogProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProgress,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivProgress = ivProgress;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand after inflation, so the returned binding wraps the layout root
    // and not parent; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view currently being looked up, so breaking out reports the first one
    // that is absent.
    missingId: {
      id = R.id.iv_progress;
      ImageView ivProgress = rootView.findViewById(id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root.
      return new DialogProgressBinding((LinearLayout) rootView, ivProgress, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
