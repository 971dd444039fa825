/*
 * Binds the item_rv_search_folder_single layout: a CardView root with three children found by id,
 * bgRl, itemTitleTv and rlContent. The inflate overloads end in bind, and bind builds the object
 * only when all three were found.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvSearchFolderSingleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout bgRl;

  @NonNull
  public final TextView itemTitleTv;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Private; bind is the only caller and passes it views it already checked for null.
   */
  private ItemRvSearchFolderSingleBinding(@NonNull CardView rootView, @NonNull RelativeLayout bgRl,
      @NonNull TextView itemTitleTv, @NonNull RelativeLayout rlContent) {
    this.rootView = rootView;
    this.bgRl = bgRl;
    this.itemTitleTv = itemTitleTv;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root stays unattached.
   */
  @NonNull
  public static ItemRvSearchFolderSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSearchFolderSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; the attach happens below when requested, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.item_rv_search_folder_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSearchFolderSingleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id so the error below can name it.
    int id;
    // Three lookups in fixed order; the first that fails leaves id pointing at it, e.g. a missing
    // bgRl stops the search before item_title_tv is tried.
    missingId: {
      id = R.id.bgRl;
      RelativeLayout bgRl = ViewBindings.findChildViewById(rootView, id);
      if (bgRl == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // rootView is cast to CardView here, so a root of another type throws ClassCastException.
      return new ItemRvSearchFolderSingleBinding((CardView) rootView, bgRl, itemTitleTv, rlContent);
    }
    // Only reached through a break; the failed id's resource name is placed in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
