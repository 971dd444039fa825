/*
 * Binds the popup_date_select layout: a DatePicker plus cancel and confirm labels inside a
 * LinearLayout root. The two inflate overloads create the tree and hand it to bind, and bind may
 * also be given a tree inflated elsewhere. It checks the three children in order and builds the
 * immutable holder, or throws naming the first missing id.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class PopupDateSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView tvPopupCancel;

  @NonNull
  public final TextView tvPopupOk;

  private PopupDateSelectBinding(@NonNull LinearLayout rootView, @NonNull DatePicker datePicker,
      @NonNull TextView tvPopupCancel, @NonNull TextView tvPopupOk) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.tvPopupCancel = tvPopupCancel;
    this.tvPopupOk = tvPopupOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater; with attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.popup_date_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDateSelectBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    // datePicker is checked first. For example, a layout lacking both labels reports
    // tvPopupCancel, because the break happens before tvPopupOk is searched.
    missingId: {
      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.tvPopupCancel;
      TextView tvPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupCancel == null) {
        break missingId;
      }

      id = R.id.tvPopupOk;
      TextView tvPopupOk = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupOk == null) {
        break missingId;
      }

      return new PopupDateSelectBinding((LinearLayout) rootView, datePicker, tvPopupCancel,
          tvPopupOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
