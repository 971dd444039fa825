/*
 * Binds the popup_common_share layout: a cancel label, three share rows, their container, a spacer
 * and the root. inflate builds the tree and passes it to bind, and bind verifies the six looked-up
 * children in order, throwing on the first absent one. viewsPop is not looked up but is the root
 * LinearLayout itself, so it and getRoot refer to the same view.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class PopupCommonShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final LinearLayout itemCircleLl;

  @NonNull
  public final LinearLayout itemQqLl;

  @NonNull
  public final LinearLayout itemWxLl;

  @NonNull
  public final LinearLayout shareLl;

  /**
   * Typed as a plain View, so any widget carrying the space_view id satisfies the lookup.
   */
  @NonNull
  public final View spaceView;

  /**
   * Same object as rootView; bind fills it by casting the root, with no missing-id check.
   */
  @NonNull
  public final LinearLayout viewsPop;

  private PopupCommonShareBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull LinearLayout itemCircleLl, @NonNull LinearLayout itemQqLl,
      @NonNull LinearLayout itemWxLl, @NonNull LinearLayout shareLl, @NonNull View spaceView,
      @NonNull LinearLayout viewsPop) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.itemCircleLl = itemCircleLl;
    this.itemQqLl = itemQqLl;
    this.itemWxLl = itemWxLl;
    this.shareLl = shareLl;
    this.spaceView = spaceView;
    this.viewsPop = viewsPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCommonShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCommonShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached; a true attachToParent then adds the root, so parent must not be
    // null in that case.
    View root = inflater.inflate(R.layout.popup_common_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCommonShareBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    // Example: if share_ll is absent, cancel_tv and the three item rows have already been found,
    // id holds R.id.share_ll at the break, and space_view is never searched.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.item_circle_ll;
      LinearLayout itemCircleLl = ViewBindings.findChildViewById(rootView, id);
      if (itemCircleLl == null) {
        break missingId;
      }

      id = R.id.item_qq_ll;
      LinearLayout itemQqLl = ViewBindings.findChildViewById(rootView, id);
      if (itemQqLl == null) {
        break missingId;
      }

      id = R.id.item_wx_ll;
      LinearLayout itemWxLl = ViewBindings.findChildViewById(rootView, id);
      if (itemWxLl == null) {
        break missingId;
      }

      id = R.id.share_ll;
      LinearLayout shareLl = ViewBindings.findChildViewById(rootView, id);
      if (shareLl == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // Done after all lookups, so a root of the wrong type throws ClassCastException only once
      // every child has been found.
      LinearLayout viewsPop = (LinearLayout) rootView;

      return new PopupCommonShareBinding((LinearLayout) rootView, cancelTv, itemCircleLl, itemQqLl,
          itemWxLl, shareLl, spaceView, viewsPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
