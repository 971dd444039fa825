/*
 * Inflates or wraps fragment_card_detail_comment and exposes its folder notice row, comment list
 * and refresh layout as typed fields. The inflate overloads funnel into bind, which resolves the
 * three children by id in a fixed order. bind then either constructs the binding or throws for the
 * first id not found. getRoot returns the LinearLayout root that the fragment shows.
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

/**
 * Holds the views of fragment_card_detail_comment that bind requires; every field is non-null once
 * the constructor runs.
 */
public final class FragmentCardDetailCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFolderNotice;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  private FragmentCardDetailCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFolderNotice, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.llFolderNotice = llFolderNotice;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching is done separately, so root stays the
    // inflated layout rather than becoming the parent.
    View root = inflater.inflate(R.layout.fragment_card_detail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardDetailCommentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    // The three lookups run in order, and a null result breaks out with id set to that view. If
    // both recyclerView and swipeRefreshLayout are absent, only recyclerView is named.
    missingId: {
      id = R.id.llFolderNotice;
      LinearLayout llFolderNotice = ViewBindings.findChildViewById(rootView, id);
      if (llFolderNotice == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; a root that is not a LinearLayout fails this
      // cast.
      return new FragmentCardDetailCommentBinding((LinearLayout) rootView, llFolderNotice,
          recyclerView, swipeRefreshLayout);
    }
    // The message carries the resource name of the id that was current when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
