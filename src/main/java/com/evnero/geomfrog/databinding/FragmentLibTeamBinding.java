/*
 * Binds fragment_lib_team, a LinearLayout root holding a DslTabLayout and a ViewPager, to final
 * fields. bind looks up tabLibList first and vpLibList second, so when both are missing the error
 * names tabLibList. Both inflate overloads end in bind, which may also be called on a tree that
 * already exists.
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

public final class FragmentLibTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DslTabLayout tabLibList;

  @NonNull
  public final ViewPager vpLibList;

  private FragmentLibTeamBinding(@NonNull LinearLayout rootView, @NonNull DslTabLayout tabLibList,
      @NonNull ViewPager vpLibList) {
    this.rootView = rootView;
    this.tabLibList = tabLibList;
    this.vpLibList = vpLibList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout params, and adds the root afterwards when
    // attachToParent is true; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lib_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibTeamBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tabLibList;
      DslTabLayout tabLibList = ViewBindings.findChildViewById(rootView, id);
      if (tabLibList == null) {
        break missingId;
      }

      id = R.id.vpLibList;
      ViewPager vpLibList = ViewBindings.findChildViewById(rootView, id);
      if (vpLibList == null) {
        break missingId;
      }

      // Only stores the two views; nothing here connects the tab layout to the pager.
      return new FragmentLibTeamBinding((LinearLayout) rootView, tabLibList, vpLibList);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
