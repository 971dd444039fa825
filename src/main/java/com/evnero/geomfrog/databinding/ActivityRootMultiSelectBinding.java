/*
 * Gives typed access to the eleven required views of the activity_root_multi_select layout, whose
 * root must be a LinearLayout: six LinearLayouts, a RecyclerView, a SmartRefreshLayout and three
 * TextViews. inflate builds the layout from resources and passes its root to bind, which can also
 * be called on a root inflated elsewhere. bind looks the views up in a fixed order and either
 * returns a binding holding all of them or throws a NullPointerException naming the first absent
 * id.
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

public final class ActivityRootMultiSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRootMultiSelectCopy;

  @NonNull
  public final LinearLayout llRootMultiSelectDelete;

  @NonNull
  public final LinearLayout llRootMultiSelectMove;

  @NonNull
  public final LinearLayout llRootMultiSelectShare;

  @NonNull
  public final LinearLayout llRootMultiSelectTop;

  /**
   * Declared and looked up as a LinearLayout, so the view with this id must be a LinearLayout or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlRootMultiSelectMore;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvRootMultiSelectCancel;

  @NonNull
  public final TextView tvRootMultiSelectSelect;

  @NonNull
  public final TextView tvRootMultiSelectTitle;

  /**
   * Private; bind calls it only after all eleven lookups succeed.
   */
  private ActivityRootMultiSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRootMultiSelectCopy, @NonNull LinearLayout llRootMultiSelectDelete,
      @NonNull LinearLayout llRootMultiSelectMove, @NonNull LinearLayout llRootMultiSelectShare,
      @NonNull LinearLayout llRootMultiSelectTop, @NonNull LinearLayout rlRootMultiSelectMore,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvRootMultiSelectCancel, @NonNull TextView tvRootMultiSelectSelect,
      @NonNull TextView tvRootMultiSelectTitle) {
    this.rootView = rootView;
    this.llRootMultiSelectCopy = llRootMultiSelectCopy;
    this.llRootMultiSelectDelete = llRootMultiSelectDelete;
    this.llRootMultiSelectMove = llRootMultiSelectMove;
    this.llRootMultiSelectShare = llRootMultiSelectShare;
    this.llRootMultiSelectTop = llRootMultiSelectTop;
    this.rlRootMultiSelectMore = rlRootMultiSelectMore;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvRootMultiSelectCancel = tvRootMultiSelectCancel;
    this.tvRootMultiSelectSelect = tvRootMultiSelectSelect;
    this.tvRootMultiSelectTitle = tvRootMultiSelectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRootMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are dropped and the result is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRootMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value. With true the parent would be returned,
    // and bind would search and cast the wrong view. parent is still used for layout params, and
    // the addView below requires it to be non-null.
    View root = inflater.inflate(R.layout.activity_root_multi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRootMultiSelectBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookup order decides the error. The first null breaks out with id still naming it, and later
    // ids go unchecked. For instance, with both rvList and swipeRefreshLayout missing, the six
    // LinearLayouts are found, id becomes R.id.rvList, the break runs, and only rvList is
    // reported.
    missingId: {
      id = R.id.llRootMultiSelectCopy;
      LinearLayout llRootMultiSelectCopy = ViewBindings.findChildViewById(rootView, id);
      if (llRootMultiSelectCopy == null) {
        break missingId;
      }

      id = R.id.llRootMultiSelectDelete;
      LinearLayout llRootMultiSelectDelete = ViewBindings.findChildViewById(rootView, id);
      if (llRootMultiSelectDelete == null) {
        break missingId;
      }

      id = R.id.llRootMultiSelectMove;
      LinearLayout llRootMultiSelectMove = ViewBindings.findChildViewById(rootView, id);
      if (llRootMultiSelectMove == null) {
        break missingId;
      }

      id = R.id.llRootMultiSelectShare;
      LinearLayout llRootMultiSelectShare = ViewBindings.findChildViewById(rootView, id);
      if (llRootMultiSelectShare == null) {
        break missingId;
      }

      id = R.id.llRootMultiSelectTop;
      LinearLayout llRootMultiSelectTop = ViewBindings.findChildViewById(rootView, id);
      if (llRootMultiSelectTop == null) {
        break missingId;
      }

      id = R.id.rlRootMultiSelectMore;
      LinearLayout rlRootMultiSelectMore = ViewBindings.findChildViewById(rootView, id);
      if (rlRootMultiSelectMore == null) {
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

      id = R.id.tvRootMultiSelectCancel;
      TextView tvRootMultiSelectCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvRootMultiSelectCancel == null) {
        break missingId;
      }

      id = R.id.tvRootMultiSelectSelect;
      TextView tvRootMultiSelectSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvRootMultiSelectSelect == null) {
        break missingId;
      }

      id = R.id.tvRootMultiSelectTitle;
      TextView tvRootMultiSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRootMultiSelectTitle == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a LinearLayout, even when every child view was
      // found.
      return new ActivityRootMultiSelectBinding((LinearLayout) rootView, llRootMultiSelectCopy,
          llRootMultiSelectDelete, llRootMultiSelectMove, llRootMultiSelectShare, llRootMultiSelectTop,
          rlRootMultiSelectMore, rvList, swipeRefreshLayout, tvRootMultiSelectCancel,
          tvRootMultiSelectSelect, tvRootMultiSelectTitle);
    }
    // Reached only by a break. getResourceName gives the full name of the failed id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
