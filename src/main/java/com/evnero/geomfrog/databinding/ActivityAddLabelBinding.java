/*
 * View binding for the add-label layout. It inflates or binds a LinearLayout root and looks up
 * seven required children by id: three LinearLayouts, three RecyclerViews and a TextView. They are
 * stored as final fields for the screen code to use. If any id is absent, bind stops at the first
 * one and throws NullPointerException with its resource name, so no half-filled binding is ever
 * returned.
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

/**
 * 添加标签
 */
public final class ActivityAddLabelBinding implements ViewBinding {
  /**
   * The view given to bind, kept as a LinearLayout and returned from getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddLabelLib;

  @NonNull
  public final LinearLayout llAddLabelOk;

  @NonNull
  public final LinearLayout llShowLabelBack;

  @NonNull
  public final RecyclerView rvAddLabelList;

  @NonNull
  public final RecyclerView rvGroupList;

  @NonNull
  public final RecyclerView rvLabelList;

  @NonNull
  public final TextView tvShowLabelTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private ActivityAddLabelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddLabelLib, @NonNull LinearLayout llAddLabelOk,
      @NonNull LinearLayout llShowLabelBack, @NonNull RecyclerView rvAddLabelList,
      @NonNull RecyclerView rvGroupList, @NonNull RecyclerView rvLabelList,
      @NonNull TextView tvShowLabelTitle) {
    this.rootView = rootView;
    this.llAddLabelLib = llAddLabelLib;
    this.llAddLabelOk = llAddLabelOk;
    this.llShowLabelBack = llShowLabelBack;
    this.rvAddLabelList = rvAddLabelList;
    this.rvGroupList = rvGroupList;
    this.rvLabelList = rvLabelList;
    this.tvShowLabelTitle = tvShowLabelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so layout params come from parent and
    // the view is then added explicitly.
    View root = inflater.inflate(R.layout.activity_add_label, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLabelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first; a null result breaks out of this block, skips the rest and falls
    // through to the exception that uses that id.
    missingId: {
      id = R.id.llAddLabelLib;
      LinearLayout llAddLabelLib = ViewBindings.findChildViewById(rootView, id);
      if (llAddLabelLib == null) {
        break missingId;
      }

      id = R.id.llAddLabelOk;
      LinearLayout llAddLabelOk = ViewBindings.findChildViewById(rootView, id);
      if (llAddLabelOk == null) {
        break missingId;
      }

      id = R.id.llShowLabelBack;
      LinearLayout llShowLabelBack = ViewBindings.findChildViewById(rootView, id);
      if (llShowLabelBack == null) {
        break missingId;
      }

      id = R.id.rvAddLabelList;
      RecyclerView rvAddLabelList = ViewBindings.findChildViewById(rootView, id);
      if (rvAddLabelList == null) {
        break missingId;
      }

      id = R.id.rvGroupList;
      RecyclerView rvGroupList = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupList == null) {
        break missingId;
      }

      id = R.id.rvLabelList;
      RecyclerView rvLabelList = ViewBindings.findChildViewById(rootView, id);
      if (rvLabelList == null) {
        break missingId;
      }

      id = R.id.tvShowLabelTitle;
      TextView tvShowLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowLabelTitle == null) {
        break missingId;
      }

      // The cast only succeeds when the layout root is a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ActivityAddLabelBinding((LinearLayout) rootView, llAddLabelLib, llAddLabelOk,
          llShowLabelBack, rvAddLabelList, rvGroupList, rvLabelList, tvShowLabelTitle);
    }
    // getResourceName turns the int id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
