/*
 * Holds the views of the popup_memo_more layout: a LinearLayout root with three LinearLayout
 * children found by id. Callers create it through either inflate overload, or call bind on a view
 * already inflated from that layout. In both cases bind resolves the three children in a fixed
 * order and fails on the first one missing.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class PopupMemoMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPopupDelete;

  @NonNull
  public final LinearLayout llPopupStart;

  @NonNull
  public final LinearLayout llPopupStartCancel;

  /**
   * Private so that instances come only from bind, after every child has been found non-null.
   */
  private PopupMemoMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPopupDelete,
      @NonNull LinearLayout llPopupStart, @NonNull LinearLayout llPopupStartCancel) {
    this.rootView = rootView;
    this.llPopupDelete = llPopupDelete;
    this.llPopupStart = llPopupStart;
    this.llPopupStartCancel = llPopupStartCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMemoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMemoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_memo_more, parent, false);
    // Attachment happens after inflation through addView, so the root is added at the end of
    // parent's children. parent must not be null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMemoMoreBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups sets which id gets reported. With both llPopupStart and
    // llPopupStartCancel missing, the block breaks at llPopupStart and only that name appears.
    missingId: {
      id = R.id.llPopupDelete;
      LinearLayout llPopupDelete = ViewBindings.findChildViewById(rootView, id);
      if (llPopupDelete == null) {
        break missingId;
      }

      id = R.id.llPopupStart;
      LinearLayout llPopupStart = ViewBindings.findChildViewById(rootView, id);
      if (llPopupStart == null) {
        break missingId;
      }

      id = R.id.llPopupStartCancel;
      LinearLayout llPopupStartCancel = ViewBindings.findChildViewById(rootView, id);
      if (llPopupStartCancel == null) {
        break missingId;
      }

      return new PopupMemoMoreBinding((LinearLayout) rootView, llPopupDelete, llPopupStart,
          llPopupStartCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
