/*
 * Binds the activity_my_camer layout. It inflates the tree, finds nine required descendants by id,
 * including a CameraX PreviewView and a RecyclerView, and exposes them as final public fields.
 * bind is the only path to the private constructor, so each binding holds every view non-null. A
 * missing id raises an exception that names the first absent view in lookup order.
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
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityMyCamerBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the supplied view to LinearLayout before storing
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCameraStart;

  @NonNull
  public final LinearLayout llCameraBack;

  @NonNull
  public final LinearLayout llCameraStart;

  @NonNull
  public final LinearLayout llCameraSwitch;

  @NonNull
  public final LinearLayout llCameraUpload;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvCameraCount;

  @NonNull
  public final View viewBg;

  /**
   * A CameraX preview widget, found by id like the others; this class only holds the reference.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private, so instances exist only after bind has confirmed all nine lookups. Several arguments
   * share the LinearLayout type, so their order must match the call in bind.
   */
  private ActivityMyCamerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCameraStart, @NonNull LinearLayout llCameraBack,
      @NonNull LinearLayout llCameraStart, @NonNull LinearLayout llCameraSwitch,
      @NonNull LinearLayout llCameraUpload, @NonNull RecyclerView rvList,
      @NonNull TextView tvCameraCount, @NonNull View viewBg, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.ivCameraStart = ivCameraStart;
    this.llCameraBack = llCameraBack;
    this.llCameraStart = llCameraStart;
    this.llCameraSwitch = llCameraSwitch;
    this.llCameraUpload = llCameraUpload;
    this.rvList = rvList;
    this.tvCameraCount = tvCameraCount;
    this.viewBg = viewBg;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCamerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent: the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCamerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off during inflation. With it on, LayoutInflater would return the parent
    // rather than the layout root, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_my_camer, parent, false);
    // The root is added to the parent here instead, which requires a non-null parent whenever this
    // flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCamerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in this fixed order, and each sets id before searching. A null result breaks out
    // with id naming that view. If ivCameraStart is present but llCameraBack is absent, the
    // message names llCameraBack and the remaining seven are never searched.
    missingId: {
      id = R.id.ivCameraStart;
      ImageView ivCameraStart = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraStart == null) {
        break missingId;
      }

      id = R.id.llCameraBack;
      LinearLayout llCameraBack = ViewBindings.findChildViewById(rootView, id);
      if (llCameraBack == null) {
        break missingId;
      }

      id = R.id.llCameraStart;
      LinearLayout llCameraStart = ViewBindings.findChildViewById(rootView, id);
      if (llCameraStart == null) {
        break missingId;
      }

      id = R.id.llCameraSwitch;
      LinearLayout llCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llCameraSwitch == null) {
        break missingId;
      }

      id = R.id.llCameraUpload;
      LinearLayout llCameraUpload = ViewBindings.findChildViewById(rootView, id);
      if (llCameraUpload == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvCameraCount;
      TextView tvCameraCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraCount == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The last lookup; reaching the constructor means all nine views were found.
      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds. A root that is not a LinearLayout
      // fails here with a ClassCastException, not the missing-view exception.
      return new ActivityMyCamerBinding((LinearLayout) rootView, ivCameraStart, llCameraBack,
          llCameraStart, llCameraSwitch, llCameraUpload, rvList, tvCameraCount, viewBg, viewFinder);
    }
    // Reached only through a break; turns the stored numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
