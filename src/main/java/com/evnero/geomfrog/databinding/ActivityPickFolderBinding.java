/*
 * Binds the activity_pick_folder layout to typed fields. inflate creates the view tree and passes
 * its root to bind, which callers can also use on a root they inflated themselves. bind resolves
 * nine required children, including three RecyclerViews, a NestedScrollView, a SmartRefreshLayout
 * and three TextViews, each under its own id. The binding is returned only when all nine are
 * found; at the first missing one it throws a NullPointerException with that id's resource name.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPickFolderBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view is set once from bind's lookups and is non-null for the life of the binding.
   */
  @NonNull
  public final LinearLayout llSelectLibBack;

  /**
   * Three separate RecyclerView fields, each filled from its own id, so each refers to the view
   * registered under that id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvFolderList;

  @NonNull
  public final RecyclerView rvFolderTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvFolderNotice;

  @NonNull
  public final TextView tvPickFolderOk;

  @NonNull
  public final TextView tvPickFolderTitle;

  private ActivityPickFolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSelectLibBack, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvFolderList, @NonNull RecyclerView rvFolderTitle,
      @NonNull NestedScrollView scrollView, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvFolderNotice, @NonNull TextView tvPickFolderOk,
      @NonNull TextView tvPickFolderTitle) {
    this.rootView = rootView;
    this.llSelectLibBack = llSelectLibBack;
    this.recyclerView = recyclerView;
    this.rvFolderList = rvFolderList;
    this.rvFolderTitle = rvFolderTitle;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvFolderNotice = tvFolderNotice;
    this.tvPickFolderOk = tvPickFolderOk;
    this.tvPickFolderTitle = tvPickFolderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached and carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, which bind needs, instead of the
    // parent.
    View root = inflater.inflate(R.layout.activity_pick_folder, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickFolderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Views are searched in field order and each id is stored before its lookup, so the earliest
      // missing view is the one reported.
      id = R.id.llSelectLibBack;
      LinearLayout llSelectLibBack = ViewBindings.findChildViewById(rootView, id);
      if (llSelectLibBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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
      // The view type comes from the variable, so a view under this id that is not a
      // NestedScrollView throws ClassCastException here.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // SmartRefreshLayout is a library view, resolved and type-checked like the others.
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvFolderNotice;
      TextView tvFolderNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderNotice == null) {
        break missingId;
      }

      id = R.id.tvPickFolderOk;
      TextView tvPickFolderOk = ViewBindings.findChildViewById(rootView, id);
      if (tvPickFolderOk == null) {
        break missingId;
      }

      id = R.id.tvPickFolderTitle;
      TextView tvPickFolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPickFolderTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast needs rootView to be the layout's
      // LinearLayout root.
      return new ActivityPickFolderBinding((LinearLayout) rootView, llSelectLibBack, recyclerView,
          rvFolderList, rvFolderTitle, scrollView, swipeRefreshLayout, tvFolderNotice,
          tvPickFolderOk, tvPickFolderTitle);
    }
    // With getResourceName the message reads like "Missing required view with ID:
    // com.evnero.geomfrog:id/tvPickFolderOk".
    String missingId = rootView.getResources().getResourceName(id);
    // If tvFolderNotice and tvPickFolderTitle are both missing, the exit happens at
    // tvFolderNotice, the seventh lookup, and only that id is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
