/*
 * Binds a view tree rooted at a LinearLayout to 14 child views found by ID: a Banner, eleven
 * LinearLayouts, a RecyclerView and a SmartRefreshLayout. The inflate overloads build the tree and
 * hand it to bind, and bind checks each child in field order before the private constructor stores
 * them. Callers therefore get either a binding with all fields set or an exception naming the
 * first missing ID.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentMainTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library Banner class, so the view with this ID must be that class or a subclass
   * of it.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout llDiscoveryAI;

  @NonNull
  public final LinearLayout llDiscoveryApply;

  @NonNull
  public final LinearLayout llDiscoveryPaint;

  @NonNull
  public final LinearLayout llDiscoveryProject;

  @NonNull
  public final LinearLayout llDiscoveryStandrard;

  @NonNull
  public final LinearLayout llDiscoveryWebSite;

  @NonNull
  public final LinearLayout llPopupRemindSpace;

  @NonNull
  public final LinearLayout llTableAddPlan;

  @NonNull
  public final LinearLayout llTableCenter;

  @NonNull
  public final LinearLayout llTablePlan;

  @NonNull
  public final LinearLayout llTableTop2;

  @NonNull
  public final RecyclerView rvList;

  /**
   * A SmartRefreshLayout despite the swipeRefreshLayout name; bind casts the found view to
   * SmartRefreshLayout, so the layout must use that class under this ID.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private FragmentMainTableBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout llDiscoveryAI, @NonNull LinearLayout llDiscoveryApply,
      @NonNull LinearLayout llDiscoveryPaint, @NonNull LinearLayout llDiscoveryProject,
      @NonNull LinearLayout llDiscoveryStandrard, @NonNull LinearLayout llDiscoveryWebSite,
      @NonNull LinearLayout llPopupRemindSpace, @NonNull LinearLayout llTableAddPlan,
      @NonNull LinearLayout llTableCenter, @NonNull LinearLayout llTablePlan,
      @NonNull LinearLayout llTableTop2, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.llDiscoveryAI = llDiscoveryAI;
    this.llDiscoveryApply = llDiscoveryApply;
    this.llDiscoveryPaint = llDiscoveryPaint;
    this.llDiscoveryProject = llDiscoveryProject;
    this.llDiscoveryStandrard = llDiscoveryStandrard;
    this.llDiscoveryWebSite = llDiscoveryWebSite;
    this.llPopupRemindSpace = llPopupRemindSpace;
    this.llTableAddPlan = llTableAddPlan;
    this.llTableCenter = llTableCenter;
    this.llTablePlan = llTablePlan;
    this.llTableTop2 = llTableTop2;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object that bind received, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentMainTableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value as the new root; attaching is done by hand below so that
    // bind searches the right tree.
    View root = inflater.inflate(R.layout.fragment_main_table, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTableBinding bind(@NonNull View rootView) {
    // Tracks the ID being checked so the code after the block can report which lookup failed.
    int id;
    missingId: {
      id = R.id.banner;
      // A null result means no view with this ID sits under rootView, and control breaks to the
      // throw. A view of another class throws ClassCastException at this assignment.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.llDiscoveryAI;
      LinearLayout llDiscoveryAI = ViewBindings.findChildViewById(rootView, id);
      if (llDiscoveryAI == null) {
        break missingId;
      }

      id = R.id.llDiscoveryApply;
      LinearLayout llDiscoveryApply = ViewBindings.findChildViewById(rootView, id);
      if (llDiscoveryApply == null) {
        break missingId;
      }

      id = R.id.llDiscoveryPaint;
      LinearLayout llDiscoveryPaint = ViewBindings.findChildViewById(rootView, id);
      if (llDiscoveryPaint == null) {
        break missingId;
      }

      id = R.id.llDiscoveryProject;
      LinearLayout llDiscoveryProject = ViewBindings.findChildViewById(rootView, id);
      if (llDiscoveryProject == null) {
        break missingId;
      }

      id = R.id.llDiscoveryStandrard;
      LinearLayout llDiscoveryStandrard = ViewBindings.findChildViewById(rootView, id);
      if (llDiscoveryStandrard == null) {
        break missingId;
      }

      id = R.id.llDiscoveryWebSite;
      LinearLayout llDiscoveryWebSite = ViewBindings.findChildViewById(rootView, id);
      if (llDiscoveryWebSite == null) {
        break missingId;
      }

      id = R.id.llPopupRemindSpace;
      LinearLayout llPopupRemindSpace = ViewBindings.findChildViewById(rootView, id);
      if (llPopupRemindSpace == null) {
        break missingId;
      }

      id = R.id.llTableAddPlan;
      LinearLayout llTableAddPlan = ViewBindings.findChildViewById(rootView, id);
      if (llTableAddPlan == null) {
        break missingId;
      }

      id = R.id.llTableCenter;
      LinearLayout llTableCenter = ViewBindings.findChildViewById(rootView, id);
      if (llTableCenter == null) {
        break missingId;
      }

      id = R.id.llTablePlan;
      LinearLayout llTablePlan = ViewBindings.findChildViewById(rootView, id);
      if (llTablePlan == null) {
        break missingId;
      }

      id = R.id.llTableTop2;
      LinearLayout llTableTop2 = ViewBindings.findChildViewById(rootView, id);
      if (llTableTop2 == null) {
        break missingId;
      }

      id = R.id.rvList;
      // Must be a RecyclerView; any other class under rvList fails the same cast.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all 14 lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new FragmentMainTableBinding((LinearLayout) rootView, banner, llDiscoveryAI,
          llDiscoveryApply, llDiscoveryPaint, llDiscoveryProject, llDiscoveryStandrard,
          llDiscoveryWebSite, llPopupRemindSpace, llTableAddPlan, llTableCenter, llTablePlan,
          llTableTop2, rvList, swipeRefreshLayout);
    }
    // Resolves the numeric ID to its package:id/entry name, for example one ending in id/rvList
    // when that lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view in field order is named, so fixing one missing ID may expose the
    // next one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
