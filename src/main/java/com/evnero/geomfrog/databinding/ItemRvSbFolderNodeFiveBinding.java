/*
 * Binds the item_rv_sb_folder_node_five layout, whose root is a LinearLayout, to public final
 * fields. The layout holds a cover card with three cover ImageViews, a lock image, title and count
 * text, a load-more text, a space-notice group and four plain View fields. Callers get an instance
 * either from inflate, which inflates, attaches to a parent if asked, and then binds, or from bind
 * on an existing view. bind requires all 17 children, and the first one missing in lookup order
 * aborts with a NullPointerException that carries its resource name. A partly filled holder is
 * therefore never created.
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

public final class ItemRvSbFolderNodeFiveBinding implements ViewBinding {
  /**
   * This field is private and exposed only through getRoot, as the ViewBinding interface requires;
   * it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvItemCover;

  /**
   * This field is filled from R.id.item_count_tv, so the layout id uses underscores even though
   * the field is camelCase. Search the layout for that id, not for the field name.
   */
  @NonNull
  public final TextView itemCountTv;

  @NonNull
  public final TextView itemTitleTv;

  @NonNull
  public final ImageView ivItemCover;

  @NonNull
  public final ImageView ivItemCover2;

  @NonNull
  public final ImageView ivItemCover3;

  @NonNull
  public final ImageView ivItemLock;

  @NonNull
  public final LinearLayout llItemCover;

  @NonNull
  public final LinearLayout llItemCoverMore;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlSpaceNotice;

  @NonNull
  public final TextView tvItemLoadMore;

  @NonNull
  public final TextView tvSpaceNotice;

  /**
   * The four vNode fields are typed as plain View, so only View methods such as setVisibility
   * apply to them without a cast.
   */
  @NonNull
  public final View vNodeLineBottom;

  @NonNull
  public final View vNodeParentLine;

  @NonNull
  public final View vNodeSecondParentLine;

  @NonNull
  public final View vNodeThirdParentLine;

  /**
   * The constructor is private: instances come only from bind, which checks that every argument is
   * non-null before calling it.
   */
  private ItemRvSbFolderNodeFiveBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvItemCover, @NonNull TextView itemCountTv, @NonNull TextView itemTitleTv,
      @NonNull ImageView ivItemCover, @NonNull ImageView ivItemCover2,
      @NonNull ImageView ivItemCover3, @NonNull ImageView ivItemLock,
      @NonNull LinearLayout llItemCover, @NonNull LinearLayout llItemCoverMore,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlSpaceNotice,
      @NonNull TextView tvItemLoadMore, @NonNull TextView tvSpaceNotice,
      @NonNull View vNodeLineBottom, @NonNull View vNodeParentLine,
      @NonNull View vNodeSecondParentLine, @NonNull View vNodeThirdParentLine) {
    this.rootView = rootView;
    this.cvItemCover = cvItemCover;
    this.itemCountTv = itemCountTv;
    this.itemTitleTv = itemTitleTv;
    this.ivItemCover = ivItemCover;
    this.ivItemCover2 = ivItemCover2;
    this.ivItemCover3 = ivItemCover3;
    this.ivItemLock = ivItemLock;
    this.llItemCover = llItemCover;
    this.llItemCoverMore = llItemCoverMore;
    this.rlContent = rlContent;
    this.rlSpaceNotice = rlSpaceNotice;
    this.tvItemLoadMore = tvItemLoadMore;
    this.tvSpaceNotice = tvSpaceNotice;
    this.vNodeLineBottom = vNodeLineBottom;
    this.vNodeParentLine = vNodeParentLine;
    this.vNodeSecondParentLine = vNodeSecondParentLine;
    this.vNodeThirdParentLine = vNodeThirdParentLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvSbFolderNodeFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSbFolderNodeFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. The root is added separately below, so bind
    // receives and casts the item's own root rather than parent.
    View root = inflater.inflate(R.layout.item_rv_sb_folder_node_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSbFolderNodeFiveBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cvItemCover;
      CardView cvItemCover = ViewBindings.findChildViewById(rootView, id);
      if (cvItemCover == null) {
        break missingId;
      }

      // If item_count_tv is missing, bind stops here with id still set to R.id.item_count_tv. The
      // resulting message reads "Missing required view with ID:
      // com.evnero.geomfrog:id/item_count_tv".
      id = R.id.item_count_tv;
      TextView itemCountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCountTv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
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

      id = R.id.ivItemLock;
      ImageView ivItemLock = ViewBindings.findChildViewById(rootView, id);
      if (ivItemLock == null) {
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

      id = R.id.rlContent;
      // rlContent and rlSpaceNotice must be RelativeLayouts. If a view has the right id but a
      // different class, the typed assignment throws ClassCastException instead of reaching the
      // break.
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlSpaceNotice;
      RelativeLayout rlSpaceNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlSpaceNotice == null) {
        break missingId;
      }

      id = R.id.tvItemLoadMore;
      TextView tvItemLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLoadMore == null) {
        break missingId;
      }

      id = R.id.tvSpaceNotice;
      TextView tvSpaceNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceNotice == null) {
        break missingId;
      }

      id = R.id.vNodeLineBottom;
      View vNodeLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vNodeLineBottom == null) {
        break missingId;
      }

      id = R.id.vNodeParentLine;
      View vNodeParentLine = ViewBindings.findChildViewById(rootView, id);
      if (vNodeParentLine == null) {
        break missingId;
      }

      id = R.id.vNodeSecondParentLine;
      View vNodeSecondParentLine = ViewBindings.findChildViewById(rootView, id);
      if (vNodeSecondParentLine == null) {
        break missingId;
      }

      id = R.id.vNodeThirdParentLine;
      View vNodeThirdParentLine = ViewBindings.findChildViewById(rootView, id);
      if (vNodeThirdParentLine == null) {
        break missingId;
      }

      // The root is cast without any lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException, after all the children were found.
      return new ItemRvSbFolderNodeFiveBinding((LinearLayout) rootView, cvItemCover, itemCountTv,
          itemTitleTv, ivItemCover, ivItemCover2, ivItemCover3, ivItemLock, llItemCover,
          llItemCoverMore, rlContent, rlSpaceNotice, tvItemLoadMore, tvSpaceNotice, vNodeLineBottom,
          vNodeParentLine, vNodeSecondParentLine, vNodeThirdParentLine);
    }
    // This line is reached only through break missingId, and the message names the layout id
    // rather than the field, which matters for the two underscore ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
