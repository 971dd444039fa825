/*
 * Binds fragment_find_frog: a LinearLayout root containing a DslTabLayout named tabData and a
 * ViewPager named vpWebsiteContent. Both views are required. bind looks up tabData first, then the
 * pager, and constructs the binding only when both are present. inflate always goes through bind,
 * so callers never receive a partly filled instance.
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
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.evnero.geomfrog.R;

public final class FragmentFindFrogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DslTabLayout tabData;

  @NonNull
  public final ViewPager vpWebsiteContent;

  private FragmentFindFrogBinding(@NonNull LinearLayout rootView, @NonNull DslTabLayout tabData,
      @NonNull ViewPager vpWebsiteContent) {
    this.rootView = rootView;
    this.tabData = tabData;
    this.vpWebsiteContent = vpWebsiteContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindFrogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindFrogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the layout's own LinearLayout. Attaching to a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_find_frog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindFrogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tabData is checked first, so a layout missing both views reports tabData, not
      // vpWebsiteContent.
      id = R.id.tabData;
      DslTabLayout tabData = ViewBindings.findChildViewById(rootView, id);
      if (tabData == null) {
        break missingId;
      }

      id = R.id.vpWebsiteContent;
      ViewPager vpWebsiteContent = ViewBindings.findChildViewById(rootView, id);
      if (vpWebsiteContent == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. The root must be a LinearLayout for the
      // cast to succeed.
      return new FragmentFindFrogBinding((LinearLayout) rootView, tabData, vpWebsiteContent);
    }
    // getResourceName converts the failing id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
