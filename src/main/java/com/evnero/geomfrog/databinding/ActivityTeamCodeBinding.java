/*
 * Wraps the activity_team_code layout, whose ConstraintLayout root must hold an ImageView with id
 * ivTeamInviteCode and a LinearLayout with id llTeamCodeBack. The inflate methods build the tree
 * and hand it to bind. bind checks both ids and throws if either is missing, so any returned
 * instance has every field set.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityTeamCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTeamInviteCode;

  @NonNull
  public final LinearLayout llTeamCodeBack;

  /**
   * Reachable only from bind, after both child lookups have returned non-null views.
   */
  private ActivityTeamCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTeamInviteCode, @NonNull LinearLayout llTeamCodeBack) {
    this.rootView = rootView;
    this.ivTeamInviteCode = ivTeamInviteCode;
    this.llTeamCodeBack = llTeamCodeBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, the view is attached
    // below, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.activity_team_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamCodeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order and stop at the first miss. If ivTeamInviteCode is
    // missing, llTeamCodeBack is never searched for, and the error names ivTeamInviteCode.
    missingId: {
      id = R.id.ivTeamInviteCode;
      ImageView ivTeamInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamInviteCode == null) {
        break missingId;
      }

      id = R.id.llTeamCodeBack;
      LinearLayout llTeamCodeBack = ViewBindings.findChildViewById(rootView, id);
      if (llTeamCodeBack == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout. Binding a tree with a different
      // root type throws a ClassCastException here.
      return new ActivityTeamCodeBinding((ConstraintLayout) rootView, ivTeamInviteCode,
          llTeamCodeBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
