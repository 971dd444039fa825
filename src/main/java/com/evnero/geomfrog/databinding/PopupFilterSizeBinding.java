/*
 * Links the popup_filter_size layout to typed fields: two EditTexts and two TextViews under a
 * LinearLayout root. Both inflate overloads funnel into bind, which checks the four children in
 * sequence before it calls the private constructor. A returned instance therefore never holds a
 * null view.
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

public final class PopupFilterSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Callers read its text directly; this class does no conversion and no range check between it
   * and etPopupMinValue.
   */
  @NonNull
  public final EditText etPopupMaxValue;

  @NonNull
  public final EditText etPopupMinValue;

  @NonNull
  public final TextView tvPopupCancel;

  @NonNull
  public final TextView tvPopupResult;

  private PopupFilterSizeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPopupMaxValue, @NonNull EditText etPopupMinValue,
      @NonNull TextView tvPopupCancel, @NonNull TextView tvPopupResult) {
    this.rootView = rootView;
    this.etPopupMaxValue = etPopupMaxValue;
    this.etPopupMinValue = etPopupMinValue;
    this.tvPopupCancel = tvPopupCancel;
    this.tvPopupResult = tvPopupResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFilterSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFilterSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets its layout params apply to the root; the parent must
    // still be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_filter_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFilterSizeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.etPopupMaxValue;
      EditText etPopupMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (etPopupMaxValue == null) {
        break missingId;
      }

      id = R.id.etPopupMinValue;
      EditText etPopupMinValue = ViewBindings.findChildViewById(rootView, id);
      if (etPopupMinValue == null) {
        break missingId;
      }

      id = R.id.tvPopupCancel;
      TextView tvPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupCancel == null) {
        break missingId;
      }

      id = R.id.tvPopupResult;
      TextView tvPopupResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupResult == null) {
        break missingId;
      }

      // The cast is checked only at run time; a layout whose root is another ViewGroup fails here
      // even though every child was found.
      return new PopupFilterSizeBinding((LinearLayout) rootView, etPopupMaxValue, etPopupMinValue,
          tvPopupCancel, tvPopupResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
