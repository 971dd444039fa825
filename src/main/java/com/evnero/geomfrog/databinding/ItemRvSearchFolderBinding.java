/*
 * Keeps typed references to the views of the item_rv_search_folder layout, whose root is a
 * CardView. Both inflate overloads finish in bind, which finds eight children by id and passes
 * them with the root to the private constructor, so a binding exists only if none was missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvSearchFolderBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvItemCover;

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

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemTime;

  /**
   * Private so that only bind, after every lookup succeeded, can create an instance.
   */
  private ItemRvSearchFolderBinding(@NonNull CardView rootView, @NonNull CardView cvItemCover,
      @NonNull ImageView ivItemCover, @NonNull ImageView ivItemCover2,
      @NonNull ImageView ivItemCover3, @NonNull LinearLayout llItemCover,
      @NonNull LinearLayout llItemCoverMore, @NonNull TextView tvItemName,
      @NonNull TextView tvItemTime) {
    this.rootView = rootView;
    this.cvItemCover = cvItemCover;
    this.ivItemCover = ivItemCover;
    this.ivItemCover2 = ivItemCover2;
    this.ivItemCover3 = ivItemCover3;
    this.llItemCover = llItemCover;
    this.llItemCoverMore = llItemCoverMore;
    this.tvItemName = tvItemName;
    this.tvItemTime = tvItemTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given LayoutParams by a container.
   */
  @NonNull
  public static ItemRvSearchFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSearchFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the LayoutParams here; attaching is done below by addView, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_search_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree contains all eight ids, whether inflated here or elsewhere.
   */
  @NonNull
  public static ItemRvSearchFolderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id so the error below can name it.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the first missing view; e.g. with
      // cvItemCover found but ivItemCover absent, id stays ivItemCover and the later six are never
      // checked.
      id = R.id.cvItemCover;
      CardView cvItemCover = ViewBindings.findChildViewById(rootView, id);
      if (cvItemCover == null) {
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

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvItemTime;
      TextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTime == null) {
        break missingId;
      }

      // The root cast to CardView throws ClassCastException if bind was given a view of another
      // type.
      return new ItemRvSearchFolderBinding((CardView) rootView, cvItemCover, ivItemCover,
          ivItemCover2, ivItemCover3, llItemCover, llItemCoverMore, tvItemName, tvItemTime);
    }
    // Reached only via a break; the failed id's resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
