/*
 * Gives typed access to the views of R.layout.activity_folder_set, whose root is a LinearLayout
 * and which has twenty-three required children, including a NestedScrollView, a CardView, several
 * LinearLayout rows, a RelativeLayout and nine TextViews. Callers obtain an instance through
 * either inflate overload, which creates the tree and passes its root to bind, or by calling bind
 * on an existing tree. bind walks the children in declaration order, stops at the first id it
 * cannot find, and reports that id in a NullPointerException. Only when all twenty-three lookups
 * succeed does it call the private constructor, so every public field of a returned binding is
 * non-null. The fields are final and never change afterwards.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

/**
 * Final, with a private constructor, so bind is the single place where an instance can be created
 * and checked.
 */
public final class ActivityFolderSetBinding implements ViewBinding {
  /**
   * Root of the tree, exposed through getRoot with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivFolderSetCover;

  @NonNull
  public final ImageView ivFolderSetCover2;

  @NonNull
  public final ImageView ivFolderSetCover3;

  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final LinearLayout llCover;

  @NonNull
  public final LinearLayout llEditDesc;

  @NonNull
  public final LinearLayout llEditTitle;

  /**
   * Declared as CardView despite the ll prefix, so callers get CardView's methods here rather than
   * LinearLayout's.
   */
  @NonNull
  public final CardView llFolderCover;

  @NonNull
  public final LinearLayout llFolderSetBack;

  @NonNull
  public final RelativeLayout rlFolderSetDate;

  /**
   * The rl prefix does not follow the type: rlFolderSetDate is a RelativeLayout, while this field
   * and rlFolderSetName are LinearLayouts.
   */
  @NonNull
  public final LinearLayout rlFolderSetDesc;

  @NonNull
  public final LinearLayout rlFolderSetName;

  /**
   * NestedScrollView wrapping the scrolling part of the screen. Its reference is fixed at bind
   * time like every other field.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvExchangeCover;

  @NonNull
  public final TextView tvFolderCount;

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
  public final TextView tvUserName;

  /**
   * Parameter order matches the field order and the order of the lookups in bind. With twenty-four
   * parameters of overlapping types, swapping two of the same type, such as two TextViews, would
   * still compile but would wire each field to the wrong view.
   */
  private ActivityFolderSetBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivFolderSetCover,
      @NonNull ImageView ivFolderSetCover2, @NonNull ImageView ivFolderSetCover3,
      @NonNull ImageView ivUserHead, @NonNull LinearLayout llCover,
      @NonNull LinearLayout llEditDesc, @NonNull LinearLayout llEditTitle,
      @NonNull CardView llFolderCover, @NonNull LinearLayout llFolderSetBack,
      @NonNull RelativeLayout rlFolderSetDate, @NonNull LinearLayout rlFolderSetDesc,
      @NonNull LinearLayout rlFolderSetName, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvExchangeCover, @NonNull TextView tvFolderCount,
      @NonNull TextView tvFolderCreateDate, @NonNull TextView tvFolderSetDate,
      @NonNull TextView tvFolderSetDesc, @NonNull TextView tvFolderSetName,
      @NonNull TextView tvFolderSetTitle, @NonNull TextView tvFolderSize,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivFolderSetCover = ivFolderSetCover;
    this.ivFolderSetCover2 = ivFolderSetCover2;
    this.ivFolderSetCover3 = ivFolderSetCover3;
    this.ivUserHead = ivUserHead;
    this.llCover = llCover;
    this.llEditDesc = llEditDesc;
    this.llEditTitle = llEditTitle;
    this.llFolderCover = llFolderCover;
    this.llFolderSetBack = llFolderSetBack;
    this.rlFolderSetDate = rlFolderSetDate;
    this.rlFolderSetDesc = rlFolderSetDesc;
    this.rlFolderSetName = rlFolderSetName;
    this.scrollView = scrollView;
    this.tvExchangeCover = tvExchangeCover;
    this.tvFolderCount = tvFolderCount;
    this.tvFolderCreateDate = tvFolderCreateDate;
    this.tvFolderSetDate = tvFolderSetDate;
    this.tvFolderSetDesc = tvFolderSetDesc;
    this.tvFolderSetName = tvFolderSetName;
    this.tvFolderSetTitle = tvFolderSetTitle;
    this.tvFolderSize = tvFolderSize;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFolderSetBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and no attach, so the returned root has no
    // container and any root layout_ attributes are not applied against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFolderSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflater returns the new LinearLayout root, not the parent,
    // and bind receives the view it expects.
    View root = inflater.inflate(R.layout.activity_folder_set, parent, false);
    // When attachToParent is true, a non-null parent is required because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFolderSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records the id, searches for it, and breaks on null, so id always holds the id of
    // the view that failed. For example, if only tvFolderSize is missing, the twenty-one lookups
    // before it succeed, id is left as R.id.tvFolderSize, the final tvUserName lookup never runs,
    // and the message names tvFolderSize.
    missingId: {
      id = R.id.clTop;
      // Searches the views under rootView, not rootView itself, for the id. A match of another
      // class fails with ClassCastException at this assignment rather than taking the null branch.
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivFolderSetCover;
      ImageView ivFolderSetCover = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderSetCover == null) {
        break missingId;
      }

      id = R.id.ivFolderSetCover2;
      ImageView ivFolderSetCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderSetCover2 == null) {
        break missingId;
      }

      id = R.id.ivFolderSetCover3;
      ImageView ivFolderSetCover3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderSetCover3 == null) {
        break missingId;
      }

      id = R.id.ivUserHead;
      ImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.llCover;
      LinearLayout llCover = ViewBindings.findChildViewById(rootView, id);
      if (llCover == null) {
        break missingId;
      }

      id = R.id.llEditDesc;
      LinearLayout llEditDesc = ViewBindings.findChildViewById(rootView, id);
      if (llEditDesc == null) {
        break missingId;
      }

      id = R.id.llEditTitle;
      LinearLayout llEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (llEditTitle == null) {
        break missingId;
      }

      id = R.id.llFolderCover;
      // The assignment target makes this lookup expect a CardView. A view with this id of any
      // other class throws ClassCastException here.
      CardView llFolderCover = ViewBindings.findChildViewById(rootView, id);
      if (llFolderCover == null) {
        break missingId;
      }

      id = R.id.llFolderSetBack;
      LinearLayout llFolderSetBack = ViewBindings.findChildViewById(rootView, id);
      if (llFolderSetBack == null) {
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

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvExchangeCover;
      TextView tvExchangeCover = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeCover == null) {
        break missingId;
      }

      id = R.id.tvFolderCount;
      TextView tvFolderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCount == null) {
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

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so bind requires the view passed in to be the layout's
      // LinearLayout root, not one of its children.
      return new ActivityFolderSetBinding((LinearLayout) rootView, clTop, ivFolderSetCover,
          ivFolderSetCover2, ivFolderSetCover3, ivUserHead, llCover, llEditDesc, llEditTitle,
          llFolderCover, llFolderSetBack, rlFolderSetDate, rlFolderSetDesc, rlFolderSetName,
          scrollView, tvExchangeCover, tvFolderCount, tvFolderCreateDate, tvFolderSetDate,
          tvFolderSetDesc, tvFolderSetName, tvFolderSetTitle, tvFolderSize, tvUserName);
    }
    // The failure surfaces as a NullPointerException carrying the resource name, so a caller sees
    // which view was missing without a debugger.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
