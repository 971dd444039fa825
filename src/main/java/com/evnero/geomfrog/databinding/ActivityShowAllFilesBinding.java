/*
 * Binds the activity_show_all_files layout: a ConstraintLayout root plus ten required children,
 * namely a ViewPager2, two TextViews and seven LinearLayouts. The inflate overloads create the
 * tree and delegate to bind. bind looks up each child by id in a fixed order and constructs the
 * object only once all ten are present. The public fields are final and assigned once in the
 * private constructor, so a binding always refers to the views of a single tree, and a newly
 * inflated tree needs a new binding.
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

public final class ActivityShowAllFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCardBack;

  @NonNull
  public final LinearLayout llCardDetail;

  @NonNull
  public final LinearLayout llCardMore;

  @NonNull
  public final LinearLayout llCardMoreFour;

  @NonNull
  public final LinearLayout llCardMoreOne;

  @NonNull
  public final LinearLayout llCardMoreTwo;

  @NonNull
  public final LinearLayout llCardOpenSource;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvCardOpenSource;

  @NonNull
  public final ViewPager2 vpCardList;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view,
   * which is what backs the NonNull annotations on the fields.
   */
  private ActivityShowAllFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCardBack, @NonNull LinearLayout llCardDetail,
      @NonNull LinearLayout llCardMore, @NonNull LinearLayout llCardMoreFour,
      @NonNull LinearLayout llCardMoreOne, @NonNull LinearLayout llCardMoreTwo,
      @NonNull LinearLayout llCardOpenSource, @NonNull TextView tvCardNumber,
      @NonNull TextView tvCardOpenSource, @NonNull ViewPager2 vpCardList) {
    this.rootView = rootView;
    this.llCardBack = llCardBack;
    this.llCardDetail = llCardDetail;
    this.llCardMore = llCardMore;
    this.llCardMoreFour = llCardMoreFour;
    this.llCardMoreOne = llCardMoreOne;
    this.llCardMoreTwo = llCardMoreTwo;
    this.llCardOpenSource = llCardOpenSource;
    this.tvCardNumber = tvCardNumber;
    this.tvCardOpenSource = tvCardOpenSource;
    this.vpCardList = vpCardList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowAllFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowAllFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, layout params are generated from it, yet attaching waits for the
    // explicit addView so that root stays the inflated layout. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_show_all_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowAllFilesBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.llCardBack;
      // findChildViewById searches the descendants of rootView. Its generic result is checked
      // against the declared type on assignment, so an id found on a view of another class fails
      // with ClassCastException rather than yielding null.
      LinearLayout llCardBack = ViewBindings.findChildViewById(rootView, id);
      if (llCardBack == null) {
        break missingId;
      }

      id = R.id.llCardDetail;
      LinearLayout llCardDetail = ViewBindings.findChildViewById(rootView, id);
      if (llCardDetail == null) {
        break missingId;
      }

      id = R.id.llCardMore;
      LinearLayout llCardMore = ViewBindings.findChildViewById(rootView, id);
      if (llCardMore == null) {
        break missingId;
      }

      id = R.id.llCardMoreFour;
      LinearLayout llCardMoreFour = ViewBindings.findChildViewById(rootView, id);
      if (llCardMoreFour == null) {
        break missingId;
      }

      id = R.id.llCardMoreOne;
      LinearLayout llCardMoreOne = ViewBindings.findChildViewById(rootView, id);
      if (llCardMoreOne == null) {
        break missingId;
      }

      id = R.id.llCardMoreTwo;
      LinearLayout llCardMoreTwo = ViewBindings.findChildViewById(rootView, id);
      if (llCardMoreTwo == null) {
        break missingId;
      }

      id = R.id.llCardOpenSource;
      LinearLayout llCardOpenSource = ViewBindings.findChildViewById(rootView, id);
      if (llCardOpenSource == null) {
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
      ViewPager2 vpCardList = ViewBindings.findChildViewById(rootView, id);
      if (vpCardList == null) {
        break missingId;
      }

      // All ten views were found; the cast requires the layout root to be a ConstraintLayout, or
      // ClassCastException is thrown.
      return new ActivityShowAllFilesBinding((ConstraintLayout) rootView, llCardBack, llCardDetail,
          llCardMore, llCardMoreFour, llCardMoreOne, llCardMoreTwo, llCardOpenSource, tvCardNumber,
          tvCardOpenSource, vpCardList);
    }
    // Lookups stop at the first null, so only one missing id is reported even when several are
    // absent. getResourceName gives the package:type/entry form, for example
    // com.evnero.geomfrog:id/llCardMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
