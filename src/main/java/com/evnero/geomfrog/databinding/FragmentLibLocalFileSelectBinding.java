/*
 * Exposes the views of fragment_lib_local_file_select, whose LinearLayout root contains a
 * RecyclerView, a SmartRefreshLayout and a TextView. Callers either go through an inflate
 * overload, which creates the tree and hands it to bind, or call bind on an existing tree. Each
 * field is final and non-null: bind either finds all three children in order or throws before any
 * binding is created.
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

public final class FragmentLibLocalFileSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvNotice;

  private FragmentLibLocalFileSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibLocalFileSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibLocalFileSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout params from
    // that parent; the addView that follows runs only when attaching is asked for.
    View root = inflater.inflate(R.layout.fragment_lib_local_file_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibLocalFileSelectBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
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

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      return new FragmentLibLocalFileSelectBinding((LinearLayout) rootView, rvList,
          swipeRefreshLayout, tvNotice);
    }
    // Example: if rvList and swipeRefreshLayout resolve but tvNotice does not, id still holds
    // R.id.tvNotice, so the error names that id and not an earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
