/*
 * Binds the dialog_lib_more layout: a LinearLayout root containing llDialogTop, the numbered and
 * Set layouts, and a tvDialogCancel text. inflate creates the tree and hands it to bind, which
 * resolves the seven children in field order. The first one not found stops the search and is
 * reported in a NullPointerException, so a returned binding always has all seven.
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

public final class DialogLibMoreBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDialogTop;

  @NonNull
  public final LinearLayout llDialogTopFour;

  @NonNull
  public final LinearLayout llDialogTopOne;

  @NonNull
  public final LinearLayout llDialogTopSet;

  @NonNull
  public final LinearLayout llDialogTopThree;

  @NonNull
  public final LinearLayout llDialogTopTwo;

  @NonNull
  public final TextView tvDialogCancel;

  /**
   * Private; bind is the only caller, after every lookup has succeeded.
   */
  private DialogLibMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDialogTop,
      @NonNull LinearLayout llDialogTopFour, @NonNull LinearLayout llDialogTopOne,
      @NonNull LinearLayout llDialogTopSet, @NonNull LinearLayout llDialogTopThree,
      @NonNull LinearLayout llDialogTopTwo, @NonNull TextView tvDialogCancel) {
    this.rootView = rootView;
    this.llDialogTop = llDialogTop;
    this.llDialogTopFour = llDialogTopFour;
    this.llDialogTopOne = llDialogTopOne;
    this.llDialogTopSet = llDialogTopSet;
    this.llDialogTopThree = llDialogTopThree;
    this.llDialogTopTwo = llDialogTopTwo;
    this.tvDialogCancel = tvDialogCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLibMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLibMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the inflater returns the layout root,
    // which is what bind expects. The parent then adds the root itself below.
    View root = inflater.inflate(R.layout.dialog_lib_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLibMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llDialogTop;
      // Matched among the root's descendants only; a non-ViewGroup root makes every lookup return
      // null, so bind would fail here.
      LinearLayout llDialogTop = ViewBindings.findChildViewById(rootView, id);
      if (llDialogTop == null) {
        break missingId;
      }

      id = R.id.llDialogTopFour;
      LinearLayout llDialogTopFour = ViewBindings.findChildViewById(rootView, id);
      if (llDialogTopFour == null) {
        break missingId;
      }

      id = R.id.llDialogTopOne;
      LinearLayout llDialogTopOne = ViewBindings.findChildViewById(rootView, id);
      if (llDialogTopOne == null) {
        break missingId;
      }

      id = R.id.llDialogTopSet;
      LinearLayout llDialogTopSet = ViewBindings.findChildViewById(rootView, id);
      if (llDialogTopSet == null) {
        break missingId;
      }

      id = R.id.llDialogTopThree;
      LinearLayout llDialogTopThree = ViewBindings.findChildViewById(rootView, id);
      if (llDialogTopThree == null) {
        break missingId;
      }

      id = R.id.llDialogTopTwo;
      LinearLayout llDialogTopTwo = ViewBindings.findChildViewById(rootView, id);
      if (llDialogTopTwo == null) {
        break missingId;
      }

      id = R.id.tvDialogCancel;
      // Last check: by this point the six LinearLayouts are known to exist.
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogLibMoreBinding((LinearLayout) rootView, llDialogTop, llDialogTopFour,
          llDialogTopOne, llDialogTopSet, llDialogTopThree, llDialogTopTwo, tvDialogCancel);
    }
    // id still holds the failed lookup. For example, a layout without llDialogTopSet breaks after
    // three successes and the message names llDialogTopSet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
