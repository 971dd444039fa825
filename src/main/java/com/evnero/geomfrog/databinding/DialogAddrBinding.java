/*
 * Holds typed references to the views of the dialog_addr layout: two CustomNumberPicker widgets
 * and two TextViews found under a RelativeLayout root. inflate builds the tree with no parent
 * unless one is given, and both entry points then meet in bind. bind resolves each child by ID and
 * passes them to the private constructor. Every field is final, so a binding points at the same
 * views for its whole life.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.evnero.geomfrog.view.widget.calendar.CustomNumberPicker;

public final class DialogAddrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomNumberPicker npCity;

  @NonNull
  public final CustomNumberPicker npProvince;

  @NonNull
  public final TextView tvPopupCancel;

  @NonNull
  public final TextView tvPopupOk;

  private DialogAddrBinding(@NonNull RelativeLayout rootView, @NonNull CustomNumberPicker npCity,
      @NonNull CustomNumberPicker npProvince, @NonNull TextView tvPopupCancel,
      @NonNull TextView tvPopupOk) {
    this.rootView = rootView;
    this.npCity = npCity;
    this.npProvince = npProvince;
    this.tvPopupCancel = tvPopupCancel;
    this.tvPopupOk = tvPopupOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added by hand afterwards, so the
    // value given to bind is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_addr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddrBinding bind(@NonNull View rootView) {
    int id;
    // Checks run npCity, npProvince, tvPopupCancel, then tvPopupOk. If npProvince is absent, id
    // still equals R.id.npProvince when the break fires, so the exception names that view even if
    // later views are also missing.
    missingId: {
      id = R.id.npCity;
      CustomNumberPicker npCity = ViewBindings.findChildViewById(rootView, id);
      if (npCity == null) {
        break missingId;
      }

      id = R.id.npProvince;
      CustomNumberPicker npProvince = ViewBindings.findChildViewById(rootView, id);
      if (npProvince == null) {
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

      // The cast requires the bound root to be a RelativeLayout; any other view type throws
      // ClassCastException here.
      return new DialogAddrBinding((RelativeLayout) rootView, npCity, npProvince, tvPopupCancel,
          tvPopupOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
