/*
 * Holds typed references to the views of the popup_delete_card_attention layout: a cover image in
 * its container, and title, name, cancel and result labels. inflate creates the tree from that
 * layout and passes it to bind, which can also wrap a tree inflated elsewhere. bind looks up six
 * children in a fixed order, stops at the first absent one and throws with its resource name.
 * Otherwise it returns a holder whose final fields never change.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class PopupDeleteCardAttentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemCover;

  @NonNull
  public final LinearLayout llItemCover;

  @NonNull
  public final TextView tvPopupCancel;

  @NonNull
  public final TextView tvPopupName;

  @NonNull
  public final TextView tvPopupResult;

  @NonNull
  public final TextView tvPopupTitle;

  private PopupDeleteCardAttentionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItemCover, @NonNull LinearLayout llItemCover,
      @NonNull TextView tvPopupCancel, @NonNull TextView tvPopupName,
      @NonNull TextView tvPopupResult, @NonNull TextView tvPopupTitle) {
    this.rootView = rootView;
    this.ivItemCover = ivItemCover;
    this.llItemCover = llItemCover;
    this.tvPopupCancel = tvPopupCancel;
    this.tvPopupName = tvPopupName;
    this.tvPopupResult = tvPopupResult;
    this.tvPopupTitle = tvPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDeleteCardAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root, since no parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDeleteCardAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflater layout params for the root, while attaching is left to the
    // check below; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_delete_card_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDeleteCardAttentionBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    // Example: with ivItemCover and llItemCover present but tvPopupCancel absent, the break leaves
    // id = R.id.tvPopupCancel and the three remaining labels are not searched.
    missingId: {
      id = R.id.ivItemCover;
      ImageView ivItemCover = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCover == null) {
        break missingId;
      }

      id = R.id.llItemCover;
      LinearLayout llItemCover = ViewBindings.findChildViewById(rootView, id);
      if (llItemCover == null) {
        break missingId;
      }

      id = R.id.tvPopupCancel;
      TextView tvPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupCancel == null) {
        break missingId;
      }

      id = R.id.tvPopupName;
      TextView tvPopupName = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupName == null) {
        break missingId;
      }

      id = R.id.tvPopupResult;
      TextView tvPopupResult = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupResult == null) {
        break missingId;
      }

      id = R.id.tvPopupTitle;
      TextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here, after all six lookups have passed.
      return new PopupDeleteCardAttentionBinding((LinearLayout) rootView, ivItemCover, llItemCover,
          tvPopupCancel, tvPopupName, tvPopupResult, tvPopupTitle);
    }
    // The message names the full resource, e.g. "Missing required view with ID:
    // com.evnero.geomfrog:id/tvPopupTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
