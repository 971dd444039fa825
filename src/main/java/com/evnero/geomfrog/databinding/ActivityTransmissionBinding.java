/*
 * Collects the thirteen required views of the activity_transmission layout into one object under a
 * LinearLayout root. The layout holds three RecyclerViews, a SmartRefreshLayout and a set of
 * ConstraintLayout and TextView children. Callers obtain it through inflate, which passes the new
 * tree to bind, or by calling bind on an existing tree. bind resolves the twelve child ids in a
 * fixed order and returns an instance only when all are present; the first absent id ends the
 * process with an exception.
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

public final class ActivityTransmissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTransmissionBack;

  /**
   * The three ll-prefixed fields that follow are typed ConstraintLayout, so their views in the
   * layout must be ConstraintLayouts for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout llTransmissionDown;

  @NonNull
  public final ConstraintLayout llTransmissionHistory;

  @NonNull
  public final ConstraintLayout llTransmissionUp;

  @NonNull
  public final RecyclerView rvDownList;

  @NonNull
  public final RecyclerView rvHistoryList;

  @NonNull
  public final RecyclerView rvUpList;

  /**
   * Bound from the id name swipeRefreshLayout. The lookup is limited to this tree, so the same id
   * name in other layouts does not clash.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvTransmissionClear;

  @NonNull
  public final TextView tvTransmissionDown;

  @NonNull
  public final TextView tvTransmissionHistory;

  @NonNull
  public final TextView tvTransmissionUp;

  /**
   * Private, so instances come only from bind with all twelve children already checked for null.
   */
  private ActivityTransmissionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTransmissionBack, @NonNull ConstraintLayout llTransmissionDown,
      @NonNull ConstraintLayout llTransmissionHistory, @NonNull ConstraintLayout llTransmissionUp,
      @NonNull RecyclerView rvDownList, @NonNull RecyclerView rvHistoryList,
      @NonNull RecyclerView rvUpList, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvTransmissionClear, @NonNull TextView tvTransmissionDown,
      @NonNull TextView tvTransmissionHistory, @NonNull TextView tvTransmissionUp) {
    this.rootView = rootView;
    this.llTransmissionBack = llTransmissionBack;
    this.llTransmissionDown = llTransmissionDown;
    this.llTransmissionHistory = llTransmissionHistory;
    this.llTransmissionUp = llTransmissionUp;
    this.rvDownList = rvDownList;
    this.rvHistoryList = rvHistoryList;
    this.rvUpList = rvUpList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTransmissionClear = tvTransmissionClear;
    this.tvTransmissionDown = tvTransmissionDown;
    this.tvTransmissionHistory = tvTransmissionHistory;
    this.tvTransmissionUp = tvTransmissionUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent: the root is left unattached and has no parent-derived
   * layout params.
   */
  @NonNull
  public static ActivityTransmissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static ActivityTransmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the returned view is the layout's root and the
    // caller's attachToParent choice is applied on the next line instead.
    View root = inflater.inflate(R.layout.activity_transmission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransmissionBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a miss, the break leaves the block with id naming the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.llTransmissionBack;
      LinearLayout llTransmissionBack = ViewBindings.findChildViewById(rootView, id);
      if (llTransmissionBack == null) {
        break missingId;
      }

      id = R.id.llTransmissionDown;
      // Assigning to a ConstraintLayout local checks the found view's type. A view of another
      // class under this id throws a ClassCastException rather than being reported as missing.
      ConstraintLayout llTransmissionDown = ViewBindings.findChildViewById(rootView, id);
      if (llTransmissionDown == null) {
        break missingId;
      }

      id = R.id.llTransmissionHistory;
      ConstraintLayout llTransmissionHistory = ViewBindings.findChildViewById(rootView, id);
      if (llTransmissionHistory == null) {
        break missingId;
      }

      id = R.id.llTransmissionUp;
      ConstraintLayout llTransmissionUp = ViewBindings.findChildViewById(rootView, id);
      if (llTransmissionUp == null) {
        break missingId;
      }

      id = R.id.rvDownList;
      RecyclerView rvDownList = ViewBindings.findChildViewById(rootView, id);
      if (rvDownList == null) {
        break missingId;
      }

      id = R.id.rvHistoryList;
      RecyclerView rvHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryList == null) {
        break missingId;
      }

      id = R.id.rvUpList;
      RecyclerView rvUpList = ViewBindings.findChildViewById(rootView, id);
      if (rvUpList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvTransmissionClear;
      TextView tvTransmissionClear = ViewBindings.findChildViewById(rootView, id);
      if (tvTransmissionClear == null) {
        break missingId;
      }

      id = R.id.tvTransmissionDown;
      TextView tvTransmissionDown = ViewBindings.findChildViewById(rootView, id);
      if (tvTransmissionDown == null) {
        break missingId;
      }

      id = R.id.tvTransmissionHistory;
      TextView tvTransmissionHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvTransmissionHistory == null) {
        break missingId;
      }

      id = R.id.tvTransmissionUp;
      TextView tvTransmissionUp = ViewBindings.findChildViewById(rootView, id);
      if (tvTransmissionUp == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout. Any other root type raises a ClassCastException
      // here.
      return new ActivityTransmissionBinding((LinearLayout) rootView, llTransmissionBack,
          llTransmissionDown, llTransmissionHistory, llTransmissionUp, rvDownList, rvHistoryList,
          rvUpList, swipeRefreshLayout, tvTransmissionClear, tvTransmissionDown,
          tvTransmissionHistory, tvTransmissionUp);
    }
    // Reached only on a failed lookup. For example, if rvUpList is absent, the six lookups before
    // it succeed, id remains R.id.rvUpList, and the exception message ends with that resource's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
