/*
 * Gives typed access to the activity_share layout: a ConstraintLayout root and four required child
 * views, one ImageView, one LinearLayout and two TextViews. Either inflate overload builds the
 * layout and passes the root to bind. bind checks the four ids in field order and calls the
 * private constructor only when all are found. The first id that is not found is named in a
 * NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShareCode;

  @NonNull
  public final LinearLayout llShareBack;

  @NonNull
  public final TextView tvShareLink;

  @NonNull
  public final TextView tvShareTips;

  private ActivityShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivShareCode,
      @NonNull LinearLayout llShareBack, @NonNull TextView tvShareLink,
      @NonNull TextView tvShareTips) {
    this.rootView = rootView;
    this.ivShareCode = ivShareCode;
    this.llShareBack = llShareBack;
    this.tvShareLink = tvShareLink;
    this.tvShareTips = tvShareTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; attaching, when
    // requested, happens through addView below.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // If ivShareCode and llShareBack resolve but tvShareLink does not, the message names
      // tvShareLink and tvShareTips is never looked up.
      id = R.id.ivShareCode;
      // A view with this id that is not an ImageView throws ClassCastException on this assignment
      // rather than being reported as missing.
      ImageView ivShareCode = ViewBindings.findChildViewById(rootView, id);
      if (ivShareCode == null) {
        break missingId;
      }

      id = R.id.llShareBack;
      LinearLayout llShareBack = ViewBindings.findChildViewById(rootView, id);
      if (llShareBack == null) {
        break missingId;
      }

      id = R.id.tvShareLink;
      TextView tvShareLink = ViewBindings.findChildViewById(rootView, id);
      if (tvShareLink == null) {
        break missingId;
      }

      id = R.id.tvShareTips;
      TextView tvShareTips = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTips == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four lookups pass, so a missing child is
      // reported before a wrong root type.
      return new ActivityShareBinding((ConstraintLayout) rootView, ivShareCode, llShareBack,
          tvShareLink, tvShareTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
