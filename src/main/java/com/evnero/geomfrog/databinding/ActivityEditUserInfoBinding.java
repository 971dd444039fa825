/*
 * Binds the activity_edit_user_info layout, a profile editing screen. It has two image views, two
 * linear rows, eight relative-layout rows and seven text views, all exposed as public final
 * fields. inflate creates the view tree and calls bind. bind walks the children in a fixed order,
 * reports the first one it cannot find by throwing with that view's resource name, and otherwise
 * constructs the binding. Because construction happens only after every lookup succeeds, code
 * holding an instance can use any field without a null check.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityEditUserInfoBinding implements ViewBinding {
  /**
   * The inflated layout root, handed out by getRoot. It is stored as LinearLayout because bind
   * casts the root view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its layout ID is eu_head_back, unlike the other fields, whose names match their IDs. The field
   * name is the camel-case form of that ID.
   */
  @NonNull
  public final ImageView euHeadBack;

  @NonNull
  public final ImageView ivUserInfoEditHead;

  @NonNull
  public final LinearLayout llUserEditInfoBack;

  @NonNull
  public final LinearLayout llUserEditInfoSign;

  @NonNull
  public final RelativeLayout rlUserInfoEditAddr;

  @NonNull
  public final RelativeLayout rlUserInfoEditBirth;

  @NonNull
  public final RelativeLayout rlUserInfoEditEmail;

  @NonNull
  public final RelativeLayout rlUserInfoEditHead;

  @NonNull
  public final RelativeLayout rlUserInfoEditJob;

  @NonNull
  public final RelativeLayout rlUserInfoEditName;

  @NonNull
  public final RelativeLayout rlUserInfoEditOut;

  @NonNull
  public final RelativeLayout rlUserInfoEditSex;

  @NonNull
  public final TextView tvUserInfoEditAddr;

  @NonNull
  public final TextView tvUserInfoEditBirth;

  @NonNull
  public final TextView tvUserInfoEditEmail;

  @NonNull
  public final TextView tvUserInfoEditJob;

  @NonNull
  public final TextView tvUserInfoEditName;

  @NonNull
  public final TextView tvUserInfoEditSex;

  @NonNull
  public final TextView tvUserInfoEditSign;

  /**
   * Reachable only through bind, after all nineteen child lookups have succeeded. The parameter
   * order here fixes the order bind must use when passing arguments.
   */
  private ActivityEditUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView euHeadBack, @NonNull ImageView ivUserInfoEditHead,
      @NonNull LinearLayout llUserEditInfoBack, @NonNull LinearLayout llUserEditInfoSign,
      @NonNull RelativeLayout rlUserInfoEditAddr, @NonNull RelativeLayout rlUserInfoEditBirth,
      @NonNull RelativeLayout rlUserInfoEditEmail, @NonNull RelativeLayout rlUserInfoEditHead,
      @NonNull RelativeLayout rlUserInfoEditJob, @NonNull RelativeLayout rlUserInfoEditName,
      @NonNull RelativeLayout rlUserInfoEditOut, @NonNull RelativeLayout rlUserInfoEditSex,
      @NonNull TextView tvUserInfoEditAddr, @NonNull TextView tvUserInfoEditBirth,
      @NonNull TextView tvUserInfoEditEmail, @NonNull TextView tvUserInfoEditJob,
      @NonNull TextView tvUserInfoEditName, @NonNull TextView tvUserInfoEditSex,
      @NonNull TextView tvUserInfoEditSign) {
    this.rootView = rootView;
    this.euHeadBack = euHeadBack;
    this.ivUserInfoEditHead = ivUserInfoEditHead;
    this.llUserEditInfoBack = llUserEditInfoBack;
    this.llUserEditInfoSign = llUserEditInfoSign;
    this.rlUserInfoEditAddr = rlUserInfoEditAddr;
    this.rlUserInfoEditBirth = rlUserInfoEditBirth;
    this.rlUserInfoEditEmail = rlUserInfoEditEmail;
    this.rlUserInfoEditHead = rlUserInfoEditHead;
    this.rlUserInfoEditJob = rlUserInfoEditJob;
    this.rlUserInfoEditName = rlUserInfoEditName;
    this.rlUserInfoEditOut = rlUserInfoEditOut;
    this.rlUserInfoEditSex = rlUserInfoEditSex;
    this.tvUserInfoEditAddr = tvUserInfoEditAddr;
    this.tvUserInfoEditBirth = tvUserInfoEditBirth;
    this.tvUserInfoEditEmail = tvUserInfoEditEmail;
    this.tvUserInfoEditJob = tvUserInfoEditJob;
    this.tvUserInfoEditName = tvUserInfoEditName;
    this.tvUserInfoEditSex = tvUserInfoEditSex;
    this.tvUserInfoEditSign = tvUserInfoEditSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment. The returned root has no layout params
    // from a container until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root that bind expects. When
    // attachToParent is true, the root is added to the parent in a separate step, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup first writes its ID into id, so a break leaves id pointing at the first view not
    // found. Example: if rlUserInfoEditOut and tvUserInfoEditSign are both absent, the walk stops
    // at rlUserInfoEditOut and that is the only name reported.
    missingId: {
      // This lookup uses the layout's snake_case ID. That ID, not the field name, is what appears
      // in the exception message if this view is absent.
      id = R.id.eu_head_back;
      ImageView euHeadBack = ViewBindings.findChildViewById(rootView, id);
      if (euHeadBack == null) {
        break missingId;
      }

      id = R.id.ivUserInfoEditHead;
      ImageView ivUserInfoEditHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfoEditHead == null) {
        break missingId;
      }

      id = R.id.llUserEditInfoBack;
      LinearLayout llUserEditInfoBack = ViewBindings.findChildViewById(rootView, id);
      if (llUserEditInfoBack == null) {
        break missingId;
      }

      id = R.id.llUserEditInfoSign;
      LinearLayout llUserEditInfoSign = ViewBindings.findChildViewById(rootView, id);
      if (llUserEditInfoSign == null) {
        break missingId;
      }

      id = R.id.rlUserInfoEditAddr;
      RelativeLayout rlUserInfoEditAddr = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfoEditAddr == null) {
        break missingId;
      }

      id = R.id.rlUserInfoEditBirth;
      RelativeLayout rlUserInfoEditBirth = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfoEditBirth == null) {
        break missingId;
      }

      id = R.id.rlUserInfoEditEmail;
      RelativeLayout rlUserInfoEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfoEditEmail == null) {
        break missingId;
      }

      id = R.id.rlUserInfoEditHead;
      RelativeLayout rlUserInfoEditHead = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfoEditHead == null) {
        break missingId;
      }

      id = R.id.rlUserInfoEditJob;
      RelativeLayout rlUserInfoEditJob = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfoEditJob == null) {
        break missingId;
      }

      id = R.id.rlUserInfoEditName;
      RelativeLayout rlUserInfoEditName = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfoEditName == null) {
        break missingId;
      }

      id = R.id.rlUserInfoEditOut;
      RelativeLayout rlUserInfoEditOut = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfoEditOut == null) {
        break missingId;
      }

      id = R.id.rlUserInfoEditSex;
      RelativeLayout rlUserInfoEditSex = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfoEditSex == null) {
        break missingId;
      }

      id = R.id.tvUserInfoEditAddr;
      TextView tvUserInfoEditAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfoEditAddr == null) {
        break missingId;
      }

      id = R.id.tvUserInfoEditBirth;
      TextView tvUserInfoEditBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfoEditBirth == null) {
        break missingId;
      }

      id = R.id.tvUserInfoEditEmail;
      TextView tvUserInfoEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfoEditEmail == null) {
        break missingId;
      }

      id = R.id.tvUserInfoEditJob;
      TextView tvUserInfoEditJob = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfoEditJob == null) {
        break missingId;
      }

      id = R.id.tvUserInfoEditName;
      TextView tvUserInfoEditName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfoEditName == null) {
        break missingId;
      }

      id = R.id.tvUserInfoEditSex;
      TextView tvUserInfoEditSex = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfoEditSex == null) {
        break missingId;
      }

      id = R.id.tvUserInfoEditSign;
      TextView tvUserInfoEditSign = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfoEditSign == null) {
        break missingId;
      }

      // Runs only when all nineteen lookups succeeded. Eight arguments are RelativeLayouts and
      // seven are TextViews, so a change in argument order would still compile but would wire the
      // wrong view to a field. Keep the order identical to the constructor's parameters.
      return new ActivityEditUserInfoBinding((LinearLayout) rootView, euHeadBack, ivUserInfoEditHead,
          llUserEditInfoBack, llUserEditInfoSign, rlUserInfoEditAddr, rlUserInfoEditBirth,
          rlUserInfoEditEmail, rlUserInfoEditHead, rlUserInfoEditJob, rlUserInfoEditName,
          rlUserInfoEditOut, rlUserInfoEditSex, tvUserInfoEditAddr, tvUserInfoEditBirth,
          tvUserInfoEditEmail, tvUserInfoEditJob, tvUserInfoEditName, tvUserInfoEditSex,
          tvUserInfoEditSign);
    }
    // Resolves the failing numeric ID to its package:type/entry name, so the NullPointerException
    // message names the missing view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
