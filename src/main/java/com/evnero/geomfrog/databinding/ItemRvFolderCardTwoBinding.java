/*
 * Exposes the views of the item_rv_folder_card_two card as typed fields: a selection checkbox, a
 * cover card and image, an update icon, a type row and three text views, with no description view.
 * inflate builds the tree from the layout and passes it to bind, which may also be called on an
 * existing tree. bind finds all nine children in order before the private constructor runs, so
 * each field of a result is set. A missing id makes bind throw an exception that names the first
 * id it could not find.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class ItemRvFolderCardTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root, the same object as rootView; bind casts the root for both, so a root of
   * another type throws ClassCastException before any child is searched.
   */
  @NonNull
  public final ConstraintLayout cardview;

  @NonNull
  public final CheckBox cbItemSelect;

  @NonNull
  public final CardView clItemCover;

  @NonNull
  public final ImageView ivItemCover;

  @NonNull
  public final ImageView ivItemUpdate;

  @NonNull
  public final LinearLayout llItemSelect;

  @NonNull
  public final LinearLayout llItemType;

  @NonNull
  public final TextView tvItemTime;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvItemType;

  private ItemRvFolderCardTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardview, @NonNull CheckBox cbItemSelect,
      @NonNull CardView clItemCover, @NonNull ImageView ivItemCover,
      @NonNull ImageView ivItemUpdate, @NonNull LinearLayout llItemSelect,
      @NonNull LinearLayout llItemType, @NonNull TextView tvItemTime, @NonNull TextView tvItemTitle,
      @NonNull TextView tvItemType) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.cbItemSelect = cbItemSelect;
    this.clItemCover = clItemCover;
    this.ivItemCover = ivItemCover;
    this.ivItemUpdate = ivItemUpdate;
    this.llItemSelect = llItemSelect;
    this.llItemType = llItemType;
    this.tvItemTime = tvItemTime;
    this.tvItemTitle = tvItemTitle;
    this.tvItemType = tvItemType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvFolderCardTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent true with a null parent is not allowed, since addView is then called on
   * parent.
   */
  @NonNull
  public static ItemRvFolderCardTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false leaves the root unattached, so it is added to parent at most once,
    // below, and only on request.
    View root = inflater.inflate(R.layout.item_rv_folder_card_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvFolderCardTwoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The root is reused here instead of searched for, because findChildViewById looks only
      // among the root's descendants.
      ConstraintLayout cardview = (ConstraintLayout) rootView;

      // Nine ids are checked in this order; if ivItemUpdate and tvItemTime are both missing, the
      // error reports ivItemUpdate, the earlier one.
      id = R.id.cbItemSelect;
      CheckBox cbItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbItemSelect == null) {
        break missingId;
      }

      id = R.id.clItemCover;
      CardView clItemCover = ViewBindings.findChildViewById(rootView, id);
      if (clItemCover == null) {
        break missingId;
      }

      id = R.id.ivItemCover;
      ImageView ivItemCover = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCover == null) {
        break missingId;
      }

      id = R.id.ivItemUpdate;
      ImageView ivItemUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivItemUpdate == null) {
        break missingId;
      }

      id = R.id.llItemSelect;
      LinearLayout llItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (llItemSelect == null) {
        break missingId;
      }

      id = R.id.llItemType;
      LinearLayout llItemType = ViewBindings.findChildViewById(rootView, id);
      if (llItemType == null) {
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

      id = R.id.tvItemType;
      TextView tvItemType = ViewBindings.findChildViewById(rootView, id);
      if (tvItemType == null) {
        break missingId;
      }

      return new ItemRvFolderCardTwoBinding((ConstraintLayout) rootView, cardview, cbItemSelect,
          clItemCover, ivItemCover, ivItemUpdate, llItemSelect, llItemType, tvItemTime, tvItemTitle,
          tvItemType);
    }
    // Only reached through a break, so id is the failed lookup; getResourceName yields a name such
    // as com.evnero.geomfrog:id/clItemCover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
