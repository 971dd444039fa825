/*
 * Gives typed access to the eleven named views of the popup_add_folder layout under its
 * LinearLayout root: a background container, count and title text, three cover images, two cover
 * rows, a divider and two popup action labels. The inflate overloads build the tree and pass its
 * root to bind. bind looks up every child by id in a fixed order and returns one immutable holder.
 * If any child is absent, bind throws an exception naming the first one it could not find.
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

public final class PopupAddFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is filled only by bind; for each one, a view with the matching id must exist
   * in the layout, or construction fails.
   */
  @NonNull
  public final RelativeLayout bgRl;

  /**
   * Its resource id is item_count_tv, so the layout id and the field name differ in style;
   * renaming either one requires updating the lookup in bind.
   */
  @NonNull
  public final TextView itemCountTv;

  @NonNull
  public final TextView itemTitleTv;

  @NonNull
  public final ImageView ivItemCover;

  @NonNull
  public final ImageView ivItemCover2;

  @NonNull
  public final ImageView ivItemCover3;

  @NonNull
  public final LinearLayout llItemCover;

  @NonNull
  public final LinearLayout llItemCoverMore;

  /**
   * Typed as plain View, so any view type carrying the pop_line id satisfies the lookup.
   */
  @NonNull
  public final View popLine;

  @NonNull
  public final TextView tvPopupLeft;

  @NonNull
  public final TextView tvPopupRight;

  private PopupAddFolderBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout bgRl,
      @NonNull TextView itemCountTv, @NonNull TextView itemTitleTv, @NonNull ImageView ivItemCover,
      @NonNull ImageView ivItemCover2, @NonNull ImageView ivItemCover3,
      @NonNull LinearLayout llItemCover, @NonNull LinearLayout llItemCoverMore,
      @NonNull View popLine, @NonNull TextView tvPopupLeft, @NonNull TextView tvPopupRight) {
    this.rootView = rootView;
    this.bgRl = bgRl;
    this.itemCountTv = itemCountTv;
    this.itemTitleTv = itemTitleTv;
    this.ivItemCover = ivItemCover;
    this.ivItemCover2 = ivItemCover2;
    this.ivItemCover3 = ivItemCover3;
    this.llItemCover = llItemCover;
    this.llItemCoverMore = llItemCoverMore;
    this.popLine = popLine;
    this.tvPopupLeft = tvPopupLeft;
    this.tvPopupRight = tvPopupRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAddFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAddFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the popup root instead of the parent, and bind
    // can cast it.
    View root = inflater.inflate(R.layout.popup_add_folder, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAddFolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Eleven lookups follow in a fixed order. For example, if ivItemCover2 and tvPopupRight are
      // both absent, the break happens at ivItemCover2, so the message names it and the later
      // lookups never run.
      id = R.id.bgRl;
      RelativeLayout bgRl = ViewBindings.findChildViewById(rootView, id);
      if (bgRl == null) {
        break missingId;
      }

      // This layout id is snake_case while the field is camelCase; item_title_tv and pop_line
      // below follow the same pattern.
      id = R.id.item_count_tv;
      TextView itemCountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCountTv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      id = R.id.ivItemCover;
      ImageView ivItemCover = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCover == null) {
        break missingId;
      }

      id = R.id.ivItemCover2;
      ImageView ivItemCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCover2 == null) {
        break missingId;
      }

      id = R.id.ivItemCover3;
      ImageView ivItemCover3 = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCover3 == null) {
        break missingId;
      }

      id = R.id.llItemCover;
      LinearLayout llItemCover = ViewBindings.findChildViewById(rootView, id);
      if (llItemCover == null) {
        break missingId;
      }

      id = R.id.llItemCoverMore;
      LinearLayout llItemCoverMore = ViewBindings.findChildViewById(rootView, id);
      if (llItemCoverMore == null) {
        break missingId;
      }

      id = R.id.pop_line;
      // Typed as plain View, so this lookup cannot fail because of a type mismatch.
      View popLine = ViewBindings.findChildViewById(rootView, id);
      if (popLine == null) {
        break missingId;
      }

      id = R.id.tvPopupLeft;
      TextView tvPopupLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupLeft == null) {
        break missingId;
      }

      id = R.id.tvPopupRight;
      TextView tvPopupRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupRight == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups pass, so a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      return new PopupAddFolderBinding((LinearLayout) rootView, bgRl, itemCountTv, itemTitleTv,
          ivItemCover, ivItemCover2, ivItemCover3, llItemCover, llItemCoverMore, popLine,
          tvPopupLeft, tvPopupRight);
    }
    // Resolves the id from the last assignment before the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
