/*
 * Binds a filter selection item: a LinearLayout root with a delete row and a content text view.
 * Both inflate overloads end in bind. bind finds the delete row, aliases the root as signItem,
 * then finds the text. It throws naming the first id it cannot find.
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

public final class ItemRvFilterSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItemContentDelete;

  /**
   * The root itself under another name, not a child view.
   */
  @NonNull
  public final LinearLayout signItem;

  @NonNull
  public final TextView tvItemContent;

  private ItemRvFilterSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemContentDelete, @NonNull LinearLayout signItem,
      @NonNull TextView tvItemContent) {
    this.rootView = rootView;
    this.llItemContentDelete = llItemContentDelete;
    this.signItem = signItem;
    this.tvItemContent = tvItemContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvFilterSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvFilterSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the item view; parent only supplies layout params, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_filter_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvFilterSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up before the root cast, so a missing delete row is reported even if the root has
      // the wrong type.
      id = R.id.llItemContentDelete;
      LinearLayout llItemContentDelete = ViewBindings.findChildViewById(rootView, id);
      if (llItemContentDelete == null) {
        break missingId;
      }

      // Runs only after llItemContentDelete is found; a non-LinearLayout root fails here with
      // ClassCastException.
      LinearLayout signItem = (LinearLayout) rootView;

      id = R.id.tvItemContent;
      TextView tvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent == null) {
        break missingId;
      }

      return new ItemRvFilterSelectBinding((LinearLayout) rootView, llItemContentDelete, signItem,
          tvItemContent);
    }
    // The id left by the failing lookup becomes a readable resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
