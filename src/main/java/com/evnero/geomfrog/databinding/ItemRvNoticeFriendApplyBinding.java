/*
 * Gives typed access to the ten required views of the item_rv_notice_friend_apply layout, rooted
 * at a CardView. Both inflate overloads end in bind, and bind can also wrap a view inflated
 * elsewhere. bind resolves each child by id in a fixed order, stopping and throwing at the first
 * absent one. If all are present, it returns a holder that exposes them as public final fields.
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

public final class ItemRvNoticeFriendApplyBinding implements ViewBinding {
  /**
   * The card at the top of the layout; getRoot hands it out, and bind supplies it by casting its
   * argument.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Assigned only through the constructor, which bind reaches once every lookup has found a view,
   * so no field is null.
   */
  @NonNull
  public final ImageView ivItemUserHead;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llItemCenter;

  @NonNull
  public final TextView tvItemCancel;

  @NonNull
  public final TextView tvItemContent;

  @NonNull
  public final TextView tvItemOk;

  @NonNull
  public final TextView tvItemTime;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvItemUserName;

  /**
   * Typed as plain View, so any view class under this id is accepted, and only View methods are
   * available on it.
   */
  @NonNull
  public final View vItemNotice;

  /**
   * Private, so bind, having verified each view, is the only way to obtain a holder.
   */
  private ItemRvNoticeFriendApplyBinding(@NonNull CardView rootView,
      @NonNull ImageView ivItemUserHead, @NonNull LinearLayout llButton,
      @NonNull LinearLayout llItemCenter, @NonNull TextView tvItemCancel,
      @NonNull TextView tvItemContent, @NonNull TextView tvItemOk, @NonNull TextView tvItemTime,
      @NonNull TextView tvItemTitle, @NonNull TextView tvItemUserName, @NonNull View vItemNotice) {
    this.rootView = rootView;
    this.ivItemUserHead = ivItemUserHead;
    this.llButton = llButton;
    this.llItemCenter = llItemCenter;
    this.tvItemCancel = tvItemCancel;
    this.tvItemContent = tvItemContent;
    this.tvItemOk = tvItemOk;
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
  public static ItemRvNoticeFriendApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvNoticeFriendApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, but a non-null parent still shapes the root's layout params;
    // the optional add comes next.
    View root = inflater.inflate(R.layout.item_rv_notice_friend_apply, parent, false);
    // A true flag needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after the add, a missing view throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemRvNoticeFriendApplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the error path, and the success path
    // returns inside it.
    missingId: {
      id = R.id.ivItemUserHead;
      ImageView ivItemUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivItemUserHead == null) {
        break missingId;
      }

      id = R.id.llButton;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.llItemCenter;
      LinearLayout llItemCenter = ViewBindings.findChildViewById(rootView, id);
      if (llItemCenter == null) {
        break missingId;
      }

      id = R.id.tvItemCancel;
      TextView tvItemCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCancel == null) {
        break missingId;
      }

      id = R.id.tvItemContent;
      TextView tvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent == null) {
        break missingId;
      }

      id = R.id.tvItemOk;
      TextView tvItemOk = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOk == null) {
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

      // Every argument here has passed its null check, since the constructor is reached only when
      // no lookup broke out.
      return new ItemRvNoticeFriendApplyBinding((CardView) rootView, ivItemUserHead, llButton,
          llItemCenter, tvItemCancel, tvItemContent, tvItemOk, tvItemTime, tvItemTitle,
          tvItemUserName, vItemNotice);
    }
    // Reached only through a break. id is the failing lookup, turned into a name such as
    // "com.evnero.geomfrog:id/llButton".
    String missingId = rootView.getResources().getResourceName(id);
    // bind either returns a complete holder or throws, and never yields one with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
