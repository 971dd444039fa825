/*
 * Binds the popup_card_manager_more layout, a LinearLayout root with two LinearLayout children,
 * llPopupCopy and llPopupMove, exposed as public final fields. Both inflate overloads end in bind.
 * bind finds the children by ID and throws with the missing ID's name if either is absent.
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

public final class PopupCardManagerMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPopupCopy;

  @NonNull
  public final LinearLayout llPopupMove;

  private PopupCardManagerMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPopupCopy, @NonNull LinearLayout llPopupMove) {
    this.rootView = rootView;
    this.llPopupCopy = llPopupCopy;
    this.llPopupMove = llPopupMove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCardManagerMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCardManagerMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params only. Attaching is left to addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_card_manager_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCardManagerMoreBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup that just ran, so the exception can name it. If
    // llPopupCopy is missing, llPopupMove is never searched.
    missingId: {
      id = R.id.llPopupCopy;
      LinearLayout llPopupCopy = ViewBindings.findChildViewById(rootView, id);
      if (llPopupCopy == null) {
        break missingId;
      }

      id = R.id.llPopupMove;
      LinearLayout llPopupMove = ViewBindings.findChildViewById(rootView, id);
      if (llPopupMove == null) {
        break missingId;
      }

      return new PopupCardManagerMoreBinding((LinearLayout) rootView, llPopupCopy, llPopupMove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
