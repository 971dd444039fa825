/*
 * Gives typed access to the views of the item_rv_notice_folder_invite layout, whose root is a
 * CardView. Both inflate methods lead into bind, and bind can also be called on a view that was
 * inflated elsewhere. bind looks up sixteen required children by id in a fixed order and builds
 * the holder only when every one is found. Otherwise it stops at the first gap and throws. The
 * references are final public fields that are set once, so a holder stays tied to the one root it
 * was bound from.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvNoticeFolderInviteBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot; bind casts its argument to this type after
   * every child lookup has passed.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Every field below is filled only by bind, which throws instead of passing a null, so each
   * reference is non-null for the holder's whole life.
   */
  @NonNull
  public final ImageView ivItemCover;

  @NonNull
  public final ImageView ivItemCover2;

  @NonNull
  public final ImageView ivItemCover3;

  @NonNull
  public final ImageView ivItemUserHead;

  @NonNull
  public final LinearLayout llItemCenter;

  @NonNull
  public final LinearLayout llItemCover;

  @NonNull
  public final LinearLayout llItemCoverMore;

  @NonNull
  public final RelativeLayout rlItemFolder;

  @NonNull
  public final TextView tvItemCancel;

  @NonNull
  public final TextView tvItemFolderName;

  @NonNull
  public final TextView tvItemFolderTime;

  @NonNull
  public final TextView tvItemOk;

  @NonNull
  public final TextView tvItemTime;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvItemUserName;

  /**
   * Declared as plain View, so any view class carrying this id passes the lookup, and callers get
   * only View methods on it.
   */
  @NonNull
  public final View vItemNotice;

  /**
   * Private, so instances come only from bind, which has already checked each argument; the
   * constructor just stores them.
   */
  private ItemRvNoticeFolderInviteBinding(@NonNull CardView rootView,
      @NonNull ImageView ivItemCover, @NonNull ImageView ivItemCover2,
      @NonNull ImageView ivItemCover3, @NonNull ImageView ivItemUserHead,
      @NonNull LinearLayout llItemCenter, @NonNull LinearLayout llItemCover,
      @NonNull LinearLayout llItemCoverMore, @NonNull RelativeLayout rlItemFolder,
      @NonNull TextView tvItemCancel, @NonNull TextView tvItemFolderName,
      @NonNull TextView tvItemFolderTime, @NonNull TextView tvItemOk, @NonNull TextView tvItemTime,
      @NonNull TextView tvItemTitle, @NonNull TextView tvItemUserName, @NonNull View vItemNotice) {
    this.rootView = rootView;
    this.ivItemCover = ivItemCover;
    this.ivItemCover2 = ivItemCover2;
    this.ivItemCover3 = ivItemCover3;
    this.ivItemUserHead = ivItemUserHead;
    this.llItemCenter = llItemCenter;
    this.llItemCover = llItemCover;
    this.llItemCoverMore = llItemCoverMore;
    this.rlItemFolder = rlItemFolder;
    this.tvItemCancel = tvItemCancel;
    this.tvItemFolderName = tvItemFolderName;
    this.tvItemFolderTime = tvItemFolderTime;
    this.tvItemOk = tvItemOk;
    this.tvItemTime = tvItemTime;
    this.tvItemTitle = tvItemTitle;
    this.tvItemUserName = tvItemUserName;
    this.vItemNotice = vItemNotice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvNoticeFolderInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvNoticeFolderInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but a non-null parent still lets it build layout
    // params for the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_rv_notice_folder_invite, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemRvNoticeFolderInviteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks to the error path after the block, and the success
    // path ends in return, so it never falls through.
    missingId: {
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

      id = R.id.ivItemUserHead;
      ImageView ivItemUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivItemUserHead == null) {
        break missingId;
      }

      id = R.id.llItemCenter;
      LinearLayout llItemCenter = ViewBindings.findChildViewById(rootView, id);
      if (llItemCenter == null) {
        break missingId;
      }

      id = R.id.llItemCover;
      LinearLayout llItemCover = ViewBindings.findChildViewById(rootView, id);
      if (llItemCover == null) {
        break missingId;
      }

      id = R.id.llItemCoverMore;
      LinearLayout llItemCoverMore = ViewBindings.findChildViewById(rootView, id);
      if (llItemCoverMore == null) {
        break missingId;
      }

      id = R.id.rlItemFolder;
      RelativeLayout rlItemFolder = ViewBindings.findChildViewById(rootView, id);
      if (rlItemFolder == null) {
        break missingId;
      }

      id = R.id.tvItemCancel;
      TextView tvItemCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCancel == null) {
        break missingId;
      }

      id = R.id.tvItemFolderName;
      TextView tvItemFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFolderName == null) {
        break missingId;
      }

      id = R.id.tvItemFolderTime;
      TextView tvItemFolderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFolderTime == null) {
        break missingId;
      }

      id = R.id.tvItemOk;
      TextView tvItemOk = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOk == null) {
        break missingId;
      }

      id = R.id.tvItemTime;
      TextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTime == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tvItemUserName;
      TextView tvItemUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUserName == null) {
        break missingId;
      }

      id = R.id.vItemNotice;
      View vItemNotice = ViewBindings.findChildViewById(rootView, id);
      if (vItemNotice == null) {
        break missingId;
      }

      // The cast and construction happen only after all sixteen lookups have returned a view.
      return new ItemRvNoticeFolderInviteBinding((CardView) rootView, ivItemCover, ivItemCover2,
          ivItemCover3, ivItemUserHead, llItemCenter, llItemCover, llItemCoverMore, rlItemFolder,
          tvItemCancel, tvItemFolderName, tvItemFolderTime, tvItemOk, tvItemTime, tvItemTitle,
          tvItemUserName, vItemNotice);
    }
    // Reached only through a break, so id still holds the failed lookup. A layout without tvItemOk
    // reports "com.evnero.geomfrog:id/tvItemOk".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means no holder ever exists with a missing view, so later field
    // access cannot hit a null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
