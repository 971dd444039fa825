/*
 * Binds the popup_team_folder_notice layout, whose one required view is the cancel text view, to a
 * typed object. inflate inflates the layout and hands the root to bind, and bind fails with
 * NullPointerException naming the ID if that view is missing.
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

public final class PopupTeamFolderNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by searching beneath the root, so it must be a descendant of the root and not the root
   * itself.
   */
  @NonNull
  public final TextView tvPopupCancel;

  private PopupTeamFolderNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPopupCancel) {
    this.rootView = rootView;
    this.tvPopupCancel = tvPopupCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTeamFolderNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTeamFolderNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent to true needs a non-null parent, since the attach happens through
    // parent.addView rather than through the inflater.
    View root = inflater.inflate(R.layout.popup_team_folder_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTeamFolderNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvPopupCancel;
      TextView tvPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupCancel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PopupTeamFolderNoticeBinding((LinearLayout) rootView, tvPopupCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
