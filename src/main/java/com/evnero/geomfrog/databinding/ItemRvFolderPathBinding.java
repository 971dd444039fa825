/*
 * Binds the root LinearLayout of the item_rv_folder_path layout and its two TextViews into final
 * fields. inflate builds the tree and delegates to bind, which returns an instance only when both
 * TextViews are found.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvFolderPathBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemArrow;

  @NonNull
  public final TextView tvItemName;

  private ItemRvFolderPathBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemArrow,
      @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.tvItemArrow = tvItemArrow;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvFolderPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvFolderPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so bind receives the inflated root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.item_rv_folder_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvFolderPathBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search. If tvItemArrow is found but tvItemName is not, the break
    // leaves id at R.id.tvItemName for the message below.
    missingId: {
      id = R.id.tvItemArrow;
      TextView tvItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvItemArrow == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise the cast throws ClassCastException.
      return new ItemRvFolderPathBinding((LinearLayout) rootView, tvItemArrow, tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
