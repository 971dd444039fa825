/*
 * Binds the subscription-pay layout's root and 14 named child views to typed final fields,
 * following the same inflate-then-bind path as the other binding. inflate builds the tree without
 * letting the inflater attach it, adds it to the parent only on request, then calls bind. bind
 * looks the children up in a fixed order, breaks at the first absent one and throws naming its ID,
 * and builds an instance only when every view was found.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivitySubscriptionPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only CheckBox here; it and the price, date and coupon views are exposed as plain fields,
   * with no listeners or state set up in this class.
   */
  @NonNull
  public final CheckBox cbxVipIntroAlipay;

  @NonNull
  public final ConstraintLayout clFolderCoverBack;

  @NonNull
  public final ImageView ivFolderCoverOne;

  @NonNull
  public final ImageView ivFolderCoverThree;

  @NonNull
  public final ImageView ivFolderCoverTwo;

  @NonNull
  public final ImageView ivVipIntroAlipay;

  @NonNull
  public final LinearLayout llCoupon;

  /**
   * Declared as CardView despite its ll prefix, so the layout must hold a CardView, or a subclass,
   * under this ID.
   */
  @NonNull
  public final CardView llFolderCover;

  @NonNull
  public final LinearLayout llFolderCoverPay;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFolderCoverPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, after all 14 lookups succeeded, so no field is null. The
   * argument order must match bind's call exactly.
   */
  private ActivitySubscriptionPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbxVipIntroAlipay, @NonNull ConstraintLayout clFolderCoverBack,
      @NonNull ImageView ivFolderCoverOne, @NonNull ImageView ivFolderCoverThree,
      @NonNull ImageView ivFolderCoverTwo, @NonNull ImageView ivVipIntroAlipay,
      @NonNull LinearLayout llCoupon, @NonNull CardView llFolderCover,
      @NonNull LinearLayout llFolderCoverPay, @NonNull TextView tvDate, @NonNull TextView tvDesc,
      @NonNull TextView tvFolderCoverPay, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbxVipIntroAlipay = cbxVipIntroAlipay;
    this.clFolderCoverBack = clFolderCoverBack;
    this.ivFolderCoverOne = ivFolderCoverOne;
    this.ivFolderCoverThree = ivFolderCoverThree;
    this.ivFolderCoverTwo = ivFolderCoverTwo;
    this.ivVipIntroAlipay = ivVipIntroAlipay;
    this.llCoupon = llCoupon;
    this.llFolderCover = llFolderCover;
    this.llFolderCoverPay = llFolderCoverPay;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvFolderCoverPay = tvFolderCoverPay;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionPayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is refused here so the inflater returns the inflated root rather than the parent.
    // A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_subscription_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionPayBinding bind(@NonNull View rootView) {
    int id;
    // id lives outside this block, so a break leaves it holding the failing view's ID. Lookups run
    // in the listed order, with ivFolderCoverThree before ivFolderCoverTwo, so the first missing
    // view in that order is the one reported.
    missingId: {
      id = R.id.cbxVipIntroAlipay;
      CheckBox cbxVipIntroAlipay = ViewBindings.findChildViewById(rootView, id);
      if (cbxVipIntroAlipay == null) {
        break missingId;
      }

      id = R.id.clFolderCoverBack;
      ConstraintLayout clFolderCoverBack = ViewBindings.findChildViewById(rootView, id);
      if (clFolderCoverBack == null) {
        break missingId;
      }

      id = R.id.ivFolderCoverOne;
      ImageView ivFolderCoverOne = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderCoverOne == null) {
        break missingId;
      }

      id = R.id.ivFolderCoverThree;
      ImageView ivFolderCoverThree = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderCoverThree == null) {
        break missingId;
      }

      id = R.id.ivFolderCoverTwo;
      ImageView ivFolderCoverTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderCoverTwo == null) {
        break missingId;
      }

      id = R.id.ivVipIntroAlipay;
      ImageView ivVipIntroAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIntroAlipay == null) {
        break missingId;
      }

      id = R.id.llCoupon;
      LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.llFolderCover;
      CardView llFolderCover = ViewBindings.findChildViewById(rootView, id);
      if (llFolderCover == null) {
        break missingId;
      }

      id = R.id.llFolderCoverPay;
      LinearLayout llFolderCoverPay = ViewBindings.findChildViewById(rootView, id);
      if (llFolderCoverPay == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvFolderCoverPay;
      TextView tvFolderCoverPay = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCoverPay == null) {
        break missingId;
      }

      // Example: if only tvPrice is absent, the 12 lookups before it succeed, and the break
      // carries R.id.tvPrice to the throw below.
      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup; a root that is not a ConstraintLayout throws a
      // ClassCastException here.
      return new ActivitySubscriptionPayBinding((ConstraintLayout) rootView, cbxVipIntroAlipay,
          clFolderCoverBack, ivFolderCoverOne, ivFolderCoverThree, ivFolderCoverTwo, ivVipIntroAlipay,
          llCoupon, llFolderCover, llFolderCoverPay, tvDate, tvDesc, tvFolderCoverPay, tvPrice,
          tvTitle);
    }
    // getResourceName converts the numeric ID into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
