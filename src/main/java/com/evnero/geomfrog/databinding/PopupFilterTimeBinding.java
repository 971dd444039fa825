/*
 * Gives typed access to the popup_filter_time layout: a LinearLayout root and four TextViews.
 * Inflation goes through bind, which looks up tvPopupCancel, tvPopupEndTime, tvPopupResult and
 * tvPopupStartTime in that order. It throws at the first one not found, naming its id.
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

public final class PopupFilterTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopupCancel;

  /**
   * Plain TextView; this class sets no text on it or on tvPopupStartTime, so their content comes
   * only from the layout or the caller.
   */
  @NonNull
  public final TextView tvPopupEndTime;

  @NonNull
  public final TextView tvPopupResult;

  @NonNull
  public final TextView tvPopupStartTime;

  /**
   * Only bind calls this, after every lookup has succeeded, so all five arguments are non-null.
   */
  private PopupFilterTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPopupCancel,
      @NonNull TextView tvPopupEndTime, @NonNull TextView tvPopupResult,
      @NonNull TextView tvPopupStartTime) {
    this.rootView = rootView;
    this.tvPopupCancel = tvPopupCancel;
    this.tvPopupEndTime = tvPopupEndTime;
    this.tvPopupResult = tvPopupResult;
    this.tvPopupStartTime = tvPopupStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object on each call, the one bind passed through the constructor.
    return rootView;
  }

  @NonNull
  public static PopupFilterTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFilterTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but left detached; attaching
    // happens only if requested.
    View root = inflater.inflate(R.layout.popup_filter_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFilterTimeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.tvPopupCancel;
      // Null here means no descendant of rootView has this id; the block is then left with id
      // still set to it.
      TextView tvPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupCancel == null) {
        break missingId;
      }

      id = R.id.tvPopupEndTime;
      TextView tvPopupEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupEndTime == null) {
        break missingId;
      }

      id = R.id.tvPopupResult;
      TextView tvPopupResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupResult == null) {
        break missingId;
      }

      id = R.id.tvPopupStartTime;
      TextView tvPopupStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupStartTime == null) {
        break missingId;
      }

      return new PopupFilterTimeBinding((LinearLayout) rootView, tvPopupCancel, tvPopupEndTime,
          tvPopupResult, tvPopupStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name; for example, it ends in
    // id/tvPopupEndTime when that view was the first missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
