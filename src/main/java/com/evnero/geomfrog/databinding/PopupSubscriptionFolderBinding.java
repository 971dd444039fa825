/*
 * Binds the views of the popup_subscription_folder layout to typed fields: an agreement check box
 * and its label, two text inputs, and left and right text views. Callers get an instance from
 * inflate, which inflates the layout and passes its root on, or from bind with an existing root.
 * bind checks all six views before building the object and throws if any is absent.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class PopupSubscriptionFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbxPopupAgreement;

  @NonNull
  public final EditText etPopupInput;

  @NonNull
  public final EditText etPopupPrice;

  @NonNull
  public final TextView tvPopupAgreement;

  @NonNull
  public final TextView tvPopupLeft;

  @NonNull
  public final TextView tvPopupRight;

  private PopupSubscriptionFolderBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbxPopupAgreement, @NonNull EditText etPopupInput,
      @NonNull EditText etPopupPrice, @NonNull TextView tvPopupAgreement,
      @NonNull TextView tvPopupLeft, @NonNull TextView tvPopupRight) {
    this.rootView = rootView;
    this.cbxPopupAgreement = cbxPopupAgreement;
    this.etPopupInput = etPopupInput;
    this.etPopupPrice = etPopupPrice;
    this.tvPopupAgreement = tvPopupAgreement;
    this.tvPopupLeft = tvPopupLeft;
    this.tvPopupRight = tvPopupRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSubscriptionFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSubscriptionFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true; the parent is used for layout
    // params, and addView below does the attaching, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_subscription_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSubscriptionFolderBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, which is what the failure message reports once a
    // check breaks out of the labeled block.
    int id;
    missingId: {
      id = R.id.cbxPopupAgreement;
      CheckBox cbxPopupAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbxPopupAgreement == null) {
        break missingId;
      }

      id = R.id.etPopupInput;
      EditText etPopupInput = ViewBindings.findChildViewById(rootView, id);
      if (etPopupInput == null) {
        break missingId;
      }

      id = R.id.etPopupPrice;
      EditText etPopupPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPopupPrice == null) {
        break missingId;
      }

      id = R.id.tvPopupAgreement;
      TextView tvPopupAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupAgreement == null) {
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

      // The root cast comes after every lookup, so a non-LinearLayout root with all children
      // present gives ClassCastException rather than the missing-view error.
      return new PopupSubscriptionFolderBinding((LinearLayout) rootView, cbxPopupAgreement,
          etPopupInput, etPopupPrice, tvPopupAgreement, tvPopupLeft, tvPopupRight);
    }
    // Converts the ID into its full resource name for the message, as in
    // com.evnero.geomfrog:id/etPopupPrice when that input is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
