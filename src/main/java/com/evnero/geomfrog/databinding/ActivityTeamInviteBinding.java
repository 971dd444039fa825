/*
 * Maps the activity_team_invite layout onto typed fields: three LinearLayouts and four TextViews
 * under a ConstraintLayout root. Callers obtain an instance either by inflating the layout, which
 * passes the new tree on to bind, or by calling bind on an existing tree. bind resolves all seven
 * ids one after another and throws as soon as one is absent, so a partly bound object is never
 * returned.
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

public final class ActivityTeamInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTeamInviteBack;

  @NonNull
  public final LinearLayout llTeamInviteCodeShare;

  @NonNull
  public final LinearLayout llTeamInviteRefresh;

  @NonNull
  public final TextView tvTeamInviteCode;

  @NonNull
  public final TextView tvTeamInviteCopy;

  @NonNull
  public final TextView tvTeamInviteDesc;

  @NonNull
  public final TextView tvTeamInviteTime;

  /**
   * Private constructor used only by bind, which guarantees that none of the seven views is null.
   */
  private ActivityTeamInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTeamInviteBack, @NonNull LinearLayout llTeamInviteCodeShare,
      @NonNull LinearLayout llTeamInviteRefresh, @NonNull TextView tvTeamInviteCode,
      @NonNull TextView tvTeamInviteCopy, @NonNull TextView tvTeamInviteDesc,
      @NonNull TextView tvTeamInviteTime) {
    this.rootView = rootView;
    this.llTeamInviteBack = llTeamInviteBack;
    this.llTeamInviteCodeShare = llTeamInviteCodeShare;
    this.llTeamInviteRefresh = llTeamInviteRefresh;
    this.tvTeamInviteCode = tvTeamInviteCode;
    this.tvTeamInviteCopy = tvTeamInviteCopy;
    this.tvTeamInviteDesc = tvTeamInviteDesc;
    this.tvTeamInviteTime = tvTeamInviteTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the parent must be non-null, since addView is invoked on it without
   * a check.
   */
  @NonNull
  public static ActivityTeamInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind always receives the layout's root itself. The
    // parent is still passed so the root receives layout params suited to it.
    View root = inflater.inflate(R.layout.activity_team_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamInviteBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view currently being resolved. Any null result breaks out of the block
    // with that id intact for the error message.
    missingId: {
      id = R.id.llTeamInviteBack;
      // The search covers only the views under rootView, so the same id name used in a different
      // layout has no effect here.
      LinearLayout llTeamInviteBack = ViewBindings.findChildViewById(rootView, id);
      if (llTeamInviteBack == null) {
        break missingId;
      }

      id = R.id.llTeamInviteCodeShare;
      LinearLayout llTeamInviteCodeShare = ViewBindings.findChildViewById(rootView, id);
      if (llTeamInviteCodeShare == null) {
        break missingId;
      }

      id = R.id.llTeamInviteRefresh;
      LinearLayout llTeamInviteRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llTeamInviteRefresh == null) {
        break missingId;
      }

      id = R.id.tvTeamInviteCode;
      TextView tvTeamInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamInviteCode == null) {
        break missingId;
      }

      id = R.id.tvTeamInviteCopy;
      TextView tvTeamInviteCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamInviteCopy == null) {
        break missingId;
      }

      id = R.id.tvTeamInviteDesc;
      TextView tvTeamInviteDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamInviteDesc == null) {
        break missingId;
      }

      id = R.id.tvTeamInviteTime;
      TextView tvTeamInviteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamInviteTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. Otherwise a
      // ClassCastException is thrown rather than the missing-view exception.
      return new ActivityTeamInviteBinding((ConstraintLayout) rootView, llTeamInviteBack,
          llTeamInviteCodeShare, llTeamInviteRefresh, tvTeamInviteCode, tvTeamInviteCopy,
          tvTeamInviteDesc, tvTeamInviteTime);
    }
    // For example, if tvTeamInviteDesc is missing, the first five lookups pass, id is left at
    // R.id.tvTeamInviteDesc, and the message carries that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
