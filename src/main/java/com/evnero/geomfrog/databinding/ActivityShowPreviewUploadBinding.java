/*
 * Builds typed references to the views of the activity_show_preview_upload layout. inflate creates
 * the view tree, optionally adds it to a parent, and passes it to bind. bind finds seven required
 * child views by ID in declaration order. It either wraps them with the root in a new binding or
 * throws for the first one it cannot find. The binding only holds references and does not change
 * the views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityShowPreviewUploadBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it, and bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPreviewUploadBottom;

  @NonNull
  public final LinearLayout llPreviewUploadBottom;

  @NonNull
  public final LinearLayout llPreviewUploadUpload;

  @NonNull
  public final LinearLayout llShowPreviewUploadBack;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvPreviewUploadName;

  @NonNull
  public final TextView tvShowPreviewUploadTitle;

  /**
   * Only bind calls this, so each argument has already passed a null check.
   */
  private ActivityShowPreviewUploadBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPreviewUploadBottom,
      @NonNull LinearLayout llPreviewUploadBottom, @NonNull LinearLayout llPreviewUploadUpload,
      @NonNull LinearLayout llShowPreviewUploadBack, @NonNull RecyclerView rvList,
      @NonNull TextView tvPreviewUploadName, @NonNull TextView tvShowPreviewUploadTitle) {
    this.rootView = rootView;
    this.clPreviewUploadBottom = clPreviewUploadBottom;
    this.llPreviewUploadBottom = llPreviewUploadBottom;
    this.llPreviewUploadUpload = llPreviewUploadUpload;
    this.llShowPreviewUploadBack = llShowPreviewUploadBack;
    this.rvList = rvList;
    this.tvPreviewUploadName = tvPreviewUploadName;
    this.tvShowPreviewUploadTitle = tvShowPreviewUploadTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowPreviewUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflater ignores the root's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowPreviewUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but never letting it attach lets the root get the parent's
    // layout params while attachToParent alone controls attaching; with it true, a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_show_preview_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowPreviewUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clPreviewUploadBottom;
      // The variable's type fixes the generic result type, so a view under this ID that is not a
      // ConstraintLayout throws ClassCastException here rather than at a later use.
      ConstraintLayout clPreviewUploadBottom = ViewBindings.findChildViewById(rootView, id);
      if (clPreviewUploadBottom == null) {
        break missingId;
      }

      id = R.id.llPreviewUploadBottom;
      LinearLayout llPreviewUploadBottom = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewUploadBottom == null) {
        break missingId;
      }

      id = R.id.llPreviewUploadUpload;
      LinearLayout llPreviewUploadUpload = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewUploadUpload == null) {
        break missingId;
      }

      id = R.id.llShowPreviewUploadBack;
      LinearLayout llShowPreviewUploadBack = ViewBindings.findChildViewById(rootView, id);
      if (llShowPreviewUploadBack == null) {
        break missingId;
      }

      // If only rvList is missing, the four views before it are found and this break runs with id
      // equal to R.id.rvList. tvPreviewUploadName and tvShowPreviewUploadTitle are then never
      // looked up.
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvPreviewUploadName;
      TextView tvPreviewUploadName = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewUploadName == null) {
        break missingId;
      }

      id = R.id.tvShowPreviewUploadTitle;
      TextView tvShowPreviewUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPreviewUploadTitle == null) {
        break missingId;
      }

      // rootView is cast here, so a root other than LinearLayout throws ClassCastException even
      // when all seven children exist.
      return new ActivityShowPreviewUploadBinding((LinearLayout) rootView, clPreviewUploadBottom,
          llPreviewUploadBottom, llPreviewUploadUpload, llShowPreviewUploadBack, rvList,
          tvPreviewUploadName, tvShowPreviewUploadTitle);
    }
    // For a missing rvList the message ends in "com.evnero.geomfrog:id/rvList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
