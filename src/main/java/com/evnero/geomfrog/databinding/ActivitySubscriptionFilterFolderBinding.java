/*
 * Maps the activity_subscription_filter_folder layout onto 25 typed, final fields plus a private
 * root, so callers use fields instead of their own lookups. The inflate overloads build the view
 * tree and pass its root to bind. bind resolves each id under the root in field order and stops at
 * the first that is missing, reporting it in a NullPointerException. Only a full set of lookups
 * reaches the private constructor, so a successful bind leaves no field null. Unlike the other
 * bindings here, the root is a ConstraintLayout.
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

public final class ActivitySubscriptionFilterFolderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to ConstraintLayout, so binding a view tree whose
   * root is another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFolderCover;

  @NonNull
  public final ImageView ivFolderLayout;

  @NonNull
  public final LinearLayout llFolderBack;

  @NonNull
  public final LinearLayout llFolderBack2;

  @NonNull
  public final LinearLayout llFolderLayout;

  /**
   * Typed as ConstraintLayout: the lookup in bind is assigned to this type, so the element with
   * this id must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llFolderMenu;

  @NonNull
  public final LinearLayout llFolderMore;

  @NonNull
  public final LinearLayout llFolderSearch;

  @NonNull
  public final ConstraintLayout llFolderTop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as LinearLayout, while rlFolderBarTwo beside it is a ConstraintLayout. Each field's type
   * must match the element declared in the layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout rlFolderBar;

  @NonNull
  public final LinearLayout rlFolderBarOne;

  @NonNull
  public final ConstraintLayout rlFolderBarTwo;

  @NonNull
  public final LinearLayout rlFolderCardMore;

  /**
   * recyclerView, rvFolderList and rvFolderTitle are three separate RecyclerViews, each found by
   * its own id, so they can hold independent adapters.
   */
  @NonNull
  public final RecyclerView rvFolderList;

  @NonNull
  public final RecyclerView rvFolderTitle;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Declared as SmartRefreshLayout from the refresh library, so the layout element under this id
   * must be that class or a subclass.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvFolderBarCancel;

  @NonNull
  public final TextView tvFolderBarSelect;

  @NonNull
  public final TextView tvFolderBarTitle;

  /**
   * Typed as LinearLayout, not TextView, so setText and other TextView methods are not available
   * on this field. The same holds for tvFolderCardDown.
   */
  @NonNull
  public final LinearLayout tvFolderCardCopy;

  @NonNull
  public final LinearLayout tvFolderCardDown;

  @NonNull
  public final TextView tvFolderNotice;

  /**
   * Its 26 parameters are positional, and runs of them share a type, such as llFolderBack,
   * llFolderBack2 and llFolderLayout, all LinearLayout. A misordered argument in bind would still
   * compile but would bind the wrong view to a field.
   */
  private ActivitySubscriptionFilterFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFolderCover, @NonNull ImageView ivFolderLayout,
      @NonNull LinearLayout llFolderBack, @NonNull LinearLayout llFolderBack2,
      @NonNull LinearLayout llFolderLayout, @NonNull ConstraintLayout llFolderMenu,
      @NonNull LinearLayout llFolderMore, @NonNull LinearLayout llFolderSearch,
      @NonNull ConstraintLayout llFolderTop, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rlFolderBar,
      @NonNull LinearLayout rlFolderBarOne, @NonNull ConstraintLayout rlFolderBarTwo,
      @NonNull LinearLayout rlFolderCardMore, @NonNull RecyclerView rvFolderList,
      @NonNull RecyclerView rvFolderTitle, @NonNull NestedScrollView scrollView,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView tvFolderBarCancel,
      @NonNull TextView tvFolderBarSelect, @NonNull TextView tvFolderBarTitle,
      @NonNull LinearLayout tvFolderCardCopy, @NonNull LinearLayout tvFolderCardDown,
      @NonNull TextView tvFolderNotice) {
    this.rootView = rootView;
    this.ivFolderCover = ivFolderCover;
    this.ivFolderLayout = ivFolderLayout;
    this.llFolderBack = llFolderBack;
    this.llFolderBack2 = llFolderBack2;
    this.llFolderLayout = llFolderLayout;
    this.llFolderMenu = llFolderMenu;
    this.llFolderMore = llFolderMore;
    this.llFolderSearch = llFolderSearch;
    this.llFolderTop = llFolderTop;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rlFolderBar = rlFolderBar;
    this.rlFolderBarOne = rlFolderBarOne;
    this.rlFolderBarTwo = rlFolderBarTwo;
    this.rlFolderCardMore = rlFolderCardMore;
    this.rvFolderList = rvFolderList;
    this.rvFolderTitle = rvFolderTitle;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvFolderBarCancel = tvFolderBarCancel;
    this.tvFolderBarSelect = tvFolderBarSelect;
    this.tvFolderBarTitle = tvFolderBarTitle;
    this.tvFolderCardCopy = tvFolderCardCopy;
    this.tvFolderCardDown = tvFolderCardDown;
    this.tvFolderNotice = tvFolderNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionFilterFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionFilterFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated ConstraintLayout root rather than
    // parent. Attaching is done below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_subscription_filter_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionFilterFolderBinding bind(@NonNull View rootView) {
    int id;
    // The 25 lookups run in field order. id is reassigned before each one, so after a break it
    // identifies exactly the view that was not found.
    missingId: {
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

      id = R.id.llFolderBack;
      LinearLayout llFolderBack = ViewBindings.findChildViewById(rootView, id);
      if (llFolderBack == null) {
        break missingId;
      }

      id = R.id.llFolderBack2;
      LinearLayout llFolderBack2 = ViewBindings.findChildViewById(rootView, id);
      if (llFolderBack2 == null) {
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

      id = R.id.llFolderMore;
      LinearLayout llFolderMore = ViewBindings.findChildViewById(rootView, id);
      if (llFolderMore == null) {
        break missingId;
      }

      id = R.id.llFolderSearch;
      LinearLayout llFolderSearch = ViewBindings.findChildViewById(rootView, id);
      if (llFolderSearch == null) {
        break missingId;
      }

      id = R.id.llFolderTop;
      ConstraintLayout llFolderTop = ViewBindings.findChildViewById(rootView, id);
      if (llFolderTop == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // A ProgressBar is required here. Because the root cast comes only after all lookups, a
      // wrong root type is reported only once every id has resolved.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.rlFolderBarOne;
      LinearLayout rlFolderBarOne = ViewBindings.findChildViewById(rootView, id);
      if (rlFolderBarOne == null) {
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

      // Example: if rvFolderTitle is missing, the sixteen lookups before it have succeeded and are
      // discarded, the block exits here, and the message names rvFolderTitle.
      id = R.id.rvFolderTitle;
      RecyclerView rvFolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvFolderTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The assignment to SmartRefreshLayout is checked at runtime, so a plain platform refresh
      // layout under this id throws ClassCastException rather than breaking out of the block.
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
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
      // These two lookups assign to LinearLayout even though their field names begin with tv, so
      // the layout must declare LinearLayouts for them.
      LinearLayout tvFolderCardCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardCopy == null) {
        break missingId;
      }

      id = R.id.tvFolderCardDown;
      LinearLayout tvFolderCardDown = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardDown == null) {
        break missingId;
      }

      id = R.id.tvFolderNotice;
      TextView tvFolderNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderNotice == null) {
        break missingId;
      }

      // Reached only when all 25 lookups found a view. The argument order must match the
      // constructor's parameter order exactly.
      return new ActivitySubscriptionFilterFolderBinding((ConstraintLayout) rootView, ivFolderCover,
          ivFolderLayout, llFolderBack, llFolderBack2, llFolderLayout, llFolderMenu, llFolderMore,
          llFolderSearch, llFolderTop, progressBar, recyclerView, rlFolderBar, rlFolderBarOne,
          rlFolderBarTwo, rlFolderCardMore, rvFolderList, rvFolderTitle, scrollView,
          swipeRefreshLayout, tvFolderBarCancel, tvFolderBarSelect, tvFolderBarTitle,
          tvFolderCardCopy, tvFolderCardDown, tvFolderNotice);
    }
    // The numeric id is turned into its package:id/name form for the message, for example ending
    // in id/tvFolderNotice when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
