/*
 * Wraps a cover image item layout, a RelativeLayout root holding one required ImageView. Both
 * inflate overloads end in bind, which returns a binding only when that image is found and
 * otherwise throws with its id name.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvCoverImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemImageIv;

  private ItemRvCoverImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemImageIv) {
    this.rootView = rootView;
    this.itemImageIv = itemImageIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvCoverImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvCoverImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the item root, with parent used only for layout params until
    // the optional addView below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_cover_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvCoverImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a thrown error always names item_image_iv; the RelativeLayout
      // cast runs only after it succeeds.
      id = R.id.item_image_iv;
      ImageView itemImageIv = ViewBindings.findChildViewById(rootView, id);
      if (itemImageIv == null) {
        break missingId;
      }

      return new ItemRvCoverImageBinding((RelativeLayout) rootView, itemImageIv);
    }
    // getResourceName gives the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
