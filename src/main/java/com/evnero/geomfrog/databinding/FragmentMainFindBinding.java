/*
 * Gives typed access to the views of fragment_main_find: a LinearLayout root with four
 * ConstraintLayouts, a FrameLayout, a LinearLayout named tabLibList and three TextViews. Both
 * inflate methods inflate the layout and pass it to bind, which can also wrap a tree inflated
 * elsewhere. bind resolves all nine ids one by one in alphabetical field order and stops at the
 * first missing view with an exception, so the constructor only receives non-null views.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class FragmentMainFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTabOne;

  @NonNull
  public final ConstraintLayout clTabThree;

  @NonNull
  public final ConstraintLayout clTabTwo;

  @NonNull
  public final ConstraintLayout clTopBar;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Typed as a LinearLayout here, while FragmentLibTeamBinding binds the same R.id.tabLibList to a
   * DslTabLayout; which type applies depends on which layout was inflated.
   */
  @NonNull
  public final LinearLayout tabLibList;

  @NonNull
  public final TextView tvTabOne;

  @NonNull
  public final TextView tvTabThree;

  @NonNull
  public final TextView tvTabTwo;

  private FragmentMainFindBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTabOne, @NonNull ConstraintLayout clTabThree,
      @NonNull ConstraintLayout clTabTwo, @NonNull ConstraintLayout clTopBar,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout tabLibList,
      @NonNull TextView tvTabOne, @NonNull TextView tvTabThree, @NonNull TextView tvTabTwo) {
    this.rootView = rootView;
    this.clTabOne = clTabOne;
    this.clTabThree = clTabThree;
    this.clTabTwo = clTabTwo;
    this.clTopBar = clTopBar;
    this.flContainer = flContainer;
    this.tabLibList = tabLibList;
    this.tvTabOne = tvTabOne;
    this.tvTabThree = tvTabThree;
    this.tvTabTwo = tvTabTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so addView below is the only step that attaches the view; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_main_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainFindBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    missingId: {
      // The first lookup to return null decides the error, so the order of these blocks sets which
      // id is reported when several views are missing.
      id = R.id.clTabOne;
      ConstraintLayout clTabOne = ViewBindings.findChildViewById(rootView, id);
      if (clTabOne == null) {
        break missingId;
      }

      id = R.id.clTabThree;
      ConstraintLayout clTabThree = ViewBindings.findChildViewById(rootView, id);
      if (clTabThree == null) {
        break missingId;
      }

      id = R.id.clTabTwo;
      ConstraintLayout clTabTwo = ViewBindings.findChildViewById(rootView, id);
      if (clTabTwo == null) {
        break missingId;
      }

      id = R.id.clTopBar;
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.tabLibList;
      LinearLayout tabLibList = ViewBindings.findChildViewById(rootView, id);
      if (tabLibList == null) {
        break missingId;
      }

      id = R.id.tvTabOne;
      TextView tvTabOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTabOne == null) {
        break missingId;
      }

      id = R.id.tvTabThree;
      TextView tvTabThree = ViewBindings.findChildViewById(rootView, id);
      if (tvTabThree == null) {
        break missingId;
      }

      id = R.id.tvTabTwo;
      TextView tvTabTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTwo == null) {
        break missingId;
      }

      // The ten arguments follow the constructor's parameter order; swapping two views of the same
      // type, such as two of the ConstraintLayouts, would still compile but bind the wrong views.
      return new FragmentMainFindBinding((LinearLayout) rootView, clTabOne, clTabThree, clTabTwo,
          clTopBar, flContainer, tabLibList, tvTabOne, tvTabThree, tvTabTwo);
    }
    // Example: if every view up to tvTabOne is found but tvTabThree is not, id is R.id.tvTabThree
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
