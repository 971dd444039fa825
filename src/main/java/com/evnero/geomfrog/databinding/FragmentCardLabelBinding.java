/*
 * Binds the fragment_card_label layout: a LinearLayout root holding the rvLabelList RecyclerView
 * and the tvCardLabelAdd TextView. inflate builds the tree and passes it to bind. bind finds both
 * views in order and builds the object only if both exist; otherwise it throws with the name of
 * the first absent id.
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

public final class FragmentCardLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLabelList;

  @NonNull
  public final TextView tvCardLabelAdd;

  private FragmentCardLabelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvLabelList, @NonNull TextView tvCardLabelAdd) {
    this.rootView = rootView;
    this.rvLabelList = rvLabelList;
    this.tvCardLabelAdd = tvCardLabelAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind always see the layout root. A true attachToParent with
    // a null parent makes the addView call below throw.
    View root = inflater.inflate(R.layout.fragment_card_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardLabelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it holds the id that was absent. For example, if
    // rvLabelList is found but tvCardLabelAdd is not, the message names tvCardLabelAdd.
    missingId: {
      id = R.id.rvLabelList;
      RecyclerView rvLabelList = ViewBindings.findChildViewById(rootView, id);
      if (rvLabelList == null) {
        break missingId;
      }

      id = R.id.tvCardLabelAdd;
      TextView tvCardLabelAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvCardLabelAdd == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root class throws
      // ClassCastException here.
      return new FragmentCardLabelBinding((LinearLayout) rootView, rvLabelList, tvCardLabelAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
