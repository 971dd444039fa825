/*
 * Binds the popup_loading layout to typed fields for a text view and a SpinKitView. inflate
 * creates the view tree and hands its root to bind. bind locates both views by id and builds the
 * binding, throwing on the first one it cannot find.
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
import com.github.ybq.android.spinkit.SpinKitView;

public final class PopupLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final SpinKitView vLoading;

  /**
   * Stores both views with the root; bind guarantees none is null.
   */
  private PopupLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLoading,
      @NonNull SpinKitView vLoading) {
    this.rootView = rootView;
    this.tvLoading = tvLoading;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added to parent only when attachToParent is true, so a
   * null parent is allowed only with false.
   */
  @NonNull
  public static PopupLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is saved before its lookup, so a failure breaks out with the id still available for
   * the error message.
   */
  @NonNull
  public static PopupLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.vLoading;
      SpinKitView vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and runs only after both lookups
      // succeed.
      return new PopupLoadingBinding((LinearLayout) rootView, tvLoading, vLoading);
    }
    // getResourceName turns the numeric id into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
