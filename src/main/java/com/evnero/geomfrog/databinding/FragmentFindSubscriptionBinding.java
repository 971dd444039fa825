/*
 * Binds fragment_find_subscription, which exposes no child views; the binding wraps only the root
 * LinearLayout. Unlike the sibling bindings, bind performs no id lookups and cannot report a
 * missing view.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evnero.geomfrog.R;

import java.util.Objects;

public final class FragmentFindSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentFindSubscriptionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_find_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindSubscriptionBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root. This check therefore keeps getRoot
    // non-null by throwing NullPointerException with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new FragmentFindSubscriptionBinding((LinearLayout) rootView);
  }
}
