/*
 * Binds the activity_paint_list layout to typed fields. inflate creates the tree from the layout
 * and passes its root to bind, or a caller hands bind a root it has already inflated. bind
 * resolves a back container, a RecyclerView, an add container and a SmartRefreshLayout by id. It
 * builds the binding only when all four are found, and otherwise throws a NullPointerException
 * naming the first id that is absent.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPaintListBinding implements ViewBinding {
  /**
   * The root that bind was given, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four public views come from bind's lookups, so each is non-null after construction and
   * fixed for the binding's life.
   */
  @NonNull
  public final LinearLayout llGalleryBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlGalleryAdd;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  private ActivityPaintListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGalleryBack, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlGalleryAdd, @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.llGalleryBack = llGalleryBack;
    this.recyclerView = recyclerView;
    this.rlGalleryAdd = rlGalleryAdd;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaintListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which leaves attaching the root to a caller that does so later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root, which bind requires; the
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_paint_list, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaintListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups run in field order, and that order decides which id is reported when several are
      // missing.
      id = R.id.llGalleryBack;
      LinearLayout llGalleryBack = ViewBindings.findChildViewById(rootView, id);
      if (llGalleryBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlGalleryAdd;
      RelativeLayout rlGalleryAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlGalleryAdd == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // findChildViewById infers its return type from this variable, so a view of a different
      // class under this id throws ClassCastException here instead of returning null.
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or the cast throws.
      return new ActivityPaintListBinding((LinearLayout) rootView, llGalleryBack, recyclerView,
          rlGalleryAdd, swipeRefreshLayout);
    }
    // getResourceName gives the full name, for example "com.evnero.geomfrog:id/recyclerView",
    // so the message shows exactly which id was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // With recyclerView and swipeRefreshLayout both absent, the exit happens at recyclerView and
    // only that id is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
