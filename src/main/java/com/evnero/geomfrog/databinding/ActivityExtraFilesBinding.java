/*
 * Holds typed references to the views of the activity_extra_files layout so callers can use them
 * without their own lookups. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks up nineteen required child ids in a fixed order and hands the results to the private
 * constructor. The first id that does not resolve ends binding with a NullPointerException naming
 * that id, so an instance exists only when every field holds a view. getRoot returns the root that
 * was inflated or bound.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

/**
 * Every field is final and set once. Field types must match the view classes in the layout,
 * because each lookup result in bind is cast to the declared type, and a mismatch fails there with
 * ClassCastException.
 */
public final class ActivityExtraFilesBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and reached through getRoot to meet the ViewBinding
   * contract.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below comes from one lookup in bind and is non-null for the life of the
   * instance, as bind refuses to construct with a missing view.
   */
  @NonNull
  public final ConstraintLayout clExtraTop;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivFolderLayout;

  @NonNull
  public final LinearLayout llExtraFilesBack;

  @NonNull
  public final LinearLayout llExtraFilesLayout;

  @NonNull
  public final LinearLayout llFolderBack;

  @NonNull
  public final LinearLayout rlFolderBarOne;

  @NonNull
  public final ConstraintLayout rlFolderBarTwo;

  @NonNull
  public final LinearLayout rlFolderCardMore;

  @NonNull
  public final TextView rvFolderTitle;

  @NonNull
  public final TextView tvExtraFilesTitle;

  @NonNull
  public final TextView tvFolderBarCancel;

  @NonNull
  public final TextView tvFolderBarSelect;

  @NonNull
  public final TextView tvFolderBarTitle;

  @NonNull
  public final LinearLayout tvFolderCardCopy;

  @NonNull
  public final LinearLayout tvFolderCardDelete;

  @NonNull
  public final LinearLayout tvFolderCardDown;

  @NonNull
  public final LinearLayout tvFolderCardMove;

  @NonNull
  public final LinearLayout tvFolderCardShare;

  /**
   * Private, so bind is the only path to an instance and every argument has already been found;
   * arguments follow the field order.
   */
  private ActivityExtraFilesBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clExtraTop, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivFolderLayout, @NonNull LinearLayout llExtraFilesBack,
      @NonNull LinearLayout llExtraFilesLayout, @NonNull LinearLayout llFolderBack,
      @NonNull LinearLayout rlFolderBarOne, @NonNull ConstraintLayout rlFolderBarTwo,
      @NonNull LinearLayout rlFolderCardMore, @NonNull TextView rvFolderTitle,
      @NonNull TextView tvExtraFilesTitle, @NonNull TextView tvFolderBarCancel,
      @NonNull TextView tvFolderBarSelect, @NonNull TextView tvFolderBarTitle,
      @NonNull LinearLayout tvFolderCardCopy, @NonNull LinearLayout tvFolderCardDelete,
      @NonNull LinearLayout tvFolderCardDown, @NonNull LinearLayout tvFolderCardMove,
      @NonNull LinearLayout tvFolderCardShare) {
    this.rootView = rootView;
    this.clExtraTop = clExtraTop;
    this.flContainer = flContainer;
    this.ivFolderLayout = ivFolderLayout;
    this.llExtraFilesBack = llExtraFilesBack;
    this.llExtraFilesLayout = llExtraFilesLayout;
    this.llFolderBack = llFolderBack;
    this.rlFolderBarOne = rlFolderBarOne;
    this.rlFolderBarTwo = rlFolderBarTwo;
    this.rlFolderCardMore = rlFolderCardMore;
    this.rvFolderTitle = rvFolderTitle;
    this.tvExtraFilesTitle = tvExtraFilesTitle;
    this.tvFolderBarCancel = tvFolderBarCancel;
    this.tvFolderBarSelect = tvFolderBarSelect;
    this.tvFolderBarTitle = tvFolderBarTitle;
    this.tvFolderCardCopy = tvFolderCardCopy;
    this.tvFolderCardDelete = tvFolderCardDelete;
    this.tvFolderCardDown = tvFolderCardDown;
    this.tvFolderCardMove = tvFolderCardMove;
    this.tvFolderCardShare = tvFolderCardShare;
  }

  /**
   * Returns the same view passed to bind, typed as LinearLayout because bind casts the root to it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityExtraFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always given false, so the parent only supplies the root's layout parameters;
   * attaching is done by addView when requested, which needs a non-null parent. Either path ends
   * in bind, so a layout lacking any required id fails here.
   */
  @NonNull
  public static ActivityExtraFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_extra_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose descendants include every id looked up below; the
   * constructor call casts it.
   */
  @NonNull
  public static ActivityExtraFilesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw with id still set.
    // A full pass returns inside the block, so the throw is reached only through a break.
    missingId: {
      id = R.id.clExtraTop;
      // findChildViewById searches rootView's descendants, not rootView itself, and returns null
      // when the id is absent.
      ConstraintLayout clExtraTop = ViewBindings.findChildViewById(rootView, id);
      if (clExtraTop == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ivFolderLayout;
      ImageView ivFolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderLayout == null) {
        break missingId;
      }

      id = R.id.llExtraFilesBack;
      LinearLayout llExtraFilesBack = ViewBindings.findChildViewById(rootView, id);
      if (llExtraFilesBack == null) {
        break missingId;
      }

      id = R.id.llExtraFilesLayout;
      LinearLayout llExtraFilesLayout = ViewBindings.findChildViewById(rootView, id);
      if (llExtraFilesLayout == null) {
        break missingId;
      }

      id = R.id.llFolderBack;
      LinearLayout llFolderBack = ViewBindings.findChildViewById(rootView, id);
      if (llFolderBack == null) {
        break missingId;
      }

      id = R.id.rlFolderBarOne;
      LinearLayout rlFolderBarOne = ViewBindings.findChildViewById(rootView, id);
      if (rlFolderBarOne == null) {
        break missingId;
      }

      id = R.id.rlFolderBarTwo;
      ConstraintLayout rlFolderBarTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlFolderBarTwo == null) {
        break missingId;
      }

      id = R.id.rlFolderCardMore;
      LinearLayout rlFolderCardMore = ViewBindings.findChildViewById(rootView, id);
      if (rlFolderCardMore == null) {
        break missingId;
      }

      id = R.id.rvFolderTitle;
      TextView rvFolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvFolderTitle == null) {
        break missingId;
      }

      id = R.id.tvExtraFilesTitle;
      TextView tvExtraFilesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraFilesTitle == null) {
        break missingId;
      }

      id = R.id.tvFolderBarCancel;
      TextView tvFolderBarCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderBarCancel == null) {
        break missingId;
      }

      id = R.id.tvFolderBarSelect;
      TextView tvFolderBarSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderBarSelect == null) {
        break missingId;
      }

      id = R.id.tvFolderBarTitle;
      TextView tvFolderBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderBarTitle == null) {
        break missingId;
      }

      id = R.id.tvFolderCardCopy;
      LinearLayout tvFolderCardCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardCopy == null) {
        break missingId;
      }

      id = R.id.tvFolderCardDelete;
      LinearLayout tvFolderCardDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardDelete == null) {
        break missingId;
      }

      id = R.id.tvFolderCardDown;
      LinearLayout tvFolderCardDown = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardDown == null) {
        break missingId;
      }

      id = R.id.tvFolderCardMove;
      LinearLayout tvFolderCardMove = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardMove == null) {
        break missingId;
      }

      id = R.id.tvFolderCardShare;
      LinearLayout tvFolderCardShare = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardShare == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeeded, so no constructor argument is null.
      return new ActivityExtraFilesBinding((LinearLayout) rootView, clExtraTop, flContainer,
          ivFolderLayout, llExtraFilesBack, llExtraFilesLayout, llFolderBack, rlFolderBarOne,
          rlFolderBarTwo, rlFolderCardMore, rvFolderTitle, tvExtraFilesTitle, tvFolderBarCancel,
          tvFolderBarSelect, tvFolderBarTitle, tvFolderCardCopy, tvFolderCardDelete, tvFolderCardDown,
          tvFolderCardMove, tvFolderCardShare);
    }
    // Only the first missing id in lookup order is reported. If llFolderBack were absent, id would
    // still hold R.id.llFolderBack and getResourceName would give its package:id/llFolderBack
    // style name. Later ids would not be checked.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
