/*
 * Holds typed references to the views of the popup_delete_folder_attention layout so callers avoid
 * repeated id lookups. Either inflate overload creates the layout and hands the new root to bind.
 * Bind looks up each of the eleven required children by id and passes them, with the root cast to
 * LinearLayout, to the private constructor. The object does not change after construction. Bind
 * throws rather than return a partial binding, so every public field of a returned instance is
 * non-null.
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

public final class PopupDeleteFolderAttentionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; this is the view
   * to add to a window or container, not any child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItem2Cover;

  @NonNull
  public final ImageView ivItem2Cover2;

  @NonNull
  public final ImageView ivItemCover;

  @NonNull
  public final ImageView ivItemCover2;

  @NonNull
  public final ImageView ivItemCover3;

  @NonNull
  public final LinearLayout llItem2Cover;

  @NonNull
  public final LinearLayout llItemCover;

  @NonNull
  public final TextView tvPopupCancel;

  @NonNull
  public final TextView tvPopupName;

  @NonNull
  public final TextView tvPopupResult;

  @NonNull
  public final TextView tvPopupTitle;

  /**
   * Private so that only bind can build an instance, and only after it has found every view.
   */
  private PopupDeleteFolderAttentionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItem2Cover, @NonNull ImageView ivItem2Cover2,
      @NonNull ImageView ivItemCover, @NonNull ImageView ivItemCover2,
      @NonNull ImageView ivItemCover3, @NonNull LinearLayout llItem2Cover,
      @NonNull LinearLayout llItemCover, @NonNull TextView tvPopupCancel,
      @NonNull TextView tvPopupName, @NonNull TextView tvPopupResult,
      @NonNull TextView tvPopupTitle) {
    this.rootView = rootView;
    this.ivItem2Cover = ivItem2Cover;
    this.ivItem2Cover2 = ivItem2Cover2;
    this.ivItemCover = ivItemCover;
    this.ivItemCover2 = ivItemCover2;
    this.ivItemCover3 = ivItemCover3;
    this.llItem2Cover = llItem2Cover;
    this.llItemCover = llItemCover;
    this.tvPopupCancel = tvPopupCancel;
    this.tvPopupName = tvPopupName;
    this.tvPopupResult = tvPopupResult;
    this.tvPopupTitle = tvPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call; it is the ancestor of all the views held in
    // the public fields.
    return rootView;
  }

  @NonNull
  public static PopupDeleteFolderAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeleteFolderAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params for the root
    // while leaving attachment to the step below.
    View root = inflater.inflate(R.layout.popup_delete_folder_attention, parent, false);
    if (attachToParent) {
      // Adding by hand keeps the returned view equal to this layout's root rather than the parent;
      // attachToParent true with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeleteFolderAttentionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Lookups run in the order written here, so if ivItemCover and tvPopupTitle were both absent,
    // the error would name ivItemCover.
    missingId: {
      id = R.id.ivItem2Cover;
      // findChildViewById searches only below rootView, so an id placed on the root itself would
      // not be found here.
      ImageView ivItem2Cover = ViewBindings.findChildViewById(rootView, id);
      if (ivItem2Cover == null) {
        break missingId;
      }

      id = R.id.ivItem2Cover2;
      ImageView ivItem2Cover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItem2Cover2 == null) {
        break missingId;
      }

      id = R.id.ivItemCover;
      ImageView ivItemCover = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCover == null) {
        break missingId;
      }

      id = R.id.ivItemCover2;
      ImageView ivItemCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCover2 == null) {
        break missingId;
      }

      id = R.id.ivItemCover3;
      ImageView ivItemCover3 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCover3 == null) {
        break missingId;
      }

      id = R.id.llItem2Cover;
      LinearLayout llItem2Cover = ViewBindings.findChildViewById(rootView, id);
      if (llItem2Cover == null) {
        break missingId;
      }

      id = R.id.llItemCover;
      LinearLayout llItemCover = ViewBindings.findChildViewById(rootView, id);
      if (llItemCover == null) {
        break missingId;
      }

      id = R.id.tvPopupCancel;
      TextView tvPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupCancel == null) {
        break missingId;
      }

      id = R.id.tvPopupName;
      TextView tvPopupName = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupName == null) {
        break missingId;
      }

      id = R.id.tvPopupResult;
      TextView tvPopupResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupResult == null) {
        break missingId;
      }

      id = R.id.tvPopupTitle;
      TextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new PopupDeleteFolderAttentionBinding((LinearLayout) rootView, ivItem2Cover,
          ivItem2Cover2, ivItemCover, ivItemCover2, ivItemCover3, llItem2Cover, llItemCover,
          tvPopupCancel, tvPopupName, tvPopupResult, tvPopupTitle);
    }
    // getResourceName gives the full package:type/entry form; for example, a missing tvPopupName
    // yields a name ending in id/tvPopupName.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a complete binding or none at
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
