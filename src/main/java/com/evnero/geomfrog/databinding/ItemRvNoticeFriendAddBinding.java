/*
 * Gives typed access to the seven required views of the item_rv_notice_friend_add layout, rooted
 * at a CardView. The inflate overloads and a direct call on an existing view all end in bind. bind
 * finds each child by id in order and throws on the first one that is missing. Otherwise it
 * returns a holder whose public final fields point at the found views.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvNoticeFriendAddBinding implements ViewBinding {
  /**
   * The layout's root card, returned by getRoot and set from bind's cast of its argument.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Set once by the constructor, which bind calls only after every lookup succeeds, so these
   * references are never null.
   */
  @NonNull
  public final ImageView ivItemUserHead;

  @NonNull
  public final LinearLayout llItemCenter;

  @NonNull
  public final TextView tvItemContent;

  @NonNull
  public final TextView tvItemTime;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvItemUserName;

  @NonNull
  public final View vItemNotice;

  /**
   * Private: bind is the only creator, and it passes views it has already checked.
   */
  private ItemRvNoticeFriendAddBinding(@NonNull CardView rootView,
      @NonNull ImageView ivItemUserHead, @NonNull LinearLayout llItemCenter,
      @NonNull TextView tvItemContent, @NonNull TextView tvItemTime, @NonNull TextView tvItemTitle,
      @NonNull TextView tvItemUserName, @NonNull View vItemNotice) {
    this.rootView = rootView;
    this.ivItemUserHead = ivItemUserHead;
    this.llItemCenter = llItemCenter;
    this.tvItemContent = tvItemContent;
    this.tvItemTime = tvItemTime;
    this.tvItemTitle = tvItemTitle;
    this.tvItemUserName = tvItemUserName;
    this.vItemNotice = vItemNotice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvNoticeFriendAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvNoticeFriendAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent gives the root matching layout params even though the inflater never
    // attaches it; attaching is a separate step.
    View root = inflater.inflate(R.layout.item_rv_notice_friend_add, parent, false);
    // Attaching needs parent to be non-null, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvNoticeFriendAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivItemUserHead;
      ImageView ivItemUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivItemUserHead == null) {
        break missingId;
      }

      id = R.id.llItemCenter;
      LinearLayout llItemCenter = ViewBindings.findChildViewById(rootView, id);
      if (llItemCenter == null) {
        break missingId;
      }

      id = R.id.tvItemContent;
      TextView tvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent == null) {
        break missingId;
      }

      id = R.id.tvItemTime;
      TextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTime == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tvItemUserName;
      TextView tvItemUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUserName == null) {
        break missingId;
      }

      id = R.id.vItemNotice;
      View vItemNotice = ViewBindings.findChildViewById(rootView, id);
      if (vItemNotice == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new ItemRvNoticeFriendAddBinding((CardView) rootView, ivItemUserHead, llItemCenter,
          tvItemContent, tvItemTime, tvItemTitle, tvItemUserName, vItemNotice);
    }
    // id names the lookup that broke out, e.g. "com.evnero.geomfrog:id/vItemNotice".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a holder is never handed out with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
