/*
 * Provides typed access to the eight LinearLayout entries of the dialog_card_more layout under a
 * LinearLayout root, each named for an action such as copy, delete, move or share. inflate creates
 * the tree, and bind resolves every entry by ID before the private constructor stores them in
 * final fields. The class holds view references only. It attaches no listeners and keeps no other
 * state.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class DialogCardMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPopupCollect;

  @NonNull
  public final LinearLayout llPopupCopy;

  @NonNull
  public final LinearLayout llPopupDelete;

  @NonNull
  public final LinearLayout llPopupDown;

  @NonNull
  public final LinearLayout llPopupFolder;

  @NonNull
  public final LinearLayout llPopupMove;

  @NonNull
  public final LinearLayout llPopupPaint;

  @NonNull
  public final LinearLayout llPopupShare;

  private DialogCardMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPopupCollect, @NonNull LinearLayout llPopupCopy,
      @NonNull LinearLayout llPopupDelete, @NonNull LinearLayout llPopupDown,
      @NonNull LinearLayout llPopupFolder, @NonNull LinearLayout llPopupMove,
      @NonNull LinearLayout llPopupPaint, @NonNull LinearLayout llPopupShare) {
    this.rootView = rootView;
    this.llPopupCollect = llPopupCollect;
    this.llPopupCopy = llPopupCopy;
    this.llPopupDelete = llPopupDelete;
    this.llPopupDown = llPopupDown;
    this.llPopupFolder = llPopupFolder;
    this.llPopupMove = llPopupMove;
    this.llPopupPaint = llPopupPaint;
    this.llPopupShare = llPopupShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent, the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at this call. Adding the view afterwards keeps root pointing at the
    // inflated layout, since inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_card_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardMoreBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in order from llPopupCollect to llPopupShare, and the first null breaks
    // out with id set to that view's ID. For example, with llPopupDown absent, the message names
    // llPopupDown's resource, and llPopupFolder onward are never searched.
    missingId: {
      id = R.id.llPopupCollect;
      LinearLayout llPopupCollect = ViewBindings.findChildViewById(rootView, id);
      if (llPopupCollect == null) {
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

      id = R.id.llPopupDown;
      LinearLayout llPopupDown = ViewBindings.findChildViewById(rootView, id);
      if (llPopupDown == null) {
        break missingId;
      }

      id = R.id.llPopupFolder;
      LinearLayout llPopupFolder = ViewBindings.findChildViewById(rootView, id);
      if (llPopupFolder == null) {
        break missingId;
      }

      id = R.id.llPopupMove;
      LinearLayout llPopupMove = ViewBindings.findChildViewById(rootView, id);
      if (llPopupMove == null) {
        break missingId;
      }

      id = R.id.llPopupPaint;
      LinearLayout llPopupPaint = ViewBindings.findChildViewById(rootView, id);
      if (llPopupPaint == null) {
        break missingId;
      }

      id = R.id.llPopupShare;
      LinearLayout llPopupShare = ViewBindings.findChildViewById(rootView, id);
      if (llPopupShare == null) {
        break missingId;
      }

      return new DialogCardMoreBinding((LinearLayout) rootView, llPopupCollect, llPopupCopy,
          llPopupDelete, llPopupDown, llPopupFolder, llPopupMove, llPopupPaint, llPopupShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
