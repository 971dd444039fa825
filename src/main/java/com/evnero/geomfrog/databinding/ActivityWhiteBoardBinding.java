/*
 * Binds the activity_white_board layout to final references under a ConstraintLayout root. Six
 * children are required: a FrameLayout, two RelativeLayouts, a LinearLayout, a RecyclerView and a
 * TextView. Creation goes through inflate, which calls bind, or through bind directly on an
 * existing tree. Either way, a missing child stops construction with a NullPointerException naming
 * its ID.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityWhiteBoardBinding implements ViewBinding {
  /**
   * Unlike most sibling bindings, the root type is ConstraintLayout. getRoot returns it with that
   * type, and bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Typed LinearLayout despite its prefix. The object found under R.id.rlBack must really be a
   * LinearLayout for the assignment in bind to hold.
   */
  @NonNull
  public final LinearLayout rlBack;

  @NonNull
  public final RelativeLayout rlPaintEraser;

  @NonNull
  public final RelativeLayout rlPaintRollBack;

  @NonNull
  public final RecyclerView rvPaintColor;

  @NonNull
  public final TextView saveTv;

  private ActivityWhiteBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout rlBack,
      @NonNull RelativeLayout rlPaintEraser, @NonNull RelativeLayout rlPaintRollBack,
      @NonNull RecyclerView rvPaintColor, @NonNull TextView saveTv) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.rlBack = rlBack;
    this.rlPaintEraser = rlPaintEraser;
    this.rlPaintRollBack = rlPaintRollBack;
    this.rvPaintColor = rvPaintColor;
    this.saveTv = saveTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhiteBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhiteBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in the inflate call. Adding to parent happens only through the
    // explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_white_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhiteBoardBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the ID being searched. If frameLayout and rlBack resolve
    // but rlPaintEraser does not, the break leaves id as R.id.rlPaintEraser. The remaining three
    // lookups are skipped, and the exception names rlPaintEraser.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.rlBack;
      LinearLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rlPaintEraser;
      RelativeLayout rlPaintEraser = ViewBindings.findChildViewById(rootView, id);
      if (rlPaintEraser == null) {
        break missingId;
      }

      id = R.id.rlPaintRollBack;
      RelativeLayout rlPaintRollBack = ViewBindings.findChildViewById(rootView, id);
      if (rlPaintRollBack == null) {
        break missingId;
      }

      id = R.id.rvPaintColor;
      RecyclerView rvPaintColor = ViewBindings.findChildViewById(rootView, id);
      if (rvPaintColor == null) {
        break missingId;
      }

      id = R.id.saveTv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      // Built only after all six lookups succeed. The cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new ActivityWhiteBoardBinding((ConstraintLayout) rootView, frameLayout, rlBack,
          rlPaintEraser, rlPaintRollBack, rvPaintColor, saveTv);
    }
    // getResourceName turns the integer ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
