/*
 * Binds a news item layout: a LinearLayout root with three action rows (collect, like, share) and
 * four text views. Unlike some item bindings, no field aliases the root. Both inflate overloads
 * end in bind. bind looks up the seven children in field order and builds an instance only when
 * all exist. Otherwise it throws naming the first missing id.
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

public final class ItemRvFindNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItemCollect;

  @NonNull
  public final LinearLayout llItemLike;

  @NonNull
  public final LinearLayout llItemShare;

  @NonNull
  public final TextView tvItemDesc;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemTime;

  @NonNull
  public final TextView tvItemTitle;

  private ItemRvFindNewsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItemCollect,
      @NonNull LinearLayout llItemLike, @NonNull LinearLayout llItemShare,
      @NonNull TextView tvItemDesc, @NonNull TextView tvItemName, @NonNull TextView tvItemTime,
      @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.llItemCollect = llItemCollect;
    this.llItemLike = llItemLike;
    this.llItemShare = llItemShare;
    this.tvItemDesc = tvItemDesc;
    this.tvItemName = tvItemName;
    this.tvItemTime = tvItemTime;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvFindNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the item is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvFindNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item view rather than the parent; parent, if given, only sets
    // layout params.
    View root = inflater.inflate(R.layout.item_rv_find_news, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvFindNewsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it on the first gap; e.g. the three rows
    // found but tvItemDesc null gives a message naming tvItemDesc, and the remaining texts are not
    // searched.
    missingId: {
      id = R.id.llItemCollect;
      LinearLayout llItemCollect = ViewBindings.findChildViewById(rootView, id);
      if (llItemCollect == null) {
        break missingId;
      }

      id = R.id.llItemLike;
      LinearLayout llItemLike = ViewBindings.findChildViewById(rootView, id);
      if (llItemLike == null) {
        break missingId;
      }

      id = R.id.llItemShare;
      LinearLayout llItemShare = ViewBindings.findChildViewById(rootView, id);
      if (llItemShare == null) {
        break missingId;
      }

      id = R.id.tvItemDesc;
      TextView tvItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDesc == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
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

      // The root is cast only here, after all seven lookups pass, so a wrong root type shows as
      // ClassCastException only when every child exists.
      return new ItemRvFindNewsBinding((LinearLayout) rootView, llItemCollect, llItemLike,
          llItemShare, tvItemDesc, tvItemName, tvItemTime, tvItemTitle);
    }
    // getResourceName turns the failing id into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
