/*
 * Binds the dialog_folder_look layout. It gives typed access to a cancel TextView, three item
 * containers (one RelativeLayout and two LinearLayouts), a centre LinearLayout, a plain View
 * spacer and the LinearLayout root. Most IDs here are snake_case, such as cancel_tv and
 * item_one_ll, while the fields are camelCase, so a field's name does not always match its ID.
 * inflate delegates to bind, which resolves the six children in order and throws on the first
 * absent one.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class DialogFolderLookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final RelativeLayout itemOneLl;

  @NonNull
  public final LinearLayout itemThreeLl;

  @NonNull
  public final LinearLayout itemTwoLl;

  @NonNull
  public final LinearLayout llOneCenter;

  /**
   * Typed only as View, so a view of any class with the space_view ID satisfies bind.
   */
  @NonNull
  public final View spaceView;

  @NonNull
  public final LinearLayout viewsPop;

  private DialogFolderLookBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull RelativeLayout itemOneLl, @NonNull LinearLayout itemThreeLl,
      @NonNull LinearLayout itemTwoLl, @NonNull LinearLayout llOneCenter, @NonNull View spaceView,
      @NonNull LinearLayout viewsPop) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.itemOneLl = itemOneLl;
    this.itemThreeLl = itemThreeLl;
    this.itemTwoLl = itemTwoLl;
    this.llOneCenter = llOneCenter;
    this.spaceView = spaceView;
    this.viewsPop = viewsPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFolderLookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFolderLookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach is never used. Adding the view by hand after inflating keeps root
    // as the layout root for bind.
    View root = inflater.inflate(R.layout.dialog_folder_look, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFolderLookBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel_tv, item_one_ll, item_three_ll, item_two_ll, llOneCenter, then
    // space_view. If item_three_ll is absent, id stays R.id.item_three_ll at the break, and
    // item_two_ll is never searched.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.item_one_ll;
      RelativeLayout itemOneLl = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.llOneCenter;
      LinearLayout llOneCenter = ViewBindings.findChildViewById(rootView, id);
      if (llOneCenter == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // viewsPop is the root reached by cast, so it and getRoot return the same object.
      LinearLayout viewsPop = (LinearLayout) rootView;

      return new DialogFolderLookBinding((LinearLayout) rootView, cancelTv, itemOneLl, itemThreeLl,
          itemTwoLl, llOneCenter, spaceView, viewsPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
