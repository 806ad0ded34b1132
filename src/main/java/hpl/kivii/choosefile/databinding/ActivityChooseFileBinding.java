/*
 * Binds the activity_choose_file layout to typed fields so callers can reach its views without
 * their own lookups. inflate builds the view tree from the layout resource and hands its root to
 * bind. bind looks up ten child views by id and stops at the first absent one. When all ten are
 * found, the private constructor stores them as final fields, and getRoot returns the outer
 * LinearLayout.
 */
package hpl.kivii.choosefile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import hpl.kivii.choosefile.R;

public final class ActivityChooseFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvTabs;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager vpContent;

  private ActivityChooseFileBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivClose, @NonNull ImageView ivSort, @NonNull LinearLayout llContent,
      @NonNull RecyclerView rvTabs, @NonNull TextView tvEmpty, @NonNull TextView tvInfo,
      @NonNull TextView tvOk, @NonNull TextView tvSearch, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.ivSort = ivSort;
    this.llContent = llContent;
    this.rvTabs = rvTabs;
    this.tvEmpty = tvEmpty;
    this.tvInfo = tvInfo;
    this.tvOk = tvOk;
    this.tvSearch = tvSearch;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to resolve against, and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the view is added to parent afterwards, so the value passed to
    // bind is the layout's own root rather than parent. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_choose_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseFileBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before calling findViewById, so breaking out of the labelled block leaves
    // id naming the first view that was not found.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_tabs;
      RecyclerView rvTabs = rootView.findViewById(id);
      if (rvTabs == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = rootView.findViewById(id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type raises
      // ClassCastException.
      return new ActivityChooseFileBinding((LinearLayout) rootView, etSearch, ivClose, ivSort,
          llContent, rvTabs, tvEmpty, tvInfo, tvOk, tvSearch, vpContent);
    }
    // getResourceName turns the numeric id back into its resource name, for example one ending in
    // id/tv_ok, so the exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
