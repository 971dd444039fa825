/*
 * Gives typed access to the views of the item_rv_user_label layout, so callers never search for
 * them by hand. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each required child by id and stores the results in one immutable instance. If a child is
 * absent, bind fails at once with an exception that names the first missing one.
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

public final class ItemRvUserLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItemContentDelete;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by searching for a child.
   */
  @NonNull
  public final LinearLayout llItemRoot;

  @NonNull
  public final TextView tvItemName;

  private ItemRvUserLabelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemContentDelete, @NonNull LinearLayout llItemRoot,
      @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.llItemContentDelete = llItemContentDelete;
    this.llItemRoot = llItemRoot;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvUserLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the new root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvUserLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, because true would make inflate return the parent and
    // bind needs the new root; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_rv_user_label, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvUserLabelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.llItemContentDelete;
      // This lookup runs first, so if both it and tvItemName are absent, the error names
      // llItemContentDelete.
      LinearLayout llItemContentDelete = ViewBindings.findChildViewById(rootView, id);
      if (llItemContentDelete == null) {
        break missingId;
      }

      // This step needs no lookup and never breaks out; a root that is not a LinearLayout throws
      // ClassCastException here instead.
      LinearLayout llItemRoot = (LinearLayout) rootView;

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      return new ItemRvUserLabelBinding((LinearLayout) rootView, llItemContentDelete, llItemRoot,
          tvItemName);
    }
    // Turns the saved int id into its full resource name for the message, so a missing tvItemName
    // is reported by its package-qualified id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
