/*
 * Gives typed, final references to the ten views of the item_rv_folder_node_two2 layout, the root
 * included. Either inflate overload builds the view tree from that layout and passes its root to
 * bind, which looks up each required child by ID and hands them to the private constructor. If any
 * child is absent, bind throws instead of returning a partly filled object, so no field of a
 * returned instance is null.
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

public final class ItemRvFolderNodeTwo2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTitleTv;

  @NonNull
  public final ImageView ivNodeArrow;

  /**
   * Held as a plain View rather than an ImageView, so only View methods are reachable on it
   * without a cast.
   */
  @NonNull
  public final View ivNodeArrow2;

  @NonNull
  public final LinearLayout llNodeArrow;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlNodeArrow;

  @NonNull
  public final View vNodeArrowLine;

  @NonNull
  public final View vNodeLineBottom;

  @NonNull
  public final View vNodeLineTop;

  private ItemRvFolderNodeTwo2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTitleTv, @NonNull ImageView ivNodeArrow, @NonNull View ivNodeArrow2,
      @NonNull LinearLayout llNodeArrow, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlNodeArrow, @NonNull View vNodeArrowLine,
      @NonNull View vNodeLineBottom, @NonNull View vNodeLineTop) {
    this.rootView = rootView;
    this.itemTitleTv = itemTitleTv;
    this.ivNodeArrow = ivNodeArrow;
    this.ivNodeArrow2 = ivNodeArrow2;
    this.llNodeArrow = llNodeArrow;
    this.rlContent = rlContent;
    this.rlNodeArrow = rlNodeArrow;
    this.vNodeArrowLine = vNodeArrowLine;
    this.vNodeLineBottom = vNodeLineBottom;
    this.vNodeLineTop = vNodeLineTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvFolderNodeTwo2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvFolderNodeTwo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A given parent still supplies layout params for the
    // root, and the addView below does the attaching, so the returned binding wraps the inflated
    // root and not the parent.
    View root = inflater.inflate(R.layout.item_rv_folder_node_two2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvFolderNodeTwo2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break from this block leaves it holding the first ID not
    // found in lookup order. For example, if item_title_tv is present but ivNodeArrow is absent,
    // the break happens at the second check with id equal to R.id.ivNodeArrow.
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

      id = R.id.vNodeLineTop;
      View vNodeLineTop = ViewBindings.findChildViewById(rootView, id);
      if (vNodeLineTop == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemRvFolderNodeTwo2Binding((LinearLayout) rootView, itemTitleTv, ivNodeArrow,
          ivNodeArrow2, llNodeArrow, rlContent, rlNodeArrow, vNodeArrowLine, vNodeLineBottom,
          vNodeLineTop);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
