/*
 * Binds the activity_show_image layout: a ConstraintLayout root, the LinearLayout llShowImageBack
 * and the ViewPager2 vpShowImages. inflate builds the tree and hands it to bind. bind resolves
 * both children by id and constructs the binding only if both exist; otherwise it throws
 * NullPointerException naming the missing id.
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

public final class ActivityShowImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llShowImageBack;

  @NonNull
  public final ViewPager2 vpShowImages;

  private ActivityShowImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llShowImageBack, @NonNull ViewPager2 vpShowImages) {
    this.rootView = rootView;
    this.llShowImageBack = llShowImageBack;
    this.vpShowImages = vpShowImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps root as the layout's own root;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_show_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowImageBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.llShowImageBack;
      LinearLayout llShowImageBack = ViewBindings.findChildViewById(rootView, id);
      if (llShowImageBack == null) {
        break missingId;
      }

      // llShowImageBack is checked first, so if both views are missing the error names
      // llShowImageBack.
      id = R.id.vpShowImages;
      ViewPager2 vpShowImages = ViewBindings.findChildViewById(rootView, id);
      if (vpShowImages == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or ClassCastException is thrown.
      return new ActivityShowImageBinding((ConstraintLayout) rootView, llShowImageBack,
          vpShowImages);
    }
    // id holds whichever lookup failed, for example com.evnero.geomfrog:id/vpShowImages when only
    // the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
