/*
 * Holds the views of the memo deadline selection popup: its LinearLayout root and a RecyclerView.
 * inflate loads the layout and defers to bind, which checks the single required child and returns
 * the holder.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class PopupMemoDeadlineSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDeadSelect;

  /**
   * Same object as rootView, exposed under a second name by bind.
   */
  @NonNull
  public final LinearLayout viewsPop;

  private PopupMemoDeadlineSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDeadSelect, @NonNull LinearLayout viewsPop) {
    this.rootView = rootView;
    this.rvDeadSelect = rvDeadSelect;
    this.viewsPop = viewsPop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMemoDeadlineSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMemoDeadlineSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_memo_deadline_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMemoDeadlineSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvDeadSelect;
      // Only the RecyclerView is searched for. If it is absent, id still holds its value and the
      // exception names rvDeadSelect.
      RecyclerView rvDeadSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvDeadSelect == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout viewsPop = (LinearLayout) rootView;

      return new PopupMemoDeadlineSelectBinding((LinearLayout) rootView, rvDeadSelect, viewsPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
