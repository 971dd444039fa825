/*
 * Binds the activity_contacts layout to typed fields; one of its children is a SmartRefreshLayout
 * from an external refresh library. Callers get an instance from inflate, which builds the tree
 * and hands its root to bind, or they call bind on a root that is already inflated. bind checks
 * the six children in a fixed order and builds the binding only once all of them are found.
 * Otherwise it throws, naming the first absent ID.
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

public final class ActivityContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final LinearLayout llContactBack;

  @NonNull
  public final LinearLayout llContactMore;

  @NonNull
  public final LinearLayout llContactsAdd;

  @NonNull
  public final RecyclerView rvContactsList;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  private ActivityContactsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNotice,
      @NonNull LinearLayout llContactBack, @NonNull LinearLayout llContactMore,
      @NonNull LinearLayout llContactsAdd, @NonNull RecyclerView rvContactsList,
      @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.ivNotice = ivNotice;
    this.llContactBack = llContactBack;
    this.llContactMore = llContactMore;
    this.llContactsAdd = llContactsAdd;
    this.rvContactsList = rvContactsList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build layout params from it and still
    // return the layout's own root. That root is what bind needs, not the parent.
    View root = inflater.inflate(R.layout.activity_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    // Each step stores the ID before its lookup, so after a break the variable holds exactly the
    // ID that failed. Example: if llContactMore and rvContactsList are both absent, the break
    // happens at llContactMore and only that name is reported.
    missingId: {
      id = R.id.ivNotice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.llContactBack;
      LinearLayout llContactBack = ViewBindings.findChildViewById(rootView, id);
      if (llContactBack == null) {
        break missingId;
      }

      id = R.id.llContactMore;
      LinearLayout llContactMore = ViewBindings.findChildViewById(rootView, id);
      if (llContactMore == null) {
        break missingId;
      }

      id = R.id.llContactsAdd;
      LinearLayout llContactsAdd = ViewBindings.findChildViewById(rootView, id);
      if (llContactsAdd == null) {
        break missingId;
      }

      id = R.id.rvContactsList;
      RecyclerView rvContactsList = ViewBindings.findChildViewById(rootView, id);
      if (rvContactsList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ActivityContactsBinding((LinearLayout) rootView, ivNotice, llContactBack,
          llContactMore, llContactsAdd, rvContactsList, swipeRefreshLayout);
    }
    // getResourceName returns the package:type/entry form, so the message ends with something like
    // <package>:id/llContactMore. If the ID has no resource entry, getResourceName itself throws
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
