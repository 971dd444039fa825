/*
 * Inflates or wraps a card item layout and exposes its RelativeLayout root plus eight child views
 * as final fields. Both inflate overloads end in bind. bind looks up each required child by id and
 * builds an instance only when every one is found. Otherwise it throws, naming the first missing
 * id. A binding holds no other state, so it stays tied to the one view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvCardLocalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cardsItem;

  @NonNull
  public final CardView clCover;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final RelativeLayout coverRl;

  @NonNull
  public final LinearLayout llItemTime;

  @NonNull
  public final LinearLayout llItemType;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvItemTime;

  @NonNull
  public final TextView tvItemType;

  private ItemRvCardLocalBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cardsItem,
      @NonNull CardView clCover, @NonNull ImageView coverIv, @NonNull RelativeLayout coverRl,
      @NonNull LinearLayout llItemTime, @NonNull LinearLayout llItemType,
      @NonNull TextView titleTv, @NonNull TextView tvItemTime, @NonNull TextView tvItemType) {
    this.rootView = rootView;
    this.cardsItem = cardsItem;
    this.clCover = clCover;
    this.coverIv = coverIv;
    this.coverRl = coverRl;
    this.llItemTime = llItemTime;
    this.llItemType = llItemType;
    this.titleTv = titleTv;
    this.tvItemTime = tvItemTime;
    this.tvItemType = tvItemType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvCardLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the view gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvCardLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item view itself rather than the parent, while a
    // non-null parent still supplies layout params; any attaching is done just below.
    View root = inflater.inflate(R.layout.item_rv_card_local, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it; the view is
      // appended as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvCardLocalBinding bind(@NonNull View rootView) {
    // A root that is not a RelativeLayout fails here with ClassCastException, before any child
    // lookup runs.
    RelativeLayout cardsItem = (RelativeLayout) rootView;

    int id;
    // id always holds the id being looked up, so a break leaves it on the first missing one; e.g.
    // if clCover and coverIv are found but coverRl is null, the later ids are never searched and
    // the error names coverRl.
    missingId: {
      id = R.id.clCover;
      CardView clCover = ViewBindings.findChildViewById(rootView, id);
      if (clCover == null) {
        break missingId;
      }

      id = R.id.coverIv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.coverRl;
      RelativeLayout coverRl = ViewBindings.findChildViewById(rootView, id);
      if (coverRl == null) {
        break missingId;
      }

      id = R.id.llItemTime;
      LinearLayout llItemTime = ViewBindings.findChildViewById(rootView, id);
      if (llItemTime == null) {
        break missingId;
      }

      id = R.id.llItemType;
      LinearLayout llItemType = ViewBindings.findChildViewById(rootView, id);
      if (llItemType == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvItemTime;
      TextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTime == null) {
        break missingId;
      }

      id = R.id.tvItemType;
      TextView tvItemType = ViewBindings.findChildViewById(rootView, id);
      if (tvItemType == null) {
        break missingId;
      }

      return new ItemRvCardLocalBinding((RelativeLayout) rootView, cardsItem, clCover, coverIv,
          coverRl, llItemTime, llItemType, titleTv, tvItemTime, tvItemType);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
