/*
 * Holds typed references to the views of the activity_preview_cover layout, so callers do not need
 * repeated id lookups. Both inflate methods inflate the layout and pass its root to bind; a caller
 * can also call bind directly on a view tree it already has. bind resolves each required view by
 * id in a fixed order and either builds the binding or throws, so a constructed instance never has
 * a null field. getRoot returns the ConstraintLayout root that bind was given.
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

public final class ActivityPreviewCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPreviewCoverBar;

  @NonNull
  public final ImageView ivPreviewCoverMode2One;

  @NonNull
  public final ImageView ivPreviewCoverMode2Two;

  @NonNull
  public final ImageView ivPreviewCoverModeOne;

  @NonNull
  public final ImageView ivPreviewCoverModeThree;

  @NonNull
  public final ImageView ivPreviewCoverModeTwo;

  @NonNull
  public final LinearLayout llPreviewCover;

  @NonNull
  public final LinearLayout llPreviewCover2;

  @NonNull
  public final LinearLayout llPreviewCoverBack;

  @NonNull
  public final TextView tvPreviewCoverOk;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every argument
   * it receives has already passed a null check there.
   */
  private ActivityPreviewCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPreviewCoverBar, @NonNull ImageView ivPreviewCoverMode2One,
      @NonNull ImageView ivPreviewCoverMode2Two, @NonNull ImageView ivPreviewCoverModeOne,
      @NonNull ImageView ivPreviewCoverModeThree, @NonNull ImageView ivPreviewCoverModeTwo,
      @NonNull LinearLayout llPreviewCover, @NonNull LinearLayout llPreviewCover2,
      @NonNull LinearLayout llPreviewCoverBack, @NonNull TextView tvPreviewCoverOk) {
    this.rootView = rootView;
    this.clPreviewCoverBar = clPreviewCoverBar;
    this.ivPreviewCoverMode2One = ivPreviewCoverMode2One;
    this.ivPreviewCoverMode2Two = ivPreviewCoverMode2Two;
    this.ivPreviewCoverModeOne = ivPreviewCoverModeOne;
    this.ivPreviewCoverModeThree = ivPreviewCoverModeThree;
    this.ivPreviewCoverModeTwo = ivPreviewCoverModeTwo;
    this.llPreviewCover = llPreviewCover;
    this.llPreviewCover2 = llPreviewCover2;
    this.llPreviewCoverBack = llPreviewCoverBack;
    this.tvPreviewCoverOk = tvPreviewCoverOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. The parent, when present, still supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_preview_cover, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewCoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup leaves this block with id still holding the missing view's id. Reaching
    // the return inside the block means all ten lookups succeeded.
    missingId: {
      id = R.id.clPreviewCoverBar;
      ConstraintLayout clPreviewCoverBar = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first absent view, so only that view is reported. For example, if
      // llPreviewCover2 is missing while the seven views looked up before it exist, id equals
      // R.id.llPreviewCover2 when the block is left.
      if (clPreviewCoverBar == null) {
        break missingId;
      }

      id = R.id.ivPreviewCoverMode2One;
      ImageView ivPreviewCoverMode2One = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewCoverMode2One == null) {
        break missingId;
      }

      id = R.id.ivPreviewCoverMode2Two;
      ImageView ivPreviewCoverMode2Two = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewCoverMode2Two == null) {
        break missingId;
      }

      id = R.id.ivPreviewCoverModeOne;
      ImageView ivPreviewCoverModeOne = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewCoverModeOne == null) {
        break missingId;
      }

      id = R.id.ivPreviewCoverModeThree;
      ImageView ivPreviewCoverModeThree = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewCoverModeThree == null) {
        break missingId;
      }

      id = R.id.ivPreviewCoverModeTwo;
      ImageView ivPreviewCoverModeTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewCoverModeTwo == null) {
        break missingId;
      }

      id = R.id.llPreviewCover;
      LinearLayout llPreviewCover = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewCover == null) {
        break missingId;
      }

      id = R.id.llPreviewCover2;
      LinearLayout llPreviewCover2 = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewCover2 == null) {
        break missingId;
      }

      id = R.id.llPreviewCoverBack;
      LinearLayout llPreviewCoverBack = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewCoverBack == null) {
        break missingId;
      }

      id = R.id.tvPreviewCoverOk;
      TextView tvPreviewCoverOk = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewCoverOk == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, so bind must be
      // given a view of that type.
      return new ActivityPreviewCoverBinding((ConstraintLayout) rootView, clPreviewCoverBar,
          ivPreviewCoverMode2One, ivPreviewCoverMode2Two, ivPreviewCoverModeOne,
          ivPreviewCoverModeThree, ivPreviewCoverModeTwo, llPreviewCover, llPreviewCover2,
          llPreviewCoverBack, tvPreviewCoverOk);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
