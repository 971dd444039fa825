/*
 * Binds the activity_project layout to five typed views under a LinearLayout root. The inflate
 * overloads build the tree and hand it to bind, which checks each id in order and either returns a
 * fully populated instance or throws naming the first missing view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clProjectTop;

  /**
   * Only a reference to the container is kept; nothing here places content in it.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llProjectBack;

  @NonNull
  public final LinearLayout llProjectSearch;

  @NonNull
  public final TextView tvTabOne;

  private ActivityProjectBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clProjectTop, @NonNull FrameLayout flContainer,
      @NonNull LinearLayout llProjectBack, @NonNull LinearLayout llProjectSearch,
      @NonNull TextView tvTabOne) {
    this.rootView = rootView;
    this.clProjectTop = clProjectTop;
    this.flContainer = flContainer;
    this.llProjectBack = llProjectBack;
    this.llProjectSearch = llProjectSearch;
    this.tvTabOne = tvTabOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the result is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout's root as the returned view; parent, if given,
    // only informs layout params.
    View root = inflater.inflate(R.layout.activity_project, parent, false);
    // attachToParent true with a null parent fails at addView, so callers must pair true with a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Five lookups follow; a null from any of them breaks out with id naming it.
    missingId: {
      id = R.id.clProjectTop;
      ConstraintLayout clProjectTop = ViewBindings.findChildViewById(rootView, id);
      if (clProjectTop == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.llProjectBack;
      LinearLayout llProjectBack = ViewBindings.findChildViewById(rootView, id);
      if (llProjectBack == null) {
        break missingId;
      }

      id = R.id.llProjectSearch;
      LinearLayout llProjectSearch = ViewBindings.findChildViewById(rootView, id);
      if (llProjectSearch == null) {
        break missingId;
      }

      id = R.id.tvTabOne;
      TextView tvTabOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTabOne == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityProjectBinding((LinearLayout) rootView, clProjectTop, flContainer,
          llProjectBack, llProjectSearch, tvTabOne);
    }
    // Converts the failing id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
