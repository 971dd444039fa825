/*
 * Binds the dialog_select_save_memo layout, whose LinearLayout root holds title, left, right and
 * cancel texts. inflate builds the tree and defers to bind, which resolves the four TextViews in
 * order and returns a binding only if all are found. viewsPop is the root itself rather than a
 * looked-up child.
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

public final class DialogSelectSaveMemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popSelectCancel;

  @NonNull
  public final TextView popSelectLeft;

  @NonNull
  public final TextView popSelectRight;

  @NonNull
  public final TextView popSelectTitle;

  /**
   * Same object as rootView; it is not searched for, so it can never be missing.
   */
  @NonNull
  public final LinearLayout viewsPop;

  private DialogSelectSaveMemoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popSelectCancel, @NonNull TextView popSelectLeft,
      @NonNull TextView popSelectRight, @NonNull TextView popSelectTitle,
      @NonNull LinearLayout viewsPop) {
    this.rootView = rootView;
    this.popSelectCancel = popSelectCancel;
    this.popSelectLeft = popSelectLeft;
    this.popSelectRight = popSelectRight;
    this.popSelectTitle = popSelectTitle;
    this.viewsPop = viewsPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSaveMemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSaveMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the root is added to it below
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.dialog_select_save_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSaveMemoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pop_select_cancel;
      // findChildViewById does not test the root itself, only its descendants.
      TextView popSelectCancel = ViewBindings.findChildViewById(rootView, id);
      if (popSelectCancel == null) {
        break missingId;
      }

      id = R.id.pop_select_left;
      TextView popSelectLeft = ViewBindings.findChildViewById(rootView, id);
      if (popSelectLeft == null) {
        break missingId;
      }

      id = R.id.pop_select_right;
      TextView popSelectRight = ViewBindings.findChildViewById(rootView, id);
      if (popSelectRight == null) {
        break missingId;
      }

      id = R.id.pop_select_title;
      TextView popSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (popSelectTitle == null) {
        break missingId;
      }

      // Taken from the root directly, so no id is recorded and no failure can name it.
      LinearLayout viewsPop = (LinearLayout) rootView;

      // Both the root and viewsPop arguments are the same cast view, which must be a LinearLayout.
      return new DialogSelectSaveMemoBinding((LinearLayout) rootView, popSelectCancel, popSelectLeft,
          popSelectRight, popSelectTitle, viewsPop);
    }
    // For example, if pop_select_right is missing, the block breaks there with id =
    // R.id.pop_select_right, and pop_select_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
