/*
 * Binds the activity_show_extra layout and exposes only its ConstraintLayout root, since the
 * binding holds no child references. inflate creates the tree and passes it to bind, which
 * performs no lookups and only checks and casts the root.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evnero.geomfrog.R;

public final class ActivityShowExtraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityShowExtraBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_show_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowExtraBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, and no lookup here dereferences rootView. Without this check a null
    // root would be stored silently instead of failing with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ActivityShowExtraBinding((ConstraintLayout) rootView);
  }
}
