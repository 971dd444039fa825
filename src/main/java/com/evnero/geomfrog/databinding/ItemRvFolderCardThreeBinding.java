/*
 * Gives typed access to the views of the item_rv_folder_card_three card: a selection checkbox, a
 * cover card with its image, an update icon, a type row and four text views. inflate turns the
 * layout into a view tree and calls bind, and bind can also wrap a tree the caller already has.
 * All ten child lookups must succeed before the private constructor runs, so no field of a
 * returned binding is null. The first required id that cannot be found stops bind with an
 * exception carrying that id's resource name.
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

public final class ItemRvFolderCardThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, the same object as rootView; both come from casting the root, so a root
   * that is not a ConstraintLayout fails with ClassCastException at the start of bind.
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
  public final TextView tvItemDesc;

  @NonNull
  public final TextView tvItemTime;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvItemType;

  private ItemRvFolderCardThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardview, @NonNull CheckBox cbItemSelect,
      @NonNull CardView clItemCover, @NonNull ImageView ivItemCover,
      @NonNull ImageView ivItemUpdate, @NonNull LinearLayout llItemSelect,
      @NonNull LinearLayout llItemType, @NonNull TextView tvItemDesc, @NonNull TextView tvItemTime,
      @NonNull TextView tvItemTitle, @NonNull TextView tvItemType) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.cbItemSelect = cbItemSelect;
    this.clItemCover = clItemCover;
    this.ivItemCover = ivItemCover;
    this.ivItemUpdate = ivItemUpdate;
    this.llItemSelect = llItemSelect;
    this.llItemType = llItemType;
    this.tvItemDesc = tvItemDesc;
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
  public static ItemRvFolderCardThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; when attaching, parent.addView is
   * called on it directly.
   */
  @NonNull
  public static ItemRvFolderCardThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent serves only to size the root's layout params;
    // attaching, if wanted, is done once just below.
    View root = inflater.inflate(R.layout.item_rv_folder_card_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvFolderCardThreeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Taken from the root rather than looked up, since findChildViewById searches only the
      // root's descendants and would not match the root's own id.
      ConstraintLayout cardview = (ConstraintLayout) rootView;

      // Lookups run in a fixed order and stop at the first miss; with cbItemSelect and tvItemType
      // both absent, only cbItemSelect is reported.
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

      id = R.id.tvItemDesc;
      TextView tvItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDesc == null) {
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

      return new ItemRvFolderCardThreeBinding((ConstraintLayout) rootView, cardview, cbItemSelect,
          clItemCover, ivItemCover, ivItemUpdate, llItemSelect, llItemType, tvItemDesc, tvItemTime,
          tvItemTitle, tvItemType);
    }
    // The id still holds the failed lookup, and getResourceName turns it into a form such as
    // com.evnero.geomfrog:id/llItemType for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
