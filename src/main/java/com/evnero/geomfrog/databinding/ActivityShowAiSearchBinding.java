/*
 * Gives typed access to the activity_show_ai_search layout: a ConstraintLayout root, two
 * LinearLayouts, two TextViews and a ViewPager2, all required. Either inflate overload builds the
 * layout and passes the root to bind. bind resolves the five ids in field order and constructs the
 * binding only when each is found; the first one missing is named in a NullPointerException.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.evnero.geomfrog.R;

public final class ActivityShowAiSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llAiCardBack;

  @NonNull
  public final LinearLayout llAiCardCollect;

  @NonNull
  public final TextView tvAiCardNumber;

  /**
   * ActivityShare2Binding has a field with this same id, but each bind searches only under its own
   * root, so the two fields refer to different view objects.
   */
  @NonNull
  public final TextView tvCardOpenSource;

  /**
   * A ViewPager2 shows pages from an adapter set on it, so this reference displays nothing until a
   * caller gives it one.
   */
  @NonNull
  public final ViewPager2 vpAiCardList;

  private ActivityShowAiSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAiCardBack, @NonNull LinearLayout llAiCardCollect,
      @NonNull TextView tvAiCardNumber, @NonNull TextView tvCardOpenSource,
      @NonNull ViewPager2 vpAiCardList) {
    this.rootView = rootView;
    this.llAiCardBack = llAiCardBack;
    this.llAiCardCollect = llAiCardCollect;
    this.tvAiCardNumber = tvAiCardNumber;
    this.tvCardOpenSource = tvCardOpenSource;
    this.vpAiCardList = vpAiCardList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowAiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowAiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; attaching, when
    // requested, happens through addView below.
    View root = inflater.inflate(R.layout.activity_show_ai_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowAiSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // If llAiCardBack is found but llAiCardCollect is not, the message names llAiCardCollect and
      // the three later ids are skipped.
      id = R.id.llAiCardBack;
      LinearLayout llAiCardBack = ViewBindings.findChildViewById(rootView, id);
      if (llAiCardBack == null) {
        break missingId;
      }

      id = R.id.llAiCardCollect;
      LinearLayout llAiCardCollect = ViewBindings.findChildViewById(rootView, id);
      if (llAiCardCollect == null) {
        break missingId;
      }

      id = R.id.tvAiCardNumber;
      TextView tvAiCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAiCardNumber == null) {
        break missingId;
      }

      id = R.id.tvCardOpenSource;
      TextView tvCardOpenSource = ViewBindings.findChildViewById(rootView, id);
      if (tvCardOpenSource == null) {
        break missingId;
      }

      id = R.id.vpAiCardList;
      ViewPager2 vpAiCardList = ViewBindings.findChildViewById(rootView, id);
      if (vpAiCardList == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five lookups pass, so a missing child is
      // reported before a wrong root type.
      return new ActivityShowAiSearchBinding((ConstraintLayout) rootView, llAiCardBack,
          llAiCardCollect, tvAiCardNumber, tvCardOpenSource, vpAiCardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
