/*
 * Holds typed references to the views of the activity_local_files layout, whose root is a
 * LinearLayout. Both inflate overloads build the layout and pass its root to bind. bind looks up
 * each of the ten required children by id in a fixed order and creates the instance only if it
 * finds all of them. If a child is absent, the lookups stop and a NullPointerException names the
 * first missing id, so a caller either gets every field filled or no binding at all.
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
 * 本地文件
 */
public final class ActivityLocalFilesBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; every public field is a view found beneath
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBarOne;

  @NonNull
  public final ConstraintLayout clBarTwo;

  @NonNull
  public final LinearLayout llFileListBack;

  @NonNull
  public final LinearLayout llFileListSearch;

  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final DslTabLayout tabFileList;

  @NonNull
  public final TextView tvBarCancel;

  @NonNull
  public final TextView tvBarSelect;

  @NonNull
  public final TextView tvBarTitle;

  @NonNull
  public final ViewPager vpFileList;

  /**
   * Private, so instances come only from bind, which has already rejected null lookups; each field
   * is final and set once here.
   */
  private ActivityLocalFilesBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBarOne, @NonNull ConstraintLayout clBarTwo,
      @NonNull LinearLayout llFileListBack, @NonNull LinearLayout llFileListSearch,
      @NonNull LinearLayout llUpload, @NonNull DslTabLayout tabFileList,
      @NonNull TextView tvBarCancel, @NonNull TextView tvBarSelect, @NonNull TextView tvBarTitle,
      @NonNull ViewPager vpFileList) {
    this.rootView = rootView;
    this.clBarOne = clBarOne;
    this.clBarTwo = clBarTwo;
    this.llFileListBack = llFileListBack;
    this.llFileListSearch = llFileListSearch;
    this.llUpload = llUpload;
    this.tabFileList = tabFileList;
    this.tvBarCancel = tvBarCancel;
    this.tvBarSelect = tvBarSelect;
    this.tvBarTitle = tvBarTitle;
    this.vpFileList = vpFileList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can supply layout parameters, with attachment
   * turned off; the root is added by addView when attachToParent is true, so parent must then be
   * non-null.
   */
  @NonNull
  public static ActivityLocalFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_local_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be the layout root and a LinearLayout, or the cast in the return
   * statement throws ClassCastException.
   */
  @NonNull
  public static ActivityLocalFilesBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so breaking out of this labeled block
    // leaves id holding the absent view; if llUpload is missing, the search stops there and the
    // later ids are never tried.
    missingId: {
      id = R.id.clBarOne;
      ConstraintLayout clBarOne = ViewBindings.findChildViewById(rootView, id);
      if (clBarOne == null) {
        break missingId;
      }

      id = R.id.clBarTwo;
      ConstraintLayout clBarTwo = ViewBindings.findChildViewById(rootView, id);
      if (clBarTwo == null) {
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

      id = R.id.llUpload;
      LinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.tabFileList;
      DslTabLayout tabFileList = ViewBindings.findChildViewById(rootView, id);
      if (tabFileList == null) {
        break missingId;
      }

      id = R.id.tvBarCancel;
      TextView tvBarCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvBarCancel == null) {
        break missingId;
      }

      id = R.id.tvBarSelect;
      TextView tvBarSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvBarSelect == null) {
        break missingId;
      }

      id = R.id.tvBarTitle;
      TextView tvBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBarTitle == null) {
        break missingId;
      }

      id = R.id.vpFileList;
      ViewPager vpFileList = ViewBindings.findChildViewById(rootView, id);
      if (vpFileList == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views, which matches the non-null contract of
      // the fields.
      return new ActivityLocalFilesBinding((LinearLayout) rootView, clBarOne, clBarTwo,
          llFileListBack, llFileListSearch, llUpload, tabFileList, tvBarCancel, tvBarSelect,
          tvBarTitle, vpFileList);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so a missing llUpload
    // gives a message ending in id/llUpload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
