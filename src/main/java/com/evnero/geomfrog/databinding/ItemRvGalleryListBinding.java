/*
 * Wraps the item_rv_gallery_list layout, holding its root LinearLayout, one ImageView and one
 * TextView in final fields. inflate always ends in bind, which either finds both child views or
 * throws a NullPointerException naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvGalleryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemDrawCover;

  @NonNull
  public final TextView tvItemDrawTime;

  private ItemRvGalleryListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItemDrawCover, @NonNull TextView tvItemDrawTime) {
    this.rootView = rootView;
    this.ivItemDrawCover = ivItemDrawCover;
    this.tvItemDrawTime = tvItemDrawTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvGalleryListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvGalleryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the addView below does the attaching; the binding returned still wraps
    // the inflated root.
    View root = inflater.inflate(R.layout.item_rv_gallery_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvGalleryListBinding bind(@NonNull View rootView) {
    int id;
    // With ivItemDrawCover absent, the first check breaks with id still equal to
    // R.id.ivItemDrawCover, and tvItemDrawTime is never searched.
    missingId: {
      id = R.id.ivItemDrawCover;
      ImageView ivItemDrawCover = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDrawCover == null) {
        break missingId;
      }

      id = R.id.tvItemDrawTime;
      TextView tvItemDrawTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDrawTime == null) {
        break missingId;
      }

      return new ItemRvGalleryListBinding((LinearLayout) rootView, ivItemDrawCover,
          tvItemDrawTime);
    }
    // Turns the failing ID into a package:id/entry name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
