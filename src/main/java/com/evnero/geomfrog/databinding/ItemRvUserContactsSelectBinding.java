/*
 * Binds layout item_rv_user_contacts_select, whose CardView root is exposed both through getRoot
 * and as itemLy, and seven child views found by id. The inflate overloads create the view tree and
 * delegate to bind. bind walks the ids item_head, item_name, item_remark, item_tag, rlCenter,
 * select_check and select_rl in order. The first one not found ends the walk, and its resource
 * name goes into a NullPointerException. Only a complete set of views reaches the private
 * constructor.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvUserContactsSelectBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemHead;

  /**
   * Same object as rootView; bind takes it from the root, so it is never looked up by id.
   */
  @NonNull
  public final CardView itemLy;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemRemark;

  @NonNull
  public final TextView itemTag;

  @NonNull
  public final RelativeLayout rlCenter;

  @NonNull
  public final CheckBox selectCheck;

  @NonNull
  public final RelativeLayout selectRl;

  private ItemRvUserContactsSelectBinding(@NonNull CardView rootView, @NonNull ImageView itemHead,
      @NonNull CardView itemLy, @NonNull TextView itemName, @NonNull TextView itemRemark,
      @NonNull TextView itemTag, @NonNull RelativeLayout rlCenter, @NonNull CheckBox selectCheck,
      @NonNull RelativeLayout selectRl) {
    this.rootView = rootView;
    this.itemHead = itemHead;
    this.itemLy = itemLy;
    this.itemName = itemName;
    this.itemRemark = itemRemark;
    this.itemTag = itemTag;
    this.rlCenter = rlCenter;
    this.selectCheck = selectCheck;
    this.selectRl = selectRl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvUserContactsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are made from the root's XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvUserContactsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it only uses parent for layout params; the addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_user_contacts_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvUserContactsSelectBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.item_head;
      ImageView itemHead = ViewBindings.findChildViewById(rootView, id);
      if (itemHead == null) {
        break missingId;
      }

      // A root missing item_head fails with NullPointerException before this cast; a non-CardView
      // root that has item_head fails here with ClassCastException.
      CardView itemLy = (CardView) rootView;

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_remark;
      TextView itemRemark = ViewBindings.findChildViewById(rootView, id);
      if (itemRemark == null) {
        break missingId;
      }

      id = R.id.item_tag;
      TextView itemTag = ViewBindings.findChildViewById(rootView, id);
      if (itemTag == null) {
        break missingId;
      }

      id = R.id.rlCenter;
      RelativeLayout rlCenter = ViewBindings.findChildViewById(rootView, id);
      if (rlCenter == null) {
        break missingId;
      }

      // The snake-case ids select_check and select_rl become the fields selectCheck and selectRl;
      // the error text uses the id form.
      id = R.id.select_check;
      CheckBox selectCheck = ViewBindings.findChildViewById(rootView, id);
      if (selectCheck == null) {
        break missingId;
      }

      id = R.id.select_rl;
      RelativeLayout selectRl = ViewBindings.findChildViewById(rootView, id);
      if (selectRl == null) {
        break missingId;
      }

      return new ItemRvUserContactsSelectBinding((CardView) rootView, itemHead, itemLy, itemName,
          itemRemark, itemTag, rlCenter, selectCheck, selectRl);
    }
    // Only the earliest missing view in lookup order is reported, e.g.
    // com.evnero.geomfrog:id/select_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
