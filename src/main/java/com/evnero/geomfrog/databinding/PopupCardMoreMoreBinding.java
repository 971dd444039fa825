/*
 * Binds the popup_card_more_more layout, a LinearLayout root holding one ImageView, seven
 * LinearLayouts and two TextViews. All are exposed as public final fields, so callers can set
 * text, visibility or listeners directly. Creation always passes through bind, reached either
 * directly with an existing tree or through the inflate overloads. bind searches the ten children
 * one after another and constructs the binding only once all of them are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class PopupCardMoreMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final LinearLayout llPopupCopy;

  @NonNull
  public final LinearLayout llPopupDelete;

  @NonNull
  public final LinearLayout llPopupDownload;

  @NonNull
  public final LinearLayout llPopupDraw;

  @NonNull
  public final LinearLayout llPopupFolder;

  @NonNull
  public final LinearLayout llPopupMove;

  @NonNull
  public final LinearLayout llPopupShare;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvPopupDelete;

  /**
   * Private and called only from bind, so each field is set exactly once, with a view already
   * found in the tree.
   */
  private PopupCardMoreMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCopy,
      @NonNull LinearLayout llPopupCopy, @NonNull LinearLayout llPopupDelete,
      @NonNull LinearLayout llPopupDownload, @NonNull LinearLayout llPopupDraw,
      @NonNull LinearLayout llPopupFolder, @NonNull LinearLayout llPopupMove,
      @NonNull LinearLayout llPopupShare, @NonNull TextView tvCopy,
      @NonNull TextView tvPopupDelete) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.llPopupCopy = llPopupCopy;
    this.llPopupDelete = llPopupDelete;
    this.llPopupDownload = llPopupDownload;
    this.llPopupDraw = llPopupDraw;
    this.llPopupFolder = llPopupFolder;
    this.llPopupMove = llPopupMove;
    this.llPopupShare = llPopupShare;
    this.tvCopy = tvCopy;
    this.tvPopupDelete = tvPopupDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCardMoreMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's XML layout params are not
    // applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCardMoreMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. When attachToParent is true, addView below
    // attaches the root, and parent must not be null.
    View root = inflater.inflate(R.layout.popup_card_more_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCardMoreMoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit. Because id is updated before
    // each search, it holds the ID that came back null. With ivCopy through llPopupMove present
    // but llPopupShare absent, id is R.id.llPopupShare, and tvCopy and tvPopupDelete are never
    // looked up.
    missingId: {
      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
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

      id = R.id.llPopupDownload;
      LinearLayout llPopupDownload = ViewBindings.findChildViewById(rootView, id);
      if (llPopupDownload == null) {
        break missingId;
      }

      id = R.id.llPopupDraw;
      LinearLayout llPopupDraw = ViewBindings.findChildViewById(rootView, id);
      if (llPopupDraw == null) {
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

      id = R.id.llPopupShare;
      LinearLayout llPopupShare = ViewBindings.findChildViewById(rootView, id);
      if (llPopupShare == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvPopupDelete;
      TextView tvPopupDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupDelete == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even though all
      // ten children were found.
      return new PopupCardMoreMoreBinding((LinearLayout) rootView, ivCopy, llPopupCopy, llPopupDelete,
          llPopupDownload, llPopupDraw, llPopupFolder, llPopupMove, llPopupShare, tvCopy,
          tvPopupDelete);
    }
    // getResourceName gives the full package:id/entry form, so the message shows exactly which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
