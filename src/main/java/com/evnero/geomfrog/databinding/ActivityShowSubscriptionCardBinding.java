/*
 * Collects the views of the activity_show_subscription_card layout into one object with typed,
 * non-null fields, so callers reach each view without their own lookups. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up all eight ids in a fixed order
 * and either builds the instance or throws on the first id it cannot find. Instances come only
 * from bind, so every field is set once and is never null.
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

public final class ActivityShowSubscriptionCardBinding implements ViewBinding {
  /**
   * The layout's top view, handed out by getRoot. bind casts whatever view it receives to
   * LinearLayout, so the layout's root element must be one or a ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clFolderInfo;

  @NonNull
  public final LinearLayout llCardBack;

  @NonNull
  public final LinearLayout llCardMore;

  /**
   * Typed as ConstraintLayout: bind assigns its lookup to this type, so the view with this id must
   * be a ConstraintLayout or the assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llCardSource;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCardOpenSource;

  /**
   * The view with this id must be a HorizontalRecyclerView or a subclass of it, for the same
   * reason.
   */
  @NonNull
  public final HorizontalRecyclerView vpCardList;

  /**
   * Private, so an instance exists only after all eight lookups in bind have succeeded.
   */
  private ActivityShowSubscriptionCardBinding(@NonNull LinearLayout rootView,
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
  public static ActivityShowSubscriptionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's
    // layout_ attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowSubscriptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // but still return the inflated root rather than the parent, which is what bind needs.
    // Attaching is then done by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_show_subscription_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowSubscriptionCardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out past the return. id still holds the id last tried, so it names
    // the missing view. Lookups run in field order and stop at the first miss.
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

      return new ActivityShowSubscriptionCardBinding((LinearLayout) rootView, clFolderInfo,
          llCardBack, llCardMore, llCardSource, progress, tvCardNumber, tvCardOpenSource, vpCardList);
    }
    // Example: if only tvCardNumber is absent, the first five lookups succeed, id is
    // R.id.tvCardNumber here, and the message ends with that id's full name in
    // package:id/tvCardNumber form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
