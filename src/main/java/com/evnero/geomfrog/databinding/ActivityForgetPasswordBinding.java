/*
 * Binds R.layout.activity_forget_password, whose root is a LinearLayout, to five required
 * children: two EditTexts, a LinearLayout and two TextViews. The inflate overloads create the tree
 * and pass it to bind. bind looks up each id in turn and either returns a fully populated binding
 * or throws a NullPointerException naming the first id it could not find.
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

public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etForgetCode;

  @NonNull
  public final EditText etForgetPhone;

  @NonNull
  public final LinearLayout llForgetBack;

  @NonNull
  public final TextView tvForgetGetCode;

  @NonNull
  public final TextView tvForgetResult;

  /**
   * Private, so every instance passes through bind's null checks. The arguments are stored in the
   * same order bind finds them.
   */
  private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etForgetCode, @NonNull EditText etForgetPhone,
      @NonNull LinearLayout llForgetBack, @NonNull TextView tvForgetGetCode,
      @NonNull TextView tvForgetResult) {
    this.rootView = rootView;
    this.etForgetCode = etForgetCode;
    this.etForgetPhone = etForgetPhone;
    this.llForgetBack = llForgetBack;
    this.tvForgetGetCode = tvForgetGetCode;
    this.tvForgetResult = tvForgetResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach false, so the returned view is the new root rather than
    // the parent. If attachToParent is set, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Stops at the first lookup that returns null, with id holding that view's id. For example, if
    // etForgetPhone is absent, etForgetCode is found first, id is left as R.id.etForgetPhone, and
    // the last three lookups never run.
    missingId: {
      id = R.id.etForgetCode;
      EditText etForgetCode = ViewBindings.findChildViewById(rootView, id);
      if (etForgetCode == null) {
        break missingId;
      }

      id = R.id.etForgetPhone;
      EditText etForgetPhone = ViewBindings.findChildViewById(rootView, id);
      if (etForgetPhone == null) {
        break missingId;
      }

      id = R.id.llForgetBack;
      LinearLayout llForgetBack = ViewBindings.findChildViewById(rootView, id);
      if (llForgetBack == null) {
        break missingId;
      }

      id = R.id.tvForgetGetCode;
      TextView tvForgetGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetGetCode == null) {
        break missingId;
      }

      id = R.id.tvForgetResult;
      TextView tvForgetResult = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetResult == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException after all
      // five lookups have succeeded.
      return new ActivityForgetPasswordBinding((LinearLayout) rootView, etForgetCode, etForgetPhone,
          llForgetBack, tvForgetGetCode, tvForgetResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
