/*
 * Binds the activity_memo_list layout. It holds only its ConstraintLayout root and looks up no
 * child views. The inflate overloads create the tree and hand it to bind.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evnero.geomfrog.R;

public final class ActivityMemoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityMemoListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_memo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemoListBinding bind(@NonNull View rootView) {
    // Rejects a null view with a NullPointerException whose message is the parameter name. This is
    // the only validation, because no child ids are required.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }

    // A root of any type other than ConstraintLayout fails this cast with a ClassCastException.
    return new ActivityMemoListBinding((ConstraintLayout) rootView);
  }
}
