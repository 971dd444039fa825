/*
 * Binds the activity_subscription_card_info layout, which holds a frame container and a back
 * control, into final typed fields. Inflation and binding run in that order: inflate builds the
 * tree, then bind resolves both ids and casts the root to LinearLayout. If either id is missing,
 * bind throws a NullPointerException instead.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivitySubscriptionCardInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Typed as ConstraintLayout, so the view with this id must be one, or the lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llBack;

  private ActivitySubscriptionCardInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ConstraintLayout llBack) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.llBack = llBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is left to the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_subscription_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionCardInfoBinding bind(@NonNull View rootView) {
    int id;
    // flContainer is checked first. If both views are missing, the message names flContainer,
    // because the block exits at the first miss.
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.llBack;
      ConstraintLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      return new ActivitySubscriptionCardInfoBinding((LinearLayout) rootView, flContainer, llBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
