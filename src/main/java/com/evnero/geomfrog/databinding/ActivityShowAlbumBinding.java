/*
 * Gives typed access to the activity_show_album layout: a ConstraintLayout root, two LinearLayouts
 * and a ViewPager2, all required. Either inflate overload builds the layout and passes the root to
 * bind. bind resolves the three ids in field order and constructs the binding only when all are
 * found; otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.evnero.geomfrog.R;

public final class ActivityShowAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llShowAlbumBack;

  @NonNull
  public final LinearLayout llShowAlbumUpload;

  @NonNull
  public final ViewPager2 vp2List;

  private ActivityShowAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llShowAlbumBack, @NonNull LinearLayout llShowAlbumUpload,
      @NonNull ViewPager2 vp2List) {
    this.rootView = rootView;
    this.llShowAlbumBack = llShowAlbumBack;
    this.llShowAlbumUpload = llShowAlbumUpload;
    this.vp2List = vp2List;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; attaching, when
    // requested, happens through addView below.
    View root = inflater.inflate(R.layout.activity_show_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.llShowAlbumBack;
      LinearLayout llShowAlbumBack = ViewBindings.findChildViewById(rootView, id);
      if (llShowAlbumBack == null) {
        break missingId;
      }

      id = R.id.llShowAlbumUpload;
      LinearLayout llShowAlbumUpload = ViewBindings.findChildViewById(rootView, id);
      if (llShowAlbumUpload == null) {
        break missingId;
      }

      // If both LinearLayouts resolve but vp2List does not, id holds vp2List's id and the message
      // names it.
      id = R.id.vp2List;
      // A view with this id that is not a ViewPager2 throws ClassCastException on this assignment
      // rather than being reported as missing.
      ViewPager2 vp2List = ViewBindings.findChildViewById(rootView, id);
      if (vp2List == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three lookups pass, so a missing child is
      // reported before a wrong root type.
      return new ActivityShowAlbumBinding((ConstraintLayout) rootView, llShowAlbumBack,
          llShowAlbumUpload, vp2List);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
