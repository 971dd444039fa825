/*
 * Binds the child views of layout activity_subscription_resource_folder to typed final fields, so
 * callers reach each one without findViewById or casts. There are two ways to get an instance,
 * because the constructor is private. The inflate methods inflate the layout and then call bind,
 * and bind can also be called on a view already inflated from this layout. bind looks up every id
 * in a fixed order inside a labeled block, and the first lookup that returns null jumps to a
 * NullPointerException naming that id, so no partly filled binding is returned. The root must be a
 * ConstraintLayout, since bind casts it before construction.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySubscriptionResourceFolderBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot. bind casts it to
   * ConstraintLayout, so a layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbFolderSelect;

  @NonNull
  public final ConstraintLayout clFolderInfo;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivFolderFilter;

  @NonNull
  public final ImageView ivFolderLayout;

  @NonNull
  public final ImageView ivShowChildCard;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llFolderBack;

  @NonNull
  public final LinearLayout llFolderBack2;

  @NonNull
  public final LinearLayout llFolderBarSelect;

  @NonNull
  public final LinearLayout llFolderFilter;

  @NonNull
  public final LinearLayout llFolderLayout;

  @NonNull
  public final LinearLayout llFolderPay;

  /**
   * Typed as FloatingActionButton, the class bind looks it up as, so callers can use its button
   * methods without a cast.
   */
  @NonNull
  public final FloatingActionButton llFolderToTop;

  @NonNull
  public final LinearLayout llFolderTop;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final LinearLayout llMenuSubscriptionNode;

  @NonNull
  public final LinearLayout llSearchBtn;

  @NonNull
  public final LinearLayout llSearchClean;

  @NonNull
  public final LinearLayout llSearchOther;

  @NonNull
  public final LinearLayout llShowChildCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rlFolderBarOne;

  @NonNull
  public final ConstraintLayout rlFolderBarTwo;

  @NonNull
  public final LinearLayout rlFolderCardMore;

  @NonNull
  public final RecyclerView rvFilterList;

  @NonNull
  public final RecyclerView rvFolderList;

  @NonNull
  public final RecyclerView rvFolderTitle;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * SmartRefreshLayout comes from the scwang smart refresh library, so this field ties the binding
   * to that dependency.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvFolderBarCancel;

  @NonNull
  public final TextView tvFolderBarSelect;

  @NonNull
  public final TextView tvFolderBarTitle;

  @NonNull
  public final LinearLayout tvFolderCardDown;

  @NonNull
  public final LinearLayout tvFolderCardSave;

  @NonNull
  public final TextView tvFolderNotice;

  @NonNull
  public final TextView tvFolderPay;

  @NonNull
  public final TextView tvItemArrow;

  @NonNull
  public final TextView tvPathTitle;

  @NonNull
  public final TextView tvSubscriptionNodeLoad;

  /**
   * Declared as plain View, so only View methods are reachable through it without a cast.
   */
  @NonNull
  public final View vFilterLine;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every
   * argument; this keeps the NonNull annotations on the fields true for every binding that exists.
   */
  private ActivitySubscriptionResourceFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbFolderSelect, @NonNull ConstraintLayout clFolderInfo,
      @NonNull EditText etSearch, @NonNull ImageView ivFolderFilter, @NonNull ImageView ivFolderLayout,
      @NonNull ImageView ivShowChildCard, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llFolderBack, @NonNull LinearLayout llFolderBack2,
      @NonNull LinearLayout llFolderBarSelect, @NonNull LinearLayout llFolderFilter,
      @NonNull LinearLayout llFolderLayout, @NonNull LinearLayout llFolderPay,
      @NonNull FloatingActionButton llFolderToTop, @NonNull LinearLayout llFolderTop,
      @NonNull LinearLayout llFunction, @NonNull LinearLayout llMenuSubscriptionNode,
      @NonNull LinearLayout llSearchBtn, @NonNull LinearLayout llSearchClean,
      @NonNull LinearLayout llSearchOther, @NonNull LinearLayout llShowChildCard,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rlFolderBarOne,
      @NonNull ConstraintLayout rlFolderBarTwo, @NonNull LinearLayout rlFolderCardMore,
      @NonNull RecyclerView rvFilterList, @NonNull RecyclerView rvFolderList,
      @NonNull RecyclerView rvFolderTitle, @NonNull NestedScrollView scrollView,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView tvFolderBarCancel,
      @NonNull TextView tvFolderBarSelect, @NonNull TextView tvFolderBarTitle,
      @NonNull LinearLayout tvFolderCardDown, @NonNull LinearLayout tvFolderCardSave,
      @NonNull TextView tvFolderNotice, @NonNull TextView tvFolderPay, @NonNull TextView tvItemArrow,
      @NonNull TextView tvPathTitle, @NonNull TextView tvSubscriptionNodeLoad,
      @NonNull View vFilterLine) {
    this.rootView = rootView;
    this.cbFolderSelect = cbFolderSelect;
    this.clFolderInfo = clFolderInfo;
    this.etSearch = etSearch;
    this.ivFolderFilter = ivFolderFilter;
    this.ivFolderLayout = ivFolderLayout;
    this.ivShowChildCard = ivShowChildCard;
    this.llBottom = llBottom;
    this.llFolderBack = llFolderBack;
    this.llFolderBack2 = llFolderBack2;
    this.llFolderBarSelect = llFolderBarSelect;
    this.llFolderFilter = llFolderFilter;
    this.llFolderLayout = llFolderLayout;
    this.llFolderPay = llFolderPay;
    this.llFolderToTop = llFolderToTop;
    this.llFolderTop = llFolderTop;
    this.llFunction = llFunction;
    this.llMenuSubscriptionNode = llMenuSubscriptionNode;
    this.llSearchBtn = llSearchBtn;
    this.llSearchClean = llSearchClean;
    this.llSearchOther = llSearchOther;
    this.llShowChildCard = llShowChildCard;
    this.recyclerView = recyclerView;
    this.rlFolderBarOne = rlFolderBarOne;
    this.rlFolderBarTwo = rlFolderBarTwo;
    this.rlFolderCardMore = rlFolderCardMore;
    this.rvFilterList = rvFilterList;
    this.rvFolderList = rvFolderList;
    this.rvFolderTitle = rvFolderTitle;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvFolderBarCancel = tvFolderBarCancel;
    this.tvFolderBarSelect = tvFolderBarSelect;
    this.tvFolderBarTitle = tvFolderBarTitle;
    this.tvFolderCardDown = tvFolderCardDown;
    this.tvFolderCardSave = tvFolderCardSave;
    this.tvFolderNotice = tvFolderNotice;
    this.tvFolderPay = tvFolderPay;
    this.tvItemArrow = tvItemArrow;
    this.tvPathTitle = tvPathTitle;
    this.tvSubscriptionNodeLoad = tvSubscriptionNodeLoad;
    this.vFilterLine = vFilterLine;
  }

  /**
   * Narrows ViewBinding.getRoot to ConstraintLayout and returns the same root view that bind
   * received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent LayoutInflater builds no
   * layout params for the root, so the root's layout_ attributes in the XML are ignored.
   */
  @NonNull
  public static ActivitySubscriptionResourceFolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView dereferences
   * null and throws NullPointerException.
   */
  @NonNull
  public static ActivitySubscriptionResourceFolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout params that match it, but always inflates with attach
    // false. With true, LayoutInflater would return the parent instead of the layout root, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_subscription_resource_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception comes after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on a view inflated elsewhere from this layout. The lookups run in a fixed order and stop
   * at the first id that is not found.
   */
  @NonNull
  public static ActivitySubscriptionResourceFolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: break missingId skips the return and goes straight to the throw below, with
    // id still set to the lookup that failed, so the error path is written once for all lookups.
    missingId: {
      id = R.id.cbFolderSelect;
      // findChildViewById returns null when no view under rootView has this id. The result is
      // assigned to the declared type without a check, so a view of another class with this id
      // throws ClassCastException here instead of the missing-view error.
      CheckBox cbFolderSelect = ViewBindings.findChildViewById(rootView, id);
      // Order matters only for reporting: when several ids are absent, just the first in this
      // sequence is named. For example, with both etSearch and vFilterLine missing, the message
      // names etSearch.
      if (cbFolderSelect == null) {
        break missingId;
      }

      id = R.id.clFolderInfo;
      ConstraintLayout clFolderInfo = ViewBindings.findChildViewById(rootView, id);
      if (clFolderInfo == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivFolderFilter;
      ImageView ivFolderFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderFilter == null) {
        break missingId;
      }

      id = R.id.ivFolderLayout;
      ImageView ivFolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderLayout == null) {
        break missingId;
      }

      id = R.id.ivShowChildCard;
      ImageView ivShowChildCard = ViewBindings.findChildViewById(rootView, id);
      if (ivShowChildCard == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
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

      id = R.id.llFolderBarSelect;
      LinearLayout llFolderBarSelect = ViewBindings.findChildViewById(rootView, id);
      if (llFolderBarSelect == null) {
        break missingId;
      }

      id = R.id.llFolderFilter;
      LinearLayout llFolderFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFolderFilter == null) {
        break missingId;
      }

      id = R.id.llFolderLayout;
      LinearLayout llFolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (llFolderLayout == null) {
        break missingId;
      }

      id = R.id.llFolderPay;
      LinearLayout llFolderPay = ViewBindings.findChildViewById(rootView, id);
      if (llFolderPay == null) {
        break missingId;
      }

      id = R.id.llFolderToTop;
      FloatingActionButton llFolderToTop = ViewBindings.findChildViewById(rootView, id);
      if (llFolderToTop == null) {
        break missingId;
      }

      id = R.id.llFolderTop;
      LinearLayout llFolderTop = ViewBindings.findChildViewById(rootView, id);
      if (llFolderTop == null) {
        break missingId;
      }

      id = R.id.llFunction;
      LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.llMenuSubscriptionNode;
      LinearLayout llMenuSubscriptionNode = ViewBindings.findChildViewById(rootView, id);
      if (llMenuSubscriptionNode == null) {
        break missingId;
      }

      id = R.id.llSearchBtn;
      LinearLayout llSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBtn == null) {
        break missingId;
      }

      id = R.id.llSearchClean;
      LinearLayout llSearchClean = ViewBindings.findChildViewById(rootView, id);
      if (llSearchClean == null) {
        break missingId;
      }

      id = R.id.llSearchOther;
      LinearLayout llSearchOther = ViewBindings.findChildViewById(rootView, id);
      if (llSearchOther == null) {
        break missingId;
      }

      id = R.id.llShowChildCard;
      LinearLayout llShowChildCard = ViewBindings.findChildViewById(rootView, id);
      if (llShowChildCard == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.rvFilterList;
      RecyclerView rvFilterList = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterList == null) {
        break missingId;
      }

      id = R.id.rvFolderList;
      RecyclerView rvFolderList = ViewBindings.findChildViewById(rootView, id);
      if (rvFolderList == null) {
        break missingId;
      }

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

      id = R.id.tvFolderCardDown;
      LinearLayout tvFolderCardDown = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardDown == null) {
        break missingId;
      }

      id = R.id.tvFolderCardSave;
      LinearLayout tvFolderCardSave = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardSave == null) {
        break missingId;
      }

      id = R.id.tvFolderNotice;
      TextView tvFolderNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderNotice == null) {
        break missingId;
      }

      id = R.id.tvFolderPay;
      TextView tvFolderPay = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderPay == null) {
        break missingId;
      }

      id = R.id.tvItemArrow;
      TextView tvItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvItemArrow == null) {
        break missingId;
      }

      id = R.id.tvPathTitle;
      TextView tvPathTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPathTitle == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionNodeLoad;
      TextView tvSubscriptionNodeLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionNodeLoad == null) {
        break missingId;
      }

      id = R.id.vFilterLine;
      // Last lookup; reaching the return below means every id in this block resolved to a view.
      View vFilterLine = ViewBindings.findChildViewById(rootView, id);
      if (vFilterLine == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all lookups succeed. A layout with every
      // child present but a different root type therefore fails here with ClassCastException, not
      // the missing-view error.
      return new ActivitySubscriptionResourceFolderBinding((ConstraintLayout) rootView,
          cbFolderSelect, clFolderInfo, etSearch, ivFolderFilter, ivFolderLayout, ivShowChildCard,
          llBottom, llFolderBack, llFolderBack2, llFolderBarSelect, llFolderFilter, llFolderLayout,
          llFolderPay, llFolderToTop, llFolderTop, llFunction, llMenuSubscriptionNode, llSearchBtn,
          llSearchClean, llSearchOther, llShowChildCard, recyclerView, rlFolderBarOne,
          rlFolderBarTwo, rlFolderCardMore, rvFilterList, rvFolderList, rvFolderTitle, scrollView,
          swipeRefreshLayout, tvFolderBarCancel, tvFolderBarSelect, tvFolderBarTitle,
          tvFolderCardDown, tvFolderCardSave, tvFolderNotice, tvFolderPay, tvItemArrow,
          tvPathTitle, tvSubscriptionNodeLoad, vFilterLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, e.g. com.evnero.geomfrog:id/etSearch.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this exception instead of a null result, so they never receive a partly bound
    // object; the message is Missing required view with ID: followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
