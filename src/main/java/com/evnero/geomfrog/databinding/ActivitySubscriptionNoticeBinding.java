/*
 * Turns the inflated subscription-notice layout into one object with a typed, final field for each
 * of 26 named child views, so callers reach those views without their own lookups. The two inflate
 * methods build the view tree from the layout resource, optionally add it to a parent, then hand
 * the root to bind. bind searches for every child in a fixed order and stops at the first one that
 * is absent, throwing with that view's resource name. Only when all 26 are found does it call the
 * private constructor, so an instance never exists with a null field and holds no state that
 * changes afterwards.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySubscriptionNoticeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the very view passed to bind, cast to
   * ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNodeBar;

  @NonNull
  public final ImageView ivFolderCover;

  @NonNull
  public final ImageView ivFolderLayout;

  @NonNull
  public final LinearLayout llFolderBack2;

  /**
   * Field types follow the lookups in bind, not the prefixes: llFolderCardSource, llFolderMenu and
   * llFolderTop are ConstraintLayouts, while the rl-prefixed rlFolderBar is a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout llFolderCardSource;

  @NonNull
  public final LinearLayout llFolderLayout;

  @NonNull
  public final ConstraintLayout llFolderMenu;

  @NonNull
  public final LinearLayout llFolderNotice;

  @NonNull
  public final ConstraintLayout llFolderTop;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final ProgressBar progressCard;

  @NonNull
  public final LinearLayout rlFolderBar;

  @NonNull
  public final ConstraintLayout rlFolderBarTwo;

  @NonNull
  public final LinearLayout rlFolderCardMore;

  @NonNull
  public final RecyclerView rvFolderList;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Declared as SmartRefreshLayout, so the layout must hold that class, or a subclass of it, under
   * this ID, or bind fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvCardOpenSource;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFolderBarCancel;

  @NonNull
  public final TextView tvFolderBarSelect;

  @NonNull
  public final TextView tvFolderBarTitle;

  /**
   * Both tv-prefixed card fields are LinearLayouts, so TextView methods such as setText are not
   * available through them.
   */
  @NonNull
  public final LinearLayout tvFolderCardCopy;

  @NonNull
  public final LinearLayout tvFolderCardDown;

  @NonNull
  public final TextView tvFolderNodeTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup returned non-null. The arguments are positional:
   * swapping two of the same type would still compile but would put the wrong view into a field.
   */
  private ActivitySubscriptionNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNodeBar, @NonNull ImageView ivFolderCover,
      @NonNull ImageView ivFolderLayout, @NonNull LinearLayout llFolderBack2,
      @NonNull ConstraintLayout llFolderCardSource, @NonNull LinearLayout llFolderLayout,
      @NonNull ConstraintLayout llFolderMenu, @NonNull LinearLayout llFolderNotice,
      @NonNull ConstraintLayout llFolderTop, @NonNull LinearLayout llFunction,
      @NonNull ProgressBar progressCard, @NonNull LinearLayout rlFolderBar,
      @NonNull ConstraintLayout rlFolderBarTwo, @NonNull LinearLayout rlFolderCardMore,
      @NonNull RecyclerView rvFolderList, @NonNull NestedScrollView scrollView,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView tvCardOpenSource,
      @NonNull TextView tvDesc, @NonNull TextView tvFolderBarCancel,
      @NonNull TextView tvFolderBarSelect, @NonNull TextView tvFolderBarTitle,
      @NonNull LinearLayout tvFolderCardCopy, @NonNull LinearLayout tvFolderCardDown,
      @NonNull TextView tvFolderNodeTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clNodeBar = clNodeBar;
    this.ivFolderCover = ivFolderCover;
    this.ivFolderLayout = ivFolderLayout;
    this.llFolderBack2 = llFolderBack2;
    this.llFolderCardSource = llFolderCardSource;
    this.llFolderLayout = llFolderLayout;
    this.llFolderMenu = llFolderMenu;
    this.llFolderNotice = llFolderNotice;
    this.llFolderTop = llFolderTop;
    this.llFunction = llFunction;
    this.progressCard = progressCard;
    this.rlFolderBar = rlFolderBar;
    this.rlFolderBarTwo = rlFolderBarTwo;
    this.rlFolderCardMore = rlFolderCardMore;
    this.rvFolderList = rvFolderList;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCardOpenSource = tvCardOpenSource;
    this.tvDesc = tvDesc;
    this.tvFolderBarCancel = tvFolderBarCancel;
    this.tvFolderBarSelect = tvFolderBarSelect;
    this.tvFolderBarTitle = tvFolderBarTitle;
    this.tvFolderCardCopy = tvFolderCardCopy;
    this.tvFolderCardDown = tvFolderCardDown;
    this.tvFolderNodeTitle = tvFolderNodeTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout parameters from, so the root's
    // layout_ attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can generate layout parameters for the root, but
    // attachment is always refused here: with true, LayoutInflater would return the parent instead
    // of the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_subscription_notice, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a view is missing the exception comes with the root already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionNoticeBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID of the
    // lookup that failed.
    int id;
    // Each step sets id, searches and breaks on null. findChildViewById searches the children of
    // rootView, not rootView itself, and finds nothing when rootView is not a ViewGroup, so the
    // first ID is then reported. A view of the wrong type fails with a ClassCastException, not a
    // break.
    missingId: {
      id = R.id.clNodeBar;
      ConstraintLayout clNodeBar = ViewBindings.findChildViewById(rootView, id);
      if (clNodeBar == null) {
        break missingId;
      }

      id = R.id.ivFolderCover;
      ImageView ivFolderCover = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderCover == null) {
        break missingId;
      }

      id = R.id.ivFolderLayout;
      ImageView ivFolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderLayout == null) {
        break missingId;
      }

      id = R.id.llFolderBack2;
      LinearLayout llFolderBack2 = ViewBindings.findChildViewById(rootView, id);
      if (llFolderBack2 == null) {
        break missingId;
      }

      id = R.id.llFolderCardSource;
      ConstraintLayout llFolderCardSource = ViewBindings.findChildViewById(rootView, id);
      if (llFolderCardSource == null) {
        break missingId;
      }

      id = R.id.llFolderLayout;
      LinearLayout llFolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (llFolderLayout == null) {
        break missingId;
      }

      id = R.id.llFolderMenu;
      ConstraintLayout llFolderMenu = ViewBindings.findChildViewById(rootView, id);
      if (llFolderMenu == null) {
        break missingId;
      }

      id = R.id.llFolderNotice;
      LinearLayout llFolderNotice = ViewBindings.findChildViewById(rootView, id);
      if (llFolderNotice == null) {
        break missingId;
      }

      id = R.id.llFolderTop;
      ConstraintLayout llFolderTop = ViewBindings.findChildViewById(rootView, id);
      if (llFolderTop == null) {
        break missingId;
      }

      id = R.id.llFunction;
      LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.progressCard;
      ProgressBar progressCard = ViewBindings.findChildViewById(rootView, id);
      if (progressCard == null) {
        break missingId;
      }

      id = R.id.rlFolderBar;
      LinearLayout rlFolderBar = ViewBindings.findChildViewById(rootView, id);
      if (rlFolderBar == null) {
        break missingId;
      }

      id = R.id.rlFolderBarTwo;
      ConstraintLayout rlFolderBarTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlFolderBarTwo == null) {
        break missingId;
      }

      id = R.id.rlFolderCardMore;
      LinearLayout rlFolderCardMore = ViewBindings.findChildViewById(rootView, id);
      if (rlFolderCardMore == null) {
        break missingId;
      }

      id = R.id.rvFolderList;
      RecyclerView rvFolderList = ViewBindings.findChildViewById(rootView, id);
      if (rvFolderList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCardOpenSource;
      TextView tvCardOpenSource = ViewBindings.findChildViewById(rootView, id);
      if (tvCardOpenSource == null) {
        break missingId;
      }

      // Example: if the layout lacks tvDesc but the 18 views before it are present, the break
      // leaves id at R.id.tvDesc, and the message names that ID in package:id/tvDesc form.
      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvFolderBarCancel;
      TextView tvFolderBarCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderBarCancel == null) {
        break missingId;
      }

      id = R.id.tvFolderBarSelect;
      TextView tvFolderBarSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderBarSelect == null) {
        break missingId;
      }

      id = R.id.tvFolderBarTitle;
      TextView tvFolderBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderBarTitle == null) {
        break missingId;
      }

      id = R.id.tvFolderCardCopy;
      LinearLayout tvFolderCardCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardCopy == null) {
        break missingId;
      }

      id = R.id.tvFolderCardDown;
      LinearLayout tvFolderCardDown = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardDown == null) {
        break missingId;
      }

      id = R.id.tvFolderNodeTitle;
      TextView tvFolderNodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderNodeTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The cast runs last, so a root that is not a
      // ConstraintLayout throws a ClassCastException only after every child was found.
      return new ActivitySubscriptionNoticeBinding((ConstraintLayout) rootView, clNodeBar,
          ivFolderCover, ivFolderLayout, llFolderBack2, llFolderCardSource, llFolderLayout,
          llFolderMenu, llFolderNotice, llFolderTop, llFunction, progressCard, rlFolderBar,
          rlFolderBarTwo, rlFolderCardMore, rvFolderList, scrollView, swipeRefreshLayout,
          tvCardOpenSource, tvDesc, tvFolderBarCancel, tvFolderBarSelect, tvFolderBarTitle,
          tvFolderCardCopy, tvFolderCardDown, tvFolderNodeTitle, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its readable name so
    // the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
