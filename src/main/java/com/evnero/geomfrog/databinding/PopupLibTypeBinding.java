/*
 * Binds the popup_lib_type layout to typed fields for three option rows, each with an image view,
 * a row layout and a text view. inflate creates the tree and calls bind, which looks up the nine
 * views by id. bind passes them, plus the root twice, to the private constructor. popRv needs no
 * lookup because it is the root itself. A missing view ends binding with an exception naming it.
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

public final class PopupLibTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, so changes made through popRv and through getRoot affect one
   * view.
   */
  @NonNull
  public final LinearLayout popRv;

  @NonNull
  public final ImageView selectOneIv;

  @NonNull
  public final LinearLayout selectOneLl;

  @NonNull
  public final TextView selectOneTv;

  @NonNull
  public final ImageView selectThreeIv;

  @NonNull
  public final LinearLayout selectThreeLl;

  @NonNull
  public final TextView selectThreeTv;

  @NonNull
  public final ImageView selectTwoIv;

  @NonNull
  public final LinearLayout selectTwoLl;

  @NonNull
  public final TextView selectTwoTv;

  /**
   * The constructor receives the root twice, once as rootView and once as popRv.
   */
  private PopupLibTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout popRv,
      @NonNull ImageView selectOneIv, @NonNull LinearLayout selectOneLl,
      @NonNull TextView selectOneTv, @NonNull ImageView selectThreeIv,
      @NonNull LinearLayout selectThreeLl, @NonNull TextView selectThreeTv,
      @NonNull ImageView selectTwoIv, @NonNull LinearLayout selectTwoLl,
      @NonNull TextView selectTwoTv) {
    this.rootView = rootView;
    this.popRv = popRv;
    this.selectOneIv = selectOneIv;
    this.selectOneLl = selectOneLl;
    this.selectOneTv = selectOneTv;
    this.selectThreeIv = selectThreeIv;
    this.selectThreeLl = selectThreeLl;
    this.selectThreeTv = selectThreeTv;
    this.selectTwoIv = selectTwoIv;
    this.selectTwoLl = selectTwoLl;
    this.selectTwoTv = selectTwoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLibTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLibTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout root, which bind casts and searches.
    View root = inflater.inflate(R.layout.popup_lib_type, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks nine children in a fixed order, storing each id before its lookup so the first failure
   * can be named after the labeled block.
   */
  @NonNull
  public static PopupLibTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Taken by a cast instead of a lookup because findChildViewById searches the root's
      // descendants and would not return the root; a non-LinearLayout root fails here before any
      // id check.
      LinearLayout popRv = (LinearLayout) rootView;

      // If several of these are missing, the first in this order, select_one_iv, is the one
      // reported.
      id = R.id.select_one_iv;
      ImageView selectOneIv = ViewBindings.findChildViewById(rootView, id);
      if (selectOneIv == null) {
        break missingId;
      }

      id = R.id.select_one_ll;
      LinearLayout selectOneLl = ViewBindings.findChildViewById(rootView, id);
      if (selectOneLl == null) {
        break missingId;
      }

      id = R.id.select_one_tv;
      TextView selectOneTv = ViewBindings.findChildViewById(rootView, id);
      if (selectOneTv == null) {
        break missingId;
      }

      id = R.id.select_three_iv;
      ImageView selectThreeIv = ViewBindings.findChildViewById(rootView, id);
      if (selectThreeIv == null) {
        break missingId;
      }

      id = R.id.select_three_ll;
      LinearLayout selectThreeLl = ViewBindings.findChildViewById(rootView, id);
      if (selectThreeLl == null) {
        break missingId;
      }

      id = R.id.select_three_tv;
      TextView selectThreeTv = ViewBindings.findChildViewById(rootView, id);
      if (selectThreeTv == null) {
        break missingId;
      }

      id = R.id.select_two_iv;
      ImageView selectTwoIv = ViewBindings.findChildViewById(rootView, id);
      if (selectTwoIv == null) {
        break missingId;
      }

      id = R.id.select_two_ll;
      LinearLayout selectTwoLl = ViewBindings.findChildViewById(rootView, id);
      if (selectTwoLl == null) {
        break missingId;
      }

      id = R.id.select_two_tv;
      TextView selectTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTwoTv == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null.
      return new PopupLibTypeBinding((LinearLayout) rootView, popRv, selectOneIv, selectOneLl,
          selectOneTv, selectThreeIv, selectThreeLl, selectThreeTv, selectTwoIv, selectTwoLl,
          selectTwoTv);
    }
    // The id left over from the failed lookup becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
