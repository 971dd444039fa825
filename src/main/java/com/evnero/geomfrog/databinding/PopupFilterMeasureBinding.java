/*
 * Holds the views of the popup_filter_measure layout: four EditTexts and two TextViews under a
 * LinearLayout root. Inflate produces the root, and bind fetches each child by id in a fixed
 * order, stopping construction and throwing at the first absent one. The fields are final and set
 * once in the private constructor, so the same view objects are returned for the life of the
 * binding. Reading or validating the typed values is left to callers.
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

public final class PopupFilterMeasureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Text entry field; nothing here parses or checks its contents, so empty or non-numeric input
   * reaches the caller exactly as typed.
   */
  @NonNull
  public final EditText etPopupMaxValueH;

  @NonNull
  public final EditText etPopupMaxValueW;

  @NonNull
  public final EditText etPopupMinValueH;

  @NonNull
  public final EditText etPopupMinValueW;

  @NonNull
  public final TextView tvPopupCancel;

  @NonNull
  public final TextView tvPopupResult;

  /**
   * Arguments are matched by position; swapping two EditTexts would still compile but would wire
   * the wrong views to the fields.
   */
  private PopupFilterMeasureBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPopupMaxValueH, @NonNull EditText etPopupMaxValueW,
      @NonNull EditText etPopupMinValueH, @NonNull EditText etPopupMinValueW,
      @NonNull TextView tvPopupCancel, @NonNull TextView tvPopupResult) {
    this.rootView = rootView;
    this.etPopupMaxValueH = etPopupMaxValueH;
    this.etPopupMaxValueW = etPopupMaxValueW;
    this.etPopupMinValueH = etPopupMinValueH;
    this.etPopupMinValueW = etPopupMinValueW;
    this.tvPopupCancel = tvPopupCancel;
    this.tvPopupResult = tvPopupResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFilterMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFilterMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_filter_measure, parent, false);
    // Added after inflating, so the returned root is this layout and not the parent;
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFilterMeasureBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // Six lookups follow in order; for example, a layout lacking both etPopupMinValueW and
      // tvPopupResult fails on etPopupMinValueW, the earlier one.
      id = R.id.etPopupMaxValueH;
      EditText etPopupMaxValueH = ViewBindings.findChildViewById(rootView, id);
      if (etPopupMaxValueH == null) {
        break missingId;
      }

      id = R.id.etPopupMaxValueW;
      EditText etPopupMaxValueW = ViewBindings.findChildViewById(rootView, id);
      if (etPopupMaxValueW == null) {
        break missingId;
      }

      id = R.id.etPopupMinValueH;
      EditText etPopupMinValueH = ViewBindings.findChildViewById(rootView, id);
      if (etPopupMinValueH == null) {
        break missingId;
      }

      id = R.id.etPopupMinValueW;
      EditText etPopupMinValueW = ViewBindings.findChildViewById(rootView, id);
      if (etPopupMinValueW == null) {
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

      return new PopupFilterMeasureBinding((LinearLayout) rootView, etPopupMaxValueH,
          etPopupMaxValueW, etPopupMinValueH, etPopupMinValueW, tvPopupCancel, tvPopupResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
