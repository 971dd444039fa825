/*
 * Binds the item_rv_search_user_select layout: a CardView root plus five children found by id,
 * including the select_check CheckBox and the select_rl LinearLayout. itemLy is not looked up: it
 * is the root, so itemLy and getRoot return the same object. The object is constructed only once
 * all five lookups succeed.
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

public final class ItemRvSearchUserSelectBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clSearchResult;

  /**
   * Same object as rootView, assigned in bind without a lookup.
   */
  @NonNull
  public final CardView itemLy;

  @NonNull
  public final ImageView ivSearchUserHead;

  /**
   * The binding only exposes this CheckBox; it never reads or sets its checked state.
   */
  @NonNull
  public final CheckBox selectCheck;

  @NonNull
  public final LinearLayout selectRl;

  @NonNull
  public final TextView tvSearchUserName;

  /**
   * Private; bind is the only caller, and passes the root both as rootView and as itemLy.
   */
  private ItemRvSearchUserSelectBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clSearchResult, @NonNull CardView itemLy,
      @NonNull ImageView ivSearchUserHead, @NonNull CheckBox selectCheck,
      @NonNull LinearLayout selectRl, @NonNull TextView tvSearchUserName) {
    this.rootView = rootView;
    this.clSearchResult = clSearchResult;
    this.itemLy = itemLy;
    this.ivSearchUserHead = ivSearchUserHead;
    this.selectCheck = selectCheck;
    this.selectRl = selectRl;
    this.tvSearchUserName = tvSearchUserName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvSearchUserSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSearchUserSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes LayoutParams; the attach below runs when attachToParent is true and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_search_user_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSearchUserSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.clSearchResult;
      ConstraintLayout clSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (clSearchResult == null) {
        break missingId;
      }

      // No lookup and no null check: itemLy is the root, and the cast throws ClassCastException if
      // that root is not a CardView.
      CardView itemLy = (CardView) rootView;

      id = R.id.ivSearchUserHead;
      ImageView ivSearchUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchUserHead == null) {
        break missingId;
      }

      // If select_check is absent, id stays on it and select_rl and tvSearchUserName are never
      // checked.
      id = R.id.select_check;
      CheckBox selectCheck = ViewBindings.findChildViewById(rootView, id);
      if (selectCheck == null) {
        break missingId;
      }

      id = R.id.select_rl;
      LinearLayout selectRl = ViewBindings.findChildViewById(rootView, id);
      if (selectRl == null) {
        break missingId;
      }

      id = R.id.tvSearchUserName;
      TextView tvSearchUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchUserName == null) {
        break missingId;
      }

      return new ItemRvSearchUserSelectBinding((CardView) rootView, clSearchResult, itemLy,
          ivSearchUserHead, selectCheck, selectRl, tvSearchUserName);
    }
    // Only reached through a break; the reported name is always one of the five looked-up ids,
    // never itemLy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
