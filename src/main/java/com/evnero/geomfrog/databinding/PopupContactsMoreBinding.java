/*
 * Gives typed access to the popup_contacts_more layout's two option rows and its cancel label.
 * Either inflate path ends in bind, which checks the three children in order and returns the
 * holder or throws naming the first missing id.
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

public final class PopupContactsMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDialogOne;

  @NonNull
  public final LinearLayout llDialogTwo;

  @NonNull
  public final TextView tvDialogCancel;

  private PopupContactsMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDialogOne, @NonNull LinearLayout llDialogTwo,
      @NonNull TextView tvDialogCancel) {
    this.rootView = rootView;
    this.llDialogOne = llDialogOne;
    this.llDialogTwo = llDialogTwo;
    this.tvDialogCancel = tvDialogCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupContactsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is available, so the root is inflated detached, with nothing to build its layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupContactsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added afterwards when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_contacts_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupContactsMoreBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    // The order is llDialogOne, llDialogTwo, tvDialogCancel. For example, with only llDialogTwo
    // absent, id is left at R.id.llDialogTwo and tvDialogCancel is not checked.
    missingId: {
      id = R.id.llDialogOne;
      LinearLayout llDialogOne = ViewBindings.findChildViewById(rootView, id);
      if (llDialogOne == null) {
        break missingId;
      }

      id = R.id.llDialogTwo;
      LinearLayout llDialogTwo = ViewBindings.findChildViewById(rootView, id);
      if (llDialogTwo == null) {
        break missingId;
      }

      id = R.id.tvDialogCancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new PopupContactsMoreBinding((LinearLayout) rootView, llDialogOne, llDialogTwo,
          tvDialogCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
