/*
 * Gives typed, final references to the root and twenty-one child views of the
 * item_rv_folder_node_two layout, among them three cover ImageViews, a further ImageView for the
 * lock, several TextViews and a mix of Linear, Relative, Constraint and Card layouts. Inflation
 * always ends in bind, which resolves each child by ID in a fixed order. It either builds an
 * instance holding all of them or throws, so no field of a returned binding is null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvFolderNodeTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clItemCover;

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
   * Typed as View although the field above it is an ImageView, so ImageView methods need a cast.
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

  @NonNull
  public final View vNodeArrowLine;

  @NonNull
  public final View vNodeLineBottom;

  @NonNull
  public final View vNodeLineTop;

  /**
   * Several parameters share a type, such as the three cover ImageViews and the four TextViews, so
   * the argument order in bind must match this list exactly. Swapping two of the same type would
   * still compile but store views under the wrong fields.
   */
  private ItemRvFolderNodeTwoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clItemCover, @NonNull CardView cvItemCover,
      @NonNull TextView itemCountTv, @NonNull TextView itemTitleTv, @NonNull ImageView ivItemCover,
      @NonNull ImageView ivItemCover2, @NonNull ImageView ivItemCover3,
      @NonNull ImageView ivItemLock, @NonNull ImageView ivNodeArrow, @NonNull View ivNodeArrow2,
      @NonNull LinearLayout llItemCover, @NonNull LinearLayout llItemCoverMore,
      @NonNull LinearLayout llNodeArrow, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlNodeArrow, @NonNull RelativeLayout rlSpaceNotice,
      @NonNull TextView tvItemLoadMore, @NonNull TextView tvSpaceNotice,
      @NonNull View vNodeArrowLine, @NonNull View vNodeLineBottom, @NonNull View vNodeLineTop) {
    this.rootView = rootView;
    this.clItemCover = clItemCover;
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
    this.tvItemLoadMore = tvItemLoadMore;
    this.tvSpaceNotice = tvSpaceNotice;
    this.vNodeArrowLine = vNodeArrowLine;
    this.vNodeLineBottom = vNodeLineBottom;
    this.vNodeLineTop = vNodeLineTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvFolderNodeTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is built without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvFolderNodeTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent still lends layout params to the root, and
    // the attach step below keeps the result tied to the inflated root instead of the parent.
    View root = inflater.inflate(R.layout.item_rv_folder_node_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvFolderNodeTwoBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so breaking out leaves id at the first view missing in
    // this order. If every view through ivItemLock is present but ivNodeArrow is not, nine lookups
    // run and the exception names ivNodeArrow; views later in the list are never searched.
    missingId: {
      id = R.id.clItemCover;
      // findChildViewById searches the root's descendants, so each view may sit at any depth below
      // the root, but the root itself is never matched.
      ConstraintLayout clItemCover = ViewBindings.findChildViewById(rootView, id);
      if (clItemCover == null) {
        break missingId;
      }

      id = R.id.cvItemCover;
      CardView cvItemCover = ViewBindings.findChildViewById(rootView, id);
      if (cvItemCover == null) {
        break missingId;
      }

      // Layout IDs here mix snake_case and camelCase, and each lookup must use the ID exactly as
      // declared in the layout, whatever the field is called.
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

      id = R.id.vNodeLineTop;
      View vNodeLineTop = ViewBindings.findChildViewById(rootView, id);
      if (vNodeLineTop == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast fails with a
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ItemRvFolderNodeTwoBinding((LinearLayout) rootView, clItemCover, cvItemCover,
          itemCountTv, itemTitleTv, ivItemCover, ivItemCover2, ivItemCover3, ivItemLock,
          ivNodeArrow, ivNodeArrow2, llItemCover, llItemCoverMore, llNodeArrow, rlContent,
          rlNodeArrow, rlSpaceNotice, tvItemLoadMore, tvSpaceNotice, vNodeArrowLine,
          vNodeLineBottom, vNodeLineTop);
    }
    // Reached only by a break. getResourceName converts the failing ID into a package:id/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
