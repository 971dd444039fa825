/*
 * Binds the popup_folder_more layout to eleven LinearLayout children and one TextView found by id
 * under a LinearLayout root. Both inflate methods produce a tree and hand it to bind. bind checks
 * the twelve ids in alphabetical order of their names and throws on the first one absent, so a
 * built instance has every field set. The instance keeps references to views inside the tree it
 * was given.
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

public final class PopupFolderMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPopupAdd;

  @NonNull
  public final LinearLayout llPopupCopy;

  @NonNull
  public final LinearLayout llPopupDelete;

  @NonNull
  public final LinearLayout llPopupExchange;

  @NonNull
  public final LinearLayout llPopupMove;

  @NonNull
  public final LinearLayout llPopupSet;

  @NonNull
  public final LinearLayout llPopupShare;

  @NonNull
  public final LinearLayout llPopupSubscriptionCopy;

  @NonNull
  public final LinearLayout llPopupSubscriptionInfo;

  @NonNull
  public final LinearLayout llPopupTeam;

  @NonNull
  public final LinearLayout llPopupUpgrade;

  /**
   * A TextView, unlike the other eleven children. bind casts the lookup result on assignment, so a
   * view of another class with this id throws ClassCastException.
   */
  @NonNull
  public final TextView tvPopupDelete;

  /**
   * Private; bind is the only caller and passes the arguments in the same order as the fields are
   * declared.
   */
  private PopupFolderMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPopupAdd,
      @NonNull LinearLayout llPopupCopy, @NonNull LinearLayout llPopupDelete,
      @NonNull LinearLayout llPopupExchange, @NonNull LinearLayout llPopupMove,
      @NonNull LinearLayout llPopupSet, @NonNull LinearLayout llPopupShare,
      @NonNull LinearLayout llPopupSubscriptionCopy, @NonNull LinearLayout llPopupSubscriptionInfo,
      @NonNull LinearLayout llPopupTeam, @NonNull LinearLayout llPopupUpgrade,
      @NonNull TextView tvPopupDelete) {
    this.rootView = rootView;
    this.llPopupAdd = llPopupAdd;
    this.llPopupCopy = llPopupCopy;
    this.llPopupDelete = llPopupDelete;
    this.llPopupExchange = llPopupExchange;
    this.llPopupMove = llPopupMove;
    this.llPopupSet = llPopupSet;
    this.llPopupShare = llPopupShare;
    this.llPopupSubscriptionCopy = llPopupSubscriptionCopy;
    this.llPopupSubscriptionInfo = llPopupSubscriptionInfo;
    this.llPopupTeam = llPopupTeam;
    this.llPopupUpgrade = llPopupUpgrade;
    this.tvPopupDelete = tvPopupDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root gets no layout
   * parameters from a container.
   */
  @NonNull
  public static PopupFolderMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFolderMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the attach happens on the next lines, so a true attachToParent
    // with a null parent fails at addView rather than here.
    View root = inflater.inflate(R.layout.popup_folder_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFolderMoreBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds its resource id for the error message.
    int id;
    // The labeled block's return is the only exit that avoids the exception; every break falls
    // through to the code after the block.
    missingId: {
      id = R.id.llPopupAdd;
      LinearLayout llPopupAdd = ViewBindings.findChildViewById(rootView, id);
      if (llPopupAdd == null) {
        break missingId;
      }

      id = R.id.llPopupCopy;
      LinearLayout llPopupCopy = ViewBindings.findChildViewById(rootView, id);
      if (llPopupCopy == null) {
        break missingId;
      }

      id = R.id.llPopupDelete;
      LinearLayout llPopupDelete = ViewBindings.findChildViewById(rootView, id);
      if (llPopupDelete == null) {
        break missingId;
      }

      id = R.id.llPopupExchange;
      LinearLayout llPopupExchange = ViewBindings.findChildViewById(rootView, id);
      if (llPopupExchange == null) {
        break missingId;
      }

      id = R.id.llPopupMove;
      LinearLayout llPopupMove = ViewBindings.findChildViewById(rootView, id);
      if (llPopupMove == null) {
        break missingId;
      }

      id = R.id.llPopupSet;
      LinearLayout llPopupSet = ViewBindings.findChildViewById(rootView, id);
      if (llPopupSet == null) {
        break missingId;
      }

      id = R.id.llPopupShare;
      LinearLayout llPopupShare = ViewBindings.findChildViewById(rootView, id);
      if (llPopupShare == null) {
        break missingId;
      }

      id = R.id.llPopupSubscriptionCopy;
      LinearLayout llPopupSubscriptionCopy = ViewBindings.findChildViewById(rootView, id);
      if (llPopupSubscriptionCopy == null) {
        break missingId;
      }

      id = R.id.llPopupSubscriptionInfo;
      LinearLayout llPopupSubscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPopupSubscriptionInfo == null) {
        break missingId;
      }

      id = R.id.llPopupTeam;
      LinearLayout llPopupTeam = ViewBindings.findChildViewById(rootView, id);
      if (llPopupTeam == null) {
        break missingId;
      }

      id = R.id.llPopupUpgrade;
      LinearLayout llPopupUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (llPopupUpgrade == null) {
        break missingId;
      }

      // Last lookup, so its failure is reported only when all eleven LinearLayouts were found.
      id = R.id.tvPopupDelete;
      TextView tvPopupDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupDelete == null) {
        break missingId;
      }

      // The root cast happens only after all twelve lookups pass. A root that is not a
      // LinearLayout throws ClassCastException here instead of the missing-view error.
      return new PopupFolderMoreBinding((LinearLayout) rootView, llPopupAdd, llPopupCopy,
          llPopupDelete, llPopupExchange, llPopupMove, llPopupSet, llPopupShare,
          llPopupSubscriptionCopy, llPopupSubscriptionInfo, llPopupTeam, llPopupUpgrade,
          tvPopupDelete);
    }
    // If both llPopupMove and llPopupTeam are absent, the break at llPopupMove leaves its id, so
    // the message names only that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
