/*
 * Binds the activity_wechat_files layout to final references to ten required views under a
 * LinearLayout root. inflate creates the tree, optionally adds it to a parent, and delegates to
 * bind. bind resolves the IDs one by one in declaration order. The first absent ID ends the search
 * with a NullPointerException naming that ID, so an instance exists only when every view was
 * found. The fields are set once in the private constructor and never change afterwards.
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

public final class ActivityWechatFilesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns this exact object rather than a lookup
   * result.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a ConstraintLayout; the lookup in bind assigns the found view to this type, so the
   * layout must declare a matching class under this ID.
   */
  @NonNull
  public final ConstraintLayout clBarOne;

  @NonNull
  public final ConstraintLayout clBarTwo;

  @NonNull
  public final LinearLayout llBack;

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
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpFileList;

  private ActivityWechatFilesBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBarOne, @NonNull ConstraintLayout clBarTwo,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llUpload,
      @NonNull DslTabLayout tabFileList, @NonNull TextView tvBarCancel,
      @NonNull TextView tvBarSelect, @NonNull TextView tvBarTitle, @NonNull TextView tvTitle,
      @NonNull ViewPager vpFileList) {
    this.rootView = rootView;
    this.clBarOne = clBarOne;
    this.clBarTwo = clBarTwo;
    this.llBack = llBack;
    this.llUpload = llUpload;
    this.tabFileList = tabFileList;
    this.tvBarCancel = tvBarCancel;
    this.tvBarSelect = tvBarSelect;
    this.tvBarTitle = tvBarTitle;
    this.tvTitle = tvTitle;
    this.vpFileList = vpFileList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for detached inflation: null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false whatever attachToParent says. When attachToParent is
    // true, the root is added to parent in a separate step, so parent must not be null in that
    // case.
    View root = inflater.inflate(R.layout.activity_wechat_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatFilesBinding bind(@NonNull View rootView) {
    int id;
    // This labeled block replaces ten nested null checks: each failed lookup breaks straight to
    // the error path below with id still set. Example: if clBarOne and clBarTwo resolve but llBack
    // is missing, the break happens at the third lookup. id then equals R.id.llBack, and none of
    // the later seven IDs are searched.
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

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpFileList;
      ViewPager vpFileList = ViewBindings.findChildViewById(rootView, id);
      if (vpFileList == null) {
        break missingId;
      }

      // The root is cast, not looked up; a non-LinearLayout root throws ClassCastException instead
      // of the missing-view exception.
      return new ActivityWechatFilesBinding((LinearLayout) rootView, clBarOne, clBarTwo, llBack,
          llUpload, tabFileList, tvBarCancel, tvBarSelect, tvBarTitle, tvTitle, vpFileList);
    }
    // Only reachable through a break, so id is always assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
