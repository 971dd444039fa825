/*
 * Binds the activity_preview_upload_image layout, whose root is a LinearLayout, to seven typed
 * view fields. Inflation goes through the inflate overloads into bind. bind looks up each view by
 * id in declaration order and builds the instance only when all seven are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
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

public final class ActivityPreviewUploadImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clPreviewUploadBottom;

  @NonNull
  public final LinearLayout llPreviewUploadBack;

  @NonNull
  public final LinearLayout llPreviewUploadBottom;

  @NonNull
  public final LinearLayout llPreviewUploadUpload;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvPreviewUploadName;

  @NonNull
  public final TextView tvPreviewUploadTitle;

  /**
   * This is only reachable from bind, so each field is guaranteed non-null for the life of the
   * instance.
   */
  private ActivityPreviewUploadImageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clPreviewUploadBottom, @NonNull LinearLayout llPreviewUploadBack,
      @NonNull LinearLayout llPreviewUploadBottom, @NonNull LinearLayout llPreviewUploadUpload,
      @NonNull RecyclerView rvList, @NonNull TextView tvPreviewUploadName,
      @NonNull TextView tvPreviewUploadTitle) {
    this.rootView = rootView;
    this.clPreviewUploadBottom = clPreviewUploadBottom;
    this.llPreviewUploadBack = llPreviewUploadBack;
    this.llPreviewUploadBottom = llPreviewUploadBottom;
    this.llPreviewUploadUpload = llPreviewUploadUpload;
    this.rvList = rvList;
    this.tvPreviewUploadName = tvPreviewUploadName;
    this.tvPreviewUploadTitle = tvPreviewUploadTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is built without a parent's layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation so the returned view is this layout's root, which bind
    // needs; attaching follows separately if requested.
    View root = inflater.inflate(R.layout.activity_preview_upload_image, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewUploadImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any check below skips the return and falls through to the error path with id
    // unchanged.
    missingId: {
      id = R.id.clPreviewUploadBottom;
      ConstraintLayout clPreviewUploadBottom = ViewBindings.findChildViewById(rootView, id);
      if (clPreviewUploadBottom == null) {
        break missingId;
      }

      id = R.id.llPreviewUploadBack;
      LinearLayout llPreviewUploadBack = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewUploadBack == null) {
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

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      // For example, with the four earlier views present and rvList absent, the block is left here
      // and the message names the rvList entry.
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvPreviewUploadName;
      TextView tvPreviewUploadName = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewUploadName == null) {
        break missingId;
      }

      id = R.id.tvPreviewUploadTitle;
      TextView tvPreviewUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewUploadTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a LinearLayout.
      return new ActivityPreviewUploadImageBinding((LinearLayout) rootView, clPreviewUploadBottom,
          llPreviewUploadBack, llPreviewUploadBottom, llPreviewUploadUpload, rvList,
          tvPreviewUploadName, tvPreviewUploadTitle);
    }
    // The resource name, not the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
