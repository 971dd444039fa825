/*
 * Binds a CardView layout with fifteen required children: a ConstraintLayout, five ImageViews,
 * three LinearLayouts, five TextViews and a plain View. The inflate overloads create the tree from
 * R.layout.item_rv_notice_file_add and delegate to bind. bind resolves every child by id before
 * calling the private constructor. Any missing id stops the binding with an exception, so an
 * instance either has all fifteen references or does not exist. The fields are public and final,
 * so callers can change the child views' state but cannot swap the views for others.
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
 * 文件新增
 */
public final class ItemRvNoticeFileAddBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This ConstraintLayout reference is separate from ivItemImageFour; both are required, so
   * removing either id from the layout makes bind throw.
   */
  @NonNull
  public final ConstraintLayout clItemImageFour;

  /**
   * The four image fields are declared in alphabetical order (Four, One, Three, Two), not numeric
   * order, and bind checks them in that same order.
   */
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
   * Parameter order matches the field order and the argument order built in bind, so adding a
   * child means changing all three together.
   */
  private ItemRvNoticeFileAddBinding(@NonNull CardView rootView,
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
    // Returns the same view passed to bind, already typed as CardView, so no cast is needed at the
    // call site.
    return rootView;
  }

  @NonNull
  public static ItemRvNoticeFileAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the three-argument overload with a null parent and no attaching, so the returned card
    // has no parent and carries no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvNoticeFileAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_notice_file_add, parent, false);
    // Attaching is done by addView after inflation rather than by the inflater, so the method can
    // return the card itself; parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvNoticeFileAddBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is named in the exception.
    int id;
    // Each lookup is checked before the next id is assigned. If both ivItemImageOne and tvItemTime
    // are absent, the first break fires at ivItemImageOne and only that name reaches the message.
    missingId: {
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
      View vItemNotice = ViewBindings.findChildViewById(rootView, id);
      if (vItemNotice == null) {
        break missingId;
      }

      return new ItemRvNoticeFileAddBinding((CardView) rootView, clItemImageFour, ivItemImageFour,
          ivItemImageOne, ivItemImageThree, ivItemImageTwo, ivItemUserHead, llItemCenter,
          llItemFolder, llItemImages, tvItemFolderName, tvItemImageCount, tvItemTime, tvItemTitle,
          tvItemUserName, vItemNotice);
    }
    // getResourceName gives the package, type and entry name for id, which makes the failure
    // readable where the raw integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
