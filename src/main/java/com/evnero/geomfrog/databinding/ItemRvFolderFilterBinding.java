/*
 * Binds the item_rv_folder_filter layout, an arrow image and a content text view inside a
 * LinearLayout root. inflate creates the tree and passes it to bind, which finds both children and
 * wraps them; a missing child ends in an exception naming its id.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvFolderFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemArrow;

  /**
   * Refers to the root itself, the same object as rootView.
   */
  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final TextView tvItemContent;

  private ItemRvFolderFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemArrow,
      @NonNull LinearLayout llItemRoot, @NonNull TextView tvItemContent) {
    this.rootView = rootView;
    this.ivItemArrow = ivItemArrow;
    this.llItemRoot = llItemRoot;
    this.tvItemContent = tvItemContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvFolderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvFolderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the root is added to parent below only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_folder_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvFolderFilterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.ivItemArrow;
      ImageView ivItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivItemArrow == null) {
        break missingId;
      }

      // The root is cast, not looked up, since findChildViewById searches only below it; a root
      // that is not a LinearLayout throws ClassCastException here, after ivItemArrow was already
      // found.
      LinearLayout llItemRoot = (LinearLayout) rootView;

      id = R.id.tvItemContent;
      TextView tvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent == null) {
        break missingId;
      }

      return new ItemRvFolderFilterBinding((LinearLayout) rootView, ivItemArrow, llItemRoot,
          tvItemContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
