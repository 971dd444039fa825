/*
 * Binds the activity_preview_camera_image layout to typed fields. inflate builds the tree and
 * passes its root to bind, which finds two LinearLayouts and a ViewPager2 by id. It creates the
 * binding only when all three are found, and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evnero.geomfrog.R;

public final class ActivityPreviewCameraImageBinding implements ViewBinding {
  /**
   * The inflated root, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three public views come from bind's lookups, so none is null once constructed.
   */
  @NonNull
  public final LinearLayout llPreviewBack;

  @NonNull
  public final LinearLayout llPreviewDelete;

  @NonNull
  public final ViewPager2 vp2List;

  private ActivityPreviewCameraImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPreviewBack, @NonNull LinearLayout llPreviewDelete,
      @NonNull ViewPager2 vp2List) {
    this.rootView = rootView;
    this.llPreviewBack = llPreviewBack;
    this.llPreviewDelete = llPreviewDelete;
    this.vp2List = vp2List;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewCameraImageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewCameraImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_preview_camera_image, parent, false);
    if (attachToParent) {
      // A non-null parent is required here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewCameraImageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.llPreviewBack;
      LinearLayout llPreviewBack = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewBack == null) {
        break missingId;
      }

      id = R.id.llPreviewDelete;
      LinearLayout llPreviewDelete = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewDelete == null) {
        break missingId;
      }

      id = R.id.vp2List;
      // A view under this id that is not a ViewPager2 throws ClassCastException at this
      // assignment.
      ViewPager2 vp2List = ViewBindings.findChildViewById(rootView, id);
      if (vp2List == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; rootView must be the LinearLayout root.
      return new ActivityPreviewCameraImageBinding((LinearLayout) rootView, llPreviewBack,
          llPreviewDelete, vp2List);
    }
    // With llPreviewDelete and vp2List both missing, the exit occurs at llPreviewDelete, so that
    // is the name resolved here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
