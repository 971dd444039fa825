/*
 * Holds the views of the long-image share popup: a ConstraintLayout root, also exposed as
 * viewsPop, plus a TextView, an EditText, four LinearLayouts and a RecyclerView. Either inflate
 * overload loads popup_share_long_image and passes the result to bind, which finds the seven
 * children by id in a fixed order and builds the holder. Binding fails fast on the first child not
 * found, so a holder always has every field non-null.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class PopupShareLongImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final EditText etInputTitle;

  @NonNull
  public final LinearLayout itemFriendLl;

  @NonNull
  public final LinearLayout itemWxLl;

  @NonNull
  public final LinearLayout llEditTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final LinearLayout shareLl;

  /**
   * Same object as rootView, typed as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout viewsPop;

  private PopupShareLongImageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
      @NonNull EditText etInputTitle, @NonNull LinearLayout itemFriendLl,
      @NonNull LinearLayout itemWxLl, @NonNull LinearLayout llEditTitle,
      @NonNull RecyclerView rvList, @NonNull LinearLayout shareLl,
      @NonNull ConstraintLayout viewsPop) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.etInputTitle = etInputTitle;
    this.itemFriendLl = itemFriendLl;
    this.itemWxLl = itemWxLl;
    this.llEditTitle = llEditTitle;
    this.rvList = rvList;
    this.shareLl = shareLl;
    this.viewsPop = viewsPop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Covariant return: ViewBinding requires a View, but this exposes the ConstraintLayout type.
    return rootView;
  }

  @NonNull
  public static PopupShareLongImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShareLongImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached. If attachToParent is true, it is appended to parent's children
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_share_long_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShareLongImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order: cancel_tv, etInputTitle, the two item rows, llEditTitle,
      // rvList, share_ll. If etInputTitle and rvList are both missing, the block breaks at
      // etInputTitle and only that id is reported.
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.etInputTitle;
      EditText etInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (etInputTitle == null) {
        break missingId;
      }

      id = R.id.item_friend_ll;
      LinearLayout itemFriendLl = ViewBindings.findChildViewById(rootView, id);
      if (itemFriendLl == null) {
        break missingId;
      }

      id = R.id.item_wx_ll;
      LinearLayout itemWxLl = ViewBindings.findChildViewById(rootView, id);
      if (itemWxLl == null) {
        break missingId;
      }

      id = R.id.llEditTitle;
      LinearLayout llEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (llEditTitle == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.share_ll;
      LinearLayout shareLl = ViewBindings.findChildViewById(rootView, id);
      if (shareLl == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found. A root of another type then
      // fails with ClassCastException, not the missing-view error.
      ConstraintLayout viewsPop = (ConstraintLayout) rootView;

      return new PopupShareLongImageBinding((ConstraintLayout) rootView, cancelTv, etInputTitle,
          itemFriendLl, itemWxLl, llEditTitle, rvList, shareLl, viewsPop);
    }
    // Reached only by break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
