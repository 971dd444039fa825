/*
 * Binds the popup_team_member_more layout, a LinearLayout root holding four selectable
 * LinearLayout rows, to typed fields. inflate produces the root and passes it to bind. bind looks
 * the rows up under the root and builds the binding only when all four are found, throwing
 * otherwise.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class PopupTeamMemberMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are ordered by name (four, one, three, two), which is also the order the constructor
   * takes them; since all four share one type, a positional mix-up there would silently bind one
   * row under another's name.
   */
  @NonNull
  public final LinearLayout selectFourLl;

  @NonNull
  public final LinearLayout selectOneLl;

  @NonNull
  public final LinearLayout selectThreeLl;

  @NonNull
  public final LinearLayout selectTwoLl;

  private PopupTeamMemberMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout selectFourLl, @NonNull LinearLayout selectOneLl,
      @NonNull LinearLayout selectThreeLl, @NonNull LinearLayout selectTwoLl) {
    this.rootView = rootView;
    this.selectFourLl = selectFourLl;
    this.selectOneLl = selectOneLl;
    this.selectThreeLl = selectThreeLl;
    this.selectTwoLl = selectTwoLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTeamMemberMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTeamMemberMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_team_member_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTeamMemberMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in that same alphabetical order, so with several rows missing the message
      // names the first one, e.g. select_four_ll before select_one_ll.
      id = R.id.select_four_ll;
      LinearLayout selectFourLl = ViewBindings.findChildViewById(rootView, id);
      if (selectFourLl == null) {
        break missingId;
      }

      id = R.id.select_one_ll;
      LinearLayout selectOneLl = ViewBindings.findChildViewById(rootView, id);
      if (selectOneLl == null) {
        break missingId;
      }

      id = R.id.select_three_ll;
      LinearLayout selectThreeLl = ViewBindings.findChildViewById(rootView, id);
      if (selectThreeLl == null) {
        break missingId;
      }

      id = R.id.select_two_ll;
      LinearLayout selectTwoLl = ViewBindings.findChildViewById(rootView, id);
      if (selectTwoLl == null) {
        break missingId;
      }

      // Arguments go in constructor order; the root cast throws ClassCastException if the layout's
      // top view is not a LinearLayout.
      return new PopupTeamMemberMoreBinding((LinearLayout) rootView, selectFourLl, selectOneLl,
          selectThreeLl, selectTwoLl);
    }
    // Reached only by a break, with id still naming the row whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
