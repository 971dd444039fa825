/*
 * Wraps the fragment_main_lib_local layout and exposes its LinearLayout root plus a DslTabLayout
 * and a ViewPager found under it. inflate builds the view tree and hands it to bind, the only
 * caller of the private constructor. bind checks the tab layout first, then the pager, and reports
 * the first one that is absent by its resource name.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.evnero.geomfrog.R;

/**
 * 本地库 Fragment 布局Binding类
 *
 * <p>对应布局文件：fragment_main_lib_local.xml</p>
 *
 * @see com.evnero.geomfrog.R.layout#fragment_main_lib_local
 */
public final class FragmentMainLibLocalBinding implements ViewBinding {
  /**
   * Fragment根布局
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 子Tab切换布局（DslTabLayout）
   */
  @NonNull
  public final DslTabLayout tabLibList;

  /**
   * 子页面ViewPager容器
   */
  @NonNull
  public final ViewPager vpLibList;

  private FragmentMainLibLocalBinding(@NonNull LinearLayout rootView,
      @NonNull DslTabLayout tabLibList, @NonNull ViewPager vpLibList) {
    this.rootView = rootView;
    this.tabLibList = tabLibList;
    this.vpLibList = vpLibList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainLibLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainLibLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters; the manual
    // addView that follows requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_lib_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainLibLocalBinding bind(@NonNull View rootView) {
    // 逐个查找子视图，缺失时跳出并报告其资源名
    int id;
    missingId: {
      id = R.id.tabLibList;
      DslTabLayout tabLibList = ViewBindings.findChildViewById(rootView, id);
      if (tabLibList == null) {
        break missingId;
      }

      id = R.id.vpLibList;
      ViewPager vpLibList = ViewBindings.findChildViewById(rootView, id);
      if (vpLibList == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentMainLibLocalBinding((LinearLayout) rootView, tabLibList, vpLibList);
    }
    // Reached only after a break: id is R.id.tabLibList if the tab layout was missing, and
    // R.id.vpLibList otherwise, since there is no third lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
