/*
 * Provides typed access to the activity_user_center layout: two ImageViews, two LinearLayouts and
 * five TextViews beneath a ConstraintLayout root. inflate creates the tree and hands it to bind,
 * which can also be called on a tree built elsewhere. bind looks up the nine children by id in
 * declaration order. It throws on the first missing one, so a returned instance always holds all
 * nine views.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityUserCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUserCenterUserHead;

  @NonNull
  public final ImageView ivUserCenterVip;

  @NonNull
  public final LinearLayout llUserCenterUserName;

  /**
   * Bound from the id name llUsercenterBack, with a lower-case c, and the layout's id must be
   * spelled exactly that way for the lookup to find it.
   */
  @NonNull
  public final LinearLayout llUsercenterBack;

  @NonNull
  public final TextView tvUserCenterAdd;

  @NonNull
  public final TextView tvUserCenterDelete;

  @NonNull
  public final TextView tvUserCenterMark;

  @NonNull
  public final TextView tvUserCenterName;

  @NonNull
  public final TextView tvUserCenterSign;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private ActivityUserCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivUserCenterUserHead, @NonNull ImageView ivUserCenterVip,
      @NonNull LinearLayout llUserCenterUserName, @NonNull LinearLayout llUsercenterBack,
      @NonNull TextView tvUserCenterAdd, @NonNull TextView tvUserCenterDelete,
      @NonNull TextView tvUserCenterMark, @NonNull TextView tvUserCenterName,
      @NonNull TextView tvUserCenterSign) {
    this.rootView = rootView;
    this.ivUserCenterUserHead = ivUserCenterUserHead;
    this.ivUserCenterVip = ivUserCenterVip;
    this.llUserCenterUserName = llUserCenterUserName;
    this.llUsercenterBack = llUsercenterBack;
    this.tvUserCenterAdd = tvUserCenterAdd;
    this.tvUserCenterDelete = tvUserCenterDelete;
    this.tvUserCenterMark = tvUserCenterMark;
    this.tvUserCenterName = tvUserCenterName;
    this.tvUserCenterSign = tvUserCenterSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root stays detached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, a null parent fails at the addView call.
   */
  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so the returned view is the root
    // itself. The parent, when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_user_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup updates id first, so a break carries the id of the view that was not found out
    // of the block.
    missingId: {
      id = R.id.ivUserCenterUserHead;
      ImageView ivUserCenterUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCenterUserHead == null) {
        break missingId;
      }

      id = R.id.ivUserCenterVip;
      ImageView ivUserCenterVip = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCenterVip == null) {
        break missingId;
      }

      id = R.id.llUserCenterUserName;
      LinearLayout llUserCenterUserName = ViewBindings.findChildViewById(rootView, id);
      if (llUserCenterUserName == null) {
        break missingId;
      }

      id = R.id.llUsercenterBack;
      LinearLayout llUsercenterBack = ViewBindings.findChildViewById(rootView, id);
      if (llUsercenterBack == null) {
        break missingId;
      }

      id = R.id.tvUserCenterAdd;
      TextView tvUserCenterAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCenterAdd == null) {
        break missingId;
      }

      id = R.id.tvUserCenterDelete;
      TextView tvUserCenterDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCenterDelete == null) {
        break missingId;
      }

      id = R.id.tvUserCenterMark;
      TextView tvUserCenterMark = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCenterMark == null) {
        break missingId;
      }

      id = R.id.tvUserCenterName;
      TextView tvUserCenterName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCenterName == null) {
        break missingId;
      }

      id = R.id.tvUserCenterSign;
      TextView tvUserCenterSign = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCenterSign == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout. A root of another type throws
      // a ClassCastException here.
      return new ActivityUserCenterBinding((ConstraintLayout) rootView, ivUserCenterUserHead,
          ivUserCenterVip, llUserCenterUserName, llUsercenterBack, tvUserCenterAdd,
          tvUserCenterDelete, tvUserCenterMark, tvUserCenterName, tvUserCenterSign);
    }
    // For example, if tvUserCenterMark is missing, the six lookups before it succeed, id is left
    // at R.id.tvUserCenterMark, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
