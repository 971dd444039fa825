/*
 * Binds the item_rv_sb_folder_node_four layout, whose root is a LinearLayout, to public final
 * fields. The layout holds the same cover, lock, title, count, load-more and space-notice views as
 * the node-five binding, plus an arrow group and a nested RecyclerView. inflate creates the tree
 * and forwards its root to bind. bind resolves all 22 children in the order they are declared and
 * builds the holder only when every one is found. A missing child throws a NullPointerException
 * naming its id, and a root of any other type throws ClassCastException at the final cast.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvSbFolderNodeFourBinding implements ViewBinding {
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
  public final ImageView ivItemLock;

  @NonNull
  public final ImageView ivNodeArrow;

  /**
   * This field is typed as View, unlike ivNodeArrow. Any ImageView method needs an explicit cast,
   * and the binding does not check the cast.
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

  /**
   * The binding only finds this nested list. The caller must set its adapter and layout manager
   * before it shows any items.
   */
  @NonNull
  public final RecyclerView rvItemNode;

  @NonNull
  public final TextView tvItemLoadMore;

  @NonNull
  public final TextView tvSpaceNotice;

  @NonNull
  public final View vNodeArrowLine;

  @NonNull
  public final View vNodeLineBottom;

  @NonNull
  public final View vNodeParentLine;

  @NonNull
  public final View vNodeSecondParentLine;

  /**
   * The constructor is private and called only by bind, after every one of the 22 lookups has
   * returned a non-null view.
   */
  private ItemRvSbFolderNodeFourBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvItemCover, @NonNull TextView itemCountTv, @NonNull TextView itemTitleTv,
      @NonNull ImageView ivItemCover, @NonNull ImageView ivItemCover2,
      @NonNull ImageView ivItemCover3, @NonNull ImageView ivItemLock,
      @NonNull ImageView ivNodeArrow, @NonNull View ivNodeArrow2,
      @NonNull LinearLayout llItemCover, @NonNull LinearLayout llItemCoverMore,
      @NonNull LinearLayout llNodeArrow, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlNodeArrow, @NonNull RelativeLayout rlSpaceNotice,
      @NonNull RecyclerView rvItemNode, @NonNull TextView tvItemLoadMore,
      @NonNull TextView tvSpaceNotice, @NonNull View vNodeArrowLine, @NonNull View vNodeLineBottom,
      @NonNull View vNodeParentLine, @NonNull View vNodeSecondParentLine) {
    this.rootView = rootView;
    this.cvItemCover = cvItemCover;
    this.itemCountTv = itemCountTv;
    this.itemTitleTv = itemTitleTv;
    this.ivItemCover = ivItemCover;
    this.ivItemCover2 = ivItemCover2;
    this.ivItemCover3 = ivItemCover3;
    this.ivItemLock = ivItemLock;
    this.ivNodeArrow = ivNodeArrow;
    this.ivNodeArrow2 = ivNodeArrow2;
    this.llItemCover = llItemCover;
    this.llItemCoverMore = llItemCoverMore;
    this.llNodeArrow = llNodeArrow;
    this.rlContent = rlContent;
    this.rlNodeArrow = rlNodeArrow;
    this.rlSpaceNotice = rlSpaceNotice;
    this.rvItemNode = rvItemNode;
    this.tvItemLoadMore = tvItemLoadMore;
    this.tvSpaceNotice = tvSpaceNotice;
    this.vNodeArrowLine = vNodeArrowLine;
    this.vNodeLineBottom = vNodeLineBottom;
    this.vNodeParentLine = vNodeParentLine;
    this.vNodeSecondParentLine = vNodeSecondParentLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the shortcut for a standalone row: there is no parent, so the root gets no layout
   * params from a parent and is not attached.
   */
  @NonNull
  public static ItemRvSbFolderNodeFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSbFolderNodeFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. Passing attachToParent through would make inflate return
    // parent, which bind would then cast to LinearLayout and search in place of the row. When
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.item_rv_sb_folder_node_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSbFolderNodeFourBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block is the only way to reach the throw; the return inside the
    // block handles the success case.
    missingId: {
      id = R.id.cvItemCover;
      CardView cvItemCover = ViewBindings.findChildViewById(rootView, id);
      if (cvItemCover == null) {
        break missingId;
      }

      // The two text views use the underscore ids item_count_tv and item_title_tv, unlike the
      // camelCase ids around them, so error messages for these views show those names.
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

      id = R.id.ivNodeArrow;
      ImageView ivNodeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNodeArrow == null) {
        break missingId;
      }

      // The result is assigned to View, so a view of any type with this id is accepted. The typed
      // lookups around it would instead throw ClassCastException at assignment if the found view
      // were of another class.
      id = R.id.ivNodeArrow2;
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

      // The view found here must be a RecyclerView or a subclass of it. If it is absent, it is
      // reported by name like the others, as com.evnero.geomfrog:id/rvItemNode.
      id = R.id.rvItemNode;
      RecyclerView rvItemNode = ViewBindings.findChildViewById(rootView, id);
      if (rvItemNode == null) {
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

      id = R.id.vNodeSecondParentLine;
      View vNodeSecondParentLine = ViewBindings.findChildViewById(rootView, id);
      if (vNodeSecondParentLine == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several neighbours share a
      // type (five View, five ImageView, four TextView), so swapping two would still compile but
      // would bind the wrong view to a field.
      return new ItemRvSbFolderNodeFourBinding((LinearLayout) rootView, cvItemCover, itemCountTv,
          itemTitleTv, ivItemCover, ivItemCover2, ivItemCover3, ivItemLock, ivNodeArrow,
          ivNodeArrow2, llItemCover, llItemCoverMore, llNodeArrow, rlContent, rlNodeArrow,
          rlSpaceNotice, rvItemNode, tvItemLoadMore, tvSpaceNotice, vNodeArrowLine, vNodeLineBottom,
          vNodeParentLine, vNodeSecondParentLine);
    }
    // id is the value set just before the failing lookup, so the message names the first absent
    // view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
