/*
 * Holds typed references to fourteen child views of the activity_select_job layout: six ImageView
 * and six RelativeLayout fields paired by their One to Six suffixes, plus one LinearLayout and one
 * TextView. Inflation goes through either inflate overload into bind, which checks each view in a
 * fixed order. bind throws on the first missing view, so a constructed binding never holds a null
 * field.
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

public final class ActivitySelectJobBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are ordered alphabetically by id (Five, Four, One, Six, Three, Two), so their order
   * here does not follow the numbers in their names.
   */
  @NonNull
  public final ImageView ivWorkFive;

  @NonNull
  public final ImageView ivWorkFour;

  @NonNull
  public final ImageView ivWorkOne;

  @NonNull
  public final ImageView ivWorkSix;

  @NonNull
  public final ImageView ivWorkThree;

  @NonNull
  public final ImageView ivWorkTwo;

  @NonNull
  public final LinearLayout llSelectJobBack;

  @NonNull
  public final RelativeLayout rlWorkFive;

  @NonNull
  public final RelativeLayout rlWorkFour;

  @NonNull
  public final RelativeLayout rlWorkOne;

  @NonNull
  public final RelativeLayout rlWorkSix;

  @NonNull
  public final RelativeLayout rlWorkThree;

  @NonNull
  public final RelativeLayout rlWorkTwo;

  @NonNull
  public final TextView tvSelectJobOk;

  /**
   * Parameters follow the same order in which bind resolves the views. Many of them share a type,
   * so swapping two ImageView or RelativeLayout arguments would still compile and would quietly
   * mix up the references.
   */
  private ActivitySelectJobBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWorkFive,
      @NonNull ImageView ivWorkFour, @NonNull ImageView ivWorkOne, @NonNull ImageView ivWorkSix,
      @NonNull ImageView ivWorkThree, @NonNull ImageView ivWorkTwo,
      @NonNull LinearLayout llSelectJobBack, @NonNull RelativeLayout rlWorkFive,
      @NonNull RelativeLayout rlWorkFour, @NonNull RelativeLayout rlWorkOne,
      @NonNull RelativeLayout rlWorkSix, @NonNull RelativeLayout rlWorkThree,
      @NonNull RelativeLayout rlWorkTwo, @NonNull TextView tvSelectJobOk) {
    this.rootView = rootView;
    this.ivWorkFive = ivWorkFive;
    this.ivWorkFour = ivWorkFour;
    this.ivWorkOne = ivWorkOne;
    this.ivWorkSix = ivWorkSix;
    this.ivWorkThree = ivWorkThree;
    this.ivWorkTwo = ivWorkTwo;
    this.llSelectJobBack = llSelectJobBack;
    this.rlWorkFive = rlWorkFive;
    this.rlWorkFour = rlWorkFour;
    this.rlWorkOne = rlWorkOne;
    this.rlWorkSix = rlWorkSix;
    this.rlWorkThree = rlWorkThree;
    this.rlWorkTwo = rlWorkTwo;
    this.tvSelectJobOk = tvSelectJobOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectJobBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() into a window or
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout params; when attachToParent
    // is true, addView then attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated view tree, either one from inflate or a root
   * obtained elsewhere; it fails unless all fourteen ids resolve under rootView.
   */
  @NonNull
  public static ActivitySelectJobBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in declaration order, and id is overwritten each time so the throw below can
      // report exactly which view is missing.
      id = R.id.ivWorkFive;
      ImageView ivWorkFive = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkFive == null) {
        break missingId;
      }

      id = R.id.ivWorkFour;
      ImageView ivWorkFour = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkFour == null) {
        break missingId;
      }

      id = R.id.ivWorkOne;
      ImageView ivWorkOne = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkOne == null) {
        break missingId;
      }

      id = R.id.ivWorkSix;
      ImageView ivWorkSix = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkSix == null) {
        break missingId;
      }

      id = R.id.ivWorkThree;
      ImageView ivWorkThree = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkThree == null) {
        break missingId;
      }

      id = R.id.ivWorkTwo;
      ImageView ivWorkTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkTwo == null) {
        break missingId;
      }

      id = R.id.llSelectJobBack;
      LinearLayout llSelectJobBack = ViewBindings.findChildViewById(rootView, id);
      if (llSelectJobBack == null) {
        break missingId;
      }

      id = R.id.rlWorkFive;
      RelativeLayout rlWorkFive = ViewBindings.findChildViewById(rootView, id);
      if (rlWorkFive == null) {
        break missingId;
      }

      id = R.id.rlWorkFour;
      RelativeLayout rlWorkFour = ViewBindings.findChildViewById(rootView, id);
      if (rlWorkFour == null) {
        break missingId;
      }

      id = R.id.rlWorkOne;
      RelativeLayout rlWorkOne = ViewBindings.findChildViewById(rootView, id);
      if (rlWorkOne == null) {
        break missingId;
      }

      id = R.id.rlWorkSix;
      RelativeLayout rlWorkSix = ViewBindings.findChildViewById(rootView, id);
      if (rlWorkSix == null) {
        break missingId;
      }

      id = R.id.rlWorkThree;
      RelativeLayout rlWorkThree = ViewBindings.findChildViewById(rootView, id);
      if (rlWorkThree == null) {
        break missingId;
      }

      id = R.id.rlWorkTwo;
      RelativeLayout rlWorkTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlWorkTwo == null) {
        break missingId;
      }

      id = R.id.tvSelectJobOk;
      TextView tvSelectJobOk = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectJobOk == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the cast requires the root itself to be
      // a LinearLayout.
      return new ActivitySelectJobBinding((LinearLayout) rootView, ivWorkFive, ivWorkFour, ivWorkOne,
          ivWorkSix, ivWorkThree, ivWorkTwo, llSelectJobBack, rlWorkFive, rlWorkFour, rlWorkOne,
          rlWorkSix, rlWorkThree, rlWorkTwo, tvSelectJobOk);
    }
    // Example: with rlWorkOne missing, nine lookups succeed and the tenth breaks out with id equal
    // to R.id.rlWorkOne, so the message names that resource. The NullPointerException reflects a
    // null lookup result, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
