/*
 * Binds the item_rv_folder_node_five2 layout, a LinearLayout holding a title text view, a
 * RelativeLayout content area and four plain line views. inflate builds the tree and passes it to
 * bind, which resolves all six children before calling the private constructor, so every field of
 * a returned instance is set. If any child id is absent, bind throws an exception that names the
 * first id found missing.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvFolderNodeFive2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTitleTv;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * The four line fields are typed as plain View, so any view class under these ids satisfies the
   * lookup; only presence is checked.
   */
  @NonNull
  public final View vNodeLineBottom;

  @NonNull
  public final View vNodeParentLine;

  @NonNull
  public final View vNodeSecondParentLine;

  @NonNull
  public final View vNodeThirdParentLine;

  private ItemRvFolderNodeFive2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTitleTv, @NonNull RelativeLayout rlContent,
      @NonNull View vNodeLineBottom, @NonNull View vNodeParentLine,
      @NonNull View vNodeSecondParentLine, @NonNull View vNodeThirdParentLine) {
    this.rootView = rootView;
    this.itemTitleTv = itemTitleTv;
    this.rlContent = rlContent;
    this.vNodeLineBottom = vNodeLineBottom;
    this.vNodeParentLine = vNodeParentLine;
    this.vNodeSecondParentLine = vNodeSecondParentLine;
    this.vNodeThirdParentLine = vNodeThirdParentLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvFolderNodeFive2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true; a
   * null parent is allowed only when attachToParent is false.
   */
  @NonNull
  public static ItemRvFolderNodeFive2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_folder_node_five2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvFolderNodeFive2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // No field here refers to the root itself, so all six fields come from findChildViewById,
    // which searches only beneath the root; the root is cast to LinearLayout only when building
    // the result.
    missingId: {
      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.vNodeLineBottom;
      View vNodeLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vNodeLineBottom == null) {
        break missingId;
      }

      id = R.id.vNodeParentLine;
      View vNodeParentLine = ViewBindings.findChildViewById(rootView, id);
      if (vNodeParentLine == null) {
        break missingId;
      }

      id = R.id.vNodeSecondParentLine;
      View vNodeSecondParentLine = ViewBindings.findChildViewById(rootView, id);
      if (vNodeSecondParentLine == null) {
        break missingId;
      }

      // Last check: if only vNodeThirdParentLine is absent, the five earlier lookups still run and
      // the exception then names this id.
      id = R.id.vNodeThirdParentLine;
      View vNodeThirdParentLine = ViewBindings.findChildViewById(rootView, id);
      if (vNodeThirdParentLine == null) {
        break missingId;
      }

      return new ItemRvFolderNodeFive2Binding((LinearLayout) rootView, itemTitleTv, rlContent,
          vNodeLineBottom, vNodeParentLine, vNodeSecondParentLine, vNodeThirdParentLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
