/*
 * Holds typed references to a FrameLayout container, a back area and a title TextView from the
 * select-files-lib layout. inflate builds the tree and passes its root to bind, which finds the
 * three views by id and creates the binding only if none is missing. Otherwise bind throws
 * NullPointerException with the name of the first absent id.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

/**
 * A view binding for activity_select_files_lib.xml.
 */
public final class ActivitySelectFilesLibBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llSelectLibBack;

  @NonNull
  public final TextView tvSelectLibTitle;

  /**
   * Private; only bind creates instances, after all three lookups succeed.
   */
  private ActivitySelectFilesLibBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout llSelectLibBack,
      @NonNull TextView tvSelectLibTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.llSelectLibBack = llSelectLibBack;
    this.tvSelectLibTitle = tvSelectLibTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectFilesLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectFilesLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand below when asked, which throws NullPointerException if parent
    // is null.
    View root = inflater.inflate(R.layout.activity_select_files_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectFilesLibBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // id is updated before each lookup, so a break carries the missing view's id. Example: if
    // flContainer is found but llSelectLibBack is not, the message names llSelectLibBack and
    // tvSelectLibTitle is skipped.
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.llSelectLibBack;
      LinearLayout llSelectLibBack = ViewBindings.findChildViewById(rootView, id);
      if (llSelectLibBack == null) {
        break missingId;
      }

      id = R.id.tvSelectLibTitle;
      TextView tvSelectLibTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLibTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivitySelectFilesLibBinding((LinearLayout) rootView, flContainer, llSelectLibBack,
          tvSelectLibTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
