/*
 * Holds the views of the memo type popup: a LinearLayout root, also exposed as popRv, plus three
 * pairs of ImageView and RelativeLayout children. inflate loads popup_memo_type and hands the view
 * to bind, which casts the root first, then resolves the six children in the order one, three,
 * two, and builds the holder. A missing child ends binding with an exception naming that child,
 * and no holder is returned.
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

public final class PopupMemoTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of rootView; no separate child view backs it.
   */
  @NonNull
  public final LinearLayout popRv;

  @NonNull
  public final ImageView selectOneIv;

  @NonNull
  public final RelativeLayout selectOneLl;

  @NonNull
  public final ImageView selectThreeIv;

  @NonNull
  public final RelativeLayout selectThreeLl;

  @NonNull
  public final ImageView selectTwoIv;

  @NonNull
  public final RelativeLayout selectTwoLl;

  private PopupMemoTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout popRv,
      @NonNull ImageView selectOneIv, @NonNull RelativeLayout selectOneLl,
      @NonNull ImageView selectThreeIv, @NonNull RelativeLayout selectThreeLl,
      @NonNull ImageView selectTwoIv, @NonNull RelativeLayout selectTwoLl) {
    this.rootView = rootView;
    this.popRv = popRv;
    this.selectOneIv = selectOneIv;
    this.selectOneLl = selectOneLl;
    this.selectThreeIv = selectThreeIv;
    this.selectThreeLl = selectThreeLl;
    this.selectTwoIv = selectTwoIv;
    this.selectTwoLl = selectTwoLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMemoTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMemoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root with parent's layout params while
    // attachToRoot stays false. Attaching is a separate step.
    View root = inflater.inflate(R.layout.popup_memo_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMemoTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id check, so a root that is not a LinearLayout fails with
      // ClassCastException even when every child exists.
      LinearLayout popRv = (LinearLayout) rootView;
      // If select_three_iv and select_two_ll are both absent, the block breaks at select_three_iv,
      // so only that name reaches the message.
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

      id = R.id.select_two_iv;
      ImageView selectTwoIv = ViewBindings.findChildViewById(rootView, id);
      if (selectTwoIv == null) {
        break missingId;
      }

      id = R.id.select_two_ll;
      RelativeLayout selectTwoLl = ViewBindings.findChildViewById(rootView, id);
      if (selectTwoLl == null) {
        break missingId;
      }

      return new PopupMemoTypeBinding((LinearLayout) rootView, popRv, selectOneIv, selectOneLl,
          selectThreeIv, selectThreeLl, selectTwoIv, selectTwoLl);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
