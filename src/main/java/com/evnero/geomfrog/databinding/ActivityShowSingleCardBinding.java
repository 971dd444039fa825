/*
 * Builds typed references to the views of the activity_show_single_card layout. Either inflate
 * overload produces the view tree from that layout and passes it to bind, which fetches eight
 * required child views by ID. bind stops at the first absent view and throws a
 * NullPointerException with its ID; otherwise it returns a binding holding the views and the root.
 * bind may also be given a tree inflated elsewhere, as long as it holds all eight views.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityShowSingleCardBinding implements ViewBinding {
  /**
   * Held for getRoot; bind casts its argument to LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clFolderInfo;

  @NonNull
  public final ImageView ivImageCover;

  @NonNull
  public final LinearLayout llCardBack;

  @NonNull
  public final LinearLayout llCardMore;

  @NonNull
  public final ConstraintLayout llCardSource;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCardOpenSource;

  /**
   * Private; bind calls it only after every lookup returned a view, so all fields are non-null.
   */
  private ActivityShowSingleCardBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clFolderInfo, @NonNull ImageView ivImageCover,
      @NonNull LinearLayout llCardBack, @NonNull LinearLayout llCardMore,
      @NonNull ConstraintLayout llCardSource, @NonNull ProgressBar progress,
      @NonNull TextView tvCardNumber, @NonNull TextView tvCardOpenSource) {
    this.rootView = rootView;
    this.clFolderInfo = clFolderInfo;
    this.ivImageCover = ivImageCover;
    this.llCardBack = llCardBack;
    this.llCardMore = llCardMore;
    this.llCardSource = llCardSource;
    this.progress = progress;
    this.tvCardNumber = tvCardNumber;
    this.tvCardOpenSource = tvCardOpenSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowSingleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's layout_
    // attributes are dropped and the caller must attach getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowSingleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on; the inflater only uses parent for layout params. The
    // addView below attaches when asked, and fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_show_single_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowSingleCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clFolderInfo;
      ConstraintLayout clFolderInfo = ViewBindings.findChildViewById(rootView, id);
      if (clFolderInfo == null) {
        break missingId;
      }

      id = R.id.ivImageCover;
      // Typed by this variable, so a view with this ID that is not an ImageView throws
      // ClassCastException on assignment.
      ImageView ivImageCover = ViewBindings.findChildViewById(rootView, id);
      if (ivImageCover == null) {
        break missingId;
      }

      // With clFolderInfo and ivImageCover present but llCardBack and progress absent, the block
      // is left here, and progress is never searched for.
      id = R.id.llCardBack;
      LinearLayout llCardBack = ViewBindings.findChildViewById(rootView, id);
      if (llCardBack == null) {
        break missingId;
      }

      id = R.id.llCardMore;
      LinearLayout llCardMore = ViewBindings.findChildViewById(rootView, id);
      if (llCardMore == null) {
        break missingId;
      }

      id = R.id.llCardSource;
      ConstraintLayout llCardSource = ViewBindings.findChildViewById(rootView, id);
      if (llCardSource == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tvCardOpenSource;
      TextView tvCardOpenSource = ViewBindings.findChildViewById(rootView, id);
      if (tvCardOpenSource == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after the eight lookups, so a root of another type
      // throws ClassCastException only once its children are all present.
      return new ActivityShowSingleCardBinding((LinearLayout) rootView, clFolderInfo, ivImageCover,
          llCardBack, llCardMore, llCardSource, progress, tvCardNumber, tvCardOpenSource);
    }
    // Without ivImageCover the message is "Missing required view with ID:
    // com.evnero.geomfrog:id/ivImageCover".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
