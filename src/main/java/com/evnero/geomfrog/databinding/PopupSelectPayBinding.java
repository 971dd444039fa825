/*
 * Holds the views of the payment selection popup: a LinearLayout root, two LinearLayout option
 * rows and a TextView. bind resolves llPopupAliPay, llPopupWxPay and tvPopupCancel in that order
 * and returns the holder only when all three exist. The inflate overloads just load
 * popup_select_pay first.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class PopupSelectPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPopupAliPay;

  @NonNull
  public final LinearLayout llPopupWxPay;

  @NonNull
  public final TextView tvPopupCancel;

  /**
   * Stores references only; every argument has already been checked non-null by bind.
   */
  private PopupSelectPayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPopupAliPay,
      @NonNull LinearLayout llPopupWxPay, @NonNull TextView tvPopupCancel) {
    this.rootView = rootView;
    this.llPopupAliPay = llPopupAliPay;
    this.llPopupWxPay = llPopupWxPay;
    this.tvPopupCancel = tvPopupCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectPayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no attachment and no parent layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured through addView below rather than by the inflater, which always
    // gets false.
    View root = inflater.inflate(R.layout.popup_select_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If llPopupAliPay is missing, neither later lookup runs and the exception names
      // llPopupAliPay.
      id = R.id.llPopupAliPay;
      LinearLayout llPopupAliPay = ViewBindings.findChildViewById(rootView, id);
      if (llPopupAliPay == null) {
        break missingId;
      }

      id = R.id.llPopupWxPay;
      LinearLayout llPopupWxPay = ViewBindings.findChildViewById(rootView, id);
      if (llPopupWxPay == null) {
        break missingId;
      }

      id = R.id.tvPopupCancel;
      TextView tvPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupCancel == null) {
        break missingId;
      }

      // The root is cast without a type check, so a root that is not a LinearLayout raises
      // ClassCastException here.
      return new PopupSelectPayBinding((LinearLayout) rootView, llPopupAliPay, llPopupWxPay,
          tvPopupCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
