/*
 * Binds the views of the activity_search layout to typed, final fields so callers reach them
 * without repeated findViewById calls. Callers enter through either inflate method or directly
 * through bind. inflate builds the view tree and hands its root to bind, which looks up each
 * required child by ID in a fixed order and passes them all to the private constructor. bind
 * either returns an instance whose every field is non-null or throws with the first ID it could
 * not find, so no half-filled binding is ever returned. The root must be a LinearLayout, because
 * bind casts it to one.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds plain references fixed at construction and does not follow later changes to the tree, so a
 * view removed from the hierarchy stays reachable through its field.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns it, and every other field is a
   * descendant of it located by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSearchSelect;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final ImageView ivFolderFilterSwitch;

  @NonNull
  public final LinearLayout llFilterCreateTime;

  @NonNull
  public final LinearLayout llFilterFormat;

  @NonNull
  public final LinearLayout llFilterLabel;

  @NonNull
  public final LinearLayout llFilterMeasure;

  @NonNull
  public final LinearLayout llFilterSize;

  @NonNull
  public final LinearLayout llFilterTitle;

  @NonNull
  public final LinearLayout llFolderCardMore;

  @NonNull
  public final LinearLayout llFolderFilterBack;

  @NonNull
  public final LinearLayout llFolderFilterSwitch;

  @NonNull
  public final LinearLayout llSearchClean;

  @NonNull
  public final LinearLayout llSearchMain;

  @NonNull
  public final LinearLayout llSearchMore;

  @NonNull
  public final LinearLayout llSearchSearch;

  @NonNull
  public final LinearLayout llSearchTop;

  @NonNull
  public final RecyclerView rvLabelSelect;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvSelect;

  /**
   * Typed as the SmartRefreshLayout library class, so the layout must declare that class or a
   * subclass under this ID, or bind fails with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvFilterCreateTime;

  @NonNull
  public final TextView tvFilterFormat;

  @NonNull
  public final TextView tvFilterLabel;

  @NonNull
  public final TextView tvFilterMeasure;

  @NonNull
  public final TextView tvFilterNotice;

  @NonNull
  public final TextView tvFilterSize;

  @NonNull
  public final TextView tvFilterTitle;

  @NonNull
  public final TextView tvFolderBarCancel;

  @NonNull
  public final TextView tvFolderBarSelect;

  @NonNull
  public final TextView tvFolderBarTitle;

  /**
   * This field and the four after it are LinearLayouts even though their names start with tv; bind
   * looks them up as LinearLayout, so the layout must declare that class under these IDs.
   */
  @NonNull
  public final LinearLayout tvFolderCardCopy;

  @NonNull
  public final LinearLayout tvFolderCardDelete;

  @NonNull
  public final LinearLayout tvFolderCardDown;

  @NonNull
  public final LinearLayout tvFolderCardMove;

  @NonNull
  public final LinearLayout tvFolderCardShare;

  @NonNull
  public final TextView tvSearchBtn;

  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSearchSelect, @NonNull EditText etSearchContent,
      @NonNull ImageView ivFolderFilterSwitch, @NonNull LinearLayout llFilterCreateTime,
      @NonNull LinearLayout llFilterFormat, @NonNull LinearLayout llFilterLabel,
      @NonNull LinearLayout llFilterMeasure, @NonNull LinearLayout llFilterSize,
      @NonNull LinearLayout llFilterTitle, @NonNull LinearLayout llFolderCardMore,
      @NonNull LinearLayout llFolderFilterBack, @NonNull LinearLayout llFolderFilterSwitch,
      @NonNull LinearLayout llSearchClean, @NonNull LinearLayout llSearchMain,
      @NonNull LinearLayout llSearchMore, @NonNull LinearLayout llSearchSearch,
      @NonNull LinearLayout llSearchTop, @NonNull RecyclerView rvLabelSelect,
      @NonNull RecyclerView rvList, @NonNull RecyclerView rvSelect,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView tvFilterCreateTime,
      @NonNull TextView tvFilterFormat, @NonNull TextView tvFilterLabel,
      @NonNull TextView tvFilterMeasure, @NonNull TextView tvFilterNotice,
      @NonNull TextView tvFilterSize, @NonNull TextView tvFilterTitle,
      @NonNull TextView tvFolderBarCancel, @NonNull TextView tvFolderBarSelect,
      @NonNull TextView tvFolderBarTitle, @NonNull LinearLayout tvFolderCardCopy,
      @NonNull LinearLayout tvFolderCardDelete, @NonNull LinearLayout tvFolderCardDown,
      @NonNull LinearLayout tvFolderCardMove, @NonNull LinearLayout tvFolderCardShare,
      @NonNull TextView tvSearchBtn) {
    this.rootView = rootView;
    this.clSearchSelect = clSearchSelect;
    this.etSearchContent = etSearchContent;
    this.ivFolderFilterSwitch = ivFolderFilterSwitch;
    this.llFilterCreateTime = llFilterCreateTime;
    this.llFilterFormat = llFilterFormat;
    this.llFilterLabel = llFilterLabel;
    this.llFilterMeasure = llFilterMeasure;
    this.llFilterSize = llFilterSize;
    this.llFilterTitle = llFilterTitle;
    this.llFolderCardMore = llFolderCardMore;
    this.llFolderFilterBack = llFolderFilterBack;
    this.llFolderFilterSwitch = llFolderFilterSwitch;
    this.llSearchClean = llSearchClean;
    this.llSearchMain = llSearchMain;
    this.llSearchMore = llSearchMore;
    this.llSearchSearch = llSearchSearch;
    this.llSearchTop = llSearchTop;
    this.rvLabelSelect = rvLabelSelect;
    this.rvList = rvList;
    this.rvSelect = rvSelect;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvFilterCreateTime = tvFilterCreateTime;
    this.tvFilterFormat = tvFilterFormat;
    this.tvFilterLabel = tvFilterLabel;
    this.tvFilterMeasure = tvFilterMeasure;
    this.tvFilterNotice = tvFilterNotice;
    this.tvFilterSize = tvFilterSize;
    this.tvFilterTitle = tvFilterTitle;
    this.tvFolderBarCancel = tvFolderBarCancel;
    this.tvFolderBarSelect = tvFolderBarSelect;
    this.tvFolderBarTitle = tvFolderBarTitle;
    this.tvFolderCardCopy = tvFolderCardCopy;
    this.tvFolderCardDelete = tvFolderCardDelete;
    this.tvFolderCardDown = tvFolderCardDown;
    this.tvFolderCardMove = tvFolderCardMove;
    this.tvFolderCardShare = tvFolderCardShare;
    this.tvSearchBtn = tvSearchBtn;
  }

  /**
   * Returns the same LinearLayout given to bind; for an activity this is the view to pass to
   * setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the tree is built with no parent, so the root's
   * parent-dependent layout parameters are not resolved and nothing is attached.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout parameters for the root from it; attachToParent
   * true requires a non-null parent, because the root is then added with parent.addView.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below, so root is the layout's
    // own root view rather than parent, which is what bind needs to cast and search.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works with any view whose tree already holds these IDs, such as one inflated elsewhere;
   * lookups run in field order and the first miss stops the scan, so later IDs are not checked.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed, for the error message below.
    int id;
    // The labeled block replaces early returns: each failed lookup breaks out of it, skipping the
    // constructor call and falling through to the throw.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself; its generic result
      // is cast to the declared local type, so a view of another class under this ID throws
      // ClassCastException here instead of yielding null.
      id = R.id.clSearchSelect;
      ConstraintLayout clSearchSelect = ViewBindings.findChildViewById(rootView, id);
      if (clSearchSelect == null) {
        break missingId;
      }

      id = R.id.etSearchContent;
      EditText etSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchContent == null) {
        break missingId;
      }

      id = R.id.ivFolderFilterSwitch;
      ImageView ivFolderFilterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderFilterSwitch == null) {
        break missingId;
      }

      id = R.id.llFilterCreateTime;
      LinearLayout llFilterCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (llFilterCreateTime == null) {
        break missingId;
      }

      id = R.id.llFilterFormat;
      LinearLayout llFilterFormat = ViewBindings.findChildViewById(rootView, id);
      if (llFilterFormat == null) {
        break missingId;
      }

      id = R.id.llFilterLabel;
      LinearLayout llFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (llFilterLabel == null) {
        break missingId;
      }

      id = R.id.llFilterMeasure;
      LinearLayout llFilterMeasure = ViewBindings.findChildViewById(rootView, id);
      if (llFilterMeasure == null) {
        break missingId;
      }

      id = R.id.llFilterSize;
      LinearLayout llFilterSize = ViewBindings.findChildViewById(rootView, id);
      if (llFilterSize == null) {
        break missingId;
      }

      id = R.id.llFilterTitle;
      LinearLayout llFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (llFilterTitle == null) {
        break missingId;
      }

      id = R.id.llFolderCardMore;
      LinearLayout llFolderCardMore = ViewBindings.findChildViewById(rootView, id);
      if (llFolderCardMore == null) {
        break missingId;
      }

      id = R.id.llFolderFilterBack;
      LinearLayout llFolderFilterBack = ViewBindings.findChildViewById(rootView, id);
      if (llFolderFilterBack == null) {
        break missingId;
      }

      id = R.id.llFolderFilterSwitch;
      LinearLayout llFolderFilterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llFolderFilterSwitch == null) {
        break missingId;
      }

      id = R.id.llSearchClean;
      LinearLayout llSearchClean = ViewBindings.findChildViewById(rootView, id);
      if (llSearchClean == null) {
        break missingId;
      }

      id = R.id.llSearchMain;
      LinearLayout llSearchMain = ViewBindings.findChildViewById(rootView, id);
      if (llSearchMain == null) {
        break missingId;
      }

      id = R.id.llSearchMore;
      LinearLayout llSearchMore = ViewBindings.findChildViewById(rootView, id);
      if (llSearchMore == null) {
        break missingId;
      }

      id = R.id.llSearchSearch;
      LinearLayout llSearchSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearchSearch == null) {
        break missingId;
      }

      id = R.id.llSearchTop;
      LinearLayout llSearchTop = ViewBindings.findChildViewById(rootView, id);
      if (llSearchTop == null) {
        break missingId;
      }

      id = R.id.rvLabelSelect;
      RecyclerView rvLabelSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvLabelSelect == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rvSelect;
      RecyclerView rvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvFilterCreateTime;
      TextView tvFilterCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCreateTime == null) {
        break missingId;
      }

      id = R.id.tvFilterFormat;
      TextView tvFilterFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterFormat == null) {
        break missingId;
      }

      id = R.id.tvFilterLabel;
      TextView tvFilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterLabel == null) {
        break missingId;
      }

      id = R.id.tvFilterMeasure;
      TextView tvFilterMeasure = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterMeasure == null) {
        break missingId;
      }

      id = R.id.tvFilterNotice;
      TextView tvFilterNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterNotice == null) {
        break missingId;
      }

      id = R.id.tvFilterSize;
      TextView tvFilterSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterSize == null) {
        break missingId;
      }

      id = R.id.tvFilterTitle;
      TextView tvFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTitle == null) {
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
      // Looked up as LinearLayout to match the field; a TextView under this ID would fail the cast
      // rather than the null check.
      LinearLayout tvFolderCardCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardCopy == null) {
        break missingId;
      }

      id = R.id.tvFolderCardDelete;
      LinearLayout tvFolderCardDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardDelete == null) {
        break missingId;
      }

      id = R.id.tvFolderCardDown;
      LinearLayout tvFolderCardDown = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardDown == null) {
        break missingId;
      }

      id = R.id.tvFolderCardMove;
      LinearLayout tvFolderCardMove = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardMove == null) {
        break missingId;
      }

      id = R.id.tvFolderCardShare;
      LinearLayout tvFolderCardShare = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardShare == null) {
        break missingId;
      }

      // Last of the required IDs; reaching the return below means every lookup found its view.
      id = R.id.tvSearchBtn;
      TextView tvSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; a root of any other class
      // throws ClassCastException here, even though all lookups succeeded.
      return new ActivitySearchBinding((LinearLayout) rootView, clSearchSelect, etSearchContent,
          ivFolderFilterSwitch, llFilterCreateTime, llFilterFormat, llFilterLabel, llFilterMeasure,
          llFilterSize, llFilterTitle, llFolderCardMore, llFolderFilterBack, llFolderFilterSwitch,
          llSearchClean, llSearchMain, llSearchMore, llSearchSearch, llSearchTop, rvLabelSelect,
          rvList, rvSelect, swipeRefreshLayout, tvFilterCreateTime, tvFilterFormat, tvFilterLabel,
          tvFilterMeasure, tvFilterNotice, tvFilterSize, tvFilterTitle, tvFolderBarCancel,
          tvFolderBarSelect, tvFolderBarTitle, tvFolderCardCopy, tvFolderCardDelete,
          tvFolderCardDown, tvFolderCardMove, tvFolderCardShare, tvSearchBtn);
    }
    // getResourceName gives the full package:type/entry form, so a missing rvList produces a name
    // ending in id/rvList, and the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals the absent view; no partial binding is returned, so callers
    // never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
