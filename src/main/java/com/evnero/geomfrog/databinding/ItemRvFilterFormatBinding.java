/*
 * Binds a filter format item: a LinearLayout root holding a checkbox, an inner select row and a
 * text view. Both inflate overloads end in bind. bind checks cbItemSelect, aliases the root as
 * llItem, then finds two more children. It throws with the first missing id.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvFilterFormatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbItemSelect;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llItemSelect;

  @NonNull
  public final TextView tvPopupContent;

  private ItemRvFilterFormatBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbItemSelect,
      @NonNull LinearLayout llItem, @NonNull LinearLayout llItemSelect,
      @NonNull TextView tvPopupContent) {
    this.rootView = rootView;
    this.cbItemSelect = cbItemSelect;
    this.llItem = llItem;
    this.llItemSelect = llItemSelect;
    this.tvPopupContent = tvPopupContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvFilterFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvFilterFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the item view, with parent only giving layout params; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_filter_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvFilterFormatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is checked before the root cast below. A layout lacking cbItemSelect reports that id
      // whatever its root type. With the checkbox present, a non-LinearLayout root fails with
      // ClassCastException.
      id = R.id.cbItemSelect;
      CheckBox cbItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbItemSelect == null) {
        break missingId;
      }

      LinearLayout llItem = (LinearLayout) rootView;

      // E.g. checkbox found but llItemSelect null: id is left here, so the message names
      // llItemSelect and tvPopupContent is not searched.
      id = R.id.llItemSelect;
      LinearLayout llItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (llItemSelect == null) {
        break missingId;
      }

      id = R.id.tvPopupContent;
      TextView tvPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupContent == null) {
        break missingId;
      }

      return new ItemRvFilterFormatBinding((LinearLayout) rootView, cbItemSelect, llItem,
          llItemSelect, tvPopupContent);
    }
    // getResourceName gives the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
