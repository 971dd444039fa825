/*
 * Binds the popup_attention layout, a LinearLayout root holding three TextViews that callers reach
 * through public final fields. Both inflate overloads funnel into bind, which resolves the
 * children in the order left, right, title. It throws a NullPointerException naming the first ID
 * it does not find.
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

public final class PopupAttentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopupLeft;

  @NonNull
  public final TextView tvPopupRight;

  @NonNull
  public final TextView tvPopupTitle;

  private PopupAttentionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPopupLeft,
      @NonNull TextView tvPopupRight, @NonNull TextView tvPopupTitle) {
    this.rootView = rootView;
    this.tvPopupLeft = tvPopupLeft;
    this.tvPopupRight = tvPopupRight;
    this.tvPopupTitle = tvPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This is false even when attaching: addView below does the attach, and passing parent still
    // gives the root layout params for that container. A true attachToParent with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.popup_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAttentionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvPopupLeft;
      TextView tvPopupLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupLeft == null) {
        break missingId;
      }

      id = R.id.tvPopupRight;
      TextView tvPopupRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupRight == null) {
        break missingId;
      }

      id = R.id.tvPopupTitle;
      TextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      return new PopupAttentionBinding((LinearLayout) rootView, tvPopupLeft, tvPopupRight,
          tvPopupTitle);
    }
    // Reached only through a break, with id holding the last ID tried. getResourceName turns it
    // into a readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
