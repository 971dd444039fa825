/*
 * Wraps the fragment_main_lib_personal_files layout and exposes a LinearLayout root, a
 * RecyclerView and a SmartRefreshLayout. The two inflate overloads build the tree from the layout
 * resource and pass it to bind. bind resolves both children before calling the private
 * constructor, so callers never receive a partly filled binding.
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
 * 个人库 - 文件 Fragment 布局Binding类
 *
 * <p>对应布局文件：fragment_main_lib_personal_files.xml</p>
 *
 * @see com.evnero.geomfrog.R.layout#fragment_main_lib_personal_files
 */
public final class FragmentMainLibPersonalFilesBinding implements ViewBinding {
  /**
   * Fragment根布局
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 文件列表RecyclerView
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * 下拉刷新容器
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  private FragmentMainLibPersonalFilesBinding(@NonNull LinearLayout rootView,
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
  public static FragmentMainLibPersonalFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainLibPersonalFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the parent to supplying layout parameters; the addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_lib_personal_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainLibPersonalFilesBinding bind(@NonNull View rootView) {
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

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentMainLibPersonalFilesBinding((LinearLayout) rootView, rvList,
          swipeRefreshLayout);
    }
    // id holds whichever lookup failed; with rvList missing, the message ends in id/rvList and the
    // refresh container is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
