/*
 * Wraps the dialog_folder_node_more view tree in an object with one typed, non-null field per
 * required child view. The inflate overloads build the tree and pass it to bind, or a caller can
 * hand an already inflated root to bind directly. bind looks up the arrow image and the eight
 * popup rows in a fixed order, and either returns a fully populated binding or throws, so no
 * binding ever exists with a missing view.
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

public final class DialogFolderNodeMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llPopupCopy;

  @NonNull
  public final LinearLayout llPopupDelete;

  @NonNull
  public final LinearLayout llPopupLock;

  @NonNull
  public final LinearLayout llPopupMove;

  @NonNull
  public final LinearLayout llPopupSelect;

  @NonNull
  public final LinearLayout llPopupSet;

  @NonNull
  public final LinearLayout llPopupShare;

  @NonNull
  public final LinearLayout llPopupUnLock;

  /**
   * Private, so bind is the only way to build an instance, which ensures every field holds a view
   * that was actually found.
   */
  private DialogFolderNodeMoreBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llPopupCopy, @NonNull LinearLayout llPopupDelete,
      @NonNull LinearLayout llPopupLock, @NonNull LinearLayout llPopupMove,
      @NonNull LinearLayout llPopupSelect, @NonNull LinearLayout llPopupSet,
      @NonNull LinearLayout llPopupShare, @NonNull LinearLayout llPopupUnLock) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llPopupCopy = llPopupCopy;
    this.llPopupDelete = llPopupDelete;
    this.llPopupLock = llPopupLock;
    this.llPopupMove = llPopupMove;
    this.llPopupSelect = llPopupSelect;
    this.llPopupSet = llPopupSet;
    this.llPopupShare = llPopupShare;
    this.llPopupUnLock = llPopupUnLock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFolderNodeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a container; use the
    // three-argument form when it will sit in a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFolderNodeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attaching happens
    // below, so bind always gets the layout's own root rather than the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_folder_node_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFolderNodeMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break out of this block skips the return and lands on the exception below, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.iv_arrow;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // for a root that is not a ViewGroup, so such a root fails on this first id.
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

      id = R.id.llPopupLock;
      LinearLayout llPopupLock = ViewBindings.findChildViewById(rootView, id);
      if (llPopupLock == null) {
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

      id = R.id.llPopupShare;
      LinearLayout llPopupShare = ViewBindings.findChildViewById(rootView, id);
      if (llPopupShare == null) {
        break missingId;
      }

      id = R.id.llPopupUnLock;
      LinearLayout llPopupUnLock = ViewBindings.findChildViewById(rootView, id);
      if (llPopupUnLock == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeeded; the root must be a FrameLayout or this cast
      // throws ClassCastException.
      return new DialogFolderNodeMoreBinding((FrameLayout) rootView, ivArrow, llPopupCopy,
          llPopupDelete, llPopupLock, llPopupMove, llPopupSelect, llPopupSet, llPopupShare,
          llPopupUnLock);
    }
    // For example, if iv_arrow is found but llPopupCopy is not, id still equals R.id.llPopupCopy
    // and the message ends with its full resource name, of the form package:id/llPopupCopy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
