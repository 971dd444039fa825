/*
 * Gives typed access to the two option rows of the popup_add_friend layout under its LinearLayout
 * root. The inflate overloads build the tree and pass the root to bind. bind finds both rows by id
 * and returns an immutable holder, or throws an exception naming the first row it could not find.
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

public final class PopupAddFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view with this id must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout llPopupFriend;

  @NonNull
  public final LinearLayout llPopupScanner;

  private PopupAddFriendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPopupFriend, @NonNull LinearLayout llPopupScanner) {
    this.rootView = rootView;
    this.llPopupFriend = llPopupFriend;
    this.llPopupScanner = llPopupScanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached because bind must receive the popup root, not the parent that an attached
    // inflate would return.
    View root = inflater.inflate(R.layout.popup_add_friend, parent, false);
    if (attachToParent) {
      // Callers that pass true must also pass a non-null parent, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAddFriendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.llPopupFriend;
      // llPopupFriend is checked first. If both rows are missing, the error names only
      // llPopupFriend, and llPopupScanner is never searched.
      LinearLayout llPopupFriend = ViewBindings.findChildViewById(rootView, id);
      if (llPopupFriend == null) {
        break missingId;
      }

      id = R.id.llPopupScanner;
      LinearLayout llPopupScanner = ViewBindings.findChildViewById(rootView, id);
      if (llPopupScanner == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a non-LinearLayout root fails here
      // with ClassCastException.
      return new PopupAddFriendBinding((LinearLayout) rootView, llPopupFriend, llPopupScanner);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
