/*
 * Wraps the inflated activity_select_folder layout and holds typed references to fifteen of its
 * child views, so callers reach them without further lookups. Both inflate overloads inflate the
 * layout and hand the root to bind. bind resolves every child in a fixed order and then either
 * builds the instance or throws. The root must be a LinearLayout because bind casts it. Once
 * constructed, every public field is final and non-null, so the references stay fixed for the life
 * of the binding.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySelectFolderBinding implements ViewBinding {
  /**
   * Private root view; callers reach it only through getRoot, which returns this same instance on
   * each call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llFolderBack;

  @NonNull
  public final LinearLayout llInputBar;

  @NonNull
  public final LinearLayout llSearchBtn;

  @NonNull
  public final LinearLayout llSearchClean;

  @NonNull
  public final LinearLayout llSearchMore;

  @NonNull
  public final LinearLayout llSelectLibAdd;

  @NonNull
  public final LinearLayout llSelectLibBack;

  @NonNull
  public final RecyclerView rvFolderList;

  @NonNull
  public final RecyclerView rvFolderTitle;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvItemArrow;

  @NonNull
  public final TextView tvSelectLibOk;

  @NonNull
  public final TextView tvSelectLibPreview;

  @NonNull
  public final TextView tvSelectLibTitle;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; the constructor itself stores the references without validating them.
   */
  private ActivitySelectFolderBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull LinearLayout llFolderBack, @NonNull LinearLayout llInputBar,
      @NonNull LinearLayout llSearchBtn, @NonNull LinearLayout llSearchClean,
      @NonNull LinearLayout llSearchMore, @NonNull LinearLayout llSelectLibAdd,
      @NonNull LinearLayout llSelectLibBack, @NonNull RecyclerView rvFolderList,
      @NonNull RecyclerView rvFolderTitle, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvItemArrow, @NonNull TextView tvSelectLibOk,
      @NonNull TextView tvSelectLibPreview, @NonNull TextView tvSelectLibTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.llFolderBack = llFolderBack;
    this.llInputBar = llInputBar;
    this.llSearchBtn = llSearchBtn;
    this.llSearchClean = llSearchClean;
    this.llSearchMore = llSearchMore;
    this.llSelectLibAdd = llSelectLibAdd;
    this.llSelectLibBack = llSelectLibBack;
    this.rvFolderList = rvFolderList;
    this.rvFolderTitle = rvFolderTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvItemArrow = tvItemArrow;
    this.tvSelectLibOk = tvSelectLibOk;
    this.tvSelectLibPreview = tvSelectLibPreview;
    this.tvSelectLibTitle = tvSelectLibTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivitySelectFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attachToParent is true, so parent only supplies layout
    // params. Attachment happens separately below, and the method returns a binding for the
    // inflated root rather than for the parent.
    View root = inflater.inflate(R.layout.activity_select_folder, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view under rootView and returns a binding only when all fifteen are found; the
   * first missing view ends the search and raises an exception naming its id.
   */
  @NonNull
  public static ActivitySelectFolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labelled block, which skips the constructor call and
    // falls through to the throw below; reaching the return means every lookup succeeded.
    missingId: {
      // id is reassigned before each lookup so that, at a break, it still holds the id of the view
      // that was not found.
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.llFolderBack;
      LinearLayout llFolderBack = ViewBindings.findChildViewById(rootView, id);
      if (llFolderBack == null) {
        break missingId;
      }

      id = R.id.llInputBar;
      LinearLayout llInputBar = ViewBindings.findChildViewById(rootView, id);
      if (llInputBar == null) {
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

      id = R.id.llSearchMore;
      LinearLayout llSearchMore = ViewBindings.findChildViewById(rootView, id);
      if (llSearchMore == null) {
        break missingId;
      }

      id = R.id.llSelectLibAdd;
      LinearLayout llSelectLibAdd = ViewBindings.findChildViewById(rootView, id);
      if (llSelectLibAdd == null) {
        break missingId;
      }

      id = R.id.llSelectLibBack;
      LinearLayout llSelectLibBack = ViewBindings.findChildViewById(rootView, id);
      if (llSelectLibBack == null) {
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

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvItemArrow;
      TextView tvItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvItemArrow == null) {
        break missingId;
      }

      id = R.id.tvSelectLibOk;
      TextView tvSelectLibOk = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLibOk == null) {
        break missingId;
      }

      id = R.id.tvSelectLibPreview;
      TextView tvSelectLibPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLibPreview == null) {
        break missingId;
      }

      id = R.id.tvSelectLibTitle;
      TextView tvSelectLibTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLibTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, so the layout
      // must have a LinearLayout at its top.
      return new ActivitySelectFolderBinding((LinearLayout) rootView, etSearch, llFolderBack,
          llInputBar, llSearchBtn, llSearchClean, llSearchMore, llSelectLibAdd, llSelectLibBack,
          rvFolderList, rvFolderTitle, swipeRefreshLayout, tvItemArrow, tvSelectLibOk,
          tvSelectLibPreview, tvSelectLibTitle);
    }
    // Example: if llSearchClean is absent, the first four lookups succeed and id holds
    // R.id.llSearchClean. getResourceName turns that id into the full package:type/entry name used
    // in the message. The local variable can share the label's name because Java keeps labels in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
