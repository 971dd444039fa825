/*
 * Wraps the select-file-folder screen: one object holds nineteen typed views found under a
 * LinearLayout root. The views include a NestedScrollView, a SmartRefreshLayout, four
 * RecyclerViews, seven LinearLayouts and five TextViews. inflate builds the tree from
 * R.layout.activity_select_file_folder and passes the root to bind, which can also be called on a
 * tree the caller already holds. bind searches for the views in alphabetical order of field name
 * and stops at the first one missing. When that happens it throws NullPointerException naming that
 * id, so a binding exists only when every field is set. The constructor is private, so bind is the
 * only way to get an instance.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * A view binding for activity_select_file_folder.xml.
 */
public final class ActivitySelectFileFolderBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout; bind casts the incoming root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFolderLayout;

  @NonNull
  public final LinearLayout llFileSelectResult;

  @NonNull
  public final LinearLayout llFolderBack;

  @NonNull
  public final LinearLayout llFolderLayout;

  @NonNull
  public final LinearLayout llFolderNotice;

  @NonNull
  public final LinearLayout llSelectBottom;

  @NonNull
  public final LinearLayout llSelectFolderBack;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as LinearLayout, and bind assigns the lookup to that type, so the view with this id must
   * be a LinearLayout or a subclass of one.
   */
  @NonNull
  public final LinearLayout rlFolderBarOne;

  @NonNull
  public final RecyclerView rvFolderList;

  @NonNull
  public final RecyclerView rvFolderTitle;

  @NonNull
  public final RecyclerView rvSelect;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvFolderCardTitle;

  @NonNull
  public final TextView tvFolderNodeTitle;

  @NonNull
  public final TextView tvItemArrow;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvSelectFolderTitle;

  /**
   * Only bind calls this, once all nineteen lookups have returned non-null. Seven parameters are
   * LinearLayouts, four are RecyclerViews and five are TextViews, so arguments of the same type
   * could be swapped without a compile error; the call in bind must keep exactly this order.
   */
  private ActivitySelectFileFolderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFolderLayout, @NonNull LinearLayout llFileSelectResult,
      @NonNull LinearLayout llFolderBack, @NonNull LinearLayout llFolderLayout,
      @NonNull LinearLayout llFolderNotice, @NonNull LinearLayout llSelectBottom,
      @NonNull LinearLayout llSelectFolderBack, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rlFolderBarOne, @NonNull RecyclerView rvFolderList,
      @NonNull RecyclerView rvFolderTitle, @NonNull RecyclerView rvSelect,
      @NonNull NestedScrollView scrollView, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvFolderCardTitle, @NonNull TextView tvFolderNodeTitle,
      @NonNull TextView tvItemArrow, @NonNull TextView tvSelectCount,
      @NonNull TextView tvSelectFolderTitle) {
    this.rootView = rootView;
    this.ivFolderLayout = ivFolderLayout;
    this.llFileSelectResult = llFileSelectResult;
    this.llFolderBack = llFolderBack;
    this.llFolderLayout = llFolderLayout;
    this.llFolderNotice = llFolderNotice;
    this.llSelectBottom = llSelectBottom;
    this.llSelectFolderBack = llSelectFolderBack;
    this.recyclerView = recyclerView;
    this.rlFolderBarOne = rlFolderBarOne;
    this.rvFolderList = rvFolderList;
    this.rvFolderTitle = rvFolderTitle;
    this.rvSelect = rvSelect;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvFolderCardTitle = tvFolderCardTitle;
    this.tvFolderNodeTitle = tvFolderNodeTitle;
    this.tvItemArrow = tvItemArrow;
    this.tvSelectCount = tvSelectCount;
    this.tvSelectFolderTitle = tvSelectFolderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectFileFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into LayoutParams, and
    // the returned root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectFileFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from attaching the root; parent is used only for layout params,
    // and the manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_file_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Succeeds only if the layout under rootView holds all nineteen ids, each a view of the declared
   * type; otherwise it throws rather than returning a partly filled binding.
   */
  @NonNull
  public static ActivitySelectFileFolderBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Each step stores the id before searching, so breaking out leaves id set to the view that
    // failed. Lookups run alphabetically by field name, so when several views are missing only the
    // earliest is reported. Example: if both rvSelect and tvSelectCount are absent, the loop of
    // checks stops at rvSelect, the twelfth of nineteen, and tvSelectCount is never looked up.
    missingId: {
      id = R.id.ivFolderLayout;
      // findChildViewById is generic and its result is cast to the local's type, so a view of
      // another class under this id throws ClassCastException here instead of reaching the break.
      ImageView ivFolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderLayout == null) {
        break missingId;
      }

      id = R.id.llFileSelectResult;
      LinearLayout llFileSelectResult = ViewBindings.findChildViewById(rootView, id);
      if (llFileSelectResult == null) {
        break missingId;
      }

      id = R.id.llFolderBack;
      LinearLayout llFolderBack = ViewBindings.findChildViewById(rootView, id);
      if (llFolderBack == null) {
        break missingId;
      }

      id = R.id.llFolderLayout;
      LinearLayout llFolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (llFolderLayout == null) {
        break missingId;
      }

      id = R.id.llFolderNotice;
      LinearLayout llFolderNotice = ViewBindings.findChildViewById(rootView, id);
      if (llFolderNotice == null) {
        break missingId;
      }

      id = R.id.llSelectBottom;
      LinearLayout llSelectBottom = ViewBindings.findChildViewById(rootView, id);
      if (llSelectBottom == null) {
        break missingId;
      }

      id = R.id.llSelectFolderBack;
      LinearLayout llSelectFolderBack = ViewBindings.findChildViewById(rootView, id);
      if (llSelectFolderBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Like the other three RecyclerViews, this one is matched only by id; the type alone would
      // not tell them apart.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlFolderBarOne;
      LinearLayout rlFolderBarOne = ViewBindings.findChildViewById(rootView, id);
      if (rlFolderBarOne == null) {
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

      id = R.id.rvSelect;
      RecyclerView rvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The refresh layout is checked like any other view, so the same NullPointerException path
      // applies if its id is absent.
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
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

      id = R.id.tvItemArrow;
      TextView tvItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvItemArrow == null) {
        break missingId;
      }

      id = R.id.tvSelectCount;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = R.id.tvSelectFolderTitle;
      TextView tvSelectFolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFolderTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was handed a view that is not a
      // LinearLayout.
      return new ActivitySelectFileFolderBinding((LinearLayout) rootView, ivFolderLayout,
          llFileSelectResult, llFolderBack, llFolderLayout, llFolderNotice, llSelectBottom,
          llSelectFolderBack, recyclerView, rlFolderBarOne, rvFolderList, rvFolderTitle, rvSelect,
          scrollView, swipeRefreshLayout, tvFolderCardTitle, tvFolderNodeTitle, tvItemArrow,
          tvSelectCount, tvSelectFolderTitle);
    }
    // Reached only by break; getResourceName renders the id as "package:id/name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
