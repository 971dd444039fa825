/*
 * Gives typed access to the nine child views of the item_rv_notice_folder layout, whose root is a
 * CardView. The inflate overloads delegate to bind, which resolves each child by resource id in a
 * fixed order and builds the instance only when all are present. This item has a folder row and a
 * content text but none of the image grid views of the file items. A missing child ends bind at
 * the first absent id with a NullPointerException naming its resource.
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

public final class ItemRvNoticeFolderBinding implements ViewBinding {
  /**
   * Private and typed as CardView because bind casts the root; reachable through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivItemUserHead;

  @NonNull
  public final LinearLayout llItemCenter;

  @NonNull
  public final LinearLayout llItemFolder;

  @NonNull
  public final TextView tvItemContent;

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
   * Only bind calls this, after every lookup returned non-null.
   */
  private ItemRvNoticeFolderBinding(@NonNull CardView rootView, @NonNull ImageView ivItemUserHead,
      @NonNull LinearLayout llItemCenter, @NonNull LinearLayout llItemFolder,
      @NonNull TextView tvItemContent, @NonNull TextView tvItemFolderName,
      @NonNull TextView tvItemTime, @NonNull TextView tvItemTitle, @NonNull TextView tvItemUserName,
      @NonNull View vItemNotice) {
    this.rootView = rootView;
    this.ivItemUserHead = ivItemUserHead;
    this.llItemCenter = llItemCenter;
    this.llItemFolder = llItemFolder;
    this.tvItemContent = tvItemContent;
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
  public static ItemRvNoticeFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvNoticeFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root instead of the parent; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_rv_notice_folder, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvNoticeFolderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // When several ids are absent, the one checked first in this sequence is the one reported.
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

      // Reached only when all nine children were found.
      return new ItemRvNoticeFolderBinding((CardView) rootView, ivItemUserHead, llItemCenter,
          llItemFolder, tvItemContent, tvItemFolderName, tvItemTime, tvItemTitle, tvItemUserName,
          vItemNotice);
    }
    // Reached only through a break, with id holding the first missing view's id, turned here into
    // its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
