/*
 * Binds layout item_rv_user_contacts: a CardView root, also exposed as itemLy, and four child
 * views found by id. inflate creates the tree and calls bind. bind looks up item_head, item_name,
 * item_remark and item_tag in that order, then either builds the binding or throws a
 * NullPointerException naming the first id that returned null.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvUserContactsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemHead;

  /**
   * Same object as rootView and getRoot; bind takes it from the root, so it can never be reported
   * missing.
   */
  @NonNull
  public final CardView itemLy;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemRemark;

  @NonNull
  public final TextView itemTag;

  private ItemRvUserContactsBinding(@NonNull CardView rootView, @NonNull ImageView itemHead,
      @NonNull CardView itemLy, @NonNull TextView itemName, @NonNull TextView itemRemark,
      @NonNull TextView itemTag) {
    this.rootView = rootView;
    this.itemHead = itemHead;
    this.itemLy = itemLy;
    this.itemName = itemName;
    this.itemRemark = itemRemark;
    this.itemTag = itemTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvUserContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout_ attributes produce no layout params until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvUserContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and uses parent only for layout params; attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_user_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvUserContactsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.item_head;
      ImageView itemHead = ViewBindings.findChildViewById(rootView, id);
      if (itemHead == null) {
        break missingId;
      }

      // This cast sits between two lookups. A root missing item_head fails with
      // NullPointerException before it, while a non-CardView root that has item_head fails here
      // with ClassCastException.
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

      return new ItemRvUserContactsBinding((CardView) rootView, itemHead, itemLy, itemName,
          itemRemark, itemTag);
    }
    // Names the first missing view, e.g. com.evnero.geomfrog:id/item_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
