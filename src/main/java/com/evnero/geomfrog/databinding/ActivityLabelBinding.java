/*
 * Inflates or wraps the label screen layout and keeps its LinearLayout root plus five child views
 * (two LinearLayouts, two RecyclerViews and a TextView) as final fields, so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, which resolves each child id in a
 * fixed order and calls the private constructor only when every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first id that was not found.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llUserLabelAddCate;

  @NonNull
  public final LinearLayout llUserLabelBack;

  @NonNull
  public final RecyclerView rvGroupList;

  @NonNull
  public final RecyclerView rvLabelList;

  @NonNull
  public final TextView tvLabelAdd;

  private ActivityLabelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llUserLabelAddCate, @NonNull LinearLayout llUserLabelBack,
      @NonNull RecyclerView rvGroupList, @NonNull RecyclerView rvLabelList,
      @NonNull TextView tvLabelAdd) {
    this.rootView = rootView;
    this.llUserLabelAddCate = llUserLabelAddCate;
    this.llUserLabelBack = llUserLabelBack;
    this.rvGroupList = rvGroupList;
    this.rvLabelList = rvLabelList;
    this.tvLabelAdd = tvLabelAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout parameters from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters come from it, and attaching is
    // done by hand next. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llUserLabelAddCate;
      LinearLayout llUserLabelAddCate = ViewBindings.findChildViewById(rootView, id);
      if (llUserLabelAddCate == null) {
        break missingId;
      }

      id = R.id.llUserLabelBack;
      LinearLayout llUserLabelBack = ViewBindings.findChildViewById(rootView, id);
      if (llUserLabelBack == null) {
        break missingId;
      }

      id = R.id.rvGroupList;
      RecyclerView rvGroupList = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupList == null) {
        break missingId;
      }

      id = R.id.rvLabelList;
      RecyclerView rvLabelList = ViewBindings.findChildViewById(rootView, id);
      if (rvLabelList == null) {
        break missingId;
      }

      id = R.id.tvLabelAdd;
      TextView tvLabelAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAdd == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. The cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new ActivityLabelBinding((LinearLayout) rootView, llUserLabelAddCate, llUserLabelBack,
          rvGroupList, rvLabelList, tvLabelAdd);
    }
    // id still holds the value of the lookup that failed. For example, if rvGroupList is absent,
    // the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
