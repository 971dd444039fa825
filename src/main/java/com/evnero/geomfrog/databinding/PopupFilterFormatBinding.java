/*
 * Wraps the popup_filter_format layout in a holder with typed fields for a ConstraintLayout, a
 * RecyclerView and two TextViews under a LinearLayout root. Callers inflate through either
 * overload, and both route the new root into bind. Bind resolves the four children in order and
 * builds the holder only when all were found. Otherwise it throws an error naming the first
 * missing id.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class PopupFilterFormatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Exposed as is; no adapter or layout manager is set in this class, so the caller must supply
   * them before the list can show items.
   */
  @NonNull
  public final RecyclerView rvPopupList;

  @NonNull
  public final TextView tvPopupCancel;

  @NonNull
  public final TextView tvPopupResult;

  private PopupFilterFormatBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull RecyclerView rvPopupList,
      @NonNull TextView tvPopupCancel, @NonNull TextView tvPopupResult) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.rvPopupList = rvPopupList;
    this.tvPopupCancel = tvPopupCancel;
    this.tvPopupResult = tvPopupResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFilterFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root gets no layout params
    // from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFilterFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_filter_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFilterFormatBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.clBottom;
      // Lookup typed as ConstraintLayout; if the view with this id is some other class, the
      // assignment throws ClassCastException instead of reaching the null check.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.rvPopupList;
      RecyclerView rvPopupList = ViewBindings.findChildViewById(rootView, id);
      if (rvPopupList == null) {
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

      return new PopupFilterFormatBinding((LinearLayout) rootView, clBottom, rvPopupList,
          tvPopupCancel, tvPopupResult);
    }
    // Reached only by a break, with id still holding the last id tried, which is the one that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
