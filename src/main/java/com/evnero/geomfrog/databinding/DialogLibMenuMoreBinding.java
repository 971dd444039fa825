/*
 * Binds the dialog_lib_menu_more layout, a LinearLayout root holding a cancel text and four item
 * layouts. The inflate overloads build the tree and pass it to bind. bind looks the children up in
 * alphabetical field order (four, one, three, two) and returns a binding only if all five exist;
 * otherwise it throws with the missing id's name.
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

public final class DialogLibMenuMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final LinearLayout itemFourLl;

  @NonNull
  public final LinearLayout itemOneLl;

  @NonNull
  public final LinearLayout itemThreeLl;

  @NonNull
  public final LinearLayout itemTwoLl;

  /**
   * Argument order follows the alphabetical field order, not numeric order, so itemFourLl comes
   * before itemOneLl.
   */
  private DialogLibMenuMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull LinearLayout itemFourLl, @NonNull LinearLayout itemOneLl,
      @NonNull LinearLayout itemThreeLl, @NonNull LinearLayout itemTwoLl) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.itemFourLl = itemFourLl;
    this.itemOneLl = itemOneLl;
    this.itemThreeLl = itemThreeLl;
    this.itemTwoLl = itemTwoLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLibMenuMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLibMenuMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only shapes the LayoutParams and
    // the attach is done by hand, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lib_menu_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLibMenuMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      // Because the lookups stop at the first null, only one missing id is ever reported even if
      // several are absent.
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.item_four_ll;
      LinearLayout itemFourLl = ViewBindings.findChildViewById(rootView, id);
      if (itemFourLl == null) {
        break missingId;
      }

      id = R.id.item_one_ll;
      LinearLayout itemOneLl = ViewBindings.findChildViewById(rootView, id);
      if (itemOneLl == null) {
        break missingId;
      }

      id = R.id.item_three_ll;
      LinearLayout itemThreeLl = ViewBindings.findChildViewById(rootView, id);
      if (itemThreeLl == null) {
        break missingId;
      }

      id = R.id.item_two_ll;
      LinearLayout itemTwoLl = ViewBindings.findChildViewById(rootView, id);
      if (itemTwoLl == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a LinearLayout for this
      // cast.
      return new DialogLibMenuMoreBinding((LinearLayout) rootView, cancelTv, itemFourLl, itemOneLl,
          itemThreeLl, itemTwoLl);
    }
    // getResourceName turns the numeric id back into its package:id/entry name, e.g.
    // package:id/item_three_ll when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
