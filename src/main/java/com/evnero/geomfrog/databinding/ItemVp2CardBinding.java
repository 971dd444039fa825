/*
 * Wraps the item_vp2_card layout, exposing its ConstraintLayout root and a PhotoView from the
 * chrisbanes photoview library. The inflate overloads build the tree and hand the root to bind.
 * bind casts the root, finds the PhotoView by id, and returns a holder, or throws an exception
 * naming the missing view.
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

public final class ItemVp2CardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind casts the root into this field rather than
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout clRootView;

  /**
   * The view with this id must be a PhotoView or a subclass, or the typed lookup fails.
   */
  @NonNull
  public final PhotoView ivItemCover;

  private ItemVp2CardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRootView, @NonNull PhotoView ivItemCover) {
    this.rootView = rootView;
    this.clRootView = clRootView;
    this.ivItemCover = ivItemCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVp2CardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVp2CardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the card root itself, which bind requires.
    View root = inflater.inflate(R.layout.item_vp2_card, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws here, so callers that attach must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVp2CardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Casting happens before the lookup, so a root that is not a ConstraintLayout fails before
      // any child search.
      ConstraintLayout clRootView = (ConstraintLayout) rootView;

      id = R.id.ivItemCover;
      PhotoView ivItemCover = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCover == null) {
        break missingId;
      }

      return new ItemVp2CardBinding((ConstraintLayout) rootView, clRootView, ivItemCover);
    }
    // Reports ivItemCover by resource name, because that is the only id this method can break on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
