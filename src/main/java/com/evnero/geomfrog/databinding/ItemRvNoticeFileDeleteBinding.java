/*
 * Gives typed access to the views of the item_rv_notice_file_delete layout: a CardView root and
 * fifteen child views that callers read as plain fields. Both inflate overloads end in bind, which
 * looks up each child by resource id in a fixed order. An instance is built only when every child
 * is found, so no field is ever null. If a child is missing, bind stops at the first absent id and
 * throws a NullPointerException naming that id's resource name.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

/**
 * Immutable holder; every view reference is fixed when bind constructs it.
 */
public final class ItemRvNoticeFileDeleteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clItemImageFour;

  @NonNull
  public final ImageView ivItemImageFour;

  @NonNull
  public final ImageView ivItemImageOne;

  @NonNull
  public final ImageView ivItemImageThree;

  @NonNull
  public final ImageView ivItemImageTwo;

  @NonNull
  public final ImageView ivItemUserHead;

  @NonNull
  public final LinearLayout llItemCenter;

  @NonNull
  public final LinearLayout llItemFolder;

  @NonNull
  public final LinearLayout llItemImages;

  @NonNull
  public final TextView tvItemFolderName;

  @NonNull
  public final TextView tvItemImageCount;

  @NonNull
  public final TextView tvItemTime;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvItemUserName;

  @NonNull
  public final View vItemNotice;

  /**
   * Private so that bind is the only caller, which guarantees each argument is the non-null view
   * found under the id of the same name.
   */
  private ItemRvNoticeFileDeleteBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clItemImageFour, @NonNull ImageView ivItemImageFour,
      @NonNull ImageView ivItemImageOne, @NonNull ImageView ivItemImageThree,
      @NonNull ImageView ivItemImageTwo, @NonNull ImageView ivItemUserHead,
      @NonNull LinearLayout llItemCenter, @NonNull LinearLayout llItemFolder,
      @NonNull LinearLayout llItemImages, @NonNull TextView tvItemFolderName,
      @NonNull TextView tvItemImageCount, @NonNull TextView tvItemTime,
      @NonNull TextView tvItemTitle, @NonNull TextView tvItemUserName, @NonNull View vItemNotice) {
    this.rootView = rootView;
    this.clItemImageFour = clItemImageFour;
    this.ivItemImageFour = ivItemImageFour;
    this.ivItemImageOne = ivItemImageOne;
    this.ivItemImageThree = ivItemImageThree;
    this.ivItemImageTwo = ivItemImageTwo;
    this.ivItemUserHead = ivItemUserHead;
    this.llItemCenter = llItemCenter;
    this.llItemFolder = llItemFolder;
    this.llItemImages = llItemImages;
    this.tvItemFolderName = tvItemFolderName;
    this.tvItemImageCount = tvItemImageCount;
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
  public static ItemRvNoticeFileDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvNoticeFileDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because with true the inflater would return
    // the parent instead of the layout root; the parent is still given so the root gets layout
    // params that suit it.
    View root = inflater.inflate(R.layout.item_rv_notice_file_delete, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent whenever attachToParent is true, or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvNoticeFileDeleteBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The lookup order fixes which id is reported when several are missing: if both
      // clItemImageFour and tvItemTime are absent, only clItemImageFour is named.
      id = R.id.clItemImageFour;
      // Searches the views under rootView for the id, returning null when none matches.
      ConstraintLayout clItemImageFour = ViewBindings.findChildViewById(rootView, id);
      if (clItemImageFour == null) {
        break missingId;
      }

      id = R.id.ivItemImageFour;
      ImageView ivItemImageFour = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImageFour == null) {
        break missingId;
      }

      id = R.id.ivItemImageOne;
      ImageView ivItemImageOne = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImageOne == null) {
        break missingId;
      }

      id = R.id.ivItemImageThree;
      ImageView ivItemImageThree = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImageThree == null) {
        break missingId;
      }

      id = R.id.ivItemImageTwo;
      ImageView ivItemImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImageTwo == null) {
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

      id = R.id.llItemFolder;
      LinearLayout llItemFolder = ViewBindings.findChildViewById(rootView, id);
      if (llItemFolder == null) {
        break missingId;
      }

      id = R.id.llItemImages;
      LinearLayout llItemImages = ViewBindings.findChildViewById(rootView, id);
      if (llItemImages == null) {
        break missingId;
      }

      id = R.id.tvItemFolderName;
      TextView tvItemFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFolderName == null) {
        break missingId;
      }

      id = R.id.tvItemImageCount;
      TextView tvItemImageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemImageCount == null) {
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
      // Typed as plain View, so any view class carrying this id is accepted.
      View vItemNotice = ViewBindings.findChildViewById(rootView, id);
      if (vItemNotice == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new ItemRvNoticeFileDeleteBinding((CardView) rootView, clItemImageFour, ivItemImageFour,
          ivItemImageOne, ivItemImageThree, ivItemImageTwo, ivItemUserHead, llItemCenter,
          llItemFolder, llItemImages, tvItemFolderName, tvItemImageCount, tvItemTime, tvItemTitle,
          tvItemUserName, vItemNotice);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no try block, but a layout that
    // lacks one of the ids fails at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
