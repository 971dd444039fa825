/*
 * Binds the activity_recent layout's three required views under a LinearLayout root. Callers
 * inflate through either overload or bind an existing tree, and bind throws if any view is absent.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityRecentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLocalBack;

  @NonNull
  public final LinearLayout llLocalClean;

  @NonNull
  public final RecyclerView rvLocalList;

  private ActivityRecentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLocalBack,
      @NonNull LinearLayout llLocalClean, @NonNull RecyclerView rvLocalList) {
    this.rootView = rootView;
    this.llLocalBack = llLocalBack;
    this.llLocalClean = llLocalClean;
    this.rvLocalList = rvLocalList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached; parent only affects its layout params.
    View root = inflater.inflate(R.layout.activity_recent, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With llLocalBack present and llLocalClean missing, the break leaves id as R.id.llLocalClean,
    // and that name is reported.
    missingId: {
      id = R.id.llLocalBack;
      LinearLayout llLocalBack = ViewBindings.findChildViewById(rootView, id);
      if (llLocalBack == null) {
        break missingId;
      }

      id = R.id.llLocalClean;
      LinearLayout llLocalClean = ViewBindings.findChildViewById(rootView, id);
      if (llLocalClean == null) {
        break missingId;
      }

      id = R.id.rvLocalList;
      RecyclerView rvLocalList = ViewBindings.findChildViewById(rootView, id);
      if (rvLocalList == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless rootView is a LinearLayout.
      return new ActivityRecentBinding((LinearLayout) rootView, llLocalBack, llLocalClean,
          rvLocalList);
    }
    // The numeric id becomes its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
