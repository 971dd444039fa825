/*
 * Holds direct references to the views of the fragment_phone_app layout: a RecyclerView, a
 * SmartRefreshLayout and a TextView under a LinearLayout root. inflate inflates the layout and
 * hands the root to bind, which may also be called on an existing view. bind finds the three
 * children by id one after another and throws a NullPointerException naming the first id it cannot
 * find, so a returned binding always has all three fields set.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * app视图
 */
public final class FragmentPhoneAppBinding implements ViewBinding {

  /**
   * The top-level view that bind received, cast to LinearLayout; getRoot returns this same object
   * and every public field lies inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 列表
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * 刷新控件
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  /**
   * Found by R.id.tvNotice as the last of the three lookups in bind; bind throws rather than leave
   * it null.
   */
  @NonNull
  public final TextView tvNotice;

  private FragmentPhoneAppBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, since attachToRoot is forced false; the explicit addView
    // below attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_phone_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first, so a null result breaks out with id naming the failed view; for
    // example, if rvList is missing, neither of the other two views is looked up and the message
    // names rvList.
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

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      return new FragmentPhoneAppBinding((LinearLayout) rootView, rvList, swipeRefreshLayout,
          tvNotice);
    }
    // The numeric id is turned into its package:id/name form so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
