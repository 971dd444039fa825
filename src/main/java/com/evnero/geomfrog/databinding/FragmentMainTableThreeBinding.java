/*
 * Holds direct references to the four views of the fragment_main_table_three layout: a
 * LinearLayout, a RecyclerView, a SmartRefreshLayout and a TextView. inflate inflates the layout
 * and passes the root to bind; bind can also be called on an existing view. bind finds each child
 * by id in a fixed order and throws a NullPointerException naming the first id it cannot find, so
 * a returned binding always has all four fields set.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMainTableThreeBinding implements ViewBinding {

  /**
   * The top-level view that bind received, cast to LinearLayout and returned by getRoot; the four
   * public fields were all found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 占位
   */
  @NonNull
  public final LinearLayout llPopupRemindSpace;

  /**
   * 列表
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * 刷新控件
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  /**
   * 添加memo
   */
  @NonNull
  public final TextView tvTableAddMemo;

  /**
   * Private so that instances come only from bind, after every view has been checked for null.
   */
  private FragmentMainTableThreeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPopupRemindSpace, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView tvTableAddMemo) {
    this.rootView = rootView;
    this.llPopupRemindSpace = llPopupRemindSpace;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTableAddMemo = tvTableAddMemo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTableThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTableThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; attachToRoot is
    // forced false and attaching is done by the explicit addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_table_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTableThreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks to the throw with id still set to the failed id. Example: if rvList is
    // found but swipeRefreshLayout is not, id is R.id.swipeRefreshLayout, tvTableAddMemo is never
    // looked up, and the message names swipeRefreshLayout.
    missingId: {
      id = R.id.llPopupRemindSpace;
      LinearLayout llPopupRemindSpace = ViewBindings.findChildViewById(rootView, id);
      if (llPopupRemindSpace == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvTableAddMemo;
      TextView tvTableAddMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvTableAddMemo == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new FragmentMainTableThreeBinding((LinearLayout) rootView, llPopupRemindSpace, rvList,
          swipeRefreshLayout, tvTableAddMemo);
    }
    // The numeric id is turned into its package:id/name form so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
