/*
 * Turns the activity_advice_info layout into an object whose final fields are its six required
 * child views: a LinearLayout, two RecyclerViews and three TextViews. The inflate overloads only
 * create the tree; bind does all lookups, in field order, and throws if any id is absent. The
 * constructor is private and called only from bind after every check passes, so each instance
 * holds a non-null reference in every field.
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

public final class ActivityAdviceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdviceInfoBack;

  @NonNull
  public final RecyclerView rvAdviceInfoImage;

  @NonNull
  public final RecyclerView rvAdviceInfoReply;

  @NonNull
  public final TextView tvAdviceInfoContent;

  @NonNull
  public final TextView tvAdviceInfoResult;

  @NonNull
  public final TextView tvAdviceInfoTime;

  private ActivityAdviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAdviceInfoBack, @NonNull RecyclerView rvAdviceInfoImage,
      @NonNull RecyclerView rvAdviceInfoReply, @NonNull TextView tvAdviceInfoContent,
      @NonNull TextView tvAdviceInfoResult, @NonNull TextView tvAdviceInfoTime) {
    this.rootView = rootView;
    this.llAdviceInfoBack = llAdviceInfoBack;
    this.rvAdviceInfoImage = rvAdviceInfoImage;
    this.rvAdviceInfoReply = rvAdviceInfoReply;
    this.tvAdviceInfoContent = tvAdviceInfoContent;
    this.tvAdviceInfoResult = tvAdviceInfoResult;
    this.tvAdviceInfoTime = tvAdviceInfoTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, leaving the root detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root itself; with a non-null
    // parent it still builds layout params for that parent before the manual addView.
    View root = inflater.inflate(R.layout.activity_advice_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdviceInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llAdviceInfoBack;
      // Lookups stop at the first missing view, so later ids are not checked.
      LinearLayout llAdviceInfoBack = ViewBindings.findChildViewById(rootView, id);
      if (llAdviceInfoBack == null) {
        break missingId;
      }

      id = R.id.rvAdviceInfoImage;
      RecyclerView rvAdviceInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (rvAdviceInfoImage == null) {
        break missingId;
      }

      id = R.id.rvAdviceInfoReply;
      RecyclerView rvAdviceInfoReply = ViewBindings.findChildViewById(rootView, id);
      if (rvAdviceInfoReply == null) {
        break missingId;
      }

      id = R.id.tvAdviceInfoContent;
      TextView tvAdviceInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceInfoContent == null) {
        break missingId;
      }

      id = R.id.tvAdviceInfoResult;
      TextView tvAdviceInfoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceInfoResult == null) {
        break missingId;
      }

      id = R.id.tvAdviceInfoTime;
      TextView tvAdviceInfoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceInfoTime == null) {
        break missingId;
      }

      // The unchecked cast assumes the layout root is a LinearLayout, matching the rootView field
      // type.
      return new ActivityAdviceInfoBinding((LinearLayout) rootView, llAdviceInfoBack,
          rvAdviceInfoImage, rvAdviceInfoReply, tvAdviceInfoContent, tvAdviceInfoResult,
          tvAdviceInfoTime);
    }
    // Only reachable by break; getResourceName turns the numeric id into a package:type/entry name
    // for the message, e.g. one ending in id/tvAdviceInfoTime if that was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
