/*
 * Binds the item_rv_ai_search layout, whose CardView root contains a LinearLayout, an ImageView
 * and a TextView. bind finds those three children by id and exposes the root twice, once through
 * getRoot and once as the public cardview field. The inflate overloads inflate the layout and then
 * call bind.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvAiSearchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout cardLl;

  /**
   * Holds the same CardView object as rootView; bind assigns it from the root, not from an id
   * lookup.
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView titleTv;

  private ItemRvAiSearchBinding(@NonNull CardView rootView, @NonNull LinearLayout cardLl,
      @NonNull CardView cardview, @NonNull ImageView coverIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cardLl = cardLl;
    this.cardview = cardview;
    this.coverIv = coverIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvAiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvAiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_ai_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvAiSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardLl;
      LinearLayout cardLl = ViewBindings.findChildViewById(rootView, id);
      if (cardLl == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a lookup, so it has no null check and cannot
      // trigger the missing-view error.
      CardView cardview = (CardView) rootView;

      id = R.id.coverIv;
      ImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      // The resource id is title_tv while the field is titleTv; the layout must use the id
      // title_tv.
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemRvAiSearchBinding((CardView) rootView, cardLl, cardview, coverIv, titleTv);
    }
    // If title_tv is missing, id holds R.id.title_tv and the message names it; cardLl and coverIv
    // were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
