/*
 * Holds typed references to the views of the item_rv_folder_node_one layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds each required child by id, stops at the first one that is absent and throws,
 * and otherwise builds an instance through the private constructor. The root must be a
 * RelativeLayout, and it is stored both as rootView and as bgRl. Every field is final and set
 * once, so an instance always describes the single view tree it was bound from.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private.
 */
public final class ItemRvFolderNodeOneBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as bgRl, because bind passes the one cast root for
   * both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgRl;

  @NonNull
  public final CheckBox cbItemSelect;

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
  public final ImageView ivItemTop;

  @NonNull
  public final ImageView ivNodeArrow;

  /**
   * Declared as a plain View, unlike ivNodeArrow, so only View members can be reached through it
   * without a cast.
   */
  @NonNull
  public final View ivNodeArrow2;

  @NonNull
  public final LinearLayout llItemCover;

  @NonNull
  public final LinearLayout llItemCoverMore;

  @NonNull
  public final LinearLayout llItemSelect;

  @NonNull
  public final LinearLayout llNodeArrow;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlNodeArrow;

  @NonNull
  public final RelativeLayout rlSpaceNotice;

  @NonNull
  public final TextView tvSpaceNotice;

  /**
   * Stores the views exactly as bind found them; it does no checks of its own and relies on bind
   * having already rejected any null.
   */
  private ItemRvFolderNodeOneBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgRl,
      @NonNull CheckBox cbItemSelect, @NonNull CardView cvItemCover, @NonNull TextView itemCountTv,
      @NonNull TextView itemTitleTv, @NonNull ImageView ivItemCover, @NonNull ImageView ivItemCover2,
      @NonNull ImageView ivItemCover3, @NonNull ImageView ivItemTop, @NonNull ImageView ivNodeArrow,
      @NonNull View ivNodeArrow2, @NonNull LinearLayout llItemCover,
      @NonNull LinearLayout llItemCoverMore, @NonNull LinearLayout llItemSelect,
      @NonNull LinearLayout llNodeArrow, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlNodeArrow, @NonNull RelativeLayout rlSpaceNotice,
      @NonNull TextView tvSpaceNotice) {
    this.rootView = rootView;
    this.bgRl = bgRl;
    this.cbItemSelect = cbItemSelect;
    this.cvItemCover = cvItemCover;
    this.itemCountTv = itemCountTv;
    this.itemTitleTv = itemTitleTv;
    this.ivItemCover = ivItemCover;
    this.ivItemCover2 = ivItemCover2;
    this.ivItemCover3 = ivItemCover3;
    this.ivItemTop = ivItemTop;
    this.ivNodeArrow = ivNodeArrow;
    this.ivNodeArrow2 = ivNodeArrow2;
    this.llItemCover = llItemCover;
    this.llItemCoverMore = llItemCoverMore;
    this.llItemSelect = llItemSelect;
    this.llNodeArrow = llNodeArrow;
    this.rlContent = rlContent;
    this.rlNodeArrow = rlNodeArrow;
    this.rlSpaceNotice = rlSpaceNotice;
    this.tvSpaceNotice = tvSpaceNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ItemRvFolderNodeOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since a true flag calls addView on it.
   */
  @NonNull
  public static ItemRvFolderNodeOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent with attach set to false. The inflater can then build the root's layout
    // params from that parent, while attaching stays under this method's own flag.
    View root = inflater.inflate(R.layout.item_rv_folder_node_one, parent, false);
    // Attaching happens before bind, so if a child view is missing, the exception comes after the
    // root has already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast on the next line runs before any lookup, so a root that is not a RelativeLayout fails
   * with ClassCastException at once. After that, eighteen children are looked up in a fixed order.
   */
  @NonNull
  public static ItemRvFolderNodeOneBinding bind(@NonNull View rootView) {
    // The root view itself is the background layout.
    RelativeLayout bgRl = (RelativeLayout) rootView;

    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes its id into id before searching, so at a break id still names the view that
    // was not found. For example, if every view up to ivItemTop is found but ivNodeArrow is
    // absent, id is R.id.ivNodeArrow and none of the later lookups run.
    missingId: {
      id = R.id.cbItemSelect;
      CheckBox cbItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbItemSelect == null) {
        break missingId;
      }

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

      id = R.id.ivItemTop;
      ImageView ivItemTop = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTop == null) {
        break missingId;
      }

      id = R.id.ivNodeArrow;
      ImageView ivNodeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNodeArrow == null) {
        break missingId;
      }

      id = R.id.ivNodeArrow2;
      // Looked up with the View type, so any view class carrying this id is accepted.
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

      id = R.id.llItemSelect;
      LinearLayout llItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (llItemSelect == null) {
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

      id = R.id.tvSpaceNotice;
      TextView tvSpaceNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceNotice == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the root is cast again here and is the
      // same object already held in bgRl.
      return new ItemRvFolderNodeOneBinding((RelativeLayout) rootView, bgRl, cbItemSelect,
          cvItemCover, itemCountTv, itemTitleTv, ivItemCover, ivItemCover2, ivItemCover3, ivItemTop,
          ivNodeArrow, ivNodeArrow2, llItemCover, llItemCoverMore, llItemSelect, llNodeArrow,
          rlContent, rlNodeArrow, rlSpaceNotice, tvSpaceNotice);
    }
    // getResourceName turns the numeric id into its full resource name. For a missing
    // tvSpaceNotice, the message is "Missing required view with ID: " followed by that name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
