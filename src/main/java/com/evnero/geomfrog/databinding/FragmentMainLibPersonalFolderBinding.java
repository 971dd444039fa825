/*
 * Wraps the fragment_main_lib_personal_folder layout, whose root is a ConstraintLayout rather than
 * a LinearLayout, so getRoot and the cast in bind use that type. The root holds a filter icon, two
 * floating action buttons, a search area with a filter container, the list and its refresh
 * container. Either inflate overload ends in bind, which looks up the seven children in
 * alphabetical id order. It builds the binding only when all of them are found; otherwise it
 * reports the first missing id by resource name.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 个人库 - 文件夹 Fragment 布局Binding类
 *
 * <p>对应布局文件：fragment_main_lib_personal_folder.xml</p>
 *
 * @see com.evnero.geomfrog.R.layout#fragment_main_lib_personal_folder
 */
public final class FragmentMainLibPersonalFolderBinding implements ViewBinding {
  /**
   * Fragment根布局，ConstraintLayout结构
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 文件夹过滤图标
   */
  @NonNull
  public final ImageView ivFolderFilter;

  /**
   * 添加文件夹浮动按钮
   */
  @NonNull
  public final FloatingActionButton llFolderAdd;

  /**
   * 顶部浮动按钮
   */
  @NonNull
  public final FloatingActionButton llFolderTop;

  /**
   * 搜索区域，ConstraintLayout结构
   */
  @NonNull
  public final ConstraintLayout llSearch;

  /**
   * 搜索过滤的LinearLayout容器
   */
  @NonNull
  public final LinearLayout llSearchFilter;

  /**
   * 文件夹列表RecyclerView
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * 下拉刷新容器
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  /**
   * Arguments follow the lookup order in bind; llFolderAdd and llFolderTop share a type, so
   * swapping them would compile yet bind each field to the other button.
   */
  private FragmentMainLibPersonalFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFolderFilter, @NonNull FloatingActionButton llFolderAdd,
      @NonNull FloatingActionButton llFolderTop, @NonNull ConstraintLayout llSearch,
      @NonNull LinearLayout llSearchFilter, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.ivFolderFilter = ivFolderFilter;
    this.llFolderAdd = llFolderAdd;
    this.llFolderTop = llFolderTop;
    this.llSearch = llSearch;
    this.llSearchFilter = llSearchFilter;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root as that type
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainLibPersonalFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainLibPersonalFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout parameters;
    // the addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_lib_personal_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainLibPersonalFolderBinding bind(@NonNull View rootView) {
    // 逐个查找子视图，缺失时跳出并报告其资源名
    int id;
    // Seven lookups run in sequence. If llFolderTop is missing, ivFolderFilter and llFolderAdd are
    // found first, then the break leaves id at R.id.llFolderTop and the remaining four views are
    // never searched.
    missingId: {
      id = R.id.ivFolderFilter;
      ImageView ivFolderFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderFilter == null) {
        break missingId;
      }

      id = R.id.llFolderAdd;
      FloatingActionButton llFolderAdd = ViewBindings.findChildViewById(rootView, id);
      if (llFolderAdd == null) {
        break missingId;
      }

      id = R.id.llFolderTop;
      FloatingActionButton llFolderTop = ViewBindings.findChildViewById(rootView, id);
      if (llFolderTop == null) {
        break missingId;
      }

      id = R.id.llSearch;
      ConstraintLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.llSearchFilter;
      LinearLayout llSearchFilter = ViewBindings.findChildViewById(rootView, id);
      if (llSearchFilter == null) {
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

      // The layout root must be a ConstraintLayout; a LinearLayout root would fail here with
      // ClassCastException.
      return new FragmentMainLibPersonalFolderBinding((ConstraintLayout) rootView, ivFolderFilter,
          llFolderAdd, llFolderTop, llSearch, llSearchFilter, rvList, swipeRefreshLayout);
    }
    // For the case traced above, the message ends in id/llFolderTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
