/*
 * Binds the activity_phone_album layout to typed fields. inflate builds the tree from the layout
 * resource and hands its root to bind. bind resolves nine required children, two ConstraintLayout
 * bars, two LinearLayouts, a DslTabLayout, three TextViews and a ViewPager, in a fixed order. The
 * binding is built only if every lookup succeeds; at the first failure it stops and throws a
 * NullPointerException carrying that view's resource name.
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

public final class ActivityPhoneAlbumBinding implements ViewBinding {
  /**
   * The inflated root, cast to LinearLayout in bind, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the other public views are assigned once from bind's lookups, so callers can use them
   * without null checks.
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
  public final ViewPager vpFileList;

  private ActivityPhoneAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBarOne, @NonNull ConstraintLayout clBarTwo,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llUpload,
      @NonNull DslTabLayout tabFileList, @NonNull TextView tvBarCancel,
      @NonNull TextView tvBarSelect, @NonNull TextView tvBarTitle, @NonNull ViewPager vpFileList) {
    this.rootView = rootView;
    this.clBarOne = clBarOne;
    this.clBarTwo = clBarTwo;
    this.llBack = llBack;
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
  public static ActivityPhoneAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without layout params derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_phone_album, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true reaches this call and fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Each step stores the id before searching, which lets the exit path name the view that was
      // not found.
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
      // DslTabLayout is a library view that is resolved like the platform ones; a different class
      // under this id throws ClassCastException at the assignment.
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
      // The ninth and last lookup; reaching the constructor means all nine views were found.
      ViewPager vpFileList = ViewBindings.findChildViewById(rootView, id);
      if (vpFileList == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's LinearLayout root.
      return new ActivityPhoneAlbumBinding((LinearLayout) rootView, clBarOne, clBarTwo, llBack,
          llUpload, tabFileList, tvBarCancel, tvBarSelect, tvBarTitle, vpFileList);
    }
    // If tabFileList and vpFileList are both missing, the exit occurs at the fifth lookup, so id
    // holds R.id.tabFileList and vpFileList is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, such as "com.evnero.geomfrog:id/tabFileList".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
