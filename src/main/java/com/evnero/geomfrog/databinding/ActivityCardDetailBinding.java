/*
 * Gives typed, non-null access to the views of the activity_card_detail layout. inflate creates
 * the layout and hands its root to bind, which fetches each required child by id in a fixed order.
 * On the first absent id it throws with that id's resource name; otherwise it builds the binding
 * through the private constructor. The binding then only holds references, and getRoot returns the
 * root LinearLayout that went through bind.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityCardDetailBinding implements ViewBinding {
  /**
   * Root typed as LinearLayout because bind casts the view it receives to that type; reachable
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is assigned once from a null-checked lookup in bind, so none is null on a
   * constructed binding; llCardDetailBack and llCardDetailBack2 are separate ids and both must be
   * present.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivCardDetailCover;

  @NonNull
  public final ImageView ivCardDetailMoreFour;

  @NonNull
  public final ImageView ivCardDetailMoreOne;

  @NonNull
  public final ImageView ivCardDetailMoreTwo;

  @NonNull
  public final LinearLayout llCardDetailBack;

  @NonNull
  public final LinearLayout llCardDetailBack2;

  @NonNull
  public final LinearLayout llCardDetailMore;

  @NonNull
  public final LinearLayout llCardDetailMoreFour;

  @NonNull
  public final LinearLayout llCardDetailMoreOne;

  @NonNull
  public final LinearLayout llCardDetailMoreTwo;

  @NonNull
  public final LinearLayout llCardDetailOpenSource;

  @NonNull
  public final TextView tvCardDetailMoreFour;

  @NonNull
  public final TextView tvCardDetailMoreOne;

  @NonNull
  public final TextView tvCardDetailMoreTwo;

  @NonNull
  public final TextView tvCardDetailNumber;

  /**
   * Named without the Detail part to match R.id.tvCardOpenSource; the activity_card binding uses
   * the same id name, but each binding searches only below the root it was given, so the two never
   * mix.
   */
  @NonNull
  public final TextView tvCardOpenSource;

  /**
   * Private, so bind is the only way to obtain an instance; it performs no checks of its own and
   * trusts bind to have rejected nulls.
   */
  private ActivityCardDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivCardDetailCover,
      @NonNull ImageView ivCardDetailMoreFour, @NonNull ImageView ivCardDetailMoreOne,
      @NonNull ImageView ivCardDetailMoreTwo, @NonNull LinearLayout llCardDetailBack,
      @NonNull LinearLayout llCardDetailBack2, @NonNull LinearLayout llCardDetailMore,
      @NonNull LinearLayout llCardDetailMoreFour, @NonNull LinearLayout llCardDetailMoreOne,
      @NonNull LinearLayout llCardDetailMoreTwo, @NonNull LinearLayout llCardDetailOpenSource,
      @NonNull TextView tvCardDetailMoreFour, @NonNull TextView tvCardDetailMoreOne,
      @NonNull TextView tvCardDetailMoreTwo, @NonNull TextView tvCardDetailNumber,
      @NonNull TextView tvCardOpenSource) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivCardDetailCover = ivCardDetailCover;
    this.ivCardDetailMoreFour = ivCardDetailMoreFour;
    this.ivCardDetailMoreOne = ivCardDetailMoreOne;
    this.ivCardDetailMoreTwo = ivCardDetailMoreTwo;
    this.llCardDetailBack = llCardDetailBack;
    this.llCardDetailBack2 = llCardDetailBack2;
    this.llCardDetailMore = llCardDetailMore;
    this.llCardDetailMoreFour = llCardDetailMoreFour;
    this.llCardDetailMoreOne = llCardDetailMoreOne;
    this.llCardDetailMoreTwo = llCardDetailMoreTwo;
    this.llCardDetailOpenSource = llCardDetailOpenSource;
    this.tvCardDetailMoreFour = tvCardDetailMoreFour;
    this.tvCardDetailMoreOne = tvCardDetailMoreOne;
    this.tvCardDetailMoreTwo = tvCardDetailMoreTwo;
    this.tvCardDetailNumber = tvCardDetailNumber;
    this.tvCardOpenSource = tvCardOpenSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root given to bind on every call; for inflate that is the freshly inflated view.
    return rootView;
  }

  @NonNull
  public static ActivityCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater leaves the layout_ attributes of the root unapplied until the
    // view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so LayoutInflater can build matching LayoutParams, but attachToRoot is
    // false so the add happens only below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardDetailBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so when a check breaks out it still identifies the
    // view that was missing.
    int id;
    // Labeled block: a break skips the constructor call and return and lands on the throw after
    // the block; the return is reached only when every lookup succeeded.
    missingId: {
      id = R.id.flContainer;
      // findChildViewById looks among the children of rootView, not at rootView itself, and
      // returns null when the id is absent; the assignment casts the result, so a view of the
      // wrong class raises ClassCastException rather than counting as missing.
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ivCardDetailCover;
      ImageView ivCardDetailCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCardDetailCover == null) {
        break missingId;
      }

      id = R.id.ivCardDetailMoreFour;
      ImageView ivCardDetailMoreFour = ViewBindings.findChildViewById(rootView, id);
      if (ivCardDetailMoreFour == null) {
        break missingId;
      }

      id = R.id.ivCardDetailMoreOne;
      ImageView ivCardDetailMoreOne = ViewBindings.findChildViewById(rootView, id);
      if (ivCardDetailMoreOne == null) {
        break missingId;
      }

      id = R.id.ivCardDetailMoreTwo;
      ImageView ivCardDetailMoreTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivCardDetailMoreTwo == null) {
        break missingId;
      }

      id = R.id.llCardDetailBack;
      LinearLayout llCardDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (llCardDetailBack == null) {
        break missingId;
      }

      // Checked on its own after llCardDetailBack; a layout that has only the first of the two
      // fails here, with the message naming llCardDetailBack2.
      id = R.id.llCardDetailBack2;
      LinearLayout llCardDetailBack2 = ViewBindings.findChildViewById(rootView, id);
      if (llCardDetailBack2 == null) {
        break missingId;
      }

      id = R.id.llCardDetailMore;
      LinearLayout llCardDetailMore = ViewBindings.findChildViewById(rootView, id);
      if (llCardDetailMore == null) {
        break missingId;
      }

      id = R.id.llCardDetailMoreFour;
      LinearLayout llCardDetailMoreFour = ViewBindings.findChildViewById(rootView, id);
      if (llCardDetailMoreFour == null) {
        break missingId;
      }

      id = R.id.llCardDetailMoreOne;
      LinearLayout llCardDetailMoreOne = ViewBindings.findChildViewById(rootView, id);
      if (llCardDetailMoreOne == null) {
        break missingId;
      }

      id = R.id.llCardDetailMoreTwo;
      LinearLayout llCardDetailMoreTwo = ViewBindings.findChildViewById(rootView, id);
      if (llCardDetailMoreTwo == null) {
        break missingId;
      }

      id = R.id.llCardDetailOpenSource;
      LinearLayout llCardDetailOpenSource = ViewBindings.findChildViewById(rootView, id);
      if (llCardDetailOpenSource == null) {
        break missingId;
      }

      id = R.id.tvCardDetailMoreFour;
      TextView tvCardDetailMoreFour = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDetailMoreFour == null) {
        break missingId;
      }

      id = R.id.tvCardDetailMoreOne;
      TextView tvCardDetailMoreOne = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDetailMoreOne == null) {
        break missingId;
      }

      id = R.id.tvCardDetailMoreTwo;
      TextView tvCardDetailMoreTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDetailMoreTwo == null) {
        break missingId;
      }

      id = R.id.tvCardDetailNumber;
      TextView tvCardDetailNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDetailNumber == null) {
        break missingId;
      }

      // Final lookup; the order of the sequence only matters for which id is reported when several
      // are missing, the earliest one winning.
      id = R.id.tvCardOpenSource;
      TextView tvCardOpenSource = ViewBindings.findChildViewById(rootView, id);
      if (tvCardOpenSource == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, after
      // all children were found.
      return new ActivityCardDetailBinding((LinearLayout) rootView, flContainer, ivCardDetailCover,
          ivCardDetailMoreFour, ivCardDetailMoreOne, ivCardDetailMoreTwo, llCardDetailBack,
          llCardDetailBack2, llCardDetailMore, llCardDetailMoreFour, llCardDetailMoreOne,
          llCardDetailMoreTwo, llCardDetailOpenSource, tvCardDetailMoreFour, tvCardDetailMoreOne,
          tvCardDetailMoreTwo, tvCardDetailNumber, tvCardOpenSource);
    }
    // getResourceName maps the numeric id to a name of the form package:id/entry; e.g. if every
    // view up to ivCardDetailMoreOne exists but ivCardDetailMoreTwo does not, the message ends
    // with :id/ivCardDetailMoreTwo.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a binding with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
