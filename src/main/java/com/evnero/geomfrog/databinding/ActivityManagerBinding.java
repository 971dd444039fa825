/*
 * Binds the activity_manager layout to typed fields. Both inflate overloads build the view tree
 * and pass its root to bind. bind finds eight required child views by id, casts the root to
 * LinearLayout, and only then calls the private constructor. A returned binding therefore holds
 * every view non-null, and callers reach them through getRoot and the public fields.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityManagerBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts it to LinearLayout, so any other root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clManagerOne;

  @NonNull
  public final ConstraintLayout clManagerTwo;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llManagerBack;

  @NonNull
  public final TextView tvManagerOne;

  @NonNull
  public final TextView tvManagerTwo;

  @NonNull
  public final View vManagerOne;

  @NonNull
  public final View vManagerTwo;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ActivityManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clManagerOne, @NonNull ConstraintLayout clManagerTwo,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout llManagerBack,
      @NonNull TextView tvManagerOne, @NonNull TextView tvManagerTwo, @NonNull View vManagerOne,
      @NonNull View vManagerTwo) {
    this.rootView = rootView;
    this.clManagerOne = clManagerOne;
    this.clManagerTwo = clManagerTwo;
    this.flContainer = flContainer;
    this.llManagerBack = llManagerBack;
    this.tvManagerOne = tvManagerOne;
    this.tvManagerTwo = tvManagerTwo;
    this.vManagerOne = vManagerOne;
    this.vManagerTwo = vManagerTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off: with attachment on, LayoutInflater returns the parent
    // instead of the layout root, and bind would search and cast the wrong view. Passing parent
    // still lets the root get layout params suited to that container.
    View root = inflater.inflate(R.layout.activity_manager, parent, false);
    // Attachment happens here instead, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step writes its id before the lookup, so a break leaves id naming the view that failed.
    // If clManagerOne is found but clManagerTwo is not, id is R.id.clManagerTwo, and the later
    // views are never checked.
    missingId: {
      id = R.id.clManagerOne;
      ConstraintLayout clManagerOne = ViewBindings.findChildViewById(rootView, id);
      if (clManagerOne == null) {
        break missingId;
      }

      id = R.id.clManagerTwo;
      ConstraintLayout clManagerTwo = ViewBindings.findChildViewById(rootView, id);
      if (clManagerTwo == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.llManagerBack;
      LinearLayout llManagerBack = ViewBindings.findChildViewById(rootView, id);
      if (llManagerBack == null) {
        break missingId;
      }

      id = R.id.tvManagerOne;
      TextView tvManagerOne = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerOne == null) {
        break missingId;
      }

      id = R.id.tvManagerTwo;
      TextView tvManagerTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerTwo == null) {
        break missingId;
      }

      id = R.id.vManagerOne;
      View vManagerOne = ViewBindings.findChildViewById(rootView, id);
      if (vManagerOne == null) {
        break missingId;
      }

      id = R.id.vManagerTwo;
      View vManagerTwo = ViewBindings.findChildViewById(rootView, id);
      if (vManagerTwo == null) {
        break missingId;
      }

      return new ActivityManagerBinding((LinearLayout) rootView, clManagerOne, clManagerTwo,
          flContainer, llManagerBack, tvManagerOne, tvManagerTwo, vManagerOne, vManagerTwo);
    }
    // Reached only by a break; turns the numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
