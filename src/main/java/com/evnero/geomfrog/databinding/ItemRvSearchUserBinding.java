/*
 * Binds the item_rv_search_user layout, whose root is a CardView. bind looks up four children by
 * id, while itemLy is not looked up at all: it is the root itself, so itemLy and getRoot return
 * the same object. An instance is built only after all four lookups succeed.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvSearchUserBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clSearchResult;

  /**
   * Same object as rootView; bind assigns it without a lookup.
   */
  @NonNull
  public final CardView itemLy;

  @NonNull
  public final ImageView ivSearchUserHead;

  @NonNull
  public final TextView tvSearchUserFriendState;

  @NonNull
  public final TextView tvSearchUserName;

  /**
   * Private; only bind constructs it, passing the root twice, once as rootView and once as itemLy.
   */
  private ItemRvSearchUserBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clSearchResult, @NonNull CardView itemLy,
      @NonNull ImageView ivSearchUserHead, @NonNull TextView tvSearchUserFriendState,
      @NonNull TextView tvSearchUserName) {
    this.rootView = rootView;
    this.clSearchResult = clSearchResult;
    this.itemLy = itemLy;
    this.ivSearchUserHead = ivSearchUserHead;
    this.tvSearchUserFriendState = tvSearchUserFriendState;
    this.tvSearchUserName = tvSearchUserName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives LayoutParams only; addView below attaches the root when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvSearchUserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.clSearchResult;
      ConstraintLayout clSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (clSearchResult == null) {
        break missingId;
      }

      // The root doubles as itemLy, so this step can never break out; the cast throws
      // ClassCastException if the root is not a CardView.
      CardView itemLy = (CardView) rootView;

      // A break here leaves id set to ivSearchUserHead, and the last two ids are never tried.
      id = R.id.ivSearchUserHead;
      ImageView ivSearchUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchUserHead == null) {
        break missingId;
      }

      id = R.id.tvSearchUserFriendState;
      TextView tvSearchUserFriendState = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchUserFriendState == null) {
        break missingId;
      }

      id = R.id.tvSearchUserName;
      TextView tvSearchUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchUserName == null) {
        break missingId;
      }

      return new ItemRvSearchUserBinding((CardView) rootView, clSearchResult, itemLy,
          ivSearchUserHead, tvSearchUserFriendState, tvSearchUserName);
    }
    // Only reached through a break; since itemLy has no id check, the name reported is always one
    // of the four looked-up views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
