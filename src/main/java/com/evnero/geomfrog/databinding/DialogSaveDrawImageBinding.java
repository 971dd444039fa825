/*
 * Binds the dialog_save_draw_image layout, a LinearLayout root with four required TextViews: a
 * cancel text and three numbered ones. inflate builds the tree and calls bind, which checks each
 * id in turn and returns a binding only when all four are present.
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

public final class DialogSaveDrawImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogOne;

  @NonNull
  public final TextView tvDialogThree;

  @NonNull
  public final TextView tvDialogTwo;

  /**
   * Private, so every instance comes from bind with all four texts already located.
   */
  private DialogSaveDrawImageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogCancel, @NonNull TextView tvDialogOne,
      @NonNull TextView tvDialogThree, @NonNull TextView tvDialogTwo) {
    this.rootView = rootView;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogOne = tvDialogOne;
    this.tvDialogThree = tvDialogThree;
    this.tvDialogTwo = tvDialogTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveDrawImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveDrawImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams here; attaching, if requested, happens by hand below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_save_draw_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveDrawImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvDialogCancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tvDialogOne;
      // Lookup order is alphabetical, so tvDialogThree is checked before tvDialogTwo.
      TextView tvDialogOne = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogOne == null) {
        break missingId;
      }

      id = R.id.tvDialogThree;
      TextView tvDialogThree = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogThree == null) {
        break missingId;
      }

      id = R.id.tvDialogTwo;
      TextView tvDialogTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTwo == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException otherwise.
      return new DialogSaveDrawImageBinding((LinearLayout) rootView, tvDialogCancel, tvDialogOne,
          tvDialogThree, tvDialogTwo);
    }
    // For example, if tvDialogThree is absent, id is R.id.tvDialogThree when the block is left,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
