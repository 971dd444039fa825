/*
 * Binds the popup_folder_cover_select layout to five ImageView and four LinearLayout children
 * under a LinearLayout root. Callers obtain an instance only through inflate or bind; inflate
 * builds the tree from the layout resource, optionally adds it to a parent, then defers to bind.
 * bind resolves the nine ids one after another and stops at the first one missing, so an object
 * exists only with all nine references set. The fields are public and final, so callers read them
 * directly and cannot reassign them.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class PopupFolderCoverSelectBinding implements ViewBinding {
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
  public final LinearLayout llPopupCancel;

  @NonNull
  public final LinearLayout llPopupResult;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private PopupFolderCoverSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItem2Cover, @NonNull ImageView ivItem2Cover2,
      @NonNull ImageView ivItemCover, @NonNull ImageView ivItemCover2,
      @NonNull ImageView ivItemCover3, @NonNull LinearLayout llItem2Cover,
      @NonNull LinearLayout llItemCover, @NonNull LinearLayout llPopupCancel,
      @NonNull LinearLayout llPopupResult) {
    this.rootView = rootView;
    this.ivItem2Cover = ivItem2Cover;
    this.ivItem2Cover2 = ivItem2Cover2;
    this.ivItemCover = ivItemCover;
    this.ivItemCover2 = ivItemCover2;
    this.ivItemCover3 = ivItemCover3;
    this.llItem2Cover = llItem2Cover;
    this.llItemCover = llItemCover;
    this.llPopupCancel = llPopupCancel;
    this.llPopupResult = llPopupResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static PopupFolderCoverSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFolderCoverSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the next step, so the same path works with and without a parent. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.popup_folder_cover_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFolderCoverSelectBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds its resource id for the error message.
    int id;
    // The two ImageView groups are looked up first, then the four LinearLayouts. That order
    // decides which id is reported when several are absent.
    missingId: {
      id = R.id.ivItem2Cover;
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

      id = R.id.llPopupCancel;
      LinearLayout llPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (llPopupCancel == null) {
        break missingId;
      }

      id = R.id.llPopupResult;
      LinearLayout llPopupResult = ViewBindings.findChildViewById(rootView, id);
      if (llPopupResult == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root cast to LinearLayout can
      // still throw ClassCastException.
      return new PopupFolderCoverSelectBinding((LinearLayout) rootView, ivItem2Cover,
          ivItem2Cover2, ivItemCover, ivItemCover2, ivItemCover3, llItem2Cover, llItemCover,
          llPopupCancel, llPopupResult);
    }
    // For a tree missing both ivItemCover3 and llPopupCancel, the break happens at ivItemCover3,
    // so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
