/*
 * Holds direct references to the views of the fragment_notice layout: an ImageView, a
 * LinearLayout, a RecyclerView and a SmartRefreshLayout. inflate inflates the layout and passes
 * the root to bind, and bind can also be called on an existing view. bind finds the four children
 * by id in a fixed order and throws a NullPointerException naming the first one it cannot find, so
 * a returned binding always has all four fields set.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 通知
 */
public final class FragmentNoticeBinding implements ViewBinding {

  /**
   * The top-level view that bind received, cast to LinearLayout and returned by getRoot; every
   * public field was found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.ivNotice; bind throws rather than leave it null.
   */
  @NonNull
  public final ImageView ivNotice;

  /**
   * Found by R.id.llNoticeContactsAdd; like the other fields it is final and never null once bind
   * returns.
   */
  @NonNull
  public final LinearLayout llNoticeContactsAdd;

  /**
   * 列表
   */
  @NonNull
  public final RecyclerView rvNoticeList;

  /**
   * 刷新控件
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  /**
   * Private so that instances come only from bind, after every view has been checked for null.
   */
  private FragmentNoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNotice,
      @NonNull LinearLayout llNoticeContactsAdd, @NonNull RecyclerView rvNoticeList,
      @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.ivNotice = ivNotice;
    this.llNoticeContactsAdd = llNoticeContactsAdd;
    this.rvNoticeList = rvNoticeList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, since attachToRoot is forced false; the addView below
    // attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, and a null result breaks to the throw with that id.
    // Example: if ivNotice and llNoticeContactsAdd are found but rvNoticeList is not, id is
    // R.id.rvNoticeList and swipeRefreshLayout is never looked up.
    missingId: {
      id = R.id.ivNotice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.llNoticeContactsAdd;
      LinearLayout llNoticeContactsAdd = ViewBindings.findChildViewById(rootView, id);
      if (llNoticeContactsAdd == null) {
        break missingId;
      }

      id = R.id.rvNoticeList;
      RecyclerView rvNoticeList = ViewBindings.findChildViewById(rootView, id);
      if (rvNoticeList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentNoticeBinding((LinearLayout) rootView, ivNotice, llNoticeContactsAdd,
          rvNoticeList, swipeRefreshLayout);
    }
    // The numeric id is turned into its package:id/name form so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
