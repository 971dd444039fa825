/*
 * Binds the activity_logoff layout, a ConstraintLayout root with four required children, to typed
 * fields. The inflate overloads build the view tree and call bind. bind looks up each child by id
 * and throws a NullPointerException naming the first one it can't find.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

/**
 * 注销账户
 */
public final class ActivityLogoffBinding implements ViewBinding {
  /**
   * Returned by getRoot; the four public fields are its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLogoffTop;

  @NonNull
  public final EditText etLogoffReason;

  @NonNull
  public final LinearLayout llLogoffBack;

  @NonNull
  public final TextView tvLogoffExit;

  /**
   * Private; bind is the only caller, and it has confirmed each argument is non-null.
   */
  private ActivityLogoffBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLogoffTop, @NonNull EditText etLogoffReason,
      @NonNull LinearLayout llLogoffBack, @NonNull TextView tvLogoffExit) {
    this.rootView = rootView;
    this.clLogoffTop = clLogoffTop;
    this.etLogoffReason = etLogoffReason;
    this.llLogoffBack = llLogoffBack;
    this.tvLogoffExit = tvLogoffExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is left to addView rather than the inflater, so the root is added only when
   * attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_logoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be the layout root and a ConstraintLayout, or the cast on return throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityLogoffBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it on the missing view; if etLogoffReason
    // is absent, llLogoffBack and tvLogoffExit are never searched for.
    missingId: {
      id = R.id.clLogoffTop;
      ConstraintLayout clLogoffTop = ViewBindings.findChildViewById(rootView, id);
      if (clLogoffTop == null) {
        break missingId;
      }

      id = R.id.etLogoffReason;
      EditText etLogoffReason = ViewBindings.findChildViewById(rootView, id);
      if (etLogoffReason == null) {
        break missingId;
      }

      id = R.id.llLogoffBack;
      LinearLayout llLogoffBack = ViewBindings.findChildViewById(rootView, id);
      if (llLogoffBack == null) {
        break missingId;
      }

      id = R.id.tvLogoffExit;
      TextView tvLogoffExit = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoffExit == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new ActivityLogoffBinding((ConstraintLayout) rootView, clLogoffTop, etLogoffReason,
          llLogoffBack, tvLogoffExit);
    }
    // Produces a package:type/entry name for the failed id, so the message for a missing
    // tvLogoffExit ends in id/tvLogoffExit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
