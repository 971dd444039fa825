/*
 * Binds fragment_main_find_news, whose ConstraintLayout root holds two LinearLayouts, a
 * SmartRefreshLayout and an X5WebView. Unlike the other bindings, flContainer needs no lookup: it
 * is the root view itself, so flContainer and getRoot() return the same object. bind then resolves
 * llBack, llShare, swipeRefreshLayout and webView in that order and throws for the first one that
 * is absent.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.evnero.geomfrog.view.ui.webview.x5.X5WebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMainFindNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same reference as rootView; bind sets it from the cast root, not by looking up an
   * id.
   */
  @NonNull
  public final ConstraintLayout flContainer;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final X5WebView webView;

  private FragmentMainFindNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flContainer, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llShare, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull X5WebView webView) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.llBack = llBack;
    this.llShare = llShare;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainFindNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainFindNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent used only for layout params; the root is added by hand
    // afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_find_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainFindNewsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before the missing-view path can be reached.
      ConstraintLayout flContainer = (ConstraintLayout) rootView;

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      X5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as flContainer.
      return new FragmentMainFindNewsBinding((ConstraintLayout) rootView, flContainer, llBack,
          llShare, swipeRefreshLayout, webView);
    }
    // Because flContainer is never looked up, this message can only name llBack, llShare,
    // swipeRefreshLayout or webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
