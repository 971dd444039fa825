/*
 * Wraps an inflated activity_show_album_image layout and holds direct references to its
 * LinearLayout root and three required children, so callers need no repeated view lookups. Both
 * inflate overloads build the view tree and then hand it to bind. bind resolves every child by id
 * and stops at the first one that is absent. bind can also be called on a tree that was inflated
 * elsewhere.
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
import androidx.viewpager2.widget.ViewPager2;

import com.evnero.geomfrog.R;

public final class ActivityShowAlbumImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llShowAlbumBack;

  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final ViewPager2 vp2List;

  private ActivityShowAlbumImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llShowAlbumBack, @NonNull LinearLayout llUpload,
      @NonNull ViewPager2 vp2List) {
    this.rootView = rootView;
    this.llShowAlbumBack = llShowAlbumBack;
    this.llUpload = llUpload;
    this.vp2List = vp2List;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowAlbumImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without layout params generated from a parent, and
    // it is never attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowAlbumImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root and not the parent.
    // Attaching is done by the explicit addView, so attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_show_album_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowAlbumImageBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.llShowAlbumBack;
      LinearLayout llShowAlbumBack = ViewBindings.findChildViewById(rootView, id);
      if (llShowAlbumBack == null) {
        break missingId;
      }

      id = R.id.llUpload;
      LinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.vp2List;
      ViewPager2 vp2List = ViewBindings.findChildViewById(rootView, id);
      if (vp2List == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityShowAlbumImageBinding((LinearLayout) rootView, llShowAlbumBack, llUpload,
          vp2List);
    }
    // id still holds the lookup that failed, so a missing llUpload gives "Missing required view
    // with ID: com.evnero.geomfrog:id/llUpload".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
