/*
 * Binds the item_rv_folder_node_three2 layout, whose root is a LinearLayout, to nine typed child
 * fields. inflate creates the tree and defers to bind. bind checks the children one by one and
 * throws naming the first absent id, or else returns an instance holding all of them.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvFolderNodeThree2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTitleTv;

  @NonNull
  public final ImageView ivNodeArrow;

  /**
   * Typed as View rather than ImageView, so callers get only View members from it.
   */
  @NonNull
  public final View ivNodeArrow2;

  @NonNull
  public final LinearLayout llNodeArrow;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlNodeArrow;

  /**
   * This field and the two after it are plain Views, found without any narrower type.
   */
  @NonNull
  public final View vNodeArrowLine;

  @NonNull
  public final View vNodeLineBottom;

  @NonNull
  public final View vNodeParentLine;

  /**
   * Assigns without checks, because bind passes only views it has already confirmed are non-null.
   */
  private ItemRvFolderNodeThree2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTitleTv, @NonNull ImageView ivNodeArrow, @NonNull View ivNodeArrow2,
      @NonNull LinearLayout llNodeArrow, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlNodeArrow, @NonNull View vNodeArrowLine,
      @NonNull View vNodeLineBottom, @NonNull View vNodeParentLine) {
    this.rootView = rootView;
    this.itemTitleTv = itemTitleTv;
    this.ivNodeArrow = ivNodeArrow;
    this.ivNodeArrow2 = ivNodeArrow2;
    this.llNodeArrow = llNodeArrow;
    this.rlContent = rlContent;
    this.rlNodeArrow = rlNodeArrow;
    this.vNodeArrowLine = vNodeArrowLine;
    this.vNodeLineBottom = vNodeLineBottom;
    this.vNodeParentLine = vNodeParentLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvFolderNodeThree2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it; the inflater
   * itself never attaches and only takes layout params from the parent.
   */
  @NonNull
  public static ItemRvFolderNodeThree2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_folder_node_three2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout only in the final return, so a root of another type passes
   * every lookup and then fails with ClassCastException.
   */
  @NonNull
  public static ItemRvFolderNodeThree2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if item_title_tv and ivNodeArrow are found but ivNodeArrow2 is not, the break
    // leaves id as R.id.ivNodeArrow2 and the lookups after it never run.
    missingId: {
      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      id = R.id.ivNodeArrow;
      ImageView ivNodeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNodeArrow == null) {
        break missingId;
      }

      id = R.id.ivNodeArrow2;
      View ivNodeArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNodeArrow2 == null) {
        break missingId;
      }

      id = R.id.llNodeArrow;
      LinearLayout llNodeArrow = ViewBindings.findChildViewById(rootView, id);
      if (llNodeArrow == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlNodeArrow;
      RelativeLayout rlNodeArrow = ViewBindings.findChildViewById(rootView, id);
      if (rlNodeArrow == null) {
        break missingId;
      }

      id = R.id.vNodeArrowLine;
      View vNodeArrowLine = ViewBindings.findChildViewById(rootView, id);
      if (vNodeArrowLine == null) {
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

      // Reached only when all nine children were found.
      return new ItemRvFolderNodeThree2Binding((LinearLayout) rootView, itemTitleTv, ivNodeArrow,
          ivNodeArrow2, llNodeArrow, rlContent, rlNodeArrow, vNodeArrowLine, vNodeLineBottom,
          vNodeParentLine);
    }
    // Converts the failing id to its resource name so the exception text names the view instead of
    // showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
