/*
 * Binds a file progress item layout: a ConstraintLayout root with a cover card, cover image, type
 * row, progress bar and four text views. Both inflate overloads end in bind. bind first aliases
 * the root as cardview, then checks eight children in field order. The first null stops the search
 * and throws a NullPointerException naming that id, so a returned binding always has every field
 * set.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvFileProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardview;

  @NonNull
  public final CardView clItemCover;

  @NonNull
  public final ImageView ivItemCover;

  @NonNull
  public final LinearLayout llItemType;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvItemSize;

  @NonNull
  public final TextView tvItemState;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvItemType;

  private ItemRvFileProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardview, @NonNull CardView clItemCover,
      @NonNull ImageView ivItemCover, @NonNull LinearLayout llItemType,
      @NonNull ProgressBar progressBar, @NonNull TextView tvItemSize,
      @NonNull TextView tvItemState, @NonNull TextView tvItemTitle,
      @NonNull TextView tvItemType) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.clItemCover = clItemCover;
    this.ivItemCover = ivItemCover;
    this.llItemType = llItemType;
    this.progressBar = progressBar;
    this.tvItemSize = tvItemSize;
    this.tvItemState = tvItemState;
    this.tvItemTitle = tvItemTitle;
    this.tvItemType = tvItemType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvFileProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated view is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvFileProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the item view itself; parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.item_rv_file_progress, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvFileProgressBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout fails here with ClassCastException, before any lookup.
    ConstraintLayout cardview = (ConstraintLayout) rootView;

    int id;
    // id tracks the current lookup, so a break leaves it naming the first gap; e.g. clItemCover,
    // ivItemCover and llItemType found but progressBar null gives a message naming progressBar,
    // and the last four are never searched.
    missingId: {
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

      id = R.id.llItemType;
      LinearLayout llItemType = ViewBindings.findChildViewById(rootView, id);
      if (llItemType == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvItemSize;
      TextView tvItemSize = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSize == null) {
        break missingId;
      }

      id = R.id.tvItemState;
      TextView tvItemState = ViewBindings.findChildViewById(rootView, id);
      if (tvItemState == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tvItemType;
      TextView tvItemType = ViewBindings.findChildViewById(rootView, id);
      if (tvItemType == null) {
        break missingId;
      }

      // The root and cardview arguments are the same reference, stored in two fields.
      return new ItemRvFileProgressBinding((ConstraintLayout) rootView, cardview, clItemCover,
          ivItemCover, llItemType, progressBar, tvItemSize, tvItemState, tvItemTitle, tvItemType);
    }
    // getResourceName converts the int id into its readable name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
