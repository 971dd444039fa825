/*
 * Binds the item_rv_folder_node_three layout, whose root is a LinearLayout, to nineteen typed
 * child fields. The inflate overloads create the tree and pass its root to bind. bind searches for
 * each child in a fixed order and throws at the first absent id, naming it by resource name. When
 * all are present, it builds the instance through the private constructor. Fields are final and
 * set once, so a binding stays tied to the one tree it was built from.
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

/**
 * Instances come only from bind, directly or through inflate, since the constructor is private.
 */
public final class ItemRvFolderNodeThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvItemCover;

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
  public final ImageView ivNodeArrow;

  /**
   * Held as a plain View, not an ImageView, so only View members are available on it.
   */
  @NonNull
  public final View ivNodeArrow2;

  @NonNull
  public final LinearLayout llItemCover;

  @NonNull
  public final LinearLayout llItemCoverMore;

  @NonNull
  public final LinearLayout llNodeArrow;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlNodeArrow;

  @NonNull
  public final RelativeLayout rlSpaceNotice;

  @NonNull
  public final TextView tvItemLoadMore;

  @NonNull
  public final TextView tvSpaceNotice;

  /**
   * This field and the next two are plain Views; bind accepts any view class with their ids.
   */
  @NonNull
  public final View vNodeArrowLine;

  @NonNull
  public final View vNodeLineBottom;

  @NonNull
  public final View vNodeParentLine;

  /**
   * Copies each argument into its field without checks; bind has already rejected nulls.
   */
  private ItemRvFolderNodeThreeBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvItemCover, @NonNull TextView itemCountTv, @NonNull TextView itemTitleTv,
      @NonNull ImageView ivItemCover, @NonNull ImageView ivItemCover2, @NonNull ImageView ivItemCover3,
      @NonNull ImageView ivNodeArrow, @NonNull View ivNodeArrow2,
      @NonNull LinearLayout llItemCover, @NonNull LinearLayout llItemCoverMore,
      @NonNull LinearLayout llNodeArrow, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlNodeArrow, @NonNull RelativeLayout rlSpaceNotice,
      @NonNull TextView tvItemLoadMore, @NonNull TextView tvSpaceNotice,
      @NonNull View vNodeArrowLine, @NonNull View vNodeLineBottom, @NonNull View vNodeParentLine) {
    this.rootView = rootView;
    this.cvItemCover = cvItemCover;
    this.itemCountTv = itemCountTv;
    this.itemTitleTv = itemTitleTv;
    this.ivItemCover = ivItemCover;
    this.ivItemCover2 = ivItemCover2;
    this.ivItemCover3 = ivItemCover3;
    this.ivNodeArrow = ivNodeArrow;
    this.ivNodeArrow2 = ivNodeArrow2;
    this.llItemCover = llItemCover;
    this.llItemCoverMore = llItemCoverMore;
    this.llNodeArrow = llNodeArrow;
    this.rlContent = rlContent;
    this.rlNodeArrow = rlNodeArrow;
    this.rlSpaceNotice = rlSpaceNotice;
    this.tvItemLoadMore = tvItemLoadMore;
    this.tvSpaceNotice = tvSpaceNotice;
    this.vNodeArrowLine = vNodeArrowLine;
    this.vNodeLineBottom = vNodeLineBottom;
    this.vNodeParentLine = vNodeParentLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvFolderNodeThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvFolderNodeThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the parent only supplies layout params; attaching is done by
    // the next step under this method's own flag.
    View root = inflater.inflate(R.layout.item_rv_folder_node_three, parent, false);
    if (attachToParent) {
      // Runs before bind, so a missing child throws after the root has already been added to the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvFolderNodeThreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search, so it holds the failing id at a break. For example, if every
    // view through rlSpaceNotice is found but tvItemLoadMore is absent, id is R.id.tvItemLoadMore
    // and the last four lookups are skipped.
    missingId: {
      id = R.id.cvItemCover;
      CardView cvItemCover = ViewBindings.findChildViewById(rootView, id);
      if (cvItemCover == null) {
        break missingId;
      }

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

      id = R.id.ivNodeArrow;
      ImageView ivNodeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNodeArrow == null) {
        break missingId;
      }

      id = R.id.ivNodeArrow2;
      // Looked up as a plain View, so any view class with this id satisfies the check.
      View ivNodeArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNodeArrow2 == null) {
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

      id = R.id.llNodeArrow;
      LinearLayout llNodeArrow = ViewBindings.findChildViewById(rootView, id);
      if (llNodeArrow == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlNodeArrow;
      RelativeLayout rlNodeArrow = ViewBindings.findChildViewById(rootView, id);
      if (rlNodeArrow == null) {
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

      id = R.id.vNodeArrowLine;
      View vNodeArrowLine = ViewBindings.findChildViewById(rootView, id);
      if (vNodeArrowLine == null) {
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

      // Reached only when every one of the nineteen children was found.
      return new ItemRvFolderNodeThreeBinding((LinearLayout) rootView, cvItemCover, itemCountTv,
          itemTitleTv, ivItemCover, ivItemCover2, ivItemCover3, ivNodeArrow, ivNodeArrow2,
          llItemCover, llItemCoverMore, llNodeArrow, rlContent, rlNodeArrow, rlSpaceNotice,
          tvItemLoadMore, tvSpaceNotice, vNodeArrowLine, vNodeLineBottom, vNodeParentLine);
    }
    // Converts the numeric id of the missing view into its resource name so the exception message
    // identifies it by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
