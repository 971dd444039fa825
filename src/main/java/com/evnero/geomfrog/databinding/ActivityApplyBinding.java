/*
 * Binds the activity_apply layout to an object holding its seven required child views as final
 * fields: a LinearLayout, three ConstraintLayouts, a RecyclerView, a SmartRefreshLayout and a
 * TextView. Both inflate overloads end in bind, which looks each child up by id in declaration
 * order, stops at the first absent one and reports it by resource name in a NullPointerException.
 * A returned binding therefore has every field set, and getRoot gives the LinearLayout root.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llApplyBack;

  /**
   * Typed as ConstraintLayout, as are the next two fields; the lookup in bind fails with
   * ClassCastException if the layout uses another class for this id.
   */
  @NonNull
  public final ConstraintLayout llApplyCar;

  @NonNull
  public final ConstraintLayout llApplyGoods;

  @NonNull
  public final ConstraintLayout llApplyLeave;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvApplyManager;

  private ActivityApplyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llApplyBack,
      @NonNull ConstraintLayout llApplyCar, @NonNull ConstraintLayout llApplyGoods,
      @NonNull ConstraintLayout llApplyLeave, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView tvApplyManager) {
    this.rootView = rootView;
    this.llApplyBack = llApplyBack;
    this.llApplyCar = llApplyCar;
    this.llApplyGoods = llApplyGoods;
    this.llApplyLeave = llApplyLeave;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvApplyManager = tvApplyManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; a non-null parent still supplies
    // layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_apply, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llApplyBack;
      LinearLayout llApplyBack = ViewBindings.findChildViewById(rootView, id);
      if (llApplyBack == null) {
        break missingId;
      }

      id = R.id.llApplyCar;
      ConstraintLayout llApplyCar = ViewBindings.findChildViewById(rootView, id);
      if (llApplyCar == null) {
        break missingId;
      }

      id = R.id.llApplyGoods;
      ConstraintLayout llApplyGoods = ViewBindings.findChildViewById(rootView, id);
      if (llApplyGoods == null) {
        break missingId;
      }

      id = R.id.llApplyLeave;
      ConstraintLayout llApplyLeave = ViewBindings.findChildViewById(rootView, id);
      if (llApplyLeave == null) {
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

      id = R.id.tvApplyManager;
      TextView tvApplyManager = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyManager == null) {
        break missingId;
      }

      // Reached only after all seven lookups; the root cast requires the layout's top element to
      // be a LinearLayout.
      return new ActivityApplyBinding((LinearLayout) rootView, llApplyBack, llApplyCar,
          llApplyGoods, llApplyLeave, rvList, swipeRefreshLayout, tvApplyManager);
    }
    // id is the first missing id in lookup order, e.g. llApplyGoods if llApplyBack and llApplyCar
    // were found but it was not; getResourceName renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
