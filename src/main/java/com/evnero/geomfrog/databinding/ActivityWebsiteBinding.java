/*
 * Binds the activity_website layout to typed, final view references. Both inflate overloads create
 * the view tree and hand it to bind, which looks up each required child before building the
 * instance. getRoot returns the same root view that bind was given.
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

public final class ActivityWebsiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWebsiteBack;

  @NonNull
  public final DslTabLayout tabData;

  @NonNull
  public final ViewPager vpWebsiteContent;

  private ActivityWebsiteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWebsiteBack, @NonNull DslTabLayout tabData,
      @NonNull ViewPager vpWebsiteContent) {
    this.rootView = rootView;
    this.llWebsiteBack = llWebsiteBack;
    this.tabData = tabData;
    this.vpWebsiteContent = vpWebsiteContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the tree is created detached and no parent layout
    // parameters apply to its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout parameters, and attaching is done
    // by hand below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebsiteBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view. For example, if only vpWebsiteContent is absent, id ends as
    // R.id.vpWebsiteContent and the exception names that resource.
    missingId: {
      id = R.id.llWebsiteBack;
      LinearLayout llWebsiteBack = ViewBindings.findChildViewById(rootView, id);
      if (llWebsiteBack == null) {
        break missingId;
      }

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

      // The root must be a LinearLayout; any other root type throws ClassCastException.
      return new ActivityWebsiteBinding((LinearLayout) rootView, llWebsiteBack, tabData,
          vpWebsiteContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
