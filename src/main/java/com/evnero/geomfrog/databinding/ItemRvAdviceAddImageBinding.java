/*
 * Binds the item_rv_advice_add_image layout: a ConstraintLayout root with a cover ImageView and
 * two LinearLayouts. Both inflate overloads inflate the layout and pass its root to bind. bind
 * resolves ivItemCover, llCreateAdviceAdd and llItemDelete in that order and throws
 * NullPointerException naming the first id it cannot find.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

/**
 * 添加图片item
 */
public final class ItemRvAdviceAddImageBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast; a root that is not a ConstraintLayout fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemCover;

  @NonNull
  public final LinearLayout llCreateAdviceAdd;

  @NonNull
  public final LinearLayout llItemDelete;

  /**
   * Receives views that bind has already checked, so it stores them without checks of its own.
   */
  private ItemRvAdviceAddImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemCover, @NonNull LinearLayout llCreateAdviceAdd,
      @NonNull LinearLayout llItemDelete) {
    this.rootView = rootView;
    this.ivItemCover = ivItemCover;
    this.llCreateAdviceAdd = llCreateAdviceAdd;
    this.llItemDelete = llItemDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvAdviceAddImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvAdviceAddImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, not the parent, which bind then
    // searches.
    View root = inflater.inflate(R.layout.item_rv_advice_add_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvAdviceAddImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // For example, a layout with ivItemCover and llCreateAdviceAdd but no llItemDelete passes
      // two checks and leaves with id set to R.id.llItemDelete.
      id = R.id.ivItemCover;
      ImageView ivItemCover = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCover == null) {
        break missingId;
      }

      id = R.id.llCreateAdviceAdd;
      LinearLayout llCreateAdviceAdd = ViewBindings.findChildViewById(rootView, id);
      if (llCreateAdviceAdd == null) {
        break missingId;
      }

      id = R.id.llItemDelete;
      LinearLayout llItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (llItemDelete == null) {
        break missingId;
      }

      return new ItemRvAdviceAddImageBinding((ConstraintLayout) rootView, ivItemCover,
          llCreateAdviceAdd, llItemDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
