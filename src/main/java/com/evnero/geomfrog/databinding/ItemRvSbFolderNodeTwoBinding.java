/*
 * Keeps typed references to the views of the item_rv_sb_folder_node_two layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and bind can also be called on a root inflated
 * elsewhere. bind resolves twenty children by id and hands them, with the root, to the private
 * constructor, so an instance exists only when every lookup succeeded. All fields are final, so
 * each keeps pointing at the same view for the life of the object.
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

public final class ItemRvSbFolderNodeTwoBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as LinearLayout so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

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
   * Held as a plain View, so ImageView methods are not available on it without a cast.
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
  public final CardView rlContent;

  @NonNull
  public final RelativeLayout rlNodeArrow;

  @NonNull
  public final RelativeLayout rlSpaceNotice;

  /**
   * The binding only holds this nested list; it sets no adapter or layout manager on it.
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
  public final View vNodeLineTop;

  /**
   * Private so that instances come only from bind, which passes it views already checked for null;
   * it stores the references and does no lookups itself.
   */
  private ItemRvSbFolderNodeTwoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCountTv, @NonNull TextView itemTitleTv, @NonNull ImageView ivItemCover,
      @NonNull ImageView ivItemCover2, @NonNull ImageView ivItemCover3,
      @NonNull ImageView ivItemLock, @NonNull ImageView ivNodeArrow, @NonNull View ivNodeArrow2,
      @NonNull LinearLayout llItemCover, @NonNull LinearLayout llItemCoverMore,
      @NonNull LinearLayout llNodeArrow, @NonNull CardView rlContent,
      @NonNull RelativeLayout rlNodeArrow, @NonNull RelativeLayout rlSpaceNotice,
      @NonNull RecyclerView rvItemNode, @NonNull TextView tvItemLoadMore,
      @NonNull TextView tvSpaceNotice, @NonNull View vNodeArrowLine, @NonNull View vNodeLineBottom,
      @NonNull View vNodeLineTop) {
    this.rootView = rootView;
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
    this.vNodeLineTop = vNodeLineTop;
  }

  /**
   * Returns the root given to bind, with the ViewBinding return type narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root is left unattached and gets no LayoutParams from a
   * container.
   */
  @NonNull
  public static ItemRvSbFolderNodeTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSbFolderNodeTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams of parent's type; attachToRoot
    // is forced to false so adding the view is left to the check below.
    View root = inflater.inflate(R.layout.item_rv_sb_folder_node_two, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs whether or not the root was attached, so a missing child throws after any
    // addView has already happened.
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere, as long as its tree holds every id below; it does no
   * inflation of its own.
   */
  @NonNull
  public static ItemRvSbFolderNodeTwoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id so the error below can name it.
    int id;
    // Each failed check jumps past the return to the error code after this block; reaching the
    // constructor call means all twenty lookups succeeded.
    missingId: {
      // id is overwritten before each lookup, so after a break it holds the id that failed; e.g.
      // if item_count_tv is found but item_title_tv is not, id is left as item_title_tv and the
      // later ids are never tried.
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

      // Looked up as a plain View to match the field, so any view class with this id satisfies the
      // assignment.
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
      CardView rlContent = ViewBindings.findChildViewById(rootView, id);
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

      // The twentieth and last lookup; passing this check leaves the block only through the
      // return.
      id = R.id.vNodeLineTop;
      View vNodeLineTop = ViewBindings.findChildViewById(rootView, id);
      if (vNodeLineTop == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the given view is another
      // type, even when every child was found.
      return new ItemRvSbFolderNodeTwoBinding((LinearLayout) rootView, itemCountTv, itemTitleTv,
          ivItemCover, ivItemCover2, ivItemCover3, ivItemLock, ivNodeArrow, ivNodeArrow2, llItemCover,
          llItemCoverMore, llNodeArrow, rlContent, rlNodeArrow, rlSpaceNotice, rvItemNode,
          tvItemLoadMore, tvSpaceNotice, vNodeArrowLine, vNodeLineBottom, vNodeLineTop);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name,
    // so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name, never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
