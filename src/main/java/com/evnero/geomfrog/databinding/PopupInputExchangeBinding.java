/*
 * Binds the popup_input_exchange layout the same way PopupInputBinding binds popup_input. It looks
 * up the same ids, etPopupInput, tvPopupLeft and tvPopupRight, under this layout's root, so both
 * classes expose fields of identical names and types over different layouts. inflate attaches to
 * parent only after inflation, then bind either returns all three views with the LinearLayout root
 * or throws NullPointerException naming the first id not found.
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

public final class PopupInputExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPopupInput;

  @NonNull
  public final TextView tvPopupLeft;

  @NonNull
  public final TextView tvPopupRight;

  private PopupInputExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPopupInput, @NonNull TextView tvPopupLeft,
      @NonNull TextView tvPopupRight) {
    this.rootView = rootView;
    this.etPopupInput = etPopupInput;
    this.tvPopupLeft = tvPopupLeft;
    this.tvPopupRight = tvPopupRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupInputExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not turn the XML root's layout_ attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupInputExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_input_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupInputExchangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.etPopupInput;
      EditText etPopupInput = ViewBindings.findChildViewById(rootView, id);
      if (etPopupInput == null) {
        break missingId;
      }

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

      return new PopupInputExchangeBinding((LinearLayout) rootView, etPopupInput, tvPopupLeft,
          tvPopupRight);
    }
    // id still holds the id of the failed lookup here, because each check assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
