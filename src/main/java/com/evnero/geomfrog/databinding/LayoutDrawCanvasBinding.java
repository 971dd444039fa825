/*
 * Wraps the layout_draw_canvas layout, whose root LinearLayout is the only view exposed. The
 * inflate overloads build the tree and pass the root to bind. bind does no child lookups; it only
 * checks the root and casts it.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnero.geomfrog.R;

public final class LayoutDrawCanvasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, so adding children to it changes the root itself.
   */
  @NonNull
  public final LinearLayout llShareContainer;

  private LayoutDrawCanvasBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llShareContainer) {
    this.rootView = rootView;
    this.llShareContainer = llShareContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDrawCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the LinearLayout root.
    View root = inflater.inflate(R.layout.layout_draw_canvas, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrawCanvasBinding bind(@NonNull View rootView) {
    // Throws NullPointerException with the message "rootView" when given null, before the cast
    // below is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout llShareContainer = (LinearLayout) rootView;

    return new LayoutDrawCanvasBinding((LinearLayout) rootView, llShareContainer);
  }
}
