/*
 * Holds direct references to the views of the fragment_main_table_one layout: a CalendarLayout
 * with its CalendarView, a RecyclerView, a SmartRefreshLayout, and several text, image, linear and
 * relative layout views. Callers get an instance through inflate, which inflates the layout and
 * passes the root to bind, or by calling bind on a view that already exists. bind looks up the
 * seventeen child views by id in a fixed order and throws a NullPointerException naming the first
 * one it cannot find. A binding that is returned therefore has every field set, and since all
 * fields are final none can be replaced afterwards.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 日历视图
 */
public final class FragmentMainTableOneBinding implements ViewBinding {

  /**
   * The layout's top-level view, which is the same object bind received, cast to LinearLayout;
   * getRoot hands it out and every public field below was found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 日历布局
   */
  @NonNull
  public final CalendarLayout calendarLayout;

  /**
   * 日历
   */
  @NonNull
  public final CalendarView calendarView;

  /**
   * 展开
   */
  @NonNull
  public final ImageView ivTableExpand;

  @NonNull
  public final LinearLayout llMemoContent;

  /**
   * 计划
   */
  @NonNull
  public final LinearLayout llPlanAdd;

  @NonNull
  public final LinearLayout llPopupRemind;

  /**
   * 占位
   */
  @NonNull
  public final LinearLayout llPopupRemindSpace;

  /**
   * 展开
   */
  @NonNull
  public final LinearLayout llTableExpand;

  /**
   * 返回今天
   */
  @NonNull
  public final RelativeLayout rlCalenderCurDay;

  /**
   * 上一页
   */
  @NonNull
  public final RelativeLayout rlCalenderLeft;

  @NonNull
  public final RelativeLayout rlCalenderRight;

  @NonNull
  public final RecyclerView rvList;

  /**
   * 刷新控件
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  /**
   * 今天
   */
  @NonNull
  public final TextView tvCalenderCurDay;

  @NonNull
  public final TextView tvCalenderTitle;

  /**
   * 计划数量
   */
  @NonNull
  public final TextView tvPlanCount;

  /**
   * 添加memo
   */
  @NonNull
  public final TextView tvTableAddMemo;

  /**
   * Private so that instances come only from bind, which passes views it has already checked for
   * null; the parameter order must match the argument order in bind's final call or views would
   * land in the wrong fields.
   */
  private FragmentMainTableOneBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull ImageView ivTableExpand, @NonNull LinearLayout llMemoContent,
      @NonNull LinearLayout llPlanAdd, @NonNull LinearLayout llPopupRemind,
      @NonNull LinearLayout llPopupRemindSpace, @NonNull LinearLayout llTableExpand,
      @NonNull RelativeLayout rlCalenderCurDay, @NonNull RelativeLayout rlCalenderLeft,
      @NonNull RelativeLayout rlCalenderRight, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView tvCalenderCurDay,
      @NonNull TextView tvCalenderTitle, @NonNull TextView tvPlanCount,
      @NonNull TextView tvTableAddMemo) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.ivTableExpand = ivTableExpand;
    this.llMemoContent = llMemoContent;
    this.llPlanAdd = llPlanAdd;
    this.llPopupRemind = llPopupRemind;
    this.llPopupRemindSpace = llPopupRemindSpace;
    this.llTableExpand = llTableExpand;
    this.rlCalenderCurDay = rlCalenderCurDay;
    this.rlCalenderLeft = rlCalenderLeft;
    this.rlCalenderRight = rlCalenderRight;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCalenderCurDay = tvCalenderCurDay;
    this.tvCalenderTitle = tvCalenderTitle;
    this.tvPlanCount = tvPlanCount;
    this.tvTableAddMemo = tvTableAddMemo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind, not a copy; it sits inside a parent only if inflate was
    // called with attachToParent true or the caller added it.
    return rootView;
  }

  @NonNull
  public static FragmentMainTableOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainTableOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot false lets the inflater build layout params for
    // that parent from the root's layout attributes without adding the view yet; attaching is done
    // explicitly just below.
    View root = inflater.inflate(R.layout.fragment_main_table_one, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMainTableOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id first and breaks out of this labelled block on a null result,
    // skipping the return; control then reaches the throw with id still holding the failed id, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.calendarLayout;
      // findChildViewById returns null when no view under rootView has this id; a view with the id
      // but of another type fails at this assignment with a ClassCastException instead.
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      // Example: if calendarLayout is found but this lookup returns null, id is R.id.calendarView
      // when the block is left, and the exception message ends with that id's name, of the form
      // package:id/calendarView.
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.ivTableExpand;
      ImageView ivTableExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivTableExpand == null) {
        break missingId;
      }

      id = R.id.llMemoContent;
      LinearLayout llMemoContent = ViewBindings.findChildViewById(rootView, id);
      if (llMemoContent == null) {
        break missingId;
      }

      id = R.id.llPlanAdd;
      LinearLayout llPlanAdd = ViewBindings.findChildViewById(rootView, id);
      if (llPlanAdd == null) {
        break missingId;
      }

      id = R.id.llPopupRemind;
      LinearLayout llPopupRemind = ViewBindings.findChildViewById(rootView, id);
      if (llPopupRemind == null) {
        break missingId;
      }

      id = R.id.llPopupRemindSpace;
      LinearLayout llPopupRemindSpace = ViewBindings.findChildViewById(rootView, id);
      if (llPopupRemindSpace == null) {
        break missingId;
      }

      id = R.id.llTableExpand;
      LinearLayout llTableExpand = ViewBindings.findChildViewById(rootView, id);
      if (llTableExpand == null) {
        break missingId;
      }

      id = R.id.rlCalenderCurDay;
      RelativeLayout rlCalenderCurDay = ViewBindings.findChildViewById(rootView, id);
      if (rlCalenderCurDay == null) {
        break missingId;
      }

      id = R.id.rlCalenderLeft;
      RelativeLayout rlCalenderLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlCalenderLeft == null) {
        break missingId;
      }

      id = R.id.rlCalenderRight;
      RelativeLayout rlCalenderRight = ViewBindings.findChildViewById(rootView, id);
      if (rlCalenderRight == null) {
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

      id = R.id.tvCalenderCurDay;
      TextView tvCalenderCurDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCalenderCurDay == null) {
        break missingId;
      }

      id = R.id.tvCalenderTitle;
      TextView tvCalenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCalenderTitle == null) {
        break missingId;
      }

      id = R.id.tvPlanCount;
      TextView tvPlanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanCount == null) {
        break missingId;
      }

      id = R.id.tvTableAddMemo;
      TextView tvTableAddMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvTableAddMemo == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast requires the inflated root to
      // be a LinearLayout, and any other root type throws ClassCastException.
      return new FragmentMainTableOneBinding((LinearLayout) rootView, calendarLayout, calendarView,
          ivTableExpand, llMemoContent, llPlanAdd, llPopupRemind, llPopupRemindSpace, llTableExpand,
          rlCalenderCurDay, rlCalenderLeft, rlCalenderRight, rvList, swipeRefreshLayout,
          tvCalenderCurDay, tvCalenderTitle, tvPlanCount, tvTableAddMemo);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message; the local variable can share the label's name because Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
