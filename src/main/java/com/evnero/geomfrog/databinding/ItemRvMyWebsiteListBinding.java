/*
 * Holds typed references to a CardView layout and its two required children, ivWebsiteCover and
 * tvWebsiteName. Callers use either inflate overload or pass an already inflated view to bind.
 * Every route ends in bind, which resolves both ids before calling the private constructor, so no
 * field is left null.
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

public final class ItemRvMyWebsiteListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivWebsiteCover;

  @NonNull
  public final TextView tvWebsiteName;

  private ItemRvMyWebsiteListBinding(@NonNull CardView rootView,
      @NonNull ImageView ivWebsiteCover, @NonNull TextView tvWebsiteName) {
    this.rootView = rootView;
    this.ivWebsiteCover = ivWebsiteCover;
    this.tvWebsiteName = tvWebsiteName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvMyWebsiteListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the card's own
    // layout_ attributes are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvMyWebsiteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_my_website_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvMyWebsiteListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is named in the exception.
    int id;
    // Worked case: if ivWebsiteCover is found but tvWebsiteName is not, the break leaves id set to
    // R.id.tvWebsiteName. getResourceName then turns that id into the full package:type/entry
    // string used in the message.
    missingId: {
      id = R.id.ivWebsiteCover;
      ImageView ivWebsiteCover = ViewBindings.findChildViewById(rootView, id);
      if (ivWebsiteCover == null) {
        break missingId;
      }

      id = R.id.tvWebsiteName;
      TextView tvWebsiteName = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsiteName == null) {
        break missingId;
      }

      return new ItemRvMyWebsiteListBinding((CardView) rootView, ivWebsiteCover, tvWebsiteName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
