/*
 * Gives typed access to the title, description and price views of the item_rv_vip_goods layout,
 * plus its root. Each inflate overload builds the view tree and hands the root to bind. bind casts
 * the root, then looks up the three text views in a fixed order. If any is absent, bind throws an
 * exception naming the first missing one.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvVipGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not by a search.
   */
  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final TextView tvItemDesc;

  @NonNull
  public final TextView tvItemPrice;

  @NonNull
  public final TextView tvItemTitle;

  private ItemRvVipGoodsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItemRoot,
      @NonNull TextView tvItemDesc, @NonNull TextView tvItemPrice, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.llItemRoot = llItemRoot;
    this.tvItemDesc = tvItemDesc;
    this.tvItemPrice = tvItemPrice;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvVipGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvVipGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the new root is returned rather than the parent; the parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.item_rv_vip_goods, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers that attach must pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvVipGoodsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any child is searched.
      LinearLayout llItemRoot = (LinearLayout) rootView;

      // Lookups run in the order desc, price, title. If price is missing, id holds
      // R.id.tvItemPrice at the break, so the message names tvItemPrice and tvItemTitle is never
      // searched.
      id = R.id.tvItemDesc;
      TextView tvItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDesc == null) {
        break missingId;
      }

      id = R.id.tvItemPrice;
      TextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      return new ItemRvVipGoodsBinding((LinearLayout) rootView, llItemRoot, tvItemDesc,
          tvItemPrice, tvItemTitle);
    }
    // The message carries the resource name of whichever id was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
