/*
 * Binds the popup_files_attention layout. Inflate builds the view tree, and bind resolves the
 * three required TextViews by id and returns an immutable holder whose fields are all non-null. A
 * missing child stops binding with an exception that names the absent id, so no caller receives a
 * partly filled object.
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

public final class PopupFilesAttentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopupLeft;

  @NonNull
  public final TextView tvPopupRight;

  @NonNull
  public final TextView tvPopupTitle;

  private PopupFilesAttentionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPopupLeft, @NonNull TextView tvPopupRight,
      @NonNull TextView tvPopupTitle) {
    this.rootView = rootView;
    this.tvPopupLeft = tvPopupLeft;
    this.tvPopupRight = tvPopupRight;
    this.tvPopupTitle = tvPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives back the LinearLayout root that both inflate overloads produce; show or attach this
    // view, not its children.
    return rootView;
  }

  @NonNull
  public static PopupFilesAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFilesAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching waits until the flag is checked, and
    // a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_files_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFilesAttentionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // Each id is stored before its lookup, so the error path below reports exactly the view that
      // broke the chain.
      id = R.id.tvPopupLeft;
      TextView tvPopupLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupLeft == null) {
        break missingId;
      }

      id = R.id.tvPopupRight;
      TextView tvPopupRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupRight == null) {
        break missingId;
      }

      id = R.id.tvPopupTitle;
      TextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout, even
      // when all three children were found.
      return new PopupFilesAttentionBinding((LinearLayout) rootView, tvPopupLeft, tvPopupRight,
          tvPopupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
