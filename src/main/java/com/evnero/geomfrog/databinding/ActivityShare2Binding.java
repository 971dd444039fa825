/*
 * Gives typed access to the activity_share2 layout: a ConstraintLayout root and 29 required child
 * views of mixed types, among them two RecyclerViews, a NestedScrollView and a SmartRefreshLayout.
 * Either inflate overload builds the layout and passes the root to bind, which resolves the 29 ids
 * one at a time in field order and builds the binding only when all resolve. The first id that
 * fails stops the lookups and is named in a NullPointerException. The fields are final and set
 * once in the private constructor, so a binding keeps the view objects it was built with.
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

public final class ActivityShare2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNodeBar;

  @NonNull
  public final ImageView ivFolderCover;

  @NonNull
  public final ImageView ivFolderLayout;

  @NonNull
  public final ImageView ivUserHead;

  @NonNull
  public final LinearLayout llFolderBack2;

  /**
   * Typed as ConstraintLayout despite the ll prefix, as are llFolderMenu and llFolderTop; the
   * declared type, not the name, decides which layout methods and params apply.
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
  public final LinearLayout llFolderSave;

  @NonNull
  public final ConstraintLayout llFolderTop;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final ProgressBar progressCard;

  /**
   * One of two RecyclerViews here, alongside rvFolderList; each keeps its own adapter and layout
   * manager, so configuring one leaves the other unchanged.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A LinearLayout despite the rl prefix, while rlFolderBarTwo below is a ConstraintLayout, so
   * code written for one of the pair does not carry over by name alone.
   */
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
   * Typed as the SmartRefreshLayout class from the com.scwang library rather than the androidx
   * SwipeRefreshLayout its name suggests, so refresh listeners and finishing a refresh go through
   * that library's API.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvCardOpenSource;

  @NonNull
  public final TextView tvFolderBarCancel;

  @NonNull
  public final TextView tvFolderBarSelect;

  @NonNull
  public final TextView tvFolderBarTitle;

  /**
   * A LinearLayout rather than a TextView, as is tvFolderCardDown, so TextView calls such as
   * setText cannot be made on either field.
   */
  @NonNull
  public final LinearLayout tvFolderCardCopy;

  @NonNull
  public final LinearLayout tvFolderCardDown;

  @NonNull
  public final TextView tvFolderCardTitle;

  @NonNull
  public final TextView tvFolderNodeTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameters follow the field order exactly; many share a type, such as the seven TextViews or
   * nine LinearLayouts, so swapping two would still compile but store each view under the wrong
   * field.
   */
  private ActivityShare2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNodeBar, @NonNull ImageView ivFolderCover,
      @NonNull ImageView ivFolderLayout, @NonNull ImageView ivUserHead,
      @NonNull LinearLayout llFolderBack2, @NonNull ConstraintLayout llFolderCardSource,
      @NonNull LinearLayout llFolderLayout, @NonNull ConstraintLayout llFolderMenu,
      @NonNull LinearLayout llFolderNotice, @NonNull LinearLayout llFolderSave,
      @NonNull ConstraintLayout llFolderTop, @NonNull LinearLayout llFunction,
      @NonNull ProgressBar progressCard, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rlFolderBar, @NonNull ConstraintLayout rlFolderBarTwo,
      @NonNull LinearLayout rlFolderCardMore, @NonNull RecyclerView rvFolderList,
      @NonNull NestedScrollView scrollView, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvCardOpenSource, @NonNull TextView tvFolderBarCancel,
      @NonNull TextView tvFolderBarSelect, @NonNull TextView tvFolderBarTitle,
      @NonNull LinearLayout tvFolderCardCopy, @NonNull LinearLayout tvFolderCardDown,
      @NonNull TextView tvFolderCardTitle, @NonNull TextView tvFolderNodeTitle,
      @NonNull TextView tvUserName) {
    // Each field is assigned exactly once here and, being final, cannot be repointed later;
    // replacing a view in the hierarchy leaves the field referring to the old one.
    this.rootView = rootView;
    this.clNodeBar = clNodeBar;
    this.ivFolderCover = ivFolderCover;
    this.ivFolderLayout = ivFolderLayout;
    this.ivUserHead = ivUserHead;
    this.llFolderBack2 = llFolderBack2;
    this.llFolderCardSource = llFolderCardSource;
    this.llFolderLayout = llFolderLayout;
    this.llFolderMenu = llFolderMenu;
    this.llFolderNotice = llFolderNotice;
    this.llFolderSave = llFolderSave;
    this.llFolderTop = llFolderTop;
    this.llFunction = llFunction;
    this.progressCard = progressCard;
    this.recyclerView = recyclerView;
    this.rlFolderBar = rlFolderBar;
    this.rlFolderBarTwo = rlFolderBarTwo;
    this.rlFolderCardMore = rlFolderCardMore;
    this.rvFolderList = rvFolderList;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCardOpenSource = tvCardOpenSource;
    this.tvFolderBarCancel = tvFolderBarCancel;
    this.tvFolderBarSelect = tvFolderBarSelect;
    this.tvFolderBarTitle = tvFolderBarTitle;
    this.tvFolderCardCopy = tvFolderCardCopy;
    this.tvFolderCardDown = tvFolderCardDown;
    this.tvFolderCardTitle = tvFolderCardTitle;
    this.tvFolderNodeTitle = tvFolderNodeTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShare2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root then has no parent-based layout params
    // until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShare2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only shapes the layout params,
    // the returned root stays the layout's own root, and attaching happens through addView below
    // when asked.
    View root = inflater.inflate(R.layout.activity_share2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShare2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // If clNodeBar resolves but ivFolderCover does not, the message names ivFolderCover and the
      // remaining 27 ids are not looked up, so one failure hides any later ones.
      id = R.id.clNodeBar;
      // findChildViewById returns whatever type this variable declares, so a view with this id but
      // another class would throw ClassCastException here instead of taking the missing-view path.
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

      id = R.id.ivUserHead;
      ImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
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

      id = R.id.llFolderSave;
      LinearLayout llFolderSave = ViewBindings.findChildViewById(rootView, id);
      if (llFolderSave == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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
      // The SmartRefreshLayout is checked like any other view; if it is absent, the message names
      // swipeRefreshLayout even though scrollView and every earlier id were found.
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCardOpenSource;
      TextView tvCardOpenSource = ViewBindings.findChildViewById(rootView, id);
      if (tvCardOpenSource == null) {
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
      // The layout must put this id on a LinearLayout; if it were on a TextView, the lookup would
      // succeed and the assignment would fail with ClassCastException.
      LinearLayout tvFolderCardCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardCopy == null) {
        break missingId;
      }

      id = R.id.tvFolderCardDown;
      LinearLayout tvFolderCardDown = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardDown == null) {
        break missingId;
      }

      id = R.id.tvFolderCardTitle;
      TextView tvFolderCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardTitle == null) {
        break missingId;
      }

      id = R.id.tvFolderNodeTitle;
      TextView tvFolderNodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderNodeTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      // tvUserName is the last of the 29 lookups; getting past it means every required view was
      // found.
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only with all 29 views non-null; the ConstraintLayout cast of rootView runs last,
      // so a missing child is reported before a wrong root type.
      return new ActivityShare2Binding((ConstraintLayout) rootView, clNodeBar, ivFolderCover,
          ivFolderLayout, ivUserHead, llFolderBack2, llFolderCardSource, llFolderLayout,
          llFolderMenu, llFolderNotice, llFolderSave, llFolderTop, llFunction, progressCard,
          recyclerView, rlFolderBar, rlFolderBarTwo, rlFolderCardMore, rvFolderList, scrollView,
          swipeRefreshLayout, tvCardOpenSource, tvFolderBarCancel, tvFolderBarSelect,
          tvFolderBarTitle, tvFolderCardCopy, tvFolderCardDown, tvFolderCardTitle,
          tvFolderNodeTitle, tvUserName);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
