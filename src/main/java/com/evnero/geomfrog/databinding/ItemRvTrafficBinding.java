/*
 * Binds layout item_rv_traffic. bind checks that eight child views exist, looking them up by id
 * one after another, and hands them with the root to the private constructor; the inflate
 * overloads only create the view tree and then call bind. The root is a ConstraintLayout and is
 * stored twice: as the private rootView that getRoot returns, and as the public cardview field.
 * The first lookup that returns null stops the binding, and a NullPointerException carrying that
 * view's resource name is thrown instead of a partly filled binding.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvTrafficBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root itself, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout cardview;

  @NonNull
  public final CardView clItemCover;

  @NonNull
  public final ImageView ivItemCover;

  @NonNull
  public final ImageView ivItemTrafficIcon;

  @NonNull
  public final LinearLayout llItemType;

  @NonNull
  public final TextView tvItemFolderName;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvItemTrafficType;

  @NonNull
  public final TextView tvItemType;

  private ItemRvTrafficBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardview, @NonNull CardView clItemCover,
      @NonNull ImageView ivItemCover, @NonNull ImageView ivItemTrafficIcon,
      @NonNull LinearLayout llItemType, @NonNull TextView tvItemFolderName,
      @NonNull TextView tvItemTitle, @NonNull TextView tvItemTrafficType,
      @NonNull TextView tvItemType) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.clItemCover = clItemCover;
    this.ivItemCover = ivItemCover;
    this.ivItemTrafficIcon = ivItemTrafficIcon;
    this.llItemType = llItemType;
    this.tvItemFolderName = tvItemFolderName;
    this.tvItemTitle = tvItemTitle;
    this.tvItemTrafficType = tvItemTrafficType;
    this.tvItemType = tvItemType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvTrafficBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root from its XML layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvTrafficBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it only borrows parent for layout params; attaching
    // happens in the next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_traffic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvTrafficBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // There is no lookup here, so cardview can never be the id reported missing. A root that is
      // not a ConstraintLayout throws ClassCastException at this cast, before any child is
      // checked.
      ConstraintLayout cardview = (ConstraintLayout) rootView;

      id = R.id.clItemCover;
      CardView clItemCover = ViewBindings.findChildViewById(rootView, id);
      if (clItemCover == null) {
        break missingId;
      }

      id = R.id.ivItemCover;
      ImageView ivItemCover = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCover == null) {
        break missingId;
      }

      id = R.id.ivItemTrafficIcon;
      ImageView ivItemTrafficIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTrafficIcon == null) {
        break missingId;
      }

      id = R.id.llItemType;
      LinearLayout llItemType = ViewBindings.findChildViewById(rootView, id);
      if (llItemType == null) {
        break missingId;
      }

      id = R.id.tvItemFolderName;
      TextView tvItemFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFolderName == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tvItemTrafficType;
      TextView tvItemTrafficType = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTrafficType == null) {
        break missingId;
      }

      id = R.id.tvItemType;
      TextView tvItemType = ViewBindings.findChildViewById(rootView, id);
      if (tvItemType == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view, so every @NonNull field of the new
      // binding is set.
      return new ItemRvTrafficBinding((ConstraintLayout) rootView, cardview, clItemCover,
          ivItemCover, ivItemTrafficIcon, llItemType, tvItemFolderName, tvItemTitle,
          tvItemTrafficType, tvItemType);
    }
    // For example, a layout lacking tvItemTitle reports com.evnero.geomfrog:id/tvItemTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
