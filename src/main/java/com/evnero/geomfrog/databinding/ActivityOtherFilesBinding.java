/*
 * Binds the activity_other_files layout to typed fields. The inflate overloads build the view tree
 * and pass its root to bind, which is also the entry point for a root that is already inflated.
 * bind looks up four required child views by id and wraps them, together with the root, in a new
 * instance. If any of them is absent, binding stops with a NullPointerException that names the
 * first missing id.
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

import com.evnero.geomfrog.R;

public final class ActivityOtherFilesBinding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to ConstraintLayout; it stays private and is returned
   * by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view is set once by the constructor from a successful lookup in bind, so none of
   * them is null while the binding exists.
   */
  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginFileUpload;

  @NonNull
  public final TextView tvSize;

  private ActivityOtherFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBack, @NonNull TextView tvName,
      @NonNull TextView tvOriginFileUpload, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.tvName = tvName;
    this.tvOriginFileUpload = tvOriginFileUpload;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so its layout
    // attributes take effect only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the call returns the layout root rather than the
    // parent; a non-null parent is still used to build matching layout params.
    View root = inflater.inflate(R.layout.activity_other_files, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherFilesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOriginFileUpload;
      TextView tvOriginFileUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginFileUpload == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The cast needs rootView to be this layout's ConstraintLayout root; any other view class
      // throws ClassCastException.
      return new ActivityOtherFilesBinding((ConstraintLayout) rootView, llBack, tvName,
          tvOriginFileUpload, tvSize);
    }
    // If both tvName and tvSize are missing, the block exits at tvName, so that is the only name
    // resolved and reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
