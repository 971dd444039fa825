/*
 * Binds the activity_vip_introduce layout, whose root is a LinearLayout. It holds eighteen
 * required views: two check boxes, two nested ConstraintLayouts, three image views, two
 * LinearLayouts, two RecyclerViews and seven text views. inflate passes the inflated root to bind,
 * which resolves every id in name order. bind throws with the name of the first absent view;
 * otherwise it builds the binding, and callers use its public final fields directly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityVipIntroduceBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so getRoot returns a LinearLayout and bind's cast needs the layout's root
   * element to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two CheckBox fields are separate widgets, and the binding does nothing to link their
   * checked states.
   */
  @NonNull
  public final CheckBox cbxVipIntroAlipay;

  @NonNull
  public final CheckBox cbxVipIntroWechat;

  /**
   * clMineCenter and clVipIntroBottom are ConstraintLayouts found below the LinearLayout root by
   * bind; neither is the root itself.
   */
  @NonNull
  public final ConstraintLayout clMineCenter;

  @NonNull
  public final ConstraintLayout clVipIntroBottom;

  @NonNull
  public final ImageView ivMineUserHead;

  @NonNull
  public final ImageView ivVipIntroAlipay;

  @NonNull
  public final ImageView ivVipIntroWechat;

  @NonNull
  public final LinearLayout llVipIntroBack;

  @NonNull
  public final LinearLayout llVipIntroCompare;

  /**
   * The binding sets no adapter or layout manager on either RecyclerView. The code holding the
   * binding must supply both before any items appear.
   */
  @NonNull
  public final RecyclerView rvVipGoodsList;

  @NonNull
  public final RecyclerView rvVipIntroList;

  @NonNull
  public final TextView tvIntroPay;

  @NonNull
  public final TextView tvMineUserName;

  @NonNull
  public final TextView tvMineUserVip;

  @NonNull
  public final TextView tvVipIntroPrice;

  @NonNull
  public final TextView tvVipIntroPriceDesc;

  @NonNull
  public final TextView tvVipIntroPrivacy;

  @NonNull
  public final TextView tvVipIntroSlogon;

  /**
   * Eighteen views arrive by position. The seven TextView parameters run one after another from
   * tvIntroPay to tvVipIntroSlogon, so swapping two of them still compiles but binds the wrong
   * view.
   */
  private ActivityVipIntroduceBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbxVipIntroAlipay, @NonNull CheckBox cbxVipIntroWechat,
      @NonNull ConstraintLayout clMineCenter, @NonNull ConstraintLayout clVipIntroBottom,
      @NonNull ImageView ivMineUserHead, @NonNull ImageView ivVipIntroAlipay,
      @NonNull ImageView ivVipIntroWechat, @NonNull LinearLayout llVipIntroBack,
      @NonNull LinearLayout llVipIntroCompare, @NonNull RecyclerView rvVipGoodsList,
      @NonNull RecyclerView rvVipIntroList, @NonNull TextView tvIntroPay,
      @NonNull TextView tvMineUserName, @NonNull TextView tvMineUserVip,
      @NonNull TextView tvVipIntroPrice, @NonNull TextView tvVipIntroPriceDesc,
      @NonNull TextView tvVipIntroPrivacy, @NonNull TextView tvVipIntroSlogon) {
    this.rootView = rootView;
    this.cbxVipIntroAlipay = cbxVipIntroAlipay;
    this.cbxVipIntroWechat = cbxVipIntroWechat;
    this.clMineCenter = clMineCenter;
    this.clVipIntroBottom = clVipIntroBottom;
    this.ivMineUserHead = ivMineUserHead;
    this.ivVipIntroAlipay = ivVipIntroAlipay;
    this.ivVipIntroWechat = ivVipIntroWechat;
    this.llVipIntroBack = llVipIntroBack;
    this.llVipIntroCompare = llVipIntroCompare;
    this.rvVipGoodsList = rvVipGoodsList;
    this.rvVipIntroList = rvVipIntroList;
    this.tvIntroPay = tvIntroPay;
    this.tvMineUserName = tvMineUserName;
    this.tvMineUserVip = tvMineUserVip;
    this.tvVipIntroPrice = tvVipIntroPrice;
    this.tvVipIntroPriceDesc = tvVipIntroPriceDesc;
    this.tvVipIntroPrivacy = tvVipIntroPrivacy;
    this.tvVipIntroSlogon = tvVipIntroSlogon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so bind runs on the detached root. A null parent combined with
   * attachToParent true makes addView throw.
   */
  @NonNull
  public static ActivityVipIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipIntroduceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order, sorted by name with the type prefix first: cbx, cl, iv, ll,
    // rv, tv. If the layout lacked rvVipGoodsList, the nine lookups before it succeed, id is set
    // to R.id.rvVipGoodsList, and the break skips the constructor.
    missingId: {
      id = R.id.cbxVipIntroAlipay;
      CheckBox cbxVipIntroAlipay = ViewBindings.findChildViewById(rootView, id);
      if (cbxVipIntroAlipay == null) {
        break missingId;
      }

      id = R.id.cbxVipIntroWechat;
      CheckBox cbxVipIntroWechat = ViewBindings.findChildViewById(rootView, id);
      if (cbxVipIntroWechat == null) {
        break missingId;
      }

      id = R.id.clMineCenter;
      ConstraintLayout clMineCenter = ViewBindings.findChildViewById(rootView, id);
      if (clMineCenter == null) {
        break missingId;
      }

      id = R.id.clVipIntroBottom;
      ConstraintLayout clVipIntroBottom = ViewBindings.findChildViewById(rootView, id);
      if (clVipIntroBottom == null) {
        break missingId;
      }

      id = R.id.ivMineUserHead;
      ImageView ivMineUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivMineUserHead == null) {
        break missingId;
      }

      id = R.id.ivVipIntroAlipay;
      ImageView ivVipIntroAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIntroAlipay == null) {
        break missingId;
      }

      id = R.id.ivVipIntroWechat;
      ImageView ivVipIntroWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIntroWechat == null) {
        break missingId;
      }

      id = R.id.llVipIntroBack;
      LinearLayout llVipIntroBack = ViewBindings.findChildViewById(rootView, id);
      if (llVipIntroBack == null) {
        break missingId;
      }

      id = R.id.llVipIntroCompare;
      LinearLayout llVipIntroCompare = ViewBindings.findChildViewById(rootView, id);
      if (llVipIntroCompare == null) {
        break missingId;
      }

      id = R.id.rvVipGoodsList;
      RecyclerView rvVipGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (rvVipGoodsList == null) {
        break missingId;
      }

      id = R.id.rvVipIntroList;
      RecyclerView rvVipIntroList = ViewBindings.findChildViewById(rootView, id);
      if (rvVipIntroList == null) {
        break missingId;
      }

      id = R.id.tvIntroPay;
      TextView tvIntroPay = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroPay == null) {
        break missingId;
      }

      id = R.id.tvMineUserName;
      TextView tvMineUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvMineUserName == null) {
        break missingId;
      }

      id = R.id.tvMineUserVip;
      TextView tvMineUserVip = ViewBindings.findChildViewById(rootView, id);
      if (tvMineUserVip == null) {
        break missingId;
      }

      id = R.id.tvVipIntroPrice;
      TextView tvVipIntroPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipIntroPrice == null) {
        break missingId;
      }

      id = R.id.tvVipIntroPriceDesc;
      TextView tvVipIntroPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipIntroPriceDesc == null) {
        break missingId;
      }

      id = R.id.tvVipIntroPrivacy;
      TextView tvVipIntroPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvVipIntroPrivacy == null) {
        break missingId;
      }

      id = R.id.tvVipIntroSlogon;
      TextView tvVipIntroSlogon = ViewBindings.findChildViewById(rootView, id);
      if (tvVipIntroSlogon == null) {
        break missingId;
      }

      // Reached only when all eighteen views were found; the cast to LinearLayout matches the type
      // of the root field.
      return new ActivityVipIntroduceBinding((LinearLayout) rootView, cbxVipIntroAlipay,
          cbxVipIntroWechat, clMineCenter, clVipIntroBottom, ivMineUserHead, ivVipIntroAlipay,
          ivVipIntroWechat, llVipIntroBack, llVipIntroCompare, rvVipGoodsList, rvVipIntroList,
          tvIntroPay, tvMineUserName, tvMineUserVip, tvVipIntroPrice, tvVipIntroPriceDesc,
          tvVipIntroPrivacy, tvVipIntroSlogon);
    }
    // Builds the message from the resource name, so a failure reads as a name of the form
    // package:id/rvVipGoodsList rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
