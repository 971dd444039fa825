/*
 * Wraps the activity_subscription_info layout in a typed holder: the inflate methods build the
 * view tree from that resource, and bind looks up 31 child views by id and stores them in public
 * final fields. Both inflate overloads end in bind, so a holder exists only when every listed view
 * was found and the root is a LinearLayout. If any lookup fails, bind throws instead of returning
 * a partly filled object. Once built, the fields are fixed references that callers read directly,
 * and getRoot hands back the top view to install as content.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private; every field is therefore set and never reassigned afterwards.
 */
public final class ActivitySubscriptionInfoBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and exposed through getRoot; bind casts the view it
   * receives to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEndTime;

  @NonNull
  public final ConstraintLayout clFileSize;

  @NonNull
  public final ConstraintLayout clStartTime;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivFolderCoverOne;

  @NonNull
  public final ImageView ivFolderCoverThree;

  @NonNull
  public final ImageView ivFolderCoverTwo;

  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final LinearLayout llBack;

  /**
   * Typed as CardView even though neighbouring fields with the same prefix are LinearLayouts; code
   * that uses it must follow this declared type, because bind assigns whatever view carries this
   * id to a CardView variable.
   */
  @NonNull
  public final CardView llFolderCover;

  @NonNull
  public final LinearLayout llFolderCoverPay;

  @NonNull
  public final LinearLayout llFolderCoverTwo;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llThemeInfo;

  @NonNull
  public final RelativeLayout rlFolderSetDate;

  /**
   * Declared as a LinearLayout while rlFolderSetDate is a RelativeLayout, so the two are not
   * interchangeable for layout-parameter casts.
   */
  @NonNull
  public final LinearLayout rlFolderSetDesc;

  @NonNull
  public final LinearLayout rlFolderSetName;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvFolderCount;

  @NonNull
  public final TextView tvFolderCoverPay;

  @NonNull
  public final TextView tvFolderCreateDate;

  @NonNull
  public final TextView tvFolderSetDate;

  @NonNull
  public final TextView tvFolderSetDesc;

  @NonNull
  public final TextView tvFolderSetName;

  @NonNull
  public final TextView tvFolderSetTitle;

  @NonNull
  public final TextView tvFolderSize;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only stores the references it is given; all null checking happens in bind before this is
   * called, which is why each parameter can be marked NonNull.
   */
  private ActivitySubscriptionInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clEndTime, @NonNull ConstraintLayout clFileSize,
      @NonNull ConstraintLayout clStartTime, @NonNull ConstraintLayout clTop,
      @NonNull ImageView ivFolderCoverOne, @NonNull ImageView ivFolderCoverThree,
      @NonNull ImageView ivFolderCoverTwo, @NonNull ImageView ivUserHead,
      @NonNull LinearLayout llBack, @NonNull CardView llFolderCover,
      @NonNull LinearLayout llFolderCoverPay, @NonNull LinearLayout llFolderCoverTwo,
      @NonNull LinearLayout llHistory, @NonNull LinearLayout llThemeInfo,
      @NonNull RelativeLayout rlFolderSetDate, @NonNull LinearLayout rlFolderSetDesc,
      @NonNull LinearLayout rlFolderSetName, @NonNull RecyclerView rvList,
      @NonNull TextView tvEndTime, @NonNull TextView tvFolderCount,
      @NonNull TextView tvFolderCoverPay, @NonNull TextView tvFolderCreateDate,
      @NonNull TextView tvFolderSetDate, @NonNull TextView tvFolderSetDesc,
      @NonNull TextView tvFolderSetName, @NonNull TextView tvFolderSetTitle,
      @NonNull TextView tvFolderSize, @NonNull TextView tvNotice, @NonNull TextView tvStartTime,
      @NonNull TextView tvState, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.clEndTime = clEndTime;
    this.clFileSize = clFileSize;
    this.clStartTime = clStartTime;
    this.clTop = clTop;
    this.ivFolderCoverOne = ivFolderCoverOne;
    this.ivFolderCoverThree = ivFolderCoverThree;
    this.ivFolderCoverTwo = ivFolderCoverTwo;
    this.ivUserHead = ivUserHead;
    this.llBack = llBack;
    this.llFolderCover = llFolderCover;
    this.llFolderCoverPay = llFolderCoverPay;
    this.llFolderCoverTwo = llFolderCoverTwo;
    this.llHistory = llHistory;
    this.llThemeInfo = llThemeInfo;
    this.rlFolderSetDate = rlFolderSetDate;
    this.rlFolderSetDesc = rlFolderSetDesc;
    this.rlFolderSetName = rlFolderSetName;
    this.rvList = rvList;
    this.tvEndTime = tvEndTime;
    this.tvFolderCount = tvFolderCount;
    this.tvFolderCoverPay = tvFolderCoverPay;
    this.tvFolderCreateDate = tvFolderCreateDate;
    this.tvFolderSetDate = tvFolderSetDate;
    this.tvFolderSetDesc = tvFolderSetDesc;
    this.tvFolderSetName = tvFolderSetName;
    this.tvFolderSetTitle = tvFolderSetTitle;
    this.tvFolderSize = tvFolderSize;
    this.tvNotice = tvNotice;
    this.tvStartTime = tvStartTime;
    this.tvState = tvState;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object on every call, typed as LinearLayout rather than plain View, so
    // callers get the narrower type without a cast.
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means the inflated root gets no layout
    // parameters from a parent, which suits a tree that will become an activity's whole content.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the code calls parent.addView on
   * it.
   */
  @NonNull
  public static ActivitySubscriptionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false so that LayoutInflater returns the
    // inflated root itself rather than the parent; a non-null parent is still used to build the
    // root's layout parameters. If true were passed here, bind would receive the parent and look
    // up ids in the wrong tree.
    View root = inflater.inflate(R.layout.activity_subscription_info, parent, false);
    if (attachToParent) {
      // The root is attached only after inflation so that bind still works on the layout's own
      // root. The root ends up as the last child of the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that was already inflated elsewhere. It performs the same checks as inflate but
   * never adds the root to any parent.
   */
  @NonNull
  public static ActivitySubscriptionInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup leaves this labelled block by break, which skips the return and lands on
    // the error path with id still holding the id that failed; falling through the block without a
    // return is impossible on success.
    missingId: {
      id = R.id.clEndTime;
      // ViewBindings.findChildViewById searches below rootView and returns null when no view with
      // that id exists, so every null result is treated as a missing view.
      ConstraintLayout clEndTime = ViewBindings.findChildViewById(rootView, id);
      if (clEndTime == null) {
        break missingId;
      }

      id = R.id.clFileSize;
      ConstraintLayout clFileSize = ViewBindings.findChildViewById(rootView, id);
      if (clFileSize == null) {
        break missingId;
      }

      id = R.id.clStartTime;
      ConstraintLayout clStartTime = ViewBindings.findChildViewById(rootView, id);
      if (clStartTime == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      // The lookup order fixes which id is reported when several are absent: if both clTop and
      // rvList are missing, the break happens at clTop and the message names clTop, because rvList
      // is never reached.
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

      id = R.id.ivUserHead;
      ImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llFolderCover;
      CardView llFolderCover = ViewBindings.findChildViewById(rootView, id);
      if (llFolderCover == null) {
        break missingId;
      }

      id = R.id.llFolderCoverPay;
      LinearLayout llFolderCoverPay = ViewBindings.findChildViewById(rootView, id);
      if (llFolderCoverPay == null) {
        break missingId;
      }

      id = R.id.llFolderCoverTwo;
      LinearLayout llFolderCoverTwo = ViewBindings.findChildViewById(rootView, id);
      if (llFolderCoverTwo == null) {
        break missingId;
      }

      id = R.id.llHistory;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.llThemeInfo;
      LinearLayout llThemeInfo = ViewBindings.findChildViewById(rootView, id);
      if (llThemeInfo == null) {
        break missingId;
      }

      id = R.id.rlFolderSetDate;
      RelativeLayout rlFolderSetDate = ViewBindings.findChildViewById(rootView, id);
      if (rlFolderSetDate == null) {
        break missingId;
      }

      id = R.id.rlFolderSetDesc;
      LinearLayout rlFolderSetDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlFolderSetDesc == null) {
        break missingId;
      }

      id = R.id.rlFolderSetName;
      LinearLayout rlFolderSetName = ViewBindings.findChildViewById(rootView, id);
      if (rlFolderSetName == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvFolderCount;
      TextView tvFolderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCount == null) {
        break missingId;
      }

      id = R.id.tvFolderCoverPay;
      TextView tvFolderCoverPay = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCoverPay == null) {
        break missingId;
      }

      id = R.id.tvFolderCreateDate;
      TextView tvFolderCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCreateDate == null) {
        break missingId;
      }

      id = R.id.tvFolderSetDate;
      TextView tvFolderSetDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderSetDate == null) {
        break missingId;
      }

      id = R.id.tvFolderSetDesc;
      TextView tvFolderSetDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderSetDesc == null) {
        break missingId;
      }

      id = R.id.tvFolderSetName;
      TextView tvFolderSetName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderSetName == null) {
        break missingId;
      }

      id = R.id.tvFolderSetTitle;
      TextView tvFolderSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderSetTitle == null) {
        break missingId;
      }

      id = R.id.tvFolderSize;
      TextView tvFolderSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderSize == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The casting of rootView to LinearLayout happens only after all 31 lookups succeed. If the
      // root is some other view type, a ClassCastException is thrown here rather than the
      // missing-view error.
      return new ActivitySubscriptionInfoBinding((LinearLayout) rootView, clEndTime, clFileSize,
          clStartTime, clTop, ivFolderCoverOne, ivFolderCoverThree, ivFolderCoverTwo, ivUserHead,
          llBack, llFolderCover, llFolderCoverPay, llFolderCoverTwo, llHistory, llThemeInfo,
          rlFolderSetDate, rlFolderSetDesc, rlFolderSetName, rvList, tvEndTime, tvFolderCount,
          tvFolderCoverPay, tvFolderCreateDate, tvFolderSetDate, tvFolderSetDesc, tvFolderSetName,
          tvFolderSetTitle, tvFolderSize, tvNotice, tvStartTime, tvState, tvUserName);
    }
    // getResourceName returns the full "package:type/entry" form, for example
    // "com.evnero.geomfrog:id/tvNotice", so the message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as a NullPointerException carrying the resource name, not as a null
    // return. Callers therefore never receive a holder with empty fields and do not need to check
    // the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
