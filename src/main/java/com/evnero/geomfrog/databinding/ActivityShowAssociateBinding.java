/*
 * Binds the activity_show_associate layout, whose CoordinatorLayout root includes an AppBarLayout,
 * a CollapsingToolbarLayout, a Toolbar, a ProgressBar, a FrameLayout container, a ViewPager2 and a
 * set of icon, text and row views. A binding is built either through inflate, which creates the
 * tree and delegates to bind, or through bind directly on an existing tree. bind checks
 * twenty-five ids one after another and constructs the binding only when every one resolves.
 * Fields are final and public, so callers read views straight off the binding without further
 * lookups.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evnero.geomfrog.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityShowAssociateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapseLayout;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivCardArrow;

  @NonNull
  public final ImageView ivCardMoreFour;

  @NonNull
  public final ImageView ivCardMoreOne;

  @NonNull
  public final ImageView ivCardMoreThree;

  @NonNull
  public final ImageView ivCardMoreTwo;

  @NonNull
  public final LinearLayout llCardBack;

  @NonNull
  public final LinearLayout llCardDetail;

  @NonNull
  public final LinearLayout llCardMore;

  @NonNull
  public final LinearLayout llCardMoreFour;

  @NonNull
  public final LinearLayout llCardMoreOne;

  @NonNull
  public final LinearLayout llCardMoreThree;

  @NonNull
  public final LinearLayout llCardMoreTwo;

  /**
   * Despite its prefix this field is a ConstraintLayout, matching the type bind requests for
   * R.id.llCardOpenSource, so code that assigns it to a LinearLayout will not compile.
   */
  @NonNull
  public final ConstraintLayout llCardOpenSource;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvCardMoreFour;

  @NonNull
  public final TextView tvCardMoreOne;

  @NonNull
  public final TextView tvCardMoreThree;

  @NonNull
  public final TextView tvCardMoreTwo;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCardOpenSource;

  @NonNull
  public final ViewPager2 vpCardList;

  /**
   * bind passes the twenty-five looked-up views in the order of this parameter list. Adding or
   * removing a view therefore means changing the field, this signature, the assignment and the
   * call in bind together, keeping the positions aligned.
   */
  private ActivityShowAssociateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CollapsingToolbarLayout collapseLayout,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivCardArrow,
      @NonNull ImageView ivCardMoreFour, @NonNull ImageView ivCardMoreOne,
      @NonNull ImageView ivCardMoreThree, @NonNull ImageView ivCardMoreTwo,
      @NonNull LinearLayout llCardBack, @NonNull LinearLayout llCardDetail,
      @NonNull LinearLayout llCardMore, @NonNull LinearLayout llCardMoreFour,
      @NonNull LinearLayout llCardMoreOne, @NonNull LinearLayout llCardMoreThree,
      @NonNull LinearLayout llCardMoreTwo, @NonNull ConstraintLayout llCardOpenSource,
      @NonNull ProgressBar progress, @NonNull Toolbar toolBar, @NonNull TextView tvCardMoreFour,
      @NonNull TextView tvCardMoreOne, @NonNull TextView tvCardMoreThree,
      @NonNull TextView tvCardMoreTwo, @NonNull TextView tvCardNumber,
      @NonNull TextView tvCardOpenSource, @NonNull ViewPager2 vpCardList) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.collapseLayout = collapseLayout;
    this.flContainer = flContainer;
    this.ivCardArrow = ivCardArrow;
    this.ivCardMoreFour = ivCardMoreFour;
    this.ivCardMoreOne = ivCardMoreOne;
    this.ivCardMoreThree = ivCardMoreThree;
    this.ivCardMoreTwo = ivCardMoreTwo;
    this.llCardBack = llCardBack;
    this.llCardDetail = llCardDetail;
    this.llCardMore = llCardMore;
    this.llCardMoreFour = llCardMoreFour;
    this.llCardMoreOne = llCardMoreOne;
    this.llCardMoreThree = llCardMoreThree;
    this.llCardMoreTwo = llCardMoreTwo;
    this.llCardOpenSource = llCardOpenSource;
    this.progress = progress;
    this.toolBar = toolBar;
    this.tvCardMoreFour = tvCardMoreFour;
    this.tvCardMoreOne = tvCardMoreOne;
    this.tvCardMoreThree = tvCardMoreThree;
    this.tvCardMoreTwo = tvCardMoreTwo;
    this.tvCardNumber = tvCardNumber;
    this.tvCardOpenSource = tvCardOpenSource;
    this.vpCardList = vpCardList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowAssociateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: root gets no parent-derived layout params
    // and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowAssociateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is always the inflated layout itself; when attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_show_associate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowAssociateBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their resource names, from appbar_layout through
      // vpCardList. When several views are missing, the message names the alphabetically first
      // one.
      id = R.id.appbar_layout;
      // Resource ids written with underscores, such as appbar_layout, collapse_layout and
      // tool_bar, surface here as camelCase variables and fields, while error messages keep the
      // underscore form.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.collapse_layout;
      CollapsingToolbarLayout collapseLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapseLayout == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // If a view with this id exists but is not an ImageView, the assignment throws
      // ClassCastException rather than reaching the null check, and the same holds for every typed
      // lookup in this block.
      id = R.id.ivCardArrow;
      ImageView ivCardArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCardArrow == null) {
        break missingId;
      }

      id = R.id.ivCardMoreFour;
      ImageView ivCardMoreFour = ViewBindings.findChildViewById(rootView, id);
      if (ivCardMoreFour == null) {
        break missingId;
      }

      id = R.id.ivCardMoreOne;
      ImageView ivCardMoreOne = ViewBindings.findChildViewById(rootView, id);
      if (ivCardMoreOne == null) {
        break missingId;
      }

      id = R.id.ivCardMoreThree;
      ImageView ivCardMoreThree = ViewBindings.findChildViewById(rootView, id);
      if (ivCardMoreThree == null) {
        break missingId;
      }

      id = R.id.ivCardMoreTwo;
      ImageView ivCardMoreTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivCardMoreTwo == null) {
        break missingId;
      }

      id = R.id.llCardBack;
      LinearLayout llCardBack = ViewBindings.findChildViewById(rootView, id);
      if (llCardBack == null) {
        break missingId;
      }

      id = R.id.llCardDetail;
      LinearLayout llCardDetail = ViewBindings.findChildViewById(rootView, id);
      if (llCardDetail == null) {
        break missingId;
      }

      id = R.id.llCardMore;
      LinearLayout llCardMore = ViewBindings.findChildViewById(rootView, id);
      if (llCardMore == null) {
        break missingId;
      }

      id = R.id.llCardMoreFour;
      LinearLayout llCardMoreFour = ViewBindings.findChildViewById(rootView, id);
      if (llCardMoreFour == null) {
        break missingId;
      }

      id = R.id.llCardMoreOne;
      LinearLayout llCardMoreOne = ViewBindings.findChildViewById(rootView, id);
      if (llCardMoreOne == null) {
        break missingId;
      }

      id = R.id.llCardMoreThree;
      LinearLayout llCardMoreThree = ViewBindings.findChildViewById(rootView, id);
      if (llCardMoreThree == null) {
        break missingId;
      }

      id = R.id.llCardMoreTwo;
      LinearLayout llCardMoreTwo = ViewBindings.findChildViewById(rootView, id);
      if (llCardMoreTwo == null) {
        break missingId;
      }

      // Requested as a ConstraintLayout, so a LinearLayout carrying this id fails with
      // ClassCastException instead of being reported as missing.
      id = R.id.llCardOpenSource;
      ConstraintLayout llCardOpenSource = ViewBindings.findChildViewById(rootView, id);
      if (llCardOpenSource == null) {
        break missingId;
      }

      // A missing progress view makes the whole bind fail, even though every earlier lookup
      // succeeded.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // R.id.tool_bar resolves to an androidx Toolbar, not the platform android.widget.Toolbar, so
      // the view in the layout must be of the androidx class.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvCardMoreFour;
      TextView tvCardMoreFour = ViewBindings.findChildViewById(rootView, id);
      if (tvCardMoreFour == null) {
        break missingId;
      }

      id = R.id.tvCardMoreOne;
      TextView tvCardMoreOne = ViewBindings.findChildViewById(rootView, id);
      if (tvCardMoreOne == null) {
        break missingId;
      }

      id = R.id.tvCardMoreThree;
      TextView tvCardMoreThree = ViewBindings.findChildViewById(rootView, id);
      if (tvCardMoreThree == null) {
        break missingId;
      }

      id = R.id.tvCardMoreTwo;
      TextView tvCardMoreTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardMoreTwo == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tvCardOpenSource;
      TextView tvCardOpenSource = ViewBindings.findChildViewById(rootView, id);
      if (tvCardOpenSource == null) {
        break missingId;
      }

      id = R.id.vpCardList;
      ViewPager2 vpCardList = ViewBindings.findChildViewById(rootView, id);
      if (vpCardList == null) {
        break missingId;
      }

      // All twenty-five views were found; the cast requires the root to be a CoordinatorLayout, or
      // ClassCastException is thrown.
      return new ActivityShowAssociateBinding((CoordinatorLayout) rootView, appbarLayout,
          collapseLayout, flContainer, ivCardArrow, ivCardMoreFour, ivCardMoreOne, ivCardMoreThree,
          ivCardMoreTwo, llCardBack, llCardDetail, llCardMore, llCardMoreFour, llCardMoreOne,
          llCardMoreThree, llCardMoreTwo, llCardOpenSource, progress, toolBar, tvCardMoreFour,
          tvCardMoreOne, tvCardMoreThree, tvCardMoreTwo, tvCardNumber, tvCardOpenSource, vpCardList);
    }
    // For a missing tool_bar the message reads "Missing required view with ID:
    // com.evnero.geomfrog:id/tool_bar"; if the id itself were unknown to the resources,
    // getResourceName would throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
