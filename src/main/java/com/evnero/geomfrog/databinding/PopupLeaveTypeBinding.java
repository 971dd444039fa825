/*
 * Turns the popup_leave_type layout into an object whose fields point straight at its views. Both
 * inflate overloads build the view tree and pass its root to bind. bind finds sixteen required
 * descendants by id and hands them, with the root, to the private constructor. A missing view
 * stops binding with an exception that names it. A binding holds only these references, set once,
 * so it stays tied to the one view tree it was made from.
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

public final class PopupLeaveTypeBinding implements ViewBinding {
  /**
   * The layout's top view, exposed through getRoot; bind casts it to LinearLayout, so a layout
   * whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The seven image views are each found by their own id in bind; nothing here links an image view
   * to the row layout with the same suffix.
   */
  @NonNull
  public final ImageView ivPopupFive;

  @NonNull
  public final ImageView ivPopupFour;

  @NonNull
  public final ImageView ivPopupOne;

  @NonNull
  public final ImageView ivPopupSeven;

  @NonNull
  public final ImageView ivPopupSix;

  @NonNull
  public final ImageView ivPopupThree;

  @NonNull
  public final ImageView ivPopupTwo;

  @NonNull
  public final LinearLayout llPopupFive;

  @NonNull
  public final LinearLayout llPopupFour;

  @NonNull
  public final LinearLayout llPopupOne;

  @NonNull
  public final LinearLayout llPopupSeven;

  @NonNull
  public final LinearLayout llPopupSix;

  @NonNull
  public final LinearLayout llPopupThree;

  @NonNull
  public final LinearLayout llPopupTwo;

  @NonNull
  public final TextView tvPopupCancel;

  @NonNull
  public final TextView tvPopupOk;

  /**
   * Private, so a binding can only be obtained through bind or the inflate overloads that call it;
   * it stores references and checks nothing itself.
   */
  private PopupLeaveTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPopupFive,
      @NonNull ImageView ivPopupFour, @NonNull ImageView ivPopupOne,
      @NonNull ImageView ivPopupSeven, @NonNull ImageView ivPopupSix,
      @NonNull ImageView ivPopupThree, @NonNull ImageView ivPopupTwo,
      @NonNull LinearLayout llPopupFive, @NonNull LinearLayout llPopupFour,
      @NonNull LinearLayout llPopupOne, @NonNull LinearLayout llPopupSeven,
      @NonNull LinearLayout llPopupSix, @NonNull LinearLayout llPopupThree,
      @NonNull LinearLayout llPopupTwo, @NonNull TextView tvPopupCancel,
      @NonNull TextView tvPopupOk) {
    this.rootView = rootView;
    this.ivPopupFive = ivPopupFive;
    this.ivPopupFour = ivPopupFour;
    this.ivPopupOne = ivPopupOne;
    this.ivPopupSeven = ivPopupSeven;
    this.ivPopupSix = ivPopupSix;
    this.ivPopupThree = ivPopupThree;
    this.ivPopupTwo = ivPopupTwo;
    this.llPopupFive = llPopupFive;
    this.llPopupFour = llPopupFour;
    this.llPopupOne = llPopupOne;
    this.llPopupSeven = llPopupSeven;
    this.llPopupSix = llPopupSix;
    this.llPopupThree = llPopupThree;
    this.llPopupTwo = llPopupTwo;
    this.tvPopupCancel = tvPopupCancel;
    this.tvPopupOk = tvPopupOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and the view stays detached.
   */
  @NonNull
  public static PopupLeaveTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLeaveTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout's own root, which is what
    // bind needs; the parent, when given, still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.popup_leave_type, parent, false);
    // Attaching by hand keeps it separate from binding; a null parent with attachToParent true
    // fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id before searching, and a null result breaks out of the labeled block
   * to the error code below; the method returns only when all sixteen lookups succeed.
   */
  @NonNull
  public static PopupLeaveTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // This order decides which view the error reports: if ivPopupFive and tvPopupOk are both
      // missing, only ivPopupFive is named.
      id = R.id.ivPopupFive;
      ImageView ivPopupFive = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupFive == null) {
        break missingId;
      }

      id = R.id.ivPopupFour;
      ImageView ivPopupFour = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupFour == null) {
        break missingId;
      }

      id = R.id.ivPopupOne;
      ImageView ivPopupOne = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupOne == null) {
        break missingId;
      }

      id = R.id.ivPopupSeven;
      ImageView ivPopupSeven = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupSeven == null) {
        break missingId;
      }

      id = R.id.ivPopupSix;
      ImageView ivPopupSix = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupSix == null) {
        break missingId;
      }

      id = R.id.ivPopupThree;
      ImageView ivPopupThree = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupThree == null) {
        break missingId;
      }

      id = R.id.ivPopupTwo;
      ImageView ivPopupTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupTwo == null) {
        break missingId;
      }

      id = R.id.llPopupFive;
      LinearLayout llPopupFive = ViewBindings.findChildViewById(rootView, id);
      if (llPopupFive == null) {
        break missingId;
      }

      id = R.id.llPopupFour;
      LinearLayout llPopupFour = ViewBindings.findChildViewById(rootView, id);
      if (llPopupFour == null) {
        break missingId;
      }

      id = R.id.llPopupOne;
      LinearLayout llPopupOne = ViewBindings.findChildViewById(rootView, id);
      if (llPopupOne == null) {
        break missingId;
      }

      id = R.id.llPopupSeven;
      LinearLayout llPopupSeven = ViewBindings.findChildViewById(rootView, id);
      if (llPopupSeven == null) {
        break missingId;
      }

      id = R.id.llPopupSix;
      LinearLayout llPopupSix = ViewBindings.findChildViewById(rootView, id);
      if (llPopupSix == null) {
        break missingId;
      }

      id = R.id.llPopupThree;
      LinearLayout llPopupThree = ViewBindings.findChildViewById(rootView, id);
      if (llPopupThree == null) {
        break missingId;
      }

      id = R.id.llPopupTwo;
      LinearLayout llPopupTwo = ViewBindings.findChildViewById(rootView, id);
      if (llPopupTwo == null) {
        break missingId;
      }

      id = R.id.tvPopupCancel;
      TextView tvPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupCancel == null) {
        break missingId;
      }

      id = R.id.tvPopupOk;
      TextView tvPopupOk = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupOk == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null.
      return new PopupLeaveTypeBinding((LinearLayout) rootView, ivPopupFive, ivPopupFour, ivPopupOne,
          ivPopupSeven, ivPopupSix, ivPopupThree, ivPopupTwo, llPopupFive, llPopupFour, llPopupOne,
          llPopupSeven, llPopupSix, llPopupThree, llPopupTwo, tvPopupCancel, tvPopupOk);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message names the view as the layout does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
