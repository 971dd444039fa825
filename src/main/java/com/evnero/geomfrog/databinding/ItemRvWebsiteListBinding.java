/*
 * Gives typed access to the icon and name views of the item_rv_website_list layout, whose root is
 * a CardView. Both inflate overloads build the view tree and feed its root to bind. bind casts the
 * root, looks up the two children, and either returns a filled holder or throws an exception
 * naming the first absent child.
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

public final class ItemRvWebsiteListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same CardView as rootView; no separate child is searched for it.
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView ivItemIcon;

  @NonNull
  public final TextView tvItemName;

  private ItemRvWebsiteListBinding(@NonNull CardView rootView, @NonNull CardView cardview,
      @NonNull ImageView ivItemIcon, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.ivItemIcon = ivItemIcon;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvWebsiteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvWebsiteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the CardView root, not the parent, is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.item_rv_website_list, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent, because parent is dereferenced here without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvWebsiteListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a CardView throws ClassCastException here, before either child lookup
      // runs.
      CardView cardview = (CardView) rootView;

      id = R.id.ivItemIcon;
      // The icon is searched before the name. If only tvItemName is missing, id has advanced to
      // R.id.tvItemName when the code breaks out.
      ImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      return new ItemRvWebsiteListBinding((CardView) rootView, cardview, ivItemIcon, tvItemName);
    }
    // Resolves the failing id to its resource name so the exception states which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
