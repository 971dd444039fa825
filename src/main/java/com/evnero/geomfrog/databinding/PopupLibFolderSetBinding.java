/*
 * Binds the popup_lib_folder_set layout, whose root is a FrameLayout, to typed fields. inflate
 * builds the view tree and calls bind. bind looks up one image view and seven row layouts by id
 * and passes them to the private constructor. It throws on the first one that is absent, naming
 * its resource.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class PopupLibFolderSetBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to it; a layout with a different root type
   * fails with ClassCastException once all lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the resource name iv_arrow; the field name differs from the id, so searches for
   * either spelling need to cover both.
   */
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llPopupCopy;

  @NonNull
  public final LinearLayout llPopupDelete;

  @NonNull
  public final LinearLayout llPopupMove;

  @NonNull
  public final LinearLayout llPopupSelect;

  @NonNull
  public final LinearLayout llPopupSet;

  @NonNull
  public final LinearLayout llPopupTop;

  @NonNull
  public final LinearLayout llPopupTopCancel;

  private PopupLibFolderSetBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llPopupCopy, @NonNull LinearLayout llPopupDelete,
      @NonNull LinearLayout llPopupMove, @NonNull LinearLayout llPopupSelect,
      @NonNull LinearLayout llPopupSet, @NonNull LinearLayout llPopupTop,
      @NonNull LinearLayout llPopupTopCancel) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llPopupCopy = llPopupCopy;
    this.llPopupDelete = llPopupDelete;
    this.llPopupMove = llPopupMove;
    this.llPopupSelect = llPopupSelect;
    this.llPopupSet = llPopupSet;
    this.llPopupTop = llPopupTop;
    this.llPopupTopCancel = llPopupTopCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLibFolderSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLibFolderSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.popup_lib_folder_set, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and each stores its id first; the first null result breaks to
   * the error code, so only one missing view is ever reported.
   */
  @NonNull
  public static PopupLibFolderSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llPopupCopy;
      LinearLayout llPopupCopy = ViewBindings.findChildViewById(rootView, id);
      if (llPopupCopy == null) {
        break missingId;
      }

      id = R.id.llPopupDelete;
      LinearLayout llPopupDelete = ViewBindings.findChildViewById(rootView, id);
      if (llPopupDelete == null) {
        break missingId;
      }

      id = R.id.llPopupMove;
      LinearLayout llPopupMove = ViewBindings.findChildViewById(rootView, id);
      if (llPopupMove == null) {
        break missingId;
      }

      id = R.id.llPopupSelect;
      LinearLayout llPopupSelect = ViewBindings.findChildViewById(rootView, id);
      if (llPopupSelect == null) {
        break missingId;
      }

      id = R.id.llPopupSet;
      LinearLayout llPopupSet = ViewBindings.findChildViewById(rootView, id);
      if (llPopupSet == null) {
        break missingId;
      }

      id = R.id.llPopupTop;
      LinearLayout llPopupTop = ViewBindings.findChildViewById(rootView, id);
      if (llPopupTop == null) {
        break missingId;
      }

      id = R.id.llPopupTopCancel;
      LinearLayout llPopupTopCancel = ViewBindings.findChildViewById(rootView, id);
      if (llPopupTopCancel == null) {
        break missingId;
      }

      // The cast runs last, so a missing child is reported before a wrong root type would be.
      return new PopupLibFolderSetBinding((FrameLayout) rootView, ivArrow, llPopupCopy, llPopupDelete,
          llPopupMove, llPopupSelect, llPopupSet, llPopupTop, llPopupTopCancel);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
