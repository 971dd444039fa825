/*
 * Gives typed access to the set-password layout's root and its four required child views. Either
 * inflate overload builds the layout and hands its root to bind. bind looks up each view in a
 * fixed order and calls the private constructor only when all four are found, so no field of a
 * built instance is null. A missing view ends bind with a NullPointerException naming the first id
 * not found.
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

public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSetPwdPassword;

  @NonNull
  public final EditText etSetPwdPasswordSecond;

  @NonNull
  public final LinearLayout llSetPwdBack;

  @NonNull
  public final TextView tvSetPwdResult;

  private ActivitySetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSetPwdPassword, @NonNull EditText etSetPwdPasswordSecond,
      @NonNull LinearLayout llSetPwdBack, @NonNull TextView tvSetPwdResult) {
    this.rootView = rootView;
    this.etSetPwdPassword = etSetPwdPassword;
    this.etSetPwdPasswordSecond = etSetPwdPasswordSecond;
    this.llSetPwdBack = llSetPwdBack;
    this.tvSetPwdResult = tvSetPwdResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-based layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the inflater build layout params for that
    // parent while still returning the layout's own root; attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // If etSetPwdPassword is found but etSetPwdPasswordSecond is not, the message names
      // etSetPwdPasswordSecond and the last two ids are never looked up.
      id = R.id.etSetPwdPassword;
      EditText etSetPwdPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSetPwdPassword == null) {
        break missingId;
      }

      id = R.id.etSetPwdPasswordSecond;
      EditText etSetPwdPasswordSecond = ViewBindings.findChildViewById(rootView, id);
      if (etSetPwdPasswordSecond == null) {
        break missingId;
      }

      id = R.id.llSetPwdBack;
      LinearLayout llSetPwdBack = ViewBindings.findChildViewById(rootView, id);
      if (llSetPwdBack == null) {
        break missingId;
      }

      id = R.id.tvSetPwdResult;
      TextView tvSetPwdResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSetPwdResult == null) {
        break missingId;
      }

      // The LinearLayout cast comes after every lookup, so a missing child is reported before a
      // wrong root type could throw ClassCastException.
      return new ActivitySetPasswordBinding((LinearLayout) rootView, etSetPwdPassword,
          etSetPwdPasswordSecond, llSetPwdBack, tvSetPwdResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
