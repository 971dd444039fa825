/*
 * Binds the activity_preview_subscription layout: it finds thirteen required child views by id and
 * keeps them as final public fields next to the ConstraintLayout root. The inflate overloads
 * create the view tree and delegate to bind, which is the only path to the private constructor. A
 * missing view ends bind with a NullPointerException naming the view, so code holding an instance
 * can use every field without checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityPreviewSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFolderCoverBack;

  @NonNull
  public final ImageView ivFolderCoverBg;

  @NonNull
  public final ImageView ivFolderCoverOne;

  @NonNull
  public final ImageView ivFolderCoverThree;

  @NonNull
  public final ImageView ivFolderCoverTwo;

  @NonNull
  public final LinearLayout llFolderCover;

  @NonNull
  public final LinearLayout llFolderCoverPay;

  /**
   * Only the view reference is held here; this class sets no adapter or layout manager on the
   * list.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvFileCount;

  @NonNull
  public final TextView tvFolderCoverPay;

  @NonNull
  public final TextView tvFolderCoverTime;

  @NonNull
  public final TextView tvFolderCoverTitle;

  @NonNull
  public final TextView tvPreviewHint;

  /**
   * Arguments arrive in the same order as bind looks them up. Reordering the parameters means
   * changing the single call in bind to match.
   */
  private ActivityPreviewSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFolderCoverBack, @NonNull ImageView ivFolderCoverBg,
      @NonNull ImageView ivFolderCoverOne, @NonNull ImageView ivFolderCoverThree,
      @NonNull ImageView ivFolderCoverTwo, @NonNull LinearLayout llFolderCover,
      @NonNull LinearLayout llFolderCoverPay, @NonNull RecyclerView rvList,
      @NonNull TextView tvFileCount, @NonNull TextView tvFolderCoverPay,
      @NonNull TextView tvFolderCoverTime, @NonNull TextView tvFolderCoverTitle,
      @NonNull TextView tvPreviewHint) {
    this.rootView = rootView;
    this.clFolderCoverBack = clFolderCoverBack;
    this.ivFolderCoverBg = ivFolderCoverBg;
    this.ivFolderCoverOne = ivFolderCoverOne;
    this.ivFolderCoverThree = ivFolderCoverThree;
    this.ivFolderCoverTwo = ivFolderCoverTwo;
    this.llFolderCover = llFolderCover;
    this.llFolderCoverPay = llFolderCoverPay;
    this.rvList = rvList;
    this.tvFileCount = tvFileCount;
    this.tvFolderCoverPay = tvFolderCoverPay;
    this.tvFolderCoverTime = tvFolderCoverTime;
    this.tvFolderCoverTitle = tvFolderCoverTitle;
    this.tvPreviewHint = tvPreviewHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding by exposing the same root object that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static ActivityPreviewSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload with a null parent, so the root is never attached
    // to anything here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still passing parent gives the root layout params sized for that
    // parent without adding it. Adding it happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_preview_subscription, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewSubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup a single exit, and id keeps the last id tried.
    // Falling out of the block happens only through a break, so the code after it runs only for a
    // missing view.
    missingId: {
      id = R.id.clFolderCoverBack;
      ConstraintLayout clFolderCoverBack = ViewBindings.findChildViewById(rootView, id);
      // The order of these checks decides which view is named when several are absent. For
      // example, if both tvFolderCoverTime and tvPreviewHint are missing, the loop breaks at
      // tvFolderCoverTime, the eleventh lookup, and only that name appears in the message.
      if (clFolderCoverBack == null) {
        break missingId;
      }

      id = R.id.ivFolderCoverBg;
      ImageView ivFolderCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderCoverBg == null) {
        break missingId;
      }

      id = R.id.ivFolderCoverOne;
      ImageView ivFolderCoverOne = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderCoverOne == null) {
        break missingId;
      }

      id = R.id.ivFolderCoverThree;
      ImageView ivFolderCoverThree = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderCoverThree == null) {
        break missingId;
      }

      id = R.id.ivFolderCoverTwo;
      ImageView ivFolderCoverTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderCoverTwo == null) {
        break missingId;
      }

      id = R.id.llFolderCover;
      LinearLayout llFolderCover = ViewBindings.findChildViewById(rootView, id);
      if (llFolderCover == null) {
        break missingId;
      }

      id = R.id.llFolderCoverPay;
      LinearLayout llFolderCoverPay = ViewBindings.findChildViewById(rootView, id);
      if (llFolderCoverPay == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvFileCount;
      TextView tvFileCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFileCount == null) {
        break missingId;
      }

      id = R.id.tvFolderCoverPay;
      TextView tvFolderCoverPay = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCoverPay == null) {
        break missingId;
      }

      id = R.id.tvFolderCoverTime;
      TextView tvFolderCoverTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCoverTime == null) {
        break missingId;
      }

      id = R.id.tvFolderCoverTitle;
      TextView tvFolderCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCoverTitle == null) {
        break missingId;
      }

      id = R.id.tvPreviewHint;
      TextView tvPreviewHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewHint == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
      // binding is returned.
      return new ActivityPreviewSubscriptionBinding((ConstraintLayout) rootView, clFolderCoverBack,
          ivFolderCoverBg, ivFolderCoverOne, ivFolderCoverThree, ivFolderCoverTwo, llFolderCover,
          llFolderCoverPay, rvList, tvFileCount, tvFolderCoverPay, tvFolderCoverTime,
          tvFolderCoverTitle, tvPreviewHint);
    }
    // The id left by the break is turned into its package:type/entry resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
