/*
 * View binding for the add-friend layout: inflate or bind resolves three required LinearLayout
 * children of a LinearLayout root into final fields, and throws NullPointerException naming the
 * first id that is not found.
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

/**
 * 添加联系人
 */
public final class ActivityAddFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddFriendBack;

  @NonNull
  public final LinearLayout llAddFriendScanner;

  @NonNull
  public final LinearLayout llAddFriendSearch;

  private ActivityAddFriendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddFriendBack, @NonNull LinearLayout llAddFriendScanner,
      @NonNull LinearLayout llAddFriendSearch) {
    this.rootView = rootView;
    this.llAddFriendBack = llAddFriendBack;
    this.llAddFriendScanner = llAddFriendScanner;
    this.llAddFriendSearch = llAddFriendSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so the parent only supplies layout params; attaching happens on the
    // next lines.
    View root = inflater.inflate(R.layout.activity_add_friend, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFriendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so the error path reports the view that failed.
      id = R.id.llAddFriendBack;
      LinearLayout llAddFriendBack = ViewBindings.findChildViewById(rootView, id);
      if (llAddFriendBack == null) {
        break missingId;
      }

      id = R.id.llAddFriendScanner;
      LinearLayout llAddFriendScanner = ViewBindings.findChildViewById(rootView, id);
      if (llAddFriendScanner == null) {
        break missingId;
      }

      id = R.id.llAddFriendSearch;
      LinearLayout llAddFriendSearch = ViewBindings.findChildViewById(rootView, id);
      if (llAddFriendSearch == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ActivityAddFriendBinding((LinearLayout) rootView, llAddFriendBack,
          llAddFriendScanner, llAddFriendSearch);
    }
    // The resource name of the failing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
