/*
 * Gives typed access to the views of the item_rv_remind layout. Its root is a CardView that
 * contains one ImageView, two LinearLayouts and three TextViews. inflate creates the layout, adds
 * it to a parent if asked, and passes the root to bind. bind looks up all six children in a fixed
 * order and either returns a holder of final fields or throws for the first id it cannot find. The
 * holder keeps no other state, so each instance stays tied to a single inflated view tree.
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

public final class ItemRvRemindBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivItemStar;

  @NonNull
  public final LinearLayout llItemComplete;

  @NonNull
  public final LinearLayout llItemMore;

  @NonNull
  public final TextView tvItemContent;

  @NonNull
  public final TextView tvItemTime;

  @NonNull
  public final TextView tvItemTitle;

  private ItemRvRemindBinding(@NonNull CardView rootView, @NonNull ImageView ivItemStar,
      @NonNull LinearLayout llItemComplete, @NonNull LinearLayout llItemMore,
      @NonNull TextView tvItemContent, @NonNull TextView tvItemTime, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.ivItemStar = ivItemStar;
    this.llItemComplete = llItemComplete;
    this.llItemMore = llItemMore;
    this.tvItemContent = tvItemContent;
    this.tvItemTime = tvItemTime;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: with true, inflate would return parent instead of the item
    // root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_rv_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvRemindBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and falling through to the
    // throw. The order of the lookups decides which id is reported when several are absent: for
    // example, if both ivItemStar and tvItemTitle are missing, only ivItemStar is named.
    missingId: {
      id = R.id.ivItemStar;
      ImageView ivItemStar = ViewBindings.findChildViewById(rootView, id);
      if (ivItemStar == null) {
        break missingId;
      }

      id = R.id.llItemComplete;
      LinearLayout llItemComplete = ViewBindings.findChildViewById(rootView, id);
      if (llItemComplete == null) {
        break missingId;
      }

      id = R.id.llItemMore;
      LinearLayout llItemMore = ViewBindings.findChildViewById(rootView, id);
      if (llItemMore == null) {
        break missingId;
      }

      id = R.id.tvItemContent;
      TextView tvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent == null) {
        break missingId;
      }

      id = R.id.tvItemTime;
      TextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTime == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the NullPointerException below, if the root of the
      // bound view is not a CardView.
      return new ItemRvRemindBinding((CardView) rootView, ivItemStar, llItemComplete, llItemMore,
          tvItemContent, tvItemTime, tvItemTitle);
    }
    // Because id is assigned before each lookup, at this point it names the view that failed, not
    // the last one that was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
