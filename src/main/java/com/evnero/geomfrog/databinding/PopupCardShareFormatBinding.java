/*
 * Binds the popup_card_share_format layout, a LinearLayout root with one TextView and three
 * LinearLayouts found by ID, plus viewsPop, which is the root itself. The inflate overloads build
 * the tree and pass it to bind. bind looks up the four children in order and throws a
 * NullPointerException naming the first one missing.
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

public final class PopupCardShareFormatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final LinearLayout itemOneLl;

  @NonNull
  public final LinearLayout itemTwoLl;

  @NonNull
  public final LinearLayout shareLl;

  @NonNull
  public final LinearLayout viewsPop;

  private PopupCardShareFormatBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull LinearLayout itemOneLl, @NonNull LinearLayout itemTwoLl,
      @NonNull LinearLayout shareLl, @NonNull LinearLayout viewsPop) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.itemOneLl = itemOneLl;
    this.itemTwoLl = itemTwoLl;
    this.shareLl = shareLl;
    this.viewsPop = viewsPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCardShareFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCardShareFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does. It needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_card_share_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCardShareFormatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.item_one_ll;
      LinearLayout itemOneLl = ViewBindings.findChildViewById(rootView, id);
      if (itemOneLl == null) {
        break missingId;
      }

      id = R.id.item_two_ll;
      LinearLayout itemTwoLl = ViewBindings.findChildViewById(rootView, id);
      if (itemTwoLl == null) {
        break missingId;
      }

      id = R.id.share_ll;
      LinearLayout shareLl = ViewBindings.findChildViewById(rootView, id);
      if (shareLl == null) {
        break missingId;
      }

      // viewsPop is not searched for: it is the same object as the root, so it cannot be missing,
      // and viewsPop and getRoot() return one view. A root that is not a LinearLayout fails this
      // cast before the constructor runs.
      LinearLayout viewsPop = (LinearLayout) rootView;

      return new PopupCardShareFormatBinding((LinearLayout) rootView, cancelTv, itemOneLl,
          itemTwoLl, shareLl, viewsPop);
    }
    // Reached only by a break, when id holds the first of the four looked-up IDs that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
