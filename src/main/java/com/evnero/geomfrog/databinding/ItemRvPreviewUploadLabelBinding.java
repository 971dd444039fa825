/*
 * Gives typed access to the views of the item_rv_preview_upload_label layout, so callers do not
 * have to look each view up by id. Either inflate overload builds the layout and hands its root to
 * bind; bind can also be called directly on a view that was inflated elsewhere. bind resolves each
 * required child by id and then builds a holder whose fields never change. If a child is missing,
 * bind throws a NullPointerException that names its id, and the root must be a LinearLayout.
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

public final class ItemRvPreviewUploadLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItemAddLabel;

  @NonNull
  public final LinearLayout llItemContentDelete;

  @NonNull
  public final LinearLayout llItemLabelContent;

  /**
   * bind does not search for this view: it assigns the root view itself here, so this field and
   * getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final TextView tvItemName;

  private ItemRvPreviewUploadLabelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemAddLabel, @NonNull LinearLayout llItemContentDelete,
      @NonNull LinearLayout llItemLabelContent, @NonNull LinearLayout llItemRoot,
      @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.llItemAddLabel = llItemAddLabel;
    this.llItemContentDelete = llItemContentDelete;
    this.llItemLabelContent = llItemLabelContent;
    this.llItemRoot = llItemRoot;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPreviewUploadLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPreviewUploadLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout params, but attachToRoot stays false, because true
    // would make inflate return parent instead of the item root, and bind would then search the
    // wrong view. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_rv_preview_upload_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPreviewUploadLabelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llItemAddLabel;
      LinearLayout llItemAddLabel = ViewBindings.findChildViewById(rootView, id);
      if (llItemAddLabel == null) {
        break missingId;
      }

      id = R.id.llItemContentDelete;
      LinearLayout llItemContentDelete = ViewBindings.findChildViewById(rootView, id);
      if (llItemContentDelete == null) {
        break missingId;
      }

      id = R.id.llItemLabelContent;
      LinearLayout llItemLabelContent = ViewBindings.findChildViewById(rootView, id);
      if (llItemLabelContent == null) {
        break missingId;
      }

      LinearLayout llItemRoot = (LinearLayout) rootView;

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the NullPointerException below, if the bound root
      // is not a LinearLayout.
      return new ItemRvPreviewUploadLabelBinding((LinearLayout) rootView, llItemAddLabel,
          llItemContentDelete, llItemLabelContent, llItemRoot, tvItemName);
    }
    // This line is reached only through a break, and id still holds the lookup that failed. For
    // example, if tvItemName is absent, the first three lookups succeed and the message ends with
    // its full resource name, com.evnero.geomfrog:id/tvItemName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
