/*
 * Wraps the fragment_main_lib_personal_extra layout: a LinearLayout root, a RecyclerView and a
 * SmartRefreshLayout. bind searches the root for the list and then the refresh container. If both
 * are present it builds the instance; otherwise it throws a NullPointerException whose message
 * carries the resource name of the first view not found.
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
 * 个人库 - 额外 Fragment 布局Binding类
 *
 * <p>对应布局文件：fragment_main_lib_personal_extra.xml</p>
 *
 * @see com.evnero.geomfrog.R.layout#fragment_main_lib_personal_extra
 */
public final class FragmentMainLibPersonalExtraBinding implements ViewBinding {
  /**
   * Fragment根布局
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 内容列表RecyclerView
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * 下拉刷新容器
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  private FragmentMainLibPersonalExtraBinding(@NonNull LinearLayout rootView,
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
  public static FragmentMainLibPersonalExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainLibPersonalExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only provides layout parameters; attaching
    // happens through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_lib_personal_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainLibPersonalExtraBinding bind(@NonNull View rootView) {
    // 逐个查找子视图，缺失时跳出并报告其资源名
    int id;
    // Lookups stop at the first null, so if both views were absent only rvList would be reported,
    // since it is searched first.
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

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new FragmentMainLibPersonalExtraBinding((LinearLayout) rootView, rvList,
          swipeRefreshLayout);
    }
    // The message ends in id/swipeRefreshLayout when the list was found but the refresh container
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
