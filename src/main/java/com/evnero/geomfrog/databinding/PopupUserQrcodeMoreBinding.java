/*
 * Binds the popup_user_qrcode_more layout, a RelativeLayout root with a container and two
 * selectable rows, to typed fields. Callers reach it through inflate or through bind with an
 * existing root. bind looks up the three children under the root, then adds the root itself as
 * viewsPop, and throws naming the ID if a child is missing.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class PopupUserQrcodeMoreBinding implements ViewBinding {
  /**
   * Unlike the roots in the other popups this is a RelativeLayout, and getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout popRv;

  @NonNull
  public final LinearLayout selectOneLl;

  @NonNull
  public final LinearLayout selectTwoLl;

  /**
   * Same object as rootView; it is never looked up by ID.
   */
  @NonNull
  public final RelativeLayout viewsPop;

  private PopupUserQrcodeMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout popRv, @NonNull LinearLayout selectOneLl,
      @NonNull LinearLayout selectTwoLl, @NonNull RelativeLayout viewsPop) {
    this.rootView = rootView;
    this.popRv = popRv;
    this.selectOneLl = selectOneLl;
    this.selectTwoLl = selectTwoLl;
    this.viewsPop = viewsPop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUserQrcodeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUserQrcodeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_user_qrcode_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUserQrcodeMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null, leaving id on that view for the message.
      id = R.id.pop_rv;
      LinearLayout popRv = ViewBindings.findChildViewById(rootView, id);
      if (popRv == null) {
        break missingId;
      }

      id = R.id.select_one_ll;
      LinearLayout selectOneLl = ViewBindings.findChildViewById(rootView, id);
      if (selectOneLl == null) {
        break missingId;
      }

      id = R.id.select_two_ll;
      LinearLayout selectTwoLl = ViewBindings.findChildViewById(rootView, id);
      if (selectTwoLl == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since the child search covers only views
      // beneath the root; this runs after the lookups, so a wrong root type surfaces here only
      // once all three children exist.
      RelativeLayout viewsPop = (RelativeLayout) rootView;

      return new PopupUserQrcodeMoreBinding((RelativeLayout) rootView, popRv, selectOneLl,
          selectTwoLl, viewsPop);
    }
    // Reached only by a break, so id names the first missing child, e.g.
    // com.evnero.geomfrog:id/select_two_ll when only that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
