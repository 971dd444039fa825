/*
 * Gives typed access to the views of the item_rv_notice_folder_share layout, rooted at a CardView.
 * Callers either inflate the layout through one of the inflate overloads or hand an existing view
 * to bind, and both routes finish in bind. bind checks fifteen required children by id, one after
 * another, stops at the first that is absent and throws. If all are present, it wraps them in a
 * holder whose public final fields point at those views.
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

public final class ItemRvNoticeFolderShareBinding implements ViewBinding {
  /**
   * The card at the top of the layout; getRoot returns it, and it is assigned only from the cast
   * in bind.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public field is assigned once by the private constructor, which is reached only when bind
   * has found every view, so none is ever null.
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
  public final TextView tvItemContent;

  @NonNull
  public final TextView tvItemFolderName;

  @NonNull
  public final TextView tvItemFolderTime;

  @NonNull
  public final TextView tvItemTime;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvItemUserName;

  /**
   * Only View is needed here, so the lookup succeeds whatever concrete view the layout places
   * under this id.
   */
  @NonNull
  public final View vItemNotice;

  /**
   * Kept private so a holder can only be created by bind with views already checked to exist; it
   * does no work beyond assignment.
   */
  private ItemRvNoticeFolderShareBinding(@NonNull CardView rootView, @NonNull ImageView ivItemCover,
      @NonNull ImageView ivItemCover2, @NonNull ImageView ivItemCover3,
      @NonNull ImageView ivItemUserHead, @NonNull LinearLayout llItemCenter,
      @NonNull LinearLayout llItemCover, @NonNull LinearLayout llItemCoverMore,
      @NonNull RelativeLayout rlItemFolder, @NonNull TextView tvItemContent,
      @NonNull TextView tvItemFolderName, @NonNull TextView tvItemFolderTime,
      @NonNull TextView tvItemTime, @NonNull TextView tvItemTitle, @NonNull TextView tvItemUserName,
      @NonNull View vItemNotice) {
    this.rootView = rootView;
    this.ivItemCover = ivItemCover;
    this.ivItemCover2 = ivItemCover2;
    this.ivItemCover3 = ivItemCover3;
    this.ivItemUserHead = ivItemUserHead;
    this.llItemCenter = llItemCenter;
    this.llItemCover = llItemCover;
    this.llItemCoverMore = llItemCoverMore;
    this.rlItemFolder = rlItemFolder;
    this.tvItemContent = tvItemContent;
    this.tvItemFolderName = tvItemFolderName;
    this.tvItemFolderTime = tvItemFolderTime;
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
  public static ItemRvNoticeFolderShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvNoticeFolderShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the root's layout_ attributes for that
    // parent without adding it; the optional add follows.
    View root = inflater.inflate(R.layout.item_rv_notice_folder_share, parent, false);
    // A true flag with a null parent fails on addView, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The add has already happened when bind runs, so a missing view throws after the root is in
    // parent's child list.
    return bind(root);
  }

  @NonNull
  public static ItemRvNoticeFolderShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves the labeled block early; only the full success path reaches the
    // return inside it.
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

      id = R.id.tvItemContent;
      TextView tvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent == null) {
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

      // Reached only when none of the fifteen lookups broke out, so every argument is non-null.
      return new ItemRvNoticeFolderShareBinding((CardView) rootView, ivItemCover, ivItemCover2,
          ivItemCover3, ivItemUserHead, llItemCenter, llItemCover, llItemCoverMore, rlItemFolder,
          tvItemContent, tvItemFolderName, tvItemFolderTime, tvItemTime, tvItemTitle,
          tvItemUserName, vItemNotice);
    }
    // Only a break reaches here, with id left at the failing lookup. For example, a missing
    // tvItemContent reports "com.evnero.geomfrog:id/tvItemContent".
    String missingId = rootView.getResources().getResourceName(id);
    // The whole bind fails rather than yielding a partly filled holder, so a layout change that
    // drops an id shows up the first time the layout is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
