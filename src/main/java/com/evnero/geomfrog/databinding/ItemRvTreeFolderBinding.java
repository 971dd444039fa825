/*
 * Binds layout item_rv_tree_folder, whose root is a CardView, to seventeen child views exposed as
 * public final fields. The inflate overloads build the view tree from the layout and pass its root
 * to bind; bind can also be called on a tree inflated elsewhere. bind fetches the seventeen
 * children by id in the order the fields are declared. Only when every lookup returns a view does
 * it call the private constructor; otherwise it throws a NullPointerException with the resource
 * name of the first id not found. No field here refers to the root itself.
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

public final class ItemRvTreeFolderBinding implements ViewBinding {
  /**
   * The CardView that bind received; every child field below was found beneath it, and getRoot
   * returns it with that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout bgRl;

  @NonNull
  public final CheckBox cbItemSelect;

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
  public final ImageView ivItemSubscription;

  @NonNull
  public final ImageView ivItemTop;

  @NonNull
  public final ImageView ivNodeArrow;

  @NonNull
  public final LinearLayout llItemCover;

  @NonNull
  public final LinearLayout llItemCoverMore;

  @NonNull
  public final LinearLayout llItemSelect;

  @NonNull
  public final RelativeLayout rlNodeArrow;

  @NonNull
  public final RelativeLayout rlSpaceNotice;

  @NonNull
  public final TextView tvSpaceNotice;

  private ItemRvTreeFolderBinding(@NonNull CardView rootView, @NonNull RelativeLayout bgRl,
      @NonNull CheckBox cbItemSelect, @NonNull TextView itemCountTv,
      @NonNull TextView itemTitleTv, @NonNull ImageView ivItemCover,
      @NonNull ImageView ivItemCover2, @NonNull ImageView ivItemCover3,
      @NonNull ImageView ivItemLock, @NonNull ImageView ivItemSubscription,
      @NonNull ImageView ivItemTop, @NonNull ImageView ivNodeArrow,
      @NonNull LinearLayout llItemCover, @NonNull LinearLayout llItemCoverMore,
      @NonNull LinearLayout llItemSelect, @NonNull RelativeLayout rlNodeArrow,
      @NonNull RelativeLayout rlSpaceNotice, @NonNull TextView tvSpaceNotice) {
    this.rootView = rootView;
    this.bgRl = bgRl;
    this.cbItemSelect = cbItemSelect;
    this.itemCountTv = itemCountTv;
    this.itemTitleTv = itemTitleTv;
    this.ivItemCover = ivItemCover;
    this.ivItemCover2 = ivItemCover2;
    this.ivItemCover3 = ivItemCover3;
    this.ivItemLock = ivItemLock;
    this.ivItemSubscription = ivItemSubscription;
    this.ivItemTop = ivItemTop;
    this.ivNodeArrow = ivNodeArrow;
    this.llItemCover = llItemCover;
    this.llItemCoverMore = llItemCoverMore;
    this.llItemSelect = llItemSelect;
    this.rlNodeArrow = rlNodeArrow;
    this.rlSpaceNotice = rlSpaceNotice;
    this.tvSpaceNotice = tvSpaceNotice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvTreeFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout_ attributes produce no layout params until the
    // view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvTreeFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and uses parent only for layout params; the addView below
    // performs any attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_tree_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvTreeFolderBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.bgRl;
      RelativeLayout bgRl = ViewBindings.findChildViewById(rootView, id);
      if (bgRl == null) {
        break missingId;
      }

      id = R.id.cbItemSelect;
      CheckBox cbItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbItemSelect == null) {
        break missingId;
      }

      // Snake-case ids map to camelCase fields, so a missing view here is reported as
      // item_count_tv, and the same holds for item_title_tv below.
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

      // The three cover images are looked up separately. If ivItemCover2 is missing, ivItemCover
      // has already been found but is dropped along with the other locals when the method throws.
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

      id = R.id.ivItemSubscription;
      ImageView ivItemSubscription = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSubscription == null) {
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

      // The root cast comes only after all seventeen lookups. A non-CardView root that has every
      // child fails here with ClassCastException, while a root missing a child fails earlier with
      // the NullPointerException.
      return new ItemRvTreeFolderBinding((CardView) rootView, bgRl, cbItemSelect, itemCountTv,
          itemTitleTv, ivItemCover, ivItemCover2, ivItemCover3, ivItemLock, ivItemSubscription,
          ivItemTop, ivNodeArrow, llItemCover, llItemCoverMore, llItemSelect, rlNodeArrow,
          rlSpaceNotice, tvSpaceNotice);
    }
    // Reports the id that stopped the bind, e.g. com.evnero.geomfrog:id/tvSpaceNotice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
