/*
 * Binds the activity_wx_bind_phone layout to final references to two EditTexts, two TextViews and
 * one LinearLayout under a LinearLayout root. inflate builds the tree and defers to bind. bind
 * checks each ID in the order the fields are declared, and builds the instance only when all five
 * are present. Otherwise it throws a NullPointerException naming the first absent ID.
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

public final class ActivityWxBindPhoneBinding implements ViewBinding {
  /**
   * getRoot returns this exact root view, which is the object that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBindPhoneCode;

  @NonNull
  public final EditText etBindPhonePhone;

  @NonNull
  public final LinearLayout llBindPhoneBack;

  @NonNull
  public final TextView tvBindPhoneGetCode;

  @NonNull
  public final TextView tvBindPhoneResult;

  private ActivityWxBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etBindPhoneCode, @NonNull EditText etBindPhonePhone,
      @NonNull LinearLayout llBindPhoneBack, @NonNull TextView tvBindPhoneGetCode,
      @NonNull TextView tvBindPhoneResult) {
    this.rootView = rootView;
    this.etBindPhoneCode = etBindPhoneCode;
    this.etBindPhonePhone = etBindPhonePhone;
    this.llBindPhoneBack = llBindPhoneBack;
    this.tvBindPhoneGetCode = tvBindPhoneGetCode;
    this.tvBindPhoneResult = tvBindPhoneResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches. When attachToParent is true, the branch below adds the root
    // to parent, which must then be non-null. When it is false, parent still supplies layout
    // parameters but the root stays detached.
    View root = inflater.inflate(R.layout.activity_wx_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, and the first failure breaks out of the block.
    // Example: if both EditTexts are found but llBindPhoneBack is missing, id is
    // R.id.llBindPhoneBack, and the two TextViews are not searched.
    missingId: {
      id = R.id.etBindPhoneCode;
      EditText etBindPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (etBindPhoneCode == null) {
        break missingId;
      }

      id = R.id.etBindPhonePhone;
      EditText etBindPhonePhone = ViewBindings.findChildViewById(rootView, id);
      if (etBindPhonePhone == null) {
        break missingId;
      }

      id = R.id.llBindPhoneBack;
      LinearLayout llBindPhoneBack = ViewBindings.findChildViewById(rootView, id);
      if (llBindPhoneBack == null) {
        break missingId;
      }

      id = R.id.tvBindPhoneGetCode;
      TextView tvBindPhoneGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhoneGetCode == null) {
        break missingId;
      }

      id = R.id.tvBindPhoneResult;
      TextView tvBindPhoneResult = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhoneResult == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded. The cast throws ClassCastException unless
      // the root is a LinearLayout.
      return new ActivityWxBindPhoneBinding((LinearLayout) rootView, etBindPhoneCode,
          etBindPhonePhone, llBindPhoneBack, tvBindPhoneGetCode, tvBindPhoneResult);
    }
    // getResourceName converts the stored integer ID to its name so the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
