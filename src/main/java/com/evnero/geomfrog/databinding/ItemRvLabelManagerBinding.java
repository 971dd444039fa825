/*
 * Binds the item_rv_label_manager layout, whose root LinearLayout is exposed a second time as
 * signItem, together with an EditText, a TextView and three LinearLayouts below the root. inflate
 * builds the tree and calls bind, which looks up each child by ID and throws if any is missing, so
 * a returned instance has no null field.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvLabelManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etItemInput;

  @NonNull
  public final LinearLayout llItemAdd;

  @NonNull
  public final LinearLayout llItemContent;

  @NonNull
  public final LinearLayout llItemContentDelete;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout signItem;

  @NonNull
  public final TextView tvItemContent;

  private ItemRvLabelManagerBinding(@NonNull LinearLayout rootView, @NonNull EditText etItemInput,
      @NonNull LinearLayout llItemAdd, @NonNull LinearLayout llItemContent,
      @NonNull LinearLayout llItemContentDelete, @NonNull LinearLayout signItem,
      @NonNull TextView tvItemContent) {
    this.rootView = rootView;
    this.etItemInput = etItemInput;
    this.llItemAdd = llItemAdd;
    this.llItemContent = llItemContent;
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
  public static ItemRvLabelManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvLabelManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The addView below attaches instead, and the
    // parent, when given, only provides layout params.
    View root = inflater.inflate(R.layout.item_rv_label_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvLabelManagerBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search so that a break reports the first view missing in this
    // order, starting with etItemInput.
    missingId: {
      id = R.id.etItemInput;
      EditText etItemInput = ViewBindings.findChildViewById(rootView, id);
      if (etItemInput == null) {
        break missingId;
      }

      id = R.id.llItemAdd;
      LinearLayout llItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (llItemAdd == null) {
        break missingId;
      }

      id = R.id.llItemContent;
      LinearLayout llItemContent = ViewBindings.findChildViewById(rootView, id);
      if (llItemContent == null) {
        break missingId;
      }

      id = R.id.llItemContentDelete;
      LinearLayout llItemContentDelete = ViewBindings.findChildViewById(rootView, id);
      if (llItemContentDelete == null) {
        break missingId;
      }

      // signItem is taken from the root itself instead of being searched for, since
      // findChildViewById looks only at the root's descendants. No id is recorded because this
      // step has no null check, and a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout signItem = (LinearLayout) rootView;

      id = R.id.tvItemContent;
      TextView tvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent == null) {
        break missingId;
      }

      return new ItemRvLabelManagerBinding((LinearLayout) rootView, etItemInput, llItemAdd,
          llItemContent, llItemContentDelete, signItem, tvItemContent);
    }
    // If tvItemContent is the only absent view, id still holds R.id.tvItemContent at this point,
    // and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
