/*
 * Holds the views of the search type popup: a LinearLayout root exposed again as popRv, and
 * ImageView/RelativeLayout pairs labelled four, one and three. Either inflate overload loads
 * popup_search_type and calls bind. bind can also be used directly on a view inflated elsewhere.
 * It resolves the six children in the order four, one, three, stopping at the first one absent.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class PopupSearchTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, not a child; bind assigns it from rootView.
   */
  @NonNull
  public final LinearLayout popRv;

  @NonNull
  public final ImageView selectFourIv;

  @NonNull
  public final RelativeLayout selectFourLl;

  @NonNull
  public final ImageView selectOneIv;

  @NonNull
  public final RelativeLayout selectOneLl;

  @NonNull
  public final ImageView selectThreeIv;

  @NonNull
  public final RelativeLayout selectThreeLl;

  private PopupSearchTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout popRv,
      @NonNull ImageView selectFourIv, @NonNull RelativeLayout selectFourLl,
      @NonNull ImageView selectOneIv, @NonNull RelativeLayout selectOneLl,
      @NonNull ImageView selectThreeIv, @NonNull RelativeLayout selectThreeLl) {
    this.rootView = rootView;
    this.popRv = popRv;
    this.selectFourIv = selectFourIv;
    this.selectFourLl = selectFourLl;
    this.selectOneIv = selectOneIv;
    this.selectOneLl = selectOneLl;
    this.selectThreeIv = selectThreeIv;
    this.selectThreeLl = selectThreeLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with a null parent and no attachment.
   */
  @NonNull
  public static PopupSearchTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSearchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root itself. With
    // true it would return parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.popup_search_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSearchTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of another type fails with ClassCastException before any
      // missing-id check.
      LinearLayout popRv = (LinearLayout) rootView;
      // The first lookup decides the report when several views are missing. With select_four_iv
      // and select_one_ll both gone, the message names select_four_iv.
      id = R.id.select_four_iv;
      ImageView selectFourIv = ViewBindings.findChildViewById(rootView, id);
      if (selectFourIv == null) {
        break missingId;
      }

      id = R.id.select_four_ll;
      RelativeLayout selectFourLl = ViewBindings.findChildViewById(rootView, id);
      if (selectFourLl == null) {
        break missingId;
      }

      id = R.id.select_one_iv;
      ImageView selectOneIv = ViewBindings.findChildViewById(rootView, id);
      if (selectOneIv == null) {
        break missingId;
      }

      id = R.id.select_one_ll;
      RelativeLayout selectOneLl = ViewBindings.findChildViewById(rootView, id);
      if (selectOneLl == null) {
        break missingId;
      }

      id = R.id.select_three_iv;
      ImageView selectThreeIv = ViewBindings.findChildViewById(rootView, id);
      if (selectThreeIv == null) {
        break missingId;
      }

      id = R.id.select_three_ll;
      RelativeLayout selectThreeLl = ViewBindings.findChildViewById(rootView, id);
      if (selectThreeLl == null) {
        break missingId;
      }

      return new PopupSearchTypeBinding((LinearLayout) rootView, popRv, selectFourIv, selectFourLl,
          selectOneIv, selectOneLl, selectThreeIv, selectThreeLl);
    }
    // getResourceName gives the package:type/name form of the id, which becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
