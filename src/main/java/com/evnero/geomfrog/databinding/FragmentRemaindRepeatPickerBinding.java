/*
 * Binds the fragment_remaind_repeat_picker layout, exposing a RecyclerView and two TextViews under
 * a LinearLayout root. The inflate overloads inflate that layout and then call bind. bind finds
 * each child by id in a fixed order and throws NullPointerException naming the first one it cannot
 * find.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class FragmentRemaindRepeatPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDeadSelect;

  @NonNull
  public final TextView tvRepeatName;

  @NonNull
  public final TextView tvRepeatTime;

  /**
   * Private, so instances come only from bind, which has already checked all three views for null.
   */
  private FragmentRemaindRepeatPickerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDeadSelect, @NonNull TextView tvRepeatName,
      @NonNull TextView tvRepeatTime) {
    this.rootView = rootView;
    this.rvDeadSelect = rvDeadSelect;
    this.tvRepeatName = tvRepeatName;
    this.tvRepeatTime = tvRepeatTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemaindRepeatPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemaindRepeatPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_remaind_repeat_picker, parent, false);
    // The parent is used only for layout params in the inflate call; the root is added to it here,
    // so attachToParent with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemaindRepeatPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If rvDeadSelect is missing, the break fires with id still R.id.rvDeadSelect, and
      // tvRepeatName and tvRepeatTime are never searched.
      id = R.id.rvDeadSelect;
      RecyclerView rvDeadSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvDeadSelect == null) {
        break missingId;
      }

      id = R.id.tvRepeatName;
      TextView tvRepeatName = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatName == null) {
        break missingId;
      }

      id = R.id.tvRepeatTime;
      TextView tvRepeatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTime == null) {
        break missingId;
      }

      return new FragmentRemaindRepeatPickerBinding((LinearLayout) rootView, rvDeadSelect,
          tvRepeatName, tvRepeatTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
