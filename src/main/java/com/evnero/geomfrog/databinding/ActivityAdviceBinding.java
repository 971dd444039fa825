/*
 * Builds a typed holder for the activity_advice layout: either inflate overload creates the view
 * tree and hands it to bind, which looks up five required children by id and stores them as final
 * fields. bind also works on a tree inflated elsewhere, and it throws rather than return a partial
 * binding when any child is missing.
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

public final class ActivityAdviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdviceAdd;

  @NonNull
  public final LinearLayout llAdviceBack;

  @NonNull
  public final RecyclerView rvAdviceList;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvAdviceTips;

  private ActivityAdviceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAdviceAdd,
      @NonNull LinearLayout llAdviceBack, @NonNull RecyclerView rvAdviceList,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull TextView tvAdviceTips) {
    this.rootView = rootView;
    this.llAdviceAdd = llAdviceAdd;
    this.llAdviceBack = llAdviceBack;
    this.rvAdviceList = rvAdviceList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAdviceTips = tvAdviceTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching happens
    // below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_advice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llAdviceAdd;
      // findChildViewById searches below rootView, so the root's own id does not count as a match.
      LinearLayout llAdviceAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdviceAdd == null) {
        break missingId;
      }

      id = R.id.llAdviceBack;
      LinearLayout llAdviceBack = ViewBindings.findChildViewById(rootView, id);
      if (llAdviceBack == null) {
        break missingId;
      }

      id = R.id.rvAdviceList;
      RecyclerView rvAdviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvAdviceList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvAdviceTips;
      TextView tvAdviceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAdviceTips == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded; the cast throws ClassCastException when the root
      // is not a LinearLayout.
      return new ActivityAdviceBinding((LinearLayout) rootView, llAdviceAdd, llAdviceBack,
          rvAdviceList, swipeRefreshLayout, tvAdviceTips);
    }
    // Reached only via break, so id is the first missing id in lookup order: with llAdviceBack and
    // tvAdviceTips both absent, the message names llAdviceBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
