/*
 * Binds the popup_input layout. Both inflate overloads inflate it without attaching, optionally
 * add it to parent, and pass the root to bind. bind fetches one EditText and two TextViews by id
 * and exposes them as public final fields alongside the LinearLayout root. A missing child stops
 * bind with a NullPointerException that names the id.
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

public final class PopupInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPopupInput;

  @NonNull
  public final TextView tvPopupLeft;

  @NonNull
  public final TextView tvPopupRight;

  private PopupInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etPopupInput,
      @NonNull TextView tvPopupLeft, @NonNull TextView tvPopupRight) {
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
  public static PopupInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be built; attaching is left to the addView below,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order etPopupInput, tvPopupLeft, tvPopupRight, so if both TextViews are
    // absent the message names tvPopupLeft.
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

      // The LinearLayout cast comes only after all three lookups succeed, so a root of another
      // type passes every check and then fails here with ClassCastException.
      return new PopupInputBinding((LinearLayout) rootView, etPopupInput, tvPopupLeft,
          tvPopupRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
