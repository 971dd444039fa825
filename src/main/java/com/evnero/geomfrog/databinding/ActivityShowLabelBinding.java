/*
 * Builds typed references to the views of the activity_show_label layout. Both inflate overloads
 * create the view tree and pass it to bind. bind looks up six required child views by ID in a
 * fixed order. It either returns a binding holding them plus the root, or throws on the first one
 * that is absent. bind can also be called directly on a tree already inflated from this layout.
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

public final class ActivityShowLabelBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts whatever view it receives to LinearLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddLabelLib;

  @NonNull
  public final LinearLayout llShowLabelBack;

  @NonNull
  public final RecyclerView rvAddLabelList;

  @NonNull
  public final RecyclerView rvGroupList;

  @NonNull
  public final RecyclerView rvLabelList;

  @NonNull
  public final TextView tvShowLabelTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityShowLabelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddLabelLib, @NonNull LinearLayout llShowLabelBack,
      @NonNull RecyclerView rvAddLabelList, @NonNull RecyclerView rvGroupList,
      @NonNull RecyclerView rvLabelList, @NonNull TextView tvShowLabelTitle) {
    this.rootView = rootView;
    this.llAddLabelLib = llAddLabelLib;
    this.llShowLabelBack = llShowLabelBack;
    this.rvAddLabelList = rvAddLabelList;
    this.rvGroupList = rvGroupList;
    this.rvLabelList = rvLabelList;
    this.tvShowLabelTitle = tvShowLabelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so layout_ attributes
    // on it are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params here; the inflater never attaches, and
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityShowLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_show_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.llAddLabelLib;
      // The lookup's return type is inferred from this variable, so a view with this ID but
      // another type throws ClassCastException here.
      LinearLayout llAddLabelLib = ViewBindings.findChildViewById(rootView, id);
      if (llAddLabelLib == null) {
        break missingId;
      }

      id = R.id.llShowLabelBack;
      LinearLayout llShowLabelBack = ViewBindings.findChildViewById(rootView, id);
      if (llShowLabelBack == null) {
        break missingId;
      }

      id = R.id.rvAddLabelList;
      RecyclerView rvAddLabelList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddLabelList == null) {
        break missingId;
      }

      // If rvGroupList and rvLabelList are both absent, this break fires first, so the exception
      // names rvGroupList.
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

      id = R.id.tvShowLabelTitle;
      TextView tvShowLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowLabelTitle == null) {
        break missingId;
      }

      return new ActivityShowLabelBinding((LinearLayout) rootView, llAddLabelLib, llShowLabelBack,
          rvAddLabelList, rvGroupList, rvLabelList, tvShowLabelTitle);
    }
    // getResourceName returns the full name, e.g. "com.evnero.geomfrog:id/rvGroupList", which
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
