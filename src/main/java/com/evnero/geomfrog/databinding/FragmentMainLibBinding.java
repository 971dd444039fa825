/*
 * Wraps the view tree of the fragment_main_lib layout: a LinearLayout root with three tab areas
 * and their labels, a tab bar container, search and more-action areas, and a FrameLayout that
 * hosts child content. The inflate overloads lead to bind, which resolves ten child views one at a
 * time and only then calls the private constructor, so a built instance never holds a null view.
 * Lookups and constructor arguments follow alphabetical id order (One, Three, Two), which differs
 * from the order of the field declarations.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

/**
 * 库 Fragment 主布局的 ViewBinding 类
 * <p>
 * 布局文件：fragment_main_lib.xml
 */
public final class FragmentMainLibBinding implements ViewBinding {
  /**
   * 根布局 - LinearLayout
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 第一个 Tab 点击区域 - ConstraintLayout
   */
  @NonNull
  public final ConstraintLayout clTabOne;

  /**
   * 第二个 Tab 点击区域 - ConstraintLayout
   */
  @NonNull
  public final ConstraintLayout clTabTwo;

  /**
   * 第三个 Tab 点击区域 - ConstraintLayout
   */
  @NonNull
  public final ConstraintLayout clTabThree;

  /**
   * 子 Fragment 容器 - FrameLayout
   */
  @NonNull
  public final FrameLayout flContainer;

  /**
   * 更多操作区域 - LinearLayout
   */
  @NonNull
  public final LinearLayout llLibMore;

  /**
   * 搜索操作区域 - LinearLayout
   */
  @NonNull
  public final LinearLayout llLibSearch;

  /**
   * Tab 栏容器 - LinearLayout
   */
  @NonNull
  public final LinearLayout tabLibList;

  /**
   * 第一个 Tab 文字 - TextView
   */
  @NonNull
  public final TextView tvTabOne;

  /**
   * 第三个 Tab 文字 - TextView
   */
  @NonNull
  public final TextView tvTabThree;

  /**
   * 第二个 Tab 文字 - TextView
   */
  @NonNull
  public final TextView tvTabTwo;

  /**
   * Parameters come in the order bind finds them, with Three before Two. When adding a view, keep
   * the call in bind and this signature in the same order, because swapped arguments of the same
   * type still compile but bind the wrong views.
   */
  private FragmentMainLibBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTabOne, @NonNull ConstraintLayout clTabThree,
      @NonNull ConstraintLayout clTabTwo, @NonNull FrameLayout flContainer,
      @NonNull LinearLayout llLibMore, @NonNull LinearLayout llLibSearch,
      @NonNull LinearLayout tabLibList, @NonNull TextView tvTabOne, @NonNull TextView tvTabThree,
      @NonNull TextView tvTabTwo) {
    this.rootView = rootView;
    this.clTabOne = clTabOne;
    this.clTabThree = clTabThree;
    this.clTabTwo = clTabTwo;
    this.flContainer = flContainer;
    this.llLibMore = llLibMore;
    this.llLibSearch = llLibSearch;
    this.tabLibList = tabLibList;
    this.tvTabOne = tvTabOne;
    this.tvTabThree = tvTabThree;
    this.tvTabTwo = tvTabTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainLibBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root stays detached and its layout_
    // attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only shapes layout parameters and
    // the addView below attaches the view; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainLibBinding bind(@NonNull View rootView) {
    // 逐个查找子视图，缺失时跳出并报告其资源名
    int id;
    // Each lookup sets id before searching, so breaking out of this block at any step leaves id
    // pointing at the first missing view. Later views are not checked, so only one missing id is
    // ever reported.
    missingId: {
      id = R.id.clTabOne;
      ConstraintLayout clTabOne = ViewBindings.findChildViewById(rootView, id);
      if (clTabOne == null) {
        break missingId;
      }

      id = R.id.clTabThree;
      ConstraintLayout clTabThree = ViewBindings.findChildViewById(rootView, id);
      if (clTabThree == null) {
        break missingId;
      }

      id = R.id.clTabTwo;
      ConstraintLayout clTabTwo = ViewBindings.findChildViewById(rootView, id);
      if (clTabTwo == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.llLibMore;
      LinearLayout llLibMore = ViewBindings.findChildViewById(rootView, id);
      if (llLibMore == null) {
        break missingId;
      }

      id = R.id.llLibSearch;
      LinearLayout llLibSearch = ViewBindings.findChildViewById(rootView, id);
      if (llLibSearch == null) {
        break missingId;
      }

      id = R.id.tabLibList;
      LinearLayout tabLibList = ViewBindings.findChildViewById(rootView, id);
      if (tabLibList == null) {
        break missingId;
      }

      id = R.id.tvTabOne;
      TextView tvTabOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTabOne == null) {
        break missingId;
      }

      id = R.id.tvTabThree;
      TextView tvTabThree = ViewBindings.findChildViewById(rootView, id);
      if (tvTabThree == null) {
        break missingId;
      }

      id = R.id.tvTabTwo;
      TextView tvTabTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTwo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new FragmentMainLibBinding((LinearLayout) rootView, clTabOne, clTabThree, clTabTwo,
          flContainer, llLibMore, llLibSearch, tabLibList, tvTabOne, tvTabThree, tvTabTwo);
    }
    // Turns the failing id into its resource name; if only tvTabTwo were missing, the message
    // would end in id/tvTabTwo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
