/*
 * Gives typed access to the activity_scanner_result layout's LinearLayout root, a back
 * LinearLayout and a content TextView. inflate builds the layout and passes its root to bind. bind
 * returns a binding only when both views are found and otherwise throws a NullPointerException
 * naming the missing id.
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

public final class ActivityScannerResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llScannerResultBack;

  @NonNull
  public final TextView tvScannerResultContent;

  private ActivityScannerResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llScannerResultBack, @NonNull TextView tvScannerResultContent) {
    this.rootView = rootView;
    this.llScannerResultBack = llScannerResultBack;
    this.tvScannerResultContent = tvScannerResultContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, not parent. Attaching is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scanner_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerResultBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // If llScannerResultBack is absent, the break leaves id on it and tvScannerResultContent is
    // never looked up.
    missingId: {
      id = R.id.llScannerResultBack;
      LinearLayout llScannerResultBack = ViewBindings.findChildViewById(rootView, id);
      if (llScannerResultBack == null) {
        break missingId;
      }

      id = R.id.tvScannerResultContent;
      TextView tvScannerResultContent = ViewBindings.findChildViewById(rootView, id);
      if (tvScannerResultContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityScannerResultBinding((LinearLayout) rootView, llScannerResultBack,
          tvScannerResultContent);
    }
    // getResourceName turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
