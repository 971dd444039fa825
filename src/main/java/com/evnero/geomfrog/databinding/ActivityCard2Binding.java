/*
 * Inflates or wraps the card screen's layout and looks up its eight required child views by id,
 * keeping them in final fields beside the root. Both inflate overloads end in bind, which checks
 * the views in a fixed order and then either builds the binding through the private constructor or
 * throws, naming the first id it could not find. The root must be a LinearLayout, because bind
 * casts it.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.evnero.geomfrog.view.widget.HorizontalRecyclerView;

/**
 * Typed view references for R.layout.activity_card2; bind sets each field once, and a
 * successful bind leaves none null.
 */
public final class ActivityCard2Binding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clFolderInfo;

  @NonNull
  public final LinearLayout llCardBack;

  @NonNull
  public final LinearLayout llCardMore;

  @NonNull
  public final ConstraintLayout llCardSource;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCardOpenSource;

  /**
   * The layout must hold this program's HorizontalRecyclerView at this id; a view of another class
   * fails the typed assignment in bind with a ClassCastException.
   */
  @NonNull
  public final HorizontalRecyclerView vpCardList;

  private ActivityCard2Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clFolderInfo, @NonNull LinearLayout llCardBack,
      @NonNull LinearLayout llCardMore, @NonNull ConstraintLayout llCardSource,
      @NonNull ProgressBar progress, @NonNull TextView tvCardNumber,
      @NonNull TextView tvCardOpenSource, @NonNull HorizontalRecyclerView vpCardList) {
    this.rootView = rootView;
    this.clFolderInfo = clFolderInfo;
    this.llCardBack = llCardBack;
    this.llCardMore = llCardMore;
    this.llCardSource = llCardSource;
    this.progress = progress;
    this.tvCardNumber = tvCardNumber;
    this.tvCardOpenSource = tvCardOpenSource;
    this.vpCardList = vpCardList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCard2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a parent's layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps root as the inflated
    // layout itself; LayoutInflater would return the parent if asked to attach.
    View root = inflater.inflate(R.layout.activity_card2, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCard2Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each break leaves id on the view that failed, and later views are not looked up; for
    // example, a missing progress stops the search before tvCardNumber.
    missingId: {
      id = R.id.clFolderInfo;
      ConstraintLayout clFolderInfo = ViewBindings.findChildViewById(rootView, id);
      if (clFolderInfo == null) {
        break missingId;
      }

      id = R.id.llCardBack;
      LinearLayout llCardBack = ViewBindings.findChildViewById(rootView, id);
      if (llCardBack == null) {
        break missingId;
      }

      id = R.id.llCardMore;
      LinearLayout llCardMore = ViewBindings.findChildViewById(rootView, id);
      if (llCardMore == null) {
        break missingId;
      }

      id = R.id.llCardSource;
      ConstraintLayout llCardSource = ViewBindings.findChildViewById(rootView, id);
      if (llCardSource == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tvCardOpenSource;
      TextView tvCardOpenSource = ViewBindings.findChildViewById(rootView, id);
      if (tvCardOpenSource == null) {
        break missingId;
      }

      id = R.id.vpCardList;
      HorizontalRecyclerView vpCardList = ViewBindings.findChildViewById(rootView, id);
      if (vpCardList == null) {
        break missingId;
      }

      // This cast runs only after all eight lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new ActivityCard2Binding((LinearLayout) rootView, clFolderInfo, llCardBack,
          llCardMore, llCardSource, progress, tvCardNumber, tvCardOpenSource, vpCardList);
    }
    // The message reads e.g. "Missing required view with ID: com.evnero.geomfrog:id/progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
