/*
 * Wraps the item_share_long_image layout, exposing its one required ImageView. The inflate
 * overloads build the tree and pass the root to bind. bind finds the image by id and returns a
 * holder, or throws an exception naming ivImage.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemShareLongImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only required child, so any failure in bind reports this view's id.
   */
  @NonNull
  public final ImageView ivImage;

  private ItemShareLongImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareLongImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareLongImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the item root; the parent, if given, only shapes layout
    // params.
    View root = inflater.inflate(R.layout.item_share_long_image, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a non-null parent is required, as addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareLongImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root is cast only after the image is found, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemShareLongImageBinding((LinearLayout) rootView, ivImage);
    }
    // The id here can only be R.id.ivImage, since that is the single lookup in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
