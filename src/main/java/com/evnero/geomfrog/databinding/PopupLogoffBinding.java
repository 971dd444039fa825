/*
 * Holds the views of the logoff popup layout: a LinearLayout root and three TextViews, each
 * resolved once so callers avoid repeated lookups. Both inflate overloads end in bind, which finds
 * each view by id and builds the immutable holder returned to the caller.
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

public final class PopupLogoffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopupLeft;

  @NonNull
  public final TextView tvPopupPhone;

  @NonNull
  public final TextView tvPopupRight;

  private PopupLogoffBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPopupLeft,
      @NonNull TextView tvPopupPhone, @NonNull TextView tvPopupRight) {
    this.rootView = rootView;
    this.tvPopupLeft = tvPopupLeft;
    this.tvPopupPhone = tvPopupPhone;
    this.tvPopupRight = tvPopupRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. parent only supplies layout params for the root, and
    // attaching happens just below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_logoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLogoffBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking on the first null leaves id naming the
    // missing view. If tvPopupPhone is absent, the message names it, not tvPopupRight.
    missingId: {
      id = R.id.tvPopupLeft;
      TextView tvPopupLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupLeft == null) {
        break missingId;
      }

      id = R.id.tvPopupPhone;
      TextView tvPopupPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupPhone == null) {
        break missingId;
      }

      id = R.id.tvPopupRight;
      TextView tvPopupRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupRight == null) {
        break missingId;
      }

      return new PopupLogoffBinding((LinearLayout) rootView, tvPopupLeft, tvPopupPhone,
          tvPopupRight);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
