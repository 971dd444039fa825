/*
 * Wraps the fragment_main_lib_personal layout, which has the same shape as the local library page:
 * a LinearLayout root holding a DslTabLayout and a ViewPager. Construction goes through bind,
 * reached directly or from either inflate overload. It succeeds only when both child views are
 * found under the root.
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
 * 个人库 Fragment 布局Binding类
 *
 * <p>对应布局文件：fragment_main_lib_personal.xml</p>
 *
 * @see com.evnero.geomfrog.R.layout#fragment_main_lib_personal
 */
public final class FragmentMainLibPersonalBinding implements ViewBinding {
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

  private FragmentMainLibPersonalBinding(@NonNull LinearLayout rootView,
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
  public static FragmentMainLibPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainLibPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent contributes only layout parameters; the addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_lib_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainLibPersonalBinding bind(@NonNull View rootView) {
    // 逐个查找子视图，缺失时跳出并报告其资源名
    int id;
    // The break skips the constructor call; because id is assigned before each search, it
    // identifies the view whose lookup returned null.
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

      // Requires the layout root to be a LinearLayout; another type throws ClassCastException.
      return new FragmentMainLibPersonalBinding((LinearLayout) rootView, tabLibList, vpLibList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
