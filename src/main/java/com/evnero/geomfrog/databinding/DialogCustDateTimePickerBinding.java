/*
 * Exposes the dialog_cust_date_time_picker layout through typed fields: a TabLayout, a TabItem, a
 * FrameLayout, cancel and result TextViews, and the LinearLayout root. The root appears both
 * through getRoot and as viewsPop. inflate creates the views and delegates to bind, which resolves
 * the five children by ID, failing on the first absent one. The private constructor then stores
 * them.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public final class DialogCustDateTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView resultTv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabItem tiCustDateTimeRepeat;

  /**
   * Holds the root itself; bind assigns it by cast rather than by ID lookup.
   */
  @NonNull
  public final LinearLayout viewsPop;

  private DialogCustDateTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelTv, @NonNull FrameLayout frameLayout, @NonNull TextView resultTv,
      @NonNull TabLayout tabLayout, @NonNull TabItem tiCustDateTimeRepeat,
      @NonNull LinearLayout viewsPop) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.frameLayout = frameLayout;
    this.resultTv = resultTv;
    this.tabLayout = tabLayout;
    this.tiCustDateTimeRepeat = tiCustDateTimeRepeat;
    this.viewsPop = viewsPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true. The manual addView after
    // it means bind always gets the layout root, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_cust_date_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustDateTimePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.resultTv;
      TextView resultTv = ViewBindings.findChildViewById(rootView, id);
      if (resultTv == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tiCustDateTimeRepeat;
      // Like every lookup here, this searches the root's descendants for the ID. If no view with
      // that ID is in the tree, the break reports tiCustDateTimeRepeat as the missing view.
      TabItem tiCustDateTimeRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tiCustDateTimeRepeat == null) {
        break missingId;
      }

      LinearLayout viewsPop = (LinearLayout) rootView;

      return new DialogCustDateTimePickerBinding((LinearLayout) rootView, cancelTv, frameLayout,
          resultTv, tabLayout, tiCustDateTimeRepeat, viewsPop);
    }
    // Reached only through a break, with id naming the first missing view. Its resource name, in
    // package:type/entry form, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
