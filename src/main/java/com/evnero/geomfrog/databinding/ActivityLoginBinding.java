/*
 * Gives typed access to the views of the activity_login layout, whose root is a ConstraintLayout.
 * Inflation always goes through bind. bind resolves twelve required children by id, one after
 * another, and stops at the first one it can't find. The constructor is private, so every instance
 * comes from a root that contains every view the fields promise.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * 登录注册
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; the twelve public fields are views found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgreement;

  /**
   * Typed as LinearLayout even though its name starts with cl; the lookup assigns into this type,
   * so the layout must use a LinearLayout or subclass for this id.
   */
  @NonNull
  public final LinearLayout clLoginRegister;

  @NonNull
  public final EditText etLoginPassword;

  @NonNull
  public final EditText etLoginPhoneNumber;

  @NonNull
  public final LinearLayout llLoginBack;

  @NonNull
  public final LinearLayout llLoginBottom;

  @NonNull
  public final LinearLayout llLoginPhone;

  @NonNull
  public final LinearLayout llLoginWx;

  @NonNull
  public final TextView tvLoginForget;

  @NonNull
  public final TextView tvLoginResult;

  @NonNull
  public final TextView tvPrivatecy;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Stores the already-checked views; the fields are final, so a binding never points at a
   * different view after construction.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAgreement,
      @NonNull LinearLayout clLoginRegister, @NonNull EditText etLoginPassword,
      @NonNull EditText etLoginPhoneNumber, @NonNull LinearLayout llLoginBack,
      @NonNull LinearLayout llLoginBottom, @NonNull LinearLayout llLoginPhone,
      @NonNull LinearLayout llLoginWx, @NonNull TextView tvLoginForget,
      @NonNull TextView tvLoginResult, @NonNull TextView tvPrivatecy,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.clLoginRegister = clLoginRegister;
    this.etLoginPassword = etLoginPassword;
    this.etLoginPhoneNumber = etLoginPhoneNumber;
    this.llLoginBack = llLoginBack;
    this.llLoginBottom = llLoginBottom;
    this.llLoginPhone = llLoginPhone;
    this.llLoginWx = llLoginWx;
    this.tvLoginForget = tvLoginForget;
    this.tvLoginResult = tvLoginResult;
    this.tvPrivatecy = tvPrivatecy;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives the parent but is told not to attach, and the root is added by hand only
   * when attachToParent is true, so parent must be non-null in that case. Either way bind runs on
   * the new root.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be the layout root and a ConstraintLayout, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is updated before each one, so a break leaves id naming
    // the first view not found; with etLoginPassword missing, only cbAgreement and clLoginRegister
    // have been resolved when the block exits.
    missingId: {
      id = R.id.cbAgreement;
      // findChildViewById is generic, so the assignment fixes the expected type; a view with this
      // id that is not a CheckBox throws ClassCastException here.
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.clLoginRegister;
      LinearLayout clLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (clLoginRegister == null) {
        break missingId;
      }

      id = R.id.etLoginPassword;
      EditText etLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.etLoginPhoneNumber;
      EditText etLoginPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPhoneNumber == null) {
        break missingId;
      }

      id = R.id.llLoginBack;
      LinearLayout llLoginBack = ViewBindings.findChildViewById(rootView, id);
      if (llLoginBack == null) {
        break missingId;
      }

      id = R.id.llLoginBottom;
      LinearLayout llLoginBottom = ViewBindings.findChildViewById(rootView, id);
      if (llLoginBottom == null) {
        break missingId;
      }

      id = R.id.llLoginPhone;
      LinearLayout llLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (llLoginPhone == null) {
        break missingId;
      }

      id = R.id.llLoginWx;
      LinearLayout llLoginWx = ViewBindings.findChildViewById(rootView, id);
      if (llLoginWx == null) {
        break missingId;
      }

      id = R.id.tvLoginForget;
      TextView tvLoginForget = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginForget == null) {
        break missingId;
      }

      id = R.id.tvLoginResult;
      TextView tvLoginResult = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginResult == null) {
        break missingId;
      }

      id = R.id.tvPrivatecy;
      TextView tvPrivatecy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivatecy == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded.
      return new ActivityLoginBinding((ConstraintLayout) rootView, cbAgreement, clLoginRegister,
          etLoginPassword, etLoginPhoneNumber, llLoginBack, llLoginBottom, llLoginPhone, llLoginWx,
          tvLoginForget, tvLoginResult, tvPrivatecy, tvUserAgreement);
    }
    // Converts the numeric id kept from the failed step into its package:type/entry name, so a
    // missing tvPrivatecy produces a message ending in id/tvPrivatecy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
