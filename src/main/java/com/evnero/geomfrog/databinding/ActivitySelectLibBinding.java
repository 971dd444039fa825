/*
 * Binds the activity_select_lib layout and exposes eleven of its child views, one of them a
 * FrameLayout, as final, non-null fields. Callers either inflate through one of the inflate
 * overloads or pass an existing root to bind. bind resolves the ids one after another and stops
 * with an exception at the first absent view, so a partly filled binding cannot exist.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivitySelectLibBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout; kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llInputBar;

  @NonNull
  public final LinearLayout llSearchBtn;

  @NonNull
  public final LinearLayout llSearchClean;

  @NonNull
  public final LinearLayout llSearchMore;

  @NonNull
  public final LinearLayout llSelectLibAdd;

  @NonNull
  public final LinearLayout llSelectLibBack;

  @NonNull
  public final TextView tvSelectLibOk;

  @NonNull
  public final TextView tvSelectLibPreview;

  @NonNull
  public final TextView tvSelectLibTitle;

  /**
   * Only bind calls this, after checking every reference; parameters follow the same order as the
   * lookups in bind.
   */
  private ActivitySelectLibBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout llInputBar,
      @NonNull LinearLayout llSearchBtn, @NonNull LinearLayout llSearchClean,
      @NonNull LinearLayout llSearchMore, @NonNull LinearLayout llSelectLibAdd,
      @NonNull LinearLayout llSelectLibBack, @NonNull TextView tvSelectLibOk,
      @NonNull TextView tvSelectLibPreview, @NonNull TextView tvSelectLibTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flContainer = flContainer;
    this.llInputBar = llInputBar;
    this.llSearchBtn = llSearchBtn;
    this.llSearchClean = llSearchClean;
    this.llSearchMore = llSearchMore;
    this.llSelectLibAdd = llSelectLibAdd;
    this.llSelectLibBack = llSelectLibBack;
    this.tvSelectLibOk = tvSelectLibOk;
    this.tvSelectLibPreview = tvSelectLibPreview;
    this.tvSelectLibTitle = tvSelectLibTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLibBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the combination that never touches
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so addView below is the only place attachment happens;
    // when a parent is given, it still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_select_lib, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks eleven ids under rootView in declaration order; the method either returns a binding
   * that holds all of them or throws before constructing anything.
   */
  @NonNull
  public static ActivitySelectLibBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step records the id first, so after any break id identifies the lookup that returned
      // null.
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.llInputBar;
      LinearLayout llInputBar = ViewBindings.findChildViewById(rootView, id);
      if (llInputBar == null) {
        break missingId;
      }

      id = R.id.llSearchBtn;
      LinearLayout llSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBtn == null) {
        break missingId;
      }

      id = R.id.llSearchClean;
      LinearLayout llSearchClean = ViewBindings.findChildViewById(rootView, id);
      if (llSearchClean == null) {
        break missingId;
      }

      id = R.id.llSearchMore;
      LinearLayout llSearchMore = ViewBindings.findChildViewById(rootView, id);
      if (llSearchMore == null) {
        break missingId;
      }

      id = R.id.llSelectLibAdd;
      LinearLayout llSelectLibAdd = ViewBindings.findChildViewById(rootView, id);
      if (llSelectLibAdd == null) {
        break missingId;
      }

      id = R.id.llSelectLibBack;
      LinearLayout llSelectLibBack = ViewBindings.findChildViewById(rootView, id);
      if (llSelectLibBack == null) {
        break missingId;
      }

      id = R.id.tvSelectLibOk;
      TextView tvSelectLibOk = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLibOk == null) {
        break missingId;
      }

      id = R.id.tvSelectLibPreview;
      TextView tvSelectLibPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLibPreview == null) {
        break missingId;
      }

      id = R.id.tvSelectLibTitle;
      TextView tvSelectLibTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLibTitle == null) {
        break missingId;
      }

      // All eleven lookups passed; the cast assumes the layout's root is a LinearLayout and throws
      // ClassCastException otherwise.
      return new ActivitySelectLibBinding((LinearLayout) rootView, etSearch, flContainer,
          llInputBar, llSearchBtn, llSearchClean, llSearchMore, llSelectLibAdd, llSelectLibBack,
          tvSelectLibOk, tvSelectLibPreview, tvSelectLibTitle);
    }
    // Example: if tvSelectLibPreview is absent, nine lookups succeed and the tenth breaks out with
    // id set to R.id.tvSelectLibPreview. The resource name of that id ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
