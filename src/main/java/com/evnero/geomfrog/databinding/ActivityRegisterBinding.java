/*
 * Gives typed access to the ten required views of the activity_register layout, whose root must be
 * a LinearLayout: a CheckBox, four EditTexts, a back LinearLayout and four TextViews. inflate
 * builds the layout from resources and passes its root to bind, which can also be called on a root
 * inflated elsewhere. bind checks the views one at a time in a fixed order and returns a binding
 * holding all of them, or throws a NullPointerException naming the first id that is absent.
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

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbRegisterAgreement;

  @NonNull
  public final EditText etRegisterCode;

  @NonNull
  public final EditText etRegisterName;

  @NonNull
  public final EditText etRegisterPassword;

  @NonNull
  public final EditText etRegisterPhone;

  @NonNull
  public final LinearLayout llRegisterBack;

  @NonNull
  public final TextView tvRegisterGetCode;

  @NonNull
  public final TextView tvRegisterPrivatecy;

  @NonNull
  public final TextView tvRegisterResult;

  @NonNull
  public final TextView tvRegisterUserAgreement;

  /**
   * Private, so bind is the only way to create an instance, and its null checks ensure every field
   * is set.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbRegisterAgreement, @NonNull EditText etRegisterCode,
      @NonNull EditText etRegisterName, @NonNull EditText etRegisterPassword,
      @NonNull EditText etRegisterPhone, @NonNull LinearLayout llRegisterBack,
      @NonNull TextView tvRegisterGetCode, @NonNull TextView tvRegisterPrivatecy,
      @NonNull TextView tvRegisterResult, @NonNull TextView tvRegisterUserAgreement) {
    this.rootView = rootView;
    this.cbRegisterAgreement = cbRegisterAgreement;
    this.etRegisterCode = etRegisterCode;
    this.etRegisterName = etRegisterName;
    this.etRegisterPassword = etRegisterPassword;
    this.etRegisterPhone = etRegisterPhone;
    this.llRegisterBack = llRegisterBack;
    this.tvRegisterGetCode = tvRegisterGetCode;
    this.tvRegisterPrivatecy = tvRegisterPrivatecy;
    this.tvRegisterResult = tvRegisterResult;
    this.tvRegisterUserAgreement = tvRegisterUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not applied and the view stays
    // unattached until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than parent, which bind
    // needs. Attaching happens next through addView, so attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The labeled block exits on the first null lookup with id still set to it, skipping the rest.
    // For example, if etRegisterPassword is absent, the first three views were found, id is
    // R.id.etRegisterPassword, and etRegisterPhone onward are never looked up.
    missingId: {
      id = R.id.cbRegisterAgreement;
      // A view with this id that is not a CheckBox throws ClassCastException at this assignment,
      // because findChildViewById's generic result is cast unchecked.
      CheckBox cbRegisterAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbRegisterAgreement == null) {
        break missingId;
      }

      id = R.id.etRegisterCode;
      EditText etRegisterCode = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterCode == null) {
        break missingId;
      }

      id = R.id.etRegisterName;
      EditText etRegisterName = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterName == null) {
        break missingId;
      }

      id = R.id.etRegisterPassword;
      EditText etRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPassword == null) {
        break missingId;
      }

      id = R.id.etRegisterPhone;
      EditText etRegisterPhone = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPhone == null) {
        break missingId;
      }

      id = R.id.llRegisterBack;
      LinearLayout llRegisterBack = ViewBindings.findChildViewById(rootView, id);
      if (llRegisterBack == null) {
        break missingId;
      }

      id = R.id.tvRegisterGetCode;
      TextView tvRegisterGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterGetCode == null) {
        break missingId;
      }

      id = R.id.tvRegisterPrivatecy;
      TextView tvRegisterPrivatecy = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterPrivatecy == null) {
        break missingId;
      }

      id = R.id.tvRegisterResult;
      TextView tvRegisterResult = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterResult == null) {
        break missingId;
      }

      id = R.id.tvRegisterUserAgreement;
      TextView tvRegisterUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterUserAgreement == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityRegisterBinding((LinearLayout) rootView, cbRegisterAgreement, etRegisterCode,
          etRegisterName, etRegisterPassword, etRegisterPhone, llRegisterBack, tvRegisterGetCode,
          tvRegisterPrivatecy, tvRegisterResult, tvRegisterUserAgreement);
    }
    // Only reached through a break. The resource name of the failed id makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
