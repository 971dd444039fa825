/*
 * Binds the CardView layout R.layout.item_rv_notice_file_comment to twelve required children: two
 * ImageViews, three LinearLayouts, six TextViews and a plain View. Unlike the file-add binding it
 * holds a single image field, ivItemImageOne, and adds tvItemCardName and tvItemCardDesc;
 * llItemFolder and llItemImages appear in both. Both inflate overloads reach bind, and bind is the
 * only caller of the private constructor. A live instance therefore carries all thirteen
 * references, including the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

/**
 * 文件评论
 */
public final class ItemRvNoticeFileCommentBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CardView; it is the very view bind was given.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivItemImageOne;

  @NonNull
  public final ImageView ivItemUserHead;

  @NonNull
  public final LinearLayout llItemCenter;

  @NonNull
  public final LinearLayout llItemFolder;

  @NonNull
  public final LinearLayout llItemImages;

  /**
   * Checked in bind after the three LinearLayouts and before tvItemFolderName, matching the
   * alphabetical field order.
   */
  @NonNull
  public final TextView tvItemCardDesc;

  @NonNull
  public final TextView tvItemCardName;

  @NonNull
  public final TextView tvItemFolderName;

  @NonNull
  public final TextView tvItemTime;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvItemUserName;

  @NonNull
  public final View vItemNotice;

  /**
   * Takes thirteen parameters in field order, and bind passes them in exactly this order, so
   * inserting one shifts every later argument.
   */
  private ItemRvNoticeFileCommentBinding(@NonNull CardView rootView,
      @NonNull ImageView ivItemImageOne, @NonNull ImageView ivItemUserHead,
      @NonNull LinearLayout llItemCenter, @NonNull LinearLayout llItemFolder,
      @NonNull LinearLayout llItemImages, @NonNull TextView tvItemCardDesc,
      @NonNull TextView tvItemCardName, @NonNull TextView tvItemFolderName,
      @NonNull TextView tvItemTime, @NonNull TextView tvItemTitle, @NonNull TextView tvItemUserName,
      @NonNull View vItemNotice) {
    this.rootView = rootView;
    this.ivItemImageOne = ivItemImageOne;
    this.ivItemUserHead = ivItemUserHead;
    this.llItemCenter = llItemCenter;
    this.llItemFolder = llItemFolder;
    this.llItemImages = llItemImages;
    this.tvItemCardDesc = tvItemCardDesc;
    this.tvItemCardName = tvItemCardName;
    this.tvItemFolderName = tvItemFolderName;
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
  public static ItemRvNoticeFileCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the card comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvNoticeFileCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so inflate returns the card itself; the parent only
    // guides layout params.
    View root = inflater.inflate(R.layout.item_rv_notice_file_comment, parent, false);
    if (attachToParent) {
      // addView with no index puts the card after the parent's existing children; parent must be
      // non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvNoticeFileCommentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is named in the exception.
    int id;
    // Worked case: if only vItemNotice is missing, eleven lookups succeed, the twelfth breaks with
    // id = R.id.vItemNotice, and none of the found views are kept.
    missingId: {
      id = R.id.ivItemImageOne;
      ImageView ivItemImageOne = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImageOne == null) {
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

      id = R.id.tvItemCardDesc;
      TextView tvItemCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCardDesc == null) {
        break missingId;
      }

      id = R.id.tvItemCardName;
      TextView tvItemCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCardName == null) {
        break missingId;
      }

      id = R.id.tvItemFolderName;
      TextView tvItemFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFolderName == null) {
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

      // Built only when all twelve lookups succeed; rootView is cast to CardView, so a root of
      // another class throws ClassCastException here.
      return new ItemRvNoticeFileCommentBinding((CardView) rootView, ivItemImageOne, ivItemUserHead,
          llItemCenter, llItemFolder, llItemImages, tvItemCardDesc, tvItemCardName, tvItemFolderName,
          tvItemTime, tvItemTitle, tvItemUserName, vItemNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException marks a layout that lacks a required id, and the message ends with
    // that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
