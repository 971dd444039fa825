/*
 * Binds the activity_vip_compare layout: nine ImageViews, twelve TextViews and one LinearLayout
 * under a ConstraintLayout root. inflate loads the layout and passes its root to bind. bind
 * resolves each of the twenty-two required ids in turn and stops at the first absent one; on
 * success it passes every view positionally to the private constructor. Callers read the public
 * final fields and getRoot, and nothing is looked up again after bind.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityVipCompareBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, narrowed to ConstraintLayout and returned unchanged
   * by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The nine ivVIpCompare fields, like the nine tvVIpCompare fields, run in alphabetical order of
   * their suffix: Eight, Five, Four, Nine, One, Seven, Six, Three, Two. bind and the constructor
   * follow the same order.
   */
  @NonNull
  public final ImageView ivVIpCompareEight;

  @NonNull
  public final ImageView ivVIpCompareFive;

  @NonNull
  public final ImageView ivVIpCompareFour;

  @NonNull
  public final ImageView ivVIpCompareNine;

  @NonNull
  public final ImageView ivVIpCompareOne;

  @NonNull
  public final ImageView ivVIpCompareSeven;

  @NonNull
  public final ImageView ivVIpCompareSix;

  @NonNull
  public final ImageView ivVIpCompareThree;

  @NonNull
  public final ImageView ivVIpCompareTwo;

  /**
   * This is the only LinearLayout in the binding. It sits between the two groups because fields
   * are sorted by name, and iv sorts before ll, which sorts before tv.
   */
  @NonNull
  public final LinearLayout llVipCompareBack;

  @NonNull
  public final TextView tvVIpCompareEight;

  @NonNull
  public final TextView tvVIpCompareFive;

  @NonNull
  public final TextView tvVIpCompareFour;

  @NonNull
  public final TextView tvVIpCompareNine;

  @NonNull
  public final TextView tvVIpCompareOne;

  @NonNull
  public final TextView tvVIpCompareSeven;

  @NonNull
  public final TextView tvVIpCompareSix;

  @NonNull
  public final TextView tvVIpCompareThree;

  @NonNull
  public final TextView tvVIpCompareTwo;

  @NonNull
  public final TextView tvVipCompareGold;

  @NonNull
  public final TextView tvVipCompareNormal;

  @NonNull
  public final TextView tvVipComparePay;

  /**
   * Twenty-two views arrive by position. Nine ImageView parameters share one type and twelve
   * TextView parameters share another, so swapping two of them still compiles and quietly binds a
   * field to the wrong view. Within the class, bind is the only caller.
   */
  private ActivityVipCompareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVIpCompareEight, @NonNull ImageView ivVIpCompareFive,
      @NonNull ImageView ivVIpCompareFour, @NonNull ImageView ivVIpCompareNine,
      @NonNull ImageView ivVIpCompareOne, @NonNull ImageView ivVIpCompareSeven,
      @NonNull ImageView ivVIpCompareSix, @NonNull ImageView ivVIpCompareThree,
      @NonNull ImageView ivVIpCompareTwo, @NonNull LinearLayout llVipCompareBack,
      @NonNull TextView tvVIpCompareEight, @NonNull TextView tvVIpCompareFive,
      @NonNull TextView tvVIpCompareFour, @NonNull TextView tvVIpCompareNine,
      @NonNull TextView tvVIpCompareOne, @NonNull TextView tvVIpCompareSeven,
      @NonNull TextView tvVIpCompareSix, @NonNull TextView tvVIpCompareThree,
      @NonNull TextView tvVIpCompareTwo, @NonNull TextView tvVipCompareGold,
      @NonNull TextView tvVipCompareNormal, @NonNull TextView tvVipComparePay) {
    this.rootView = rootView;
    this.ivVIpCompareEight = ivVIpCompareEight;
    this.ivVIpCompareFive = ivVIpCompareFive;
    this.ivVIpCompareFour = ivVIpCompareFour;
    this.ivVIpCompareNine = ivVIpCompareNine;
    this.ivVIpCompareOne = ivVIpCompareOne;
    this.ivVIpCompareSeven = ivVIpCompareSeven;
    this.ivVIpCompareSix = ivVIpCompareSix;
    this.ivVIpCompareThree = ivVIpCompareThree;
    this.ivVIpCompareTwo = ivVIpCompareTwo;
    this.llVipCompareBack = llVipCompareBack;
    this.tvVIpCompareEight = tvVIpCompareEight;
    this.tvVIpCompareFive = tvVIpCompareFive;
    this.tvVIpCompareFour = tvVIpCompareFour;
    this.tvVIpCompareNine = tvVIpCompareNine;
    this.tvVIpCompareOne = tvVIpCompareOne;
    this.tvVIpCompareSeven = tvVIpCompareSeven;
    this.tvVIpCompareSix = tvVIpCompareSix;
    this.tvVIpCompareThree = tvVIpCompareThree;
    this.tvVIpCompareTwo = tvVIpCompareTwo;
    this.tvVipCompareGold = tvVipCompareGold;
    this.tvVipCompareNormal = tvVipCompareNormal;
    this.tvVipComparePay = tvVipComparePay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params from a parent, and it is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityVipCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so bind can run first; parent, if given, only supplies layout
   * params. addView runs only when attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static ActivityVipCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCompareBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so when a lookup returns null and breaks out, id names
    // the view that was missing. The statements after this block run only in that case.
    missingId: {
      id = R.id.ivVIpCompareEight;
      ImageView ivVIpCompareEight = ViewBindings.findChildViewById(rootView, id);
      if (ivVIpCompareEight == null) {
        break missingId;
      }

      id = R.id.ivVIpCompareFive;
      ImageView ivVIpCompareFive = ViewBindings.findChildViewById(rootView, id);
      if (ivVIpCompareFive == null) {
        break missingId;
      }

      id = R.id.ivVIpCompareFour;
      ImageView ivVIpCompareFour = ViewBindings.findChildViewById(rootView, id);
      if (ivVIpCompareFour == null) {
        break missingId;
      }

      id = R.id.ivVIpCompareNine;
      ImageView ivVIpCompareNine = ViewBindings.findChildViewById(rootView, id);
      if (ivVIpCompareNine == null) {
        break missingId;
      }

      id = R.id.ivVIpCompareOne;
      ImageView ivVIpCompareOne = ViewBindings.findChildViewById(rootView, id);
      if (ivVIpCompareOne == null) {
        break missingId;
      }

      id = R.id.ivVIpCompareSeven;
      ImageView ivVIpCompareSeven = ViewBindings.findChildViewById(rootView, id);
      if (ivVIpCompareSeven == null) {
        break missingId;
      }

      id = R.id.ivVIpCompareSix;
      ImageView ivVIpCompareSix = ViewBindings.findChildViewById(rootView, id);
      if (ivVIpCompareSix == null) {
        break missingId;
      }

      id = R.id.ivVIpCompareThree;
      ImageView ivVIpCompareThree = ViewBindings.findChildViewById(rootView, id);
      if (ivVIpCompareThree == null) {
        break missingId;
      }

      id = R.id.ivVIpCompareTwo;
      ImageView ivVIpCompareTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivVIpCompareTwo == null) {
        break missingId;
      }

      // If this fails, id holds R.id.llVipCompareBack, and all nine ImageView lookups above have
      // already succeeded.
      id = R.id.llVipCompareBack;
      LinearLayout llVipCompareBack = ViewBindings.findChildViewById(rootView, id);
      if (llVipCompareBack == null) {
        break missingId;
      }

      id = R.id.tvVIpCompareEight;
      TextView tvVIpCompareEight = ViewBindings.findChildViewById(rootView, id);
      if (tvVIpCompareEight == null) {
        break missingId;
      }

      id = R.id.tvVIpCompareFive;
      TextView tvVIpCompareFive = ViewBindings.findChildViewById(rootView, id);
      if (tvVIpCompareFive == null) {
        break missingId;
      }

      id = R.id.tvVIpCompareFour;
      TextView tvVIpCompareFour = ViewBindings.findChildViewById(rootView, id);
      if (tvVIpCompareFour == null) {
        break missingId;
      }

      id = R.id.tvVIpCompareNine;
      TextView tvVIpCompareNine = ViewBindings.findChildViewById(rootView, id);
      if (tvVIpCompareNine == null) {
        break missingId;
      }

      id = R.id.tvVIpCompareOne;
      TextView tvVIpCompareOne = ViewBindings.findChildViewById(rootView, id);
      if (tvVIpCompareOne == null) {
        break missingId;
      }

      id = R.id.tvVIpCompareSeven;
      TextView tvVIpCompareSeven = ViewBindings.findChildViewById(rootView, id);
      if (tvVIpCompareSeven == null) {
        break missingId;
      }

      id = R.id.tvVIpCompareSix;
      TextView tvVIpCompareSix = ViewBindings.findChildViewById(rootView, id);
      if (tvVIpCompareSix == null) {
        break missingId;
      }

      id = R.id.tvVIpCompareThree;
      TextView tvVIpCompareThree = ViewBindings.findChildViewById(rootView, id);
      if (tvVIpCompareThree == null) {
        break missingId;
      }

      id = R.id.tvVIpCompareTwo;
      TextView tvVIpCompareTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvVIpCompareTwo == null) {
        break missingId;
      }

      // The three lowercase-Vip TextViews are checked last, matching their place in the sorted
      // field list.
      id = R.id.tvVipCompareGold;
      TextView tvVipCompareGold = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCompareGold == null) {
        break missingId;
      }

      id = R.id.tvVipCompareNormal;
      TextView tvVipCompareNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCompareNormal == null) {
        break missingId;
      }

      id = R.id.tvVipComparePay;
      TextView tvVipComparePay = ViewBindings.findChildViewById(rootView, id);
      if (tvVipComparePay == null) {
        break missingId;
      }

      // Reached only when all twenty-two views are non-null. The argument order must match the
      // constructor's parameter list exactly, and the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new ActivityVipCompareBinding((ConstraintLayout) rootView, ivVIpCompareEight,
          ivVIpCompareFive, ivVIpCompareFour, ivVIpCompareNine, ivVIpCompareOne, ivVIpCompareSeven,
          ivVIpCompareSix, ivVIpCompareThree, ivVIpCompareTwo, llVipCompareBack, tvVIpCompareEight,
          tvVIpCompareFive, tvVIpCompareFour, tvVIpCompareNine, tvVIpCompareOne, tvVIpCompareSeven,
          tvVIpCompareSix, tvVIpCompareThree, tvVIpCompareTwo, tvVipCompareGold, tvVipCompareNormal,
          tvVipComparePay);
    }
    // Only the first missing id is reported. If tvVIpCompareSix and tvVipComparePay were both
    // absent, the message names only tvVIpCompareSix, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
