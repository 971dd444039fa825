/*
 * Wraps the activity_zxing_capture layout, whose root is a LinearLayout, in one object with typed
 * fields for a ConstraintLayout, a SurfaceView and a ViewfinderView found below that root. Both
 * inflate overloads build the view tree and pass its root to bind, and bind can also be called on
 * a tree that already exists. bind looks the children up in a fixed order and hands them to the
 * private constructor, which only stores them. If it cannot find a child, it throws at the first
 * one missing.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.evnero.geomfrog.zing.view.ViewfinderView;

public final class ActivityZxingCaptureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCaptureBack;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityZxingCaptureBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCaptureBack, @NonNull SurfaceView surfaceView,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.clCaptureBack = clCaptureBack;
    this.surfaceView = surfaceView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZxingCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZxingCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false, then adds the root itself only when asked, so bind always
    // receives the layout's own root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_zxing_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZxingCaptureBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last ID tried, so breaking out of this block leaves it naming the missing view.
    // The label shares its name with the String local below, which Java allows because labels and
    // variables live in separate namespaces.
    missingId: {
      id = R.id.clCaptureBack;
      ConstraintLayout clCaptureBack = ViewBindings.findChildViewById(rootView, id);
      if (clCaptureBack == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      return new ActivityZxingCaptureBinding((LinearLayout) rootView, clCaptureBack, surfaceView,
          viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
