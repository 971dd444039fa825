/*
 * Binds the dialog_app_version layout. Under a LinearLayout root it exposes seven descendants: a
 * LinearLayout, TextViews named for cancel, ok and extra, a ProgressBar, a RelativeLayout and
 * another TextView. Callers obtain the binding from inflate or bind and reach each view through
 * its public field. bind finds the seven children by ID and fails on the first absent one. The
 * root itself is exposed twice, through getRoot and as viewsPop.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class DialogAppVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLy;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView extraTv;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressRl;

  @NonNull
  public final TextView progressTv;

  /**
   * Same object as rootView, not a separate child. bind fills it by casting the root instead of
   * looking up an ID.
   */
  @NonNull
  public final LinearLayout viewsPop;

  private DialogAppVersionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLy,
      @NonNull TextView cancelTv, @NonNull TextView extraTv, @NonNull TextView okTv,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressRl,
      @NonNull TextView progressTv, @NonNull LinearLayout viewsPop) {
    this.rootView = rootView;
    this.bottomLy = bottomLy;
    this.cancelTv = cancelTv;
    this.extraTv = extraTv;
    this.okTv = okTv;
    this.progressBar = progressBar;
    this.progressRl = progressRl;
    this.progressTv = progressTv;
    this.viewsPop = viewsPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The manual addView below keeps root as the layout root for
    // bind, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppVersionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If progressBar is absent, id equals R.id.progressBar at the
    // break, so the message uses that ID's resource name even when later views are also absent.
    missingId: {
      id = R.id.bottomLy;
      LinearLayout bottomLy = ViewBindings.findChildViewById(rootView, id);
      if (bottomLy == null) {
        break missingId;
      }

      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.extraTv;
      TextView extraTv = ViewBindings.findChildViewById(rootView, id);
      if (extraTv == null) {
        break missingId;
      }

      id = R.id.okTv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressRl;
      RelativeLayout progressRl = ViewBindings.findChildViewById(rootView, id);
      if (progressRl == null) {
        break missingId;
      }

      id = R.id.progressTv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      // No ID lookup happens here, so this step can never reach the missing-view exception; it
      // throws only if the root is not a LinearLayout.
      LinearLayout viewsPop = (LinearLayout) rootView;

      return new DialogAppVersionBinding((LinearLayout) rootView, bottomLy, cancelTv, extraTv,
          okTv, progressBar, progressRl, progressTv, viewsPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
