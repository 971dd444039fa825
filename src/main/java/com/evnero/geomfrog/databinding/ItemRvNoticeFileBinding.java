/*
 * Binds the CardView layout R.layout.item_rv_notice_file to seven typed child references, each
 * looked up once in bind. These are the same ids and types that the common notice binding uses.
 * Inflating through either inflate overload or calling bind on an existing view gives the same
 * result. The failing path throws before any object is made.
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

public final class ItemRvNoticeFileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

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

  /**
   * Declared as View, so any view class may carry this id.
   */
  @NonNull
  public final View vItemNotice;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ItemRvNoticeFileBinding(@NonNull CardView rootView, @NonNull ImageView ivItemUserHead,
      @NonNull LinearLayout llItemCenter, @NonNull TextView tvItemContent,
      @NonNull TextView tvItemTime, @NonNull TextView tvItemTitle, @NonNull TextView tvItemUserName,
      @NonNull View vItemNotice) {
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
  public static ItemRvNoticeFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's own layout_ size attributes, so a container
    // that later adds this card without params gives it default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvNoticeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_notice_file, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException, before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvNoticeFileBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is named in the exception.
    int id;
    // Worked case: a layout that lacks tvItemTitle passes the first four lookups and breaks at the
    // fifth with id = R.id.tvItemTitle. tvItemUserName and vItemNotice are never looked up.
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

      return new ItemRvNoticeFileBinding((CardView) rootView, ivItemUserHead, llItemCenter,
          tvItemContent, tvItemTime, tvItemTitle, tvItemUserName, vItemNotice);
    }
    // If id is unknown to the resources, getResourceName throws Resources.NotFoundException
    // instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
