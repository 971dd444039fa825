/*
 * Binds the views of the activity_verison layout to typed fields. inflate loads the layout and
 * hands its root to bind, which looks up six required children by id and builds the binding
 * through the private constructor. Callers then use the public final fields and getRoot directly,
 * and each field keeps the view found at bind time.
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

public final class ActivityVerisonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llVersionBack;

  /**
   * Typed as TextView, as is llVersionServer; llVersionBack is the only LinearLayout in this
   * binding.
   */
  @NonNull
  public final TextView llVersionPrivacy;

  @NonNull
  public final TextView llVersionServer;

  @NonNull
  public final TextView tvVersionInfo;

  @NonNull
  public final TextView tvVersionUpdate;

  @NonNull
  public final TextView txtVersionName;

  private ActivityVerisonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llVersionBack, @NonNull TextView llVersionPrivacy,
      @NonNull TextView llVersionServer, @NonNull TextView tvVersionInfo,
      @NonNull TextView tvVersionUpdate, @NonNull TextView txtVersionName) {
    this.rootView = rootView;
    this.llVersionBack = llVersionBack;
    this.llVersionPrivacy = llVersionPrivacy;
    this.llVersionServer = llVersionServer;
    this.tvVersionInfo = tvVersionInfo;
    this.tvVersionUpdate = tvVersionUpdate;
    this.txtVersionName = txtVersionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerisonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the view passes through bind before it is added; a
   * non-null parent still supplies the layout params. When attachToParent is true, parent must be
   * non-null, or the addView call throws.
   */
  @NonNull
  public static ActivityVerisonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verison, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerisonBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view. Checks run in field order: with both llVersionBack and tvVersionInfo absent, only
    // llVersionBack is reported.
    missingId: {
      id = R.id.llVersionBack;
      LinearLayout llVersionBack = ViewBindings.findChildViewById(rootView, id);
      if (llVersionBack == null) {
        break missingId;
      }

      id = R.id.llVersionPrivacy;
      TextView llVersionPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llVersionPrivacy == null) {
        break missingId;
      }

      id = R.id.llVersionServer;
      TextView llVersionServer = ViewBindings.findChildViewById(rootView, id);
      if (llVersionServer == null) {
        break missingId;
      }

      id = R.id.tvVersionInfo;
      TextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      id = R.id.tvVersionUpdate;
      TextView tvVersionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionUpdate == null) {
        break missingId;
      }

      id = R.id.txtVersionName;
      TextView txtVersionName = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionName == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast needs the layout root to be a
      // ConstraintLayout.
      return new ActivityVerisonBinding((ConstraintLayout) rootView, llVersionBack,
          llVersionPrivacy, llVersionServer, tvVersionInfo, tvVersionUpdate, txtVersionName);
    }
    // getResourceName turns the int id into a full name of the form package:id/entry, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
