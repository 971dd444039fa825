/*
 * Gives typed, non-null access to the views of the activity_card layout. inflate builds the view
 * tree from that layout and hands its root to bind. bind looks up each required child by id and
 * stops at the first one that is absent; when all are found it passes the root and every child to
 * the private constructor. After that the instance only holds the references, and getRoot returns
 * the same root so a caller can install it as content. No lookups happen after construction, so
 * the fields keep pointing at the views found when bind ran.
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

import com.evnero.geomfrog.R;
import com.evnero.geomfrog.view.widget.HorizontalRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityCardBinding implements ViewBinding {
  /**
   * Root of the layout, typed as CoordinatorLayout because bind casts the view it is given to that
   * type; callers reach it only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below is set once by the constructor from a lookup in bind that was checked
   * against null, so a binding that exists never holds a null view; names follow the ids in camel
   * case, e.g. R.id.appbar_layout becomes appbarLayout and R.id.tool_bar becomes toolBar.
   */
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
  public final HorizontalRecyclerView vpCardList;

  /**
   * Private, so instances come only from bind; it stores the references and checks nothing itself,
   * relying on bind to have rejected every null first.
   */
  private ActivityCardBinding(@NonNull CoordinatorLayout rootView,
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
      @NonNull TextView tvCardOpenSource, @NonNull HorizontalRecyclerView vpCardList) {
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
    // Returns the same root object on every call: the view inflate created, or the one the caller
    // passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; with a null parent LayoutInflater does not
    // turn the layout_ attributes of the root into LayoutParams, so the container the root is
    // later added to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams suited to that
    // parent without adding the view yet; the add happens below only on request, and in that case
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end in bind, so inflated and externally supplied views follow the
    // same rules for missing children.
    return bind(root);
  }

  @NonNull
  public static ActivityCardBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the first view
    // that was not found.
    int id;
    // Labeled block: each break skips the construction and return and falls through to the throw
    // after the block; only a run in which every lookup is non-null reaches the return.
    missingId: {
      id = R.id.appbar_layout;
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself and yields null when no view has that id; the result is cast to the declared type
      // on assignment, so a view of another class raises ClassCastException instead of being
      // treated as missing.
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

      id = R.id.llCardOpenSource;
      ConstraintLayout llCardOpenSource = ViewBindings.findChildViewById(rootView, id);
      if (llCardOpenSource == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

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

      // Last lookup; the order of the sequence only decides which id is reported when several are
      // absent, and the earliest one in this order wins.
      id = R.id.vpCardList;
      HorizontalRecyclerView vpCardList = ViewBindings.findChildViewById(rootView, id);
      if (vpCardList == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout; a root of another type throws
      // ClassCastException here, after every child was already found.
      return new ActivityCardBinding((CoordinatorLayout) rootView, appbarLayout, collapseLayout,
          flContainer, ivCardArrow, ivCardMoreFour, ivCardMoreOne, ivCardMoreThree, ivCardMoreTwo,
          llCardBack, llCardDetail, llCardMore, llCardMoreFour, llCardMoreOne, llCardMoreThree,
          llCardMoreTwo, llCardOpenSource, progress, toolBar, tvCardMoreFour, tvCardMoreOne,
          tvCardMoreThree, tvCardMoreTwo, tvCardNumber, tvCardOpenSource, vpCardList);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry; e.g. if
    // appbar_layout is found but collapse_layout is not, id is R.id.collapse_layout and the
    // message ends with :id/collapse_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so a caller never receives a binding
    // with only some views filled in.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
