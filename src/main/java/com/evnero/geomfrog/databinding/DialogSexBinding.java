/*
 * Binds the dialog_sex layout, a RelativeLayout root containing a LinearLayout viewsPop and four
 * TextViews. inflate builds the tree and calls bind, which checks the five ids in order. It
 * returns a binding only when every one is found; otherwise it raises a NullPointerException that
 * names the first missing id.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class DialogSexBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the LinearLayout roots of the other dialog bindings, and
   * returned as such by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvPopupCancel;

  @NonNull
  public final TextView tvPopupMan;

  @NonNull
  public final TextView tvPopupSecret;

  @NonNull
  public final TextView tvPopupWoman;

  /**
   * Here viewsPop is a child found by id, not the root, so it can be missing like any other view.
   */
  @NonNull
  public final LinearLayout viewsPop;

  private DialogSexBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvPopupCancel,
      @NonNull TextView tvPopupMan, @NonNull TextView tvPopupSecret, @NonNull TextView tvPopupWoman,
      @NonNull LinearLayout viewsPop) {
    this.rootView = rootView;
    this.tvPopupCancel = tvPopupCancel;
    this.tvPopupMan = tvPopupMan;
    this.tvPopupSecret = tvPopupSecret;
    this.tvPopupWoman = tvPopupWoman;
    this.viewsPop = viewsPop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams; attaching is done below and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSexBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvPopupCancel;
      TextView tvPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupCancel == null) {
        break missingId;
      }

      id = R.id.tvPopupMan;
      TextView tvPopupMan = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupMan == null) {
        break missingId;
      }

      id = R.id.tvPopupSecret;
      TextView tvPopupSecret = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupSecret == null) {
        break missingId;
      }

      id = R.id.tvPopupWoman;
      TextView tvPopupWoman = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupWoman == null) {
        break missingId;
      }

      id = R.id.views_pop;
      // Found below the root; a root that itself has the id views_pop would not match.
      LinearLayout viewsPop = ViewBindings.findChildViewById(rootView, id);
      if (viewsPop == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, or the cast throws ClassCastException.
      return new DialogSexBinding((RelativeLayout) rootView, tvPopupCancel, tvPopupMan,
          tvPopupSecret, tvPopupWoman, viewsPop);
    }
    // For example, with tvPopupSecret missing, the block exits after two successes, id is
    // R.id.tvPopupSecret, and the message ends with its package:id/tvPopupSecret name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
