/*
 * Gives typed access to the views of the item_rv_notice_file_share layout: a CardView root and
 * fourteen child views exposed as final fields. Both inflate overloads delegate to bind, which
 * resolves every child by resource id in declaration order. It returns an instance only when all
 * of them exist, so each field is non-null. Compared with the file-delete item, the folder row
 * views are replaced by tvItemContent. A missing child aborts bind at the first absent id with a
 * NullPointerException naming its resource.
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
 * Immutable holder filled once by bind.
 */
public final class ItemRvNoticeFileShareBinding implements ViewBinding {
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
  public final LinearLayout llItemImages;

  @NonNull
  public final TextView tvItemContent;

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
   * Private so that only bind, after checking every lookup, can create an instance.
   */
  private ItemRvNoticeFileShareBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clItemImageFour, @NonNull ImageView ivItemImageFour,
      @NonNull ImageView ivItemImageOne, @NonNull ImageView ivItemImageThree,
      @NonNull ImageView ivItemImageTwo, @NonNull ImageView ivItemUserHead,
      @NonNull LinearLayout llItemCenter, @NonNull LinearLayout llItemImages,
      @NonNull TextView tvItemContent, @NonNull TextView tvItemImageCount,
      @NonNull TextView tvItemTime, @NonNull TextView tvItemTitle, @NonNull TextView tvItemUserName,
      @NonNull View vItemNotice) {
    this.rootView = rootView;
    this.clItemImageFour = clItemImageFour;
    this.ivItemImageFour = ivItemImageFour;
    this.ivItemImageOne = ivItemImageOne;
    this.ivItemImageThree = ivItemImageThree;
    this.ivItemImageTwo = ivItemImageTwo;
    this.ivItemUserHead = ivItemUserHead;
    this.llItemCenter = llItemCenter;
    this.llItemImages = llItemImages;
    this.tvItemContent = tvItemContent;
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
  public static ItemRvNoticeFileShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvNoticeFileShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent,
    // while the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_rv_notice_file_share, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvNoticeFileShareBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Ids are checked in this order, and only the first missing one is reported even if later
      // ones are absent too.
      id = R.id.clItemImageFour;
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

      id = R.id.llItemImages;
      LinearLayout llItemImages = ViewBindings.findChildViewById(rootView, id);
      if (llItemImages == null) {
        break missingId;
      }

      // tvItemContent takes the place that tvItemFolderName and llItemFolder hold in the
      // file-delete item.
      id = R.id.tvItemContent;
      TextView tvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent == null) {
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
      // Declared as View, so whatever view class carries this id is accepted.
      View vItemNotice = ViewBindings.findChildViewById(rootView, id);
      if (vItemNotice == null) {
        break missingId;
      }

      // Runs only after all fourteen children were found.
      return new ItemRvNoticeFileShareBinding((CardView) rootView, clItemImageFour, ivItemImageFour,
          ivItemImageOne, ivItemImageThree, ivItemImageTwo, ivItemUserHead, llItemCenter,
          llItemImages, tvItemContent, tvItemImageCount, tvItemTime, tvItemTitle, tvItemUserName,
          vItemNotice);
    }
    // Only a break reaches this line; id still holds the missing view's resource id, which
    // getResourceName turns into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout lacking one of these ids surfaces as a runtime crash at bind or
    // inflate time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
