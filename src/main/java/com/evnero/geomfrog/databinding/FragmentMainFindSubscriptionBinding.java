/*
 * Wraps the view tree of the fragment_main_find_subscription layout and holds its LinearLayout
 * root, the list and the pull-to-refresh container as fields. Both inflate overloads lead into
 * bind, and bind is the only caller of the private constructor. As a result, an instance exists
 * only when all three views were found; otherwise construction fails with an exception that names
 * the missing id.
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
 * 发现模块 - 订阅 Fragment 布局Binding类
 *
 * <p>对应布局文件：fragment_main_find_subscription.xml</p>
 *
 * @see com.evnero.geomfrog.R.layout#fragment_main_find_subscription
 */
public final class FragmentMainFindSubscriptionBinding implements ViewBinding {
  /**
   * Fragment根布局
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 订阅列表RecyclerView
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * 下拉刷新容器
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  private FragmentMainFindSubscriptionBinding(@NonNull LinearLayout rootView,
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
  public static FragmentMainFindSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainFindSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters and the addView below does the attaching; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_find_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainFindSubscriptionBinding bind(@NonNull View rootView) {
    // 逐个查找子视图，缺失时跳出并报告其资源名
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

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the NullPointerException below.
      return new FragmentMainFindSubscriptionBinding((LinearLayout) rootView, rvList,
          swipeRefreshLayout);
    }
    // id still holds the last id tried, so the message names exactly the view that was not found;
    // with rvList present and swipeRefreshLayout absent, it ends in id/swipeRefreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
