/*
 * Holds typed references to the two child rows of the popup_comment_more layout, built either by
 * inflating the layout or by binding an existing tree. bind finds both children or throws, naming
 * the first absent id.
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

public final class PopupCommentMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPopupDelete;

  @NonNull
  public final LinearLayout llPopupReply;

  private PopupCommentMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPopupDelete, @NonNull LinearLayout llPopupReply) {
    this.rootView = rootView;
    this.llPopupDelete = llPopupDelete;
    this.llPopupReply = llPopupReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCommentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCommentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, if asked, happens below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_comment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCommentMoreBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    // Lookups run delete first, then reply; if both are absent, the error names llPopupDelete,
    // since the block is left at the first failure.
    missingId: {
      id = R.id.llPopupDelete;
      LinearLayout llPopupDelete = ViewBindings.findChildViewById(rootView, id);
      if (llPopupDelete == null) {
        break missingId;
      }

      id = R.id.llPopupReply;
      LinearLayout llPopupReply = ViewBindings.findChildViewById(rootView, id);
      if (llPopupReply == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a different root type throws
      // ClassCastException instead of the missing-view error.
      return new PopupCommentMoreBinding((LinearLayout) rootView, llPopupDelete, llPopupReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
