/*
 * Binds fragment_find_standard, a LinearLayout root holding one WebView exposed as the webView
 * field. That WebView is the class imported from com.tencent.smtt.sdk, not android.webkit.WebView.
 * bind requires that view and throws with its resource name when it is absent.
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

public final class FragmentFindStandardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webView;

  private FragmentFindStandardBinding(@NonNull LinearLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is always the layout root. A true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_find_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindStandardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      // If the layout places an android.webkit.WebView under this id instead, the lookup finds it
      // but the assignment throws ClassCastException.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentFindStandardBinding((LinearLayout) rootView, webView);
    }
    // Only R.id.webView can be reported here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
