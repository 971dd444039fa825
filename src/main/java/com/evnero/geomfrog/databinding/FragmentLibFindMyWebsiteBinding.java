/*
 * Binds fragment_lib_find_my_website: a LinearLayout root holding a RecyclerView named rvList and
 * a SmartRefreshLayout named swipeRefreshLayout. bind requires both and looks up rvList first.
 * inflate always routes through bind, so every instance carries both views or none is created.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentLibFindMyWebsiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as SmartRefreshLayout from com.scwang.smart.refresh.layout, not the androidx
   * SwipeRefreshLayout class.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  private FragmentLibFindMyWebsiteBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibFindMyWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibFindMyWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attachment is done below so that bind receives
    // the layout root in both cases.
    View root = inflater.inflate(R.layout.fragment_lib_find_my_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibFindMyWebsiteBinding bind(@NonNull View rootView) {
    int id;
    // rvList is searched first, so if both views are absent the exception names rvList.
    missingId: {
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Constructed only after both lookups returned non-null. A non-LinearLayout root throws
      // ClassCastException here.
      return new FragmentLibFindMyWebsiteBinding((LinearLayout) rootView, rvList,
          swipeRefreshLayout);
    }
    // id still holds the failing lookup's value, which getResourceName turns into the name shown
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
