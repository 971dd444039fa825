/*
 * Wraps the fragment_main_lib_select_personal layout: a LinearLayout root holding a RecyclerView
 * and a SmartRefreshLayout. bind is the only route to the private constructor, reached directly
 * for an existing view or through inflate for a new one. It throws a NullPointerException naming
 * the first child it cannot find.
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
 * 从个人库选择 Fragment 布局Binding类
 *
 * <p>对应布局文件：fragment_main_lib_select_personal.xml</p>
 *
 * @see com.evnero.geomfrog.R.layout#fragment_main_lib_select_personal
 */
public final class FragmentMainLibSelectPersonalBinding implements ViewBinding {
  /**
   * Fragment根布局
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 列表RecyclerView
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * 下拉刷新容器
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  private FragmentMainLibSelectPersonalBinding(@NonNull LinearLayout rootView,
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
  public static FragmentMainLibSelectPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root detached for the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainLibSelectPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only provides layout parameters; the addView that
    // follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_lib_select_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainLibSelectPersonalBinding bind(@NonNull View rootView) {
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

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new FragmentMainLibSelectPersonalBinding((LinearLayout) rootView, rvList,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
