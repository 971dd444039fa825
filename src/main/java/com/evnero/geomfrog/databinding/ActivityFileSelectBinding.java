/*
 * Holds typed references to the views of the activity_file_select layout, including a DslTabLayout
 * and a ViewPager. Both inflate overloads inflate the layout and pass its root to bind. bind
 * resolves nine required child ids in order and builds the instance only when all of them are
 * found. Otherwise it throws a NullPointerException naming the first missing id. getRoot hands
 * back the LinearLayout root.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.evnero.geomfrog.R;

/**
 * Each public field is assigned once in the private constructor and is non-null for the life of
 * the instance, because bind never constructs with a missing view.
 */
public final class ActivityFileSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clFileSelectBottom;

  @NonNull
  public final ConstraintLayout clFileSelectFolder;

  @NonNull
  public final LinearLayout llFileListBack;

  @NonNull
  public final LinearLayout llFileListSearch;

  @NonNull
  public final LinearLayout llFileSelectOk;

  @NonNull
  public final LinearLayout llFileSelectResult;

  @NonNull
  public final DslTabLayout tabFileList;

  @NonNull
  public final TextView tvFileSelectName;

  @NonNull
  public final ViewPager vpFileList;

  private ActivityFileSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clFileSelectBottom, @NonNull ConstraintLayout clFileSelectFolder,
      @NonNull LinearLayout llFileListBack, @NonNull LinearLayout llFileListSearch,
      @NonNull LinearLayout llFileSelectOk, @NonNull LinearLayout llFileSelectResult,
      @NonNull DslTabLayout tabFileList, @NonNull TextView tvFileSelectName,
      @NonNull ViewPager vpFileList) {
    this.rootView = rootView;
    this.clFileSelectBottom = clFileSelectBottom;
    this.clFileSelectFolder = clFileSelectFolder;
    this.llFileListBack = llFileListBack;
    this.llFileListSearch = llFileListSearch;
    this.llFileSelectOk = llFileSelectOk;
    this.llFileSelectResult = llFileSelectResult;
    this.tabFileList = tabFileList;
    this.tvFileSelectName = tvFileSelectName;
    this.vpFileList = vpFileList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given container layout
   * parameters.
   */
  @NonNull
  public static ActivityFileSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so the parent only supplies layout parameters, then adds the root
   * itself when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityFileSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_file_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all nine ids among its descendants, since the lookups
   * below and the final cast rely on it.
   */
  @NonNull
  public static ActivityFileSelectBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.clFileSelectBottom;
      LinearLayout clFileSelectBottom = ViewBindings.findChildViewById(rootView, id);
      if (clFileSelectBottom == null) {
        break missingId;
      }

      id = R.id.clFileSelectFolder;
      ConstraintLayout clFileSelectFolder = ViewBindings.findChildViewById(rootView, id);
      if (clFileSelectFolder == null) {
        break missingId;
      }

      id = R.id.llFileListBack;
      LinearLayout llFileListBack = ViewBindings.findChildViewById(rootView, id);
      if (llFileListBack == null) {
        break missingId;
      }

      id = R.id.llFileListSearch;
      LinearLayout llFileListSearch = ViewBindings.findChildViewById(rootView, id);
      if (llFileListSearch == null) {
        break missingId;
      }

      id = R.id.llFileSelectOk;
      LinearLayout llFileSelectOk = ViewBindings.findChildViewById(rootView, id);
      if (llFileSelectOk == null) {
        break missingId;
      }

      id = R.id.llFileSelectResult;
      LinearLayout llFileSelectResult = ViewBindings.findChildViewById(rootView, id);
      if (llFileSelectResult == null) {
        break missingId;
      }

      id = R.id.tabFileList;
      // The lookup result is cast to DslTabLayout, so a view of another class under this id ends
      // bind with ClassCastException rather than the missing-view error.
      DslTabLayout tabFileList = ViewBindings.findChildViewById(rootView, id);
      if (tabFileList == null) {
        break missingId;
      }

      id = R.id.tvFileSelectName;
      TextView tvFileSelectName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSelectName == null) {
        break missingId;
      }

      id = R.id.vpFileList;
      ViewPager vpFileList = ViewBindings.findChildViewById(rootView, id);
      if (vpFileList == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; arguments go in the constructor's parameter
      // order.
      return new ActivityFileSelectBinding((LinearLayout) rootView, clFileSelectBottom,
          clFileSelectFolder, llFileListBack, llFileListSearch, llFileSelectOk, llFileSelectResult,
          tabFileList, tvFileSelectName, vpFileList);
    }
    // Only the first missing id is named. With tabFileList absent, the break leaves id at
    // R.id.tabFileList, and later ids such as vpFileList are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
