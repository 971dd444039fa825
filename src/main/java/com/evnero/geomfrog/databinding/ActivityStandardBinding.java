/*
 * Gives typed access to the two views of the activity_standard layout. inflate builds the tree and
 * passes its root to bind. bind finds the back container and the web view by id and returns an
 * instance, or throws naming the first id it cannot resolve.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.tencent.smtt.sdk.WebView;

public final class ActivityStandardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStandardBack;

  /**
   * This is the WebView class from the com.tencent.smtt.sdk import, not the platform's own. The
   * view declared under this id must be of that class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final WebView webView;

  private ActivityStandardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStandardBack, @NonNull WebView webView) {
    this.rootView = rootView;
    this.llStandardBack = llStandardBack;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root itself, which bind needs.
    // attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStandardBinding bind(@NonNull View rootView) {
    int id;
    // The two ids are checked in order. If llStandardBack is missing, webView is never looked up
    // and the message names llStandardBack.
    missingId: {
      id = R.id.llStandardBack;
      LinearLayout llStandardBack = ViewBindings.findChildViewById(rootView, id);
      if (llStandardBack == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityStandardBinding((LinearLayout) rootView, llStandardBack, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
