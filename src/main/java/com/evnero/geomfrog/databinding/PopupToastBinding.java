/*
 * Binds the popup_toast layout, a LinearLayout root with a title text view, to typed fields,
 * either through inflate or through bind with an existing root; bind throws if the title is
 * missing.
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

public final class PopupToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills both from one root.
   */
  @NonNull
  public final LinearLayout llPopupRoot;

  @NonNull
  public final TextView tvPopupTitle;

  private PopupToastBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPopupRoot,
      @NonNull TextView tvPopupTitle) {
    this.rootView = rootView;
    this.llPopupRoot = llPopupRoot;
    this.tvPopupTitle = tvPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by a cast rather than a lookup, because findChildViewById searches
      // only beneath the root and would not find the root's own ID; this runs before id is set,
      // and a wrong root type throws ClassCastException here instead of the missing-view error.
      LinearLayout llPopupRoot = (LinearLayout) rootView;
      id = R.id.tvPopupTitle;
      TextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      return new PopupToastBinding((LinearLayout) rootView, llPopupRoot, tvPopupTitle);
    }
    // Reached only through the break above, so id holds R.id.tvPopupTitle here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
