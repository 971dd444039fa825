/*
 * Binds the popup_card_long_more layout, whose root is a FrameLayout rather than a LinearLayout.
 * It exposes one ImageView and eight LinearLayouts as public final fields. The static inflate
 * overloads create the view tree and hand it to bind, which resolves the nine children in a fixed
 * order. bind either builds the instance or throws, so a binding never holds a null view. getRoot
 * returns the FrameLayout itself, narrowed from View.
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

public final class PopupCardLongMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llPopupCollect;

  @NonNull
  public final LinearLayout llPopupCopy;

  @NonNull
  public final LinearLayout llPopupDelete;

  @NonNull
  public final LinearLayout llPopupDown;

  @NonNull
  public final LinearLayout llPopupMove;

  @NonNull
  public final LinearLayout llPopupPaint;

  @NonNull
  public final LinearLayout llPopupSelect;

  @NonNull
  public final LinearLayout llPopupShare;

  /**
   * Only bind calls this, after every lookup has succeeded; the fields are never reassigned
   * afterwards.
   */
  private PopupCardLongMoreBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llPopupCollect, @NonNull LinearLayout llPopupCopy,
      @NonNull LinearLayout llPopupDelete, @NonNull LinearLayout llPopupDown,
      @NonNull LinearLayout llPopupMove, @NonNull LinearLayout llPopupPaint,
      @NonNull LinearLayout llPopupSelect, @NonNull LinearLayout llPopupShare) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llPopupCollect = llPopupCollect;
    this.llPopupCopy = llPopupCopy;
    this.llPopupDelete = llPopupDelete;
    this.llPopupDown = llPopupDown;
    this.llPopupMove = llPopupMove;
    this.llPopupPaint = llPopupPaint;
    this.llPopupSelect = llPopupSelect;
    this.llPopupShare = llPopupShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCardLongMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCardLongMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it when asked. A true attachToParent with a
    // null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.popup_card_long_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCardLongMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID to id before searching, so a break leaves id pointing at the missing
    // child. The first missing one wins: if llPopupCopy is absent, llPopupDelete and the later IDs
    // are not searched, and the message names llPopupCopy.
    missingId: {
      // The resource name iv_arrow differs from the field name ivArrow; the lookup goes by the
      // resource ID alone.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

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

      id = R.id.llPopupSelect;
      LinearLayout llPopupSelect = ViewBindings.findChildViewById(rootView, id);
      if (llPopupSelect == null) {
        break missingId;
      }

      id = R.id.llPopupShare;
      LinearLayout llPopupShare = ViewBindings.findChildViewById(rootView, id);
      if (llPopupShare == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type fails with ClassCastException.
      return new PopupCardLongMoreBinding((FrameLayout) rootView, ivArrow, llPopupCollect,
          llPopupCopy, llPopupDelete, llPopupDown, llPopupMove, llPopupPaint, llPopupSelect,
          llPopupShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
