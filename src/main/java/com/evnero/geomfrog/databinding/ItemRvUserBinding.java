/*
 * Binds layout item_rv_user: its root LinearLayout, also exposed as itemLy, and one child image
 * view found by id. inflate builds the tree and calls bind, which throws a NullPointerException
 * naming the id if that child is absent.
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

public final class ItemRvUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken directly from the root in bind rather than looked up by id.
   */
  @NonNull
  public final LinearLayout itemLy;

  @NonNull
  public final ImageView ivUserHead;

  private ItemRvUserBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLy,
      @NonNull ImageView ivUserHead) {
    this.rootView = rootView;
    this.itemLy = itemLy;
    this.ivUserHead = ivUserHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so it uses parent only for layout params; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvUserBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the error after a break can name it; ivUserHead is the only
    // lookup, so it is the only id this method can report.
    int id;
    missingId: {
      LinearLayout itemLy = (LinearLayout) rootView;

      id = R.id.ivUserHead;
      ImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      return new ItemRvUserBinding((LinearLayout) rootView, itemLy, ivUserHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
