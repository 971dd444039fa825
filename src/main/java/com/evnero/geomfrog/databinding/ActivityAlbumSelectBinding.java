/*
 * Provides typed access to the five required children of the activity_album_select layout,
 * including a SmartRefreshLayout and a RecyclerView, held in final fields. inflate creates the
 * tree and delegates to bind, which resolves each child by id in a fixed order and either builds
 * the binding or throws, naming the first missing id.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAlbumSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAlbumSelectBack;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvFileCount;

  @NonNull
  public final TextView tvFileOk;

  private ActivityAlbumSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAlbumSelectBack, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView tvFileCount,
      @NonNull TextView tvFileOk) {
    this.rootView = rootView;
    this.llAlbumSelectBack = llAlbumSelectBack;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvFileCount = tvFileCount;
    this.tvFileOk = tvFileOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the root rather than the parent depends on attachToRoot being false; attaching is
    // then done conditionally below.
    View root = inflater.inflate(R.layout.activity_album_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llAlbumSelectBack;
      // A missing child leaves the labelled block immediately, so later children are not looked
      // up.
      LinearLayout llAlbumSelectBack = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumSelectBack == null) {
        break missingId;
      }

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

      id = R.id.tvFileCount;
      TextView tvFileCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFileCount == null) {
        break missingId;
      }

      id = R.id.tvFileOk;
      TextView tvFileOk = ViewBindings.findChildViewById(rootView, id);
      if (tvFileOk == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new ActivityAlbumSelectBinding((LinearLayout) rootView, llAlbumSelectBack, rvList,
          swipeRefreshLayout, tvFileCount, tvFileOk);
    }
    // With tvFileCount and tvFileOk both missing, tvFileCount is checked first, so the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
