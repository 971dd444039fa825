/*
 * Binds the popup_folder_copy_success layout to three TextView children under a LinearLayout root.
 * Each inflate method inflates without attaching, attaches on request, and passes the tree to
 * bind. bind looks up etPopupInput, tvPopupLeft and tvPopupRight in that order and throws if any
 * is absent, and the fields cannot be reassigned once the object is built.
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

public final class PopupFolderCopySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etPopupInput;

  @NonNull
  public final TextView tvPopupLeft;

  @NonNull
  public final TextView tvPopupRight;

  private PopupFolderCopySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etPopupInput, @NonNull TextView tvPopupLeft,
      @NonNull TextView tvPopupRight) {
    this.rootView = rootView;
    this.etPopupInput = etPopupInput;
    this.tvPopupLeft = tvPopupLeft;
    this.tvPopupRight = tvPopupRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFolderCopySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the attach step calls
   * parent.addView.
   */
  @NonNull
  public static PopupFolderCopySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_folder_copy_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFolderCopySuccessBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.etPopupInput;
      // The lookup's result is cast to TextView on assignment, so a view of another class with
      // this id throws ClassCastException rather than breaking out of the block.
      TextView etPopupInput = ViewBindings.findChildViewById(rootView, id);
      if (etPopupInput == null) {
        break missingId;
      }

      id = R.id.tvPopupLeft;
      TextView tvPopupLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupLeft == null) {
        break missingId;
      }

      id = R.id.tvPopupRight;
      TextView tvPopupRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupRight == null) {
        break missingId;
      }

      return new PopupFolderCopySuccessBinding((LinearLayout) rootView, etPopupInput, tvPopupLeft,
          tvPopupRight);
    }
    // The message carries the resource name of the first id not found; for example, it names the
    // tvPopupLeft id when etPopupInput exists but tvPopupLeft does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
