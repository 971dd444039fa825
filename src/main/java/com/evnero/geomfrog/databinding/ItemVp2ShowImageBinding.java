/*
 * Wraps the item_vp2_show_image layout, exposing a single PhotoView under a ConstraintLayout root.
 * The inflate overloads build the tree and pass its root to bind. bind finds the PhotoView by id
 * and returns a holder, or throws an exception naming the missing view.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ItemVp2ShowImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the only required child view, and its id must resolve to a PhotoView.
   */
  @NonNull
  public final PhotoView ivItemImage;

  private ItemVp2ShowImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView ivItemImage) {
    this.rootView = rootView;
    this.ivItemImage = ivItemImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVp2ShowImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVp2ShowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root, not the parent, reaches bind; the parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.item_vp2_show_image, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because parent is used here without a null
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVp2ShowImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivItemImage;
      PhotoView ivItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivItemImage == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new ItemVp2ShowImageBinding((ConstraintLayout) rootView, ivItemImage);
    }
    // The id can only be R.id.ivItemImage at this point, because it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
