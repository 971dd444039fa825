/*
 * Binds the dialog_folder_share layout. inflate produces the view tree and delegates to bind,
 * which finds a cancel text, four item layouts, a share layout and a plain spacer view under a
 * LinearLayout root. Either every required view is found and a binding is returned, or a
 * NullPointerException names the first missing id, checked in field order.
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

public final class DialogFolderShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final LinearLayout itemCircleLl;

  @NonNull
  public final LinearLayout itemFriendLl;

  @NonNull
  public final LinearLayout itemQqLl;

  @NonNull
  public final LinearLayout itemWxLl;

  @NonNull
  public final LinearLayout shareLl;

  @NonNull
  public final View spaceView;

  @NonNull
  public final LinearLayout viewsPop;

  /**
   * Private, so instances come only from bind; viewsPop and rootView receive the same object.
   */
  private DialogFolderShareBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull LinearLayout itemCircleLl, @NonNull LinearLayout itemFriendLl,
      @NonNull LinearLayout itemQqLl, @NonNull LinearLayout itemWxLl,
      @NonNull LinearLayout shareLl, @NonNull View spaceView, @NonNull LinearLayout viewsPop) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.itemCircleLl = itemCircleLl;
    this.itemFriendLl = itemFriendLl;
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
  public static DialogFolderShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFolderShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root LayoutParams for that container
    // without attaching it. The manual addView below keeps bind's argument the inflated root in
    // both cases.
    View root = inflater.inflate(R.layout.dialog_folder_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFolderShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      // Lookups search only below the root, so a root without these children fails here on
      // cancel_tv first.
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.item_circle_ll;
      LinearLayout itemCircleLl = ViewBindings.findChildViewById(rootView, id);
      if (itemCircleLl == null) {
        break missingId;
      }

      id = R.id.item_friend_ll;
      LinearLayout itemFriendLl = ViewBindings.findChildViewById(rootView, id);
      if (itemFriendLl == null) {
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
      // Typed as plain View, so any view class carrying space_view satisfies it.
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // No lookup is done for viewsPop: it is the root itself, so it always aliases getRoot() and
      // cannot be missing.
      LinearLayout viewsPop = (LinearLayout) rootView;

      // The root must be a LinearLayout; another type makes this cast throw ClassCastException.
      return new DialogFolderShareBinding((LinearLayout) rootView, cancelTv, itemCircleLl,
          itemFriendLl, itemQqLl, itemWxLl, shareLl, spaceView, viewsPop);
    }
    // For example, a layout lacking item_qq_ll passes cancel_tv, item_circle_ll and
    // item_friend_ll, then breaks with id set to R.id.item_qq_ll, and that name is what the
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
