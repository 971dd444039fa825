/*
 * Wraps a view tree whose root is a LinearLayout and exposes four LinearLayout children as final
 * fields. Both inflate overloads end in bind, which can also be called on a tree that already
 * exists. bind finds every child before the private constructor runs, so no instance ever holds a
 * null field.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class FragmentMainLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fourLl;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final LinearLayout threeLl;

  @NonNull
  public final LinearLayout twoLl;

  private FragmentMainLocalBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fourLl,
      @NonNull LinearLayout oneLl, @NonNull LinearLayout threeLl, @NonNull LinearLayout twoLl) {
    this.rootView = rootView;
    this.fourLl = fourLl;
    this.oneLl = oneLl;
    this.threeLl = threeLl;
    this.twoLl = twoLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that inflate returns the new root rather than parent; a parent
    // that is given still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_main_local, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainLocalBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID of the first missing child, which
    // the message then names.
    int id;
    missingId: {
      id = R.id.fourLl;
      LinearLayout fourLl = ViewBindings.findChildViewById(rootView, id);
      if (fourLl == null) {
        break missingId;
      }

      id = R.id.oneLl;
      LinearLayout oneLl = ViewBindings.findChildViewById(rootView, id);
      if (oneLl == null) {
        break missingId;
      }

      id = R.id.threeLl;
      LinearLayout threeLl = ViewBindings.findChildViewById(rootView, id);
      if (threeLl == null) {
        break missingId;
      }

      id = R.id.twoLl;
      LinearLayout twoLl = ViewBindings.findChildViewById(rootView, id);
      if (twoLl == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a LinearLayout.
      return new FragmentMainLocalBinding((LinearLayout) rootView, fourLl, oneLl, threeLl, twoLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With several children missing, only the first in the order fourLl, oneLl, threeLl, twoLl is
    // reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
