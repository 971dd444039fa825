/*
 * Binds the popup_card_more layout, a LinearLayout root with one TextView and three LinearLayouts
 * reached through public final fields. inflate creates the tree and passes it to bind. bind looks
 * up each child by ID in a fixed order and throws a NullPointerException naming the first ID it
 * cannot find.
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

public final class PopupCardMoreBinding implements ViewBinding {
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

  private PopupCardMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull LinearLayout itemOneLl, @NonNull LinearLayout itemTwoLl,
      @NonNull LinearLayout shareLl) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.itemOneLl = itemOneLl;
    this.itemTwoLl = itemTwoLl;
    this.shareLl = shareLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCardMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached with no parent; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCardMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, never by the inflater. A true flag with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.popup_card_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCardMoreBinding bind(@NonNull View rootView) {
    int id;
    // The resource names use underscores (cancel_tv, item_one_ll) while the fields are camelCase.
    // id tracks the current lookup, so a break reports, for example, item_two_ll when only that
    // child is absent.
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

      return new PopupCardMoreBinding((LinearLayout) rootView, cancelTv, itemOneLl, itemTwoLl,
          shareLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
