/*
 * Turns the activity_sms_code_login layout into an object whose eight public fields point at its
 * views, typed and checked for presence. The inflate overloads create the tree and then call bind,
 * which finds each id in turn. bind returns a new instance when every id resolves and otherwise
 * throws a NullPointerException naming the first one missing. The root view is kept privately and
 * exposed only through getRoot.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivitySmsCodeLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so binding any other
   * root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final EditText etSmsLoginCode;

  @NonNull
  public final EditText etSmsLoginPhone;

  /**
   * Typed as RelativeLayout: the view bearing this id must be a RelativeLayout, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlSmsLoginBack;

  @NonNull
  public final TextView tvPhoneLoginVerifyCode;

  @NonNull
  public final TextView tvPrivatecy;

  @NonNull
  public final TextView tvSmsLoginGo;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Only bind calls this, and only after it has found all eight views, which keeps the fields
   * non-null.
   */
  private ActivitySmsCodeLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAgreement,
      @NonNull EditText etSmsLoginCode, @NonNull EditText etSmsLoginPhone,
      @NonNull RelativeLayout rlSmsLoginBack, @NonNull TextView tvPhoneLoginVerifyCode,
      @NonNull TextView tvPrivatecy, @NonNull TextView tvSmsLoginGo,
      @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.etSmsLoginCode = etSmsLoginCode;
    this.etSmsLoginPhone = etSmsLoginPhone;
    this.rlSmsLoginBack = rlSmsLoginBack;
    this.tvPhoneLoginVerifyCode = tvPhoneLoginVerifyCode;
    this.tvPrivatecy = tvPrivatecy;
    this.tvSmsLoginGo = tvSmsLoginGo;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: no layout params are built for the root, and it is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, the view bind
    // expects. Attaching happens on the next line instead, and a null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.activity_sms_code_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsCodeLoginBinding bind(@NonNull View rootView) {
    int id;
    // A miss at any step jumps to the code after this block, carrying the id of that step. A later
    // view is never looked up once an earlier one is missing.
    missingId: {
      id = R.id.cbAgreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.etSmsLoginCode;
      EditText etSmsLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsLoginCode == null) {
        break missingId;
      }

      id = R.id.etSmsLoginPhone;
      EditText etSmsLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (etSmsLoginPhone == null) {
        break missingId;
      }

      id = R.id.rlSmsLoginBack;
      RelativeLayout rlSmsLoginBack = ViewBindings.findChildViewById(rootView, id);
      if (rlSmsLoginBack == null) {
        break missingId;
      }

      id = R.id.tvPhoneLoginVerifyCode;
      TextView tvPhoneLoginVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLoginVerifyCode == null) {
        break missingId;
      }

      id = R.id.tvPrivatecy;
      TextView tvPrivatecy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivatecy == null) {
        break missingId;
      }

      id = R.id.tvSmsLoginGo;
      TextView tvSmsLoginGo = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsLoginGo == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view. The cast requires the bound root to
      // be a LinearLayout.
      return new ActivitySmsCodeLoginBinding((LinearLayout) rootView, cbAgreement, etSmsLoginCode,
          etSmsLoginPhone, rlSmsLoginBack, tvPhoneLoginVerifyCode, tvPrivatecy, tvSmsLoginGo,
          tvUserAgreement);
    }
    // getResourceName turns the numeric id into its package:id/name form, so for a missing
    // etSmsLoginPhone the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
