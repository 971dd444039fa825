/*
 * Binds the activity_plan layout to typed fields. inflate builds the tree from the layout and
 * passes its root to bind. bind finds a FrameLayout container, two LinearLayouts and a TextView by
 * id and stores them with the root. If any of them is absent, no binding is created and a
 * NullPointerException names the first missing id.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityPlanBinding implements ViewBinding {
  /**
   * The inflated root, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public views are assigned once from bind's lookups, so each is non-null after construction.
   */
  @NonNull
  public final FrameLayout flTableContainer;

  @NonNull
  public final LinearLayout llPlanBack;

  @NonNull
  public final LinearLayout llTableTitle;

  @NonNull
  public final TextView tvTableTitle;

  private ActivityPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTableContainer, @NonNull LinearLayout llPlanBack,
      @NonNull LinearLayout llTableTitle, @NonNull TextView tvTableTitle) {
    this.rootView = rootView;
    this.flTableContainer = flTableContainer;
    this.llPlanBack = llPlanBack;
    this.llTableTitle = llTableTitle;
    this.tvTableTitle = tvTableTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root comes back unattached, and its layout attributes wait until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the return value; a non-null parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_plan, parent, false);
    if (attachToParent) {
      // A null parent passed with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups follow field order; the stored id is what the exit path reports.
      id = R.id.flTableContainer;
      FrameLayout flTableContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTableContainer == null) {
        break missingId;
      }

      id = R.id.llPlanBack;
      LinearLayout llPlanBack = ViewBindings.findChildViewById(rootView, id);
      if (llPlanBack == null) {
        break missingId;
      }

      id = R.id.llTableTitle;
      LinearLayout llTableTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTableTitle == null) {
        break missingId;
      }

      id = R.id.tvTableTitle;
      TextView tvTableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTableTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's ConstraintLayout root, or ClassCastException
      // is thrown.
      return new ActivityPlanBinding((ConstraintLayout) rootView, flTableContainer, llPlanBack,
          llTableTitle, tvTableTitle);
    }
    // getResourceName turns the stored id into its package:type/name form for the message; with
    // llPlanBack and tvTableTitle both missing, llPlanBack is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
