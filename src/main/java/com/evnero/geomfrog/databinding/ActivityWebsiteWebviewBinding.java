/*
 * Binds the activity_website_webview layout to final references to its five required views and its
 * LinearLayout root. Either inflate overload builds the tree and passes it to bind. bind also
 * accepts a view inflated elsewhere, as long as every required ID is present beneath it. Lookups
 * run in a fixed order and stop at the first missing one.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityWebsiteWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWebBack;

  @NonNull
  public final LinearLayout llWebBefore;

  @NonNull
  public final LinearLayout llWebNext;

  @NonNull
  public final ImageView toolbarBackIv;

  @NonNull
  public final WebView webView;

  private ActivityWebsiteWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWebBack, @NonNull LinearLayout llWebBefore,
      @NonNull LinearLayout llWebNext, @NonNull ImageView toolbarBackIv,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.llWebBack = llWebBack;
    this.llWebBefore = llWebBefore;
    this.llWebNext = llWebNext;
    this.toolbarBackIv = toolbarBackIv;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebsiteWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root's own layout parameters from the layout are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebsiteWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout parameters apply while attach stays false. The explicit
    // addView attaches the root exactly once, and only when asked to.
    View root = inflater.inflate(R.layout.activity_website_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebsiteWebviewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress. Breaking out of this block therefore
    // reports the view that failed, not a later one. If llWebBack and llWebBefore are found but
    // llWebNext is not, the message names llWebNext, and toolbar_back_iv and webView are never
    // searched.
    missingId: {
      id = R.id.llWebBack;
      LinearLayout llWebBack = ViewBindings.findChildViewById(rootView, id);
      if (llWebBack == null) {
        break missingId;
      }

      id = R.id.llWebBefore;
      LinearLayout llWebBefore = ViewBindings.findChildViewById(rootView, id);
      if (llWebBefore == null) {
        break missingId;
      }

      id = R.id.llWebNext;
      LinearLayout llWebNext = ViewBindings.findChildViewById(rootView, id);
      if (llWebNext == null) {
        break missingId;
      }

      // The layout ID toolbar_back_iv feeds the field toolbarBackIv, so renaming either side
      // requires changing this lookup.
      id = R.id.toolbar_back_iv;
      ImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires a LinearLayout root.
      return new ActivityWebsiteWebviewBinding((LinearLayout) rootView, llWebBack, llWebBefore,
          llWebNext, toolbarBackIv, webView);
    }
    // The resource name is used in place of the raw integer so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
