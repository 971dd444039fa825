/*
 * Holds the item_rv_label_group layout's root ConstraintLayout, a TextView and a plain View in
 * final fields. They are built by inflate through bind, which throws if either child is missing.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvLabelGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Only a View, so it offers no text or image methods without a cast.
   */
  @NonNull
  public final View vItemIndex;

  private ItemRvLabelGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItemTitle, @NonNull View vItemIndex) {
    this.rootView = rootView;
    this.tvItemTitle = tvItemTitle;
    this.vItemIndex = vItemIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvLabelGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvLabelGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the parent only supplies layout params during
    // inflation.
    View root = inflater.inflate(R.layout.item_rv_label_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvLabelGroupBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported. If both children are absent, the break at
    // tvItemTitle leaves id there and vItemIndex is not searched.
    missingId: {
      id = R.id.tvItemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.vItemIndex;
      View vItemIndex = ViewBindings.findChildViewById(rootView, id);
      if (vItemIndex == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching getRoot's return
      // type; any other root throws ClassCastException.
      return new ItemRvLabelGroupBinding((ConstraintLayout) rootView, tvItemTitle, vItemIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
