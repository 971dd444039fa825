/*
 * Wraps the popup_folder_sort layout in an object whose public final fields hold typed references
 * to its root and 27 child views, so callers reach them without their own findViewById calls. Both
 * inflate overloads end in bind. bind looks up every child by id and stops at the first one it
 * cannot find, reporting it by resource name; when all are found it hands them to the private
 * constructor. The ids fall into eight groups (normal, one to six, and scale), each with an Iv, Ll
 * and Tv view, and the five, four and six groups also have a SortIv view. Instances hold nothing
 * beyond these view references.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

/**
 * The constructor is private, so bind is the only place instances are created, and every field is
 * set exactly once there.
 */
public final class PopupFolderSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * popRv is the same LinearLayout object as rootView, because bind passes the root in both slots;
   * popRv and getRoot() therefore return one view.
   */
  @NonNull
  public final LinearLayout popRv;

  @NonNull
  public final ImageView selectFiveIv;

  @NonNull
  public final LinearLayout selectFiveLl;

  /**
   * Only the five, four and six groups have a SortIv view; the other five groups stop at Iv, Ll
   * and Tv, so code that walks the groups must not expect a sort icon in each.
   */
  @NonNull
  public final ImageView selectFiveSortIv;

  @NonNull
  public final TextView selectFiveTv;

  @NonNull
  public final ImageView selectFourIv;

  @NonNull
  public final LinearLayout selectFourLl;

  @NonNull
  public final ImageView selectFourSortIv;

  @NonNull
  public final TextView selectFourTv;

  @NonNull
  public final ImageView selectNormalIv;

  @NonNull
  public final LinearLayout selectNormalLl;

  @NonNull
  public final TextView selectNormalTv;

  @NonNull
  public final ImageView selectOneIv;

  @NonNull
  public final LinearLayout selectOneLl;

  @NonNull
  public final TextView selectOneTv;

  @NonNull
  public final ImageView selectScaleIv;

  @NonNull
  public final LinearLayout selectScaleLl;

  @NonNull
  public final TextView selectScaleTv;

  @NonNull
  public final ImageView selectSixIv;

  @NonNull
  public final LinearLayout selectSixLl;

  @NonNull
  public final ImageView selectSixSortIv;

  @NonNull
  public final TextView selectSixTv;

  @NonNull
  public final ImageView selectThreeIv;

  @NonNull
  public final LinearLayout selectThreeLl;

  @NonNull
  public final TextView selectThreeTv;

  @NonNull
  public final ImageView selectTwoIv;

  @NonNull
  public final LinearLayout selectTwoLl;

  @NonNull
  public final TextView selectTwoTv;

  /**
   * Parameters arrive in the alphabetical field order that bind uses. Many share a type, so
   * swapping two ImageViews or two TextViews in the call would still compile and would silently
   * point fields at the wrong views.
   */
  private PopupFolderSortBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout popRv,
      @NonNull ImageView selectFiveIv, @NonNull LinearLayout selectFiveLl,
      @NonNull ImageView selectFiveSortIv, @NonNull TextView selectFiveTv,
      @NonNull ImageView selectFourIv, @NonNull LinearLayout selectFourLl,
      @NonNull ImageView selectFourSortIv, @NonNull TextView selectFourTv,
      @NonNull ImageView selectNormalIv, @NonNull LinearLayout selectNormalLl,
      @NonNull TextView selectNormalTv, @NonNull ImageView selectOneIv,
      @NonNull LinearLayout selectOneLl, @NonNull TextView selectOneTv,
      @NonNull ImageView selectScaleIv, @NonNull LinearLayout selectScaleLl,
      @NonNull TextView selectScaleTv, @NonNull ImageView selectSixIv,
      @NonNull LinearLayout selectSixLl, @NonNull ImageView selectSixSortIv,
      @NonNull TextView selectSixTv, @NonNull ImageView selectThreeIv,
      @NonNull LinearLayout selectThreeLl, @NonNull TextView selectThreeTv,
      @NonNull ImageView selectTwoIv, @NonNull LinearLayout selectTwoLl,
      @NonNull TextView selectTwoTv) {
    this.rootView = rootView;
    this.popRv = popRv;
    this.selectFiveIv = selectFiveIv;
    this.selectFiveLl = selectFiveLl;
    this.selectFiveSortIv = selectFiveSortIv;
    this.selectFiveTv = selectFiveTv;
    this.selectFourIv = selectFourIv;
    this.selectFourLl = selectFourLl;
    this.selectFourSortIv = selectFourSortIv;
    this.selectFourTv = selectFourTv;
    this.selectNormalIv = selectNormalIv;
    this.selectNormalLl = selectNormalLl;
    this.selectNormalTv = selectNormalTv;
    this.selectOneIv = selectOneIv;
    this.selectOneLl = selectOneLl;
    this.selectOneTv = selectOneTv;
    this.selectScaleIv = selectScaleIv;
    this.selectScaleLl = selectScaleLl;
    this.selectScaleTv = selectScaleTv;
    this.selectSixIv = selectSixIv;
    this.selectSixLl = selectSixLl;
    this.selectSixSortIv = selectSixSortIv;
    this.selectSixTv = selectSixTv;
    this.selectThreeIv = selectThreeIv;
    this.selectThreeLl = selectThreeLl;
    this.selectThreeTv = selectThreeTv;
    this.selectTwoIv = selectTwoIv;
    this.selectTwoLl = selectTwoLl;
    this.selectTwoTv = selectTwoTv;
  }

  /**
   * Returns the root of the bound tree, which is the same instance held in popRv.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. With a null parent LayoutInflater ignores the layout_ attributes on
   * the XML root, so the root carries no parent-derived layout params.
   */
  @NonNull
  public static PopupFolderSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, the addView call below
   * dereferences parent.
   */
  @NonNull
  public static PopupFolderSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false but still passes parent, so LayoutInflater builds
    // layout params from parent while returning the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.popup_folder_sort, parent, false);
    // Attaching here instead of inside inflate keeps root as the value handed to bind, which needs
    // the layout's LinearLayout and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all 27 required children are found under rootView, searching in
   * alphabetical field order. It works on any view already inflated from this layout, not only on
   * views from inflate.
   */
  @NonNull
  public static PopupFolderSortBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-id check runs.
      LinearLayout rv = (LinearLayout) rootView;

      // id is reassigned before each lookup so that, after a break, it holds the id that failed.
      // For example, if select_four_ll and select_two_tv were both absent, select_four_ll is
      // reported, because the four group is checked before the two group.
      id = R.id.select_five_iv;
      ImageView selectFiveIv = ViewBindings.findChildViewById(rootView, id);
      if (selectFiveIv == null) {
        break missingId;
      }

      id = R.id.select_five_ll;
      LinearLayout selectFiveLl = ViewBindings.findChildViewById(rootView, id);
      if (selectFiveLl == null) {
        break missingId;
      }

      id = R.id.select_five_sort_iv;
      ImageView selectFiveSortIv = ViewBindings.findChildViewById(rootView, id);
      if (selectFiveSortIv == null) {
        break missingId;
      }

      id = R.id.select_five_tv;
      TextView selectFiveTv = ViewBindings.findChildViewById(rootView, id);
      if (selectFiveTv == null) {
        break missingId;
      }

      id = R.id.select_four_iv;
      ImageView selectFourIv = ViewBindings.findChildViewById(rootView, id);
      if (selectFourIv == null) {
        break missingId;
      }

      id = R.id.select_four_ll;
      LinearLayout selectFourLl = ViewBindings.findChildViewById(rootView, id);
      if (selectFourLl == null) {
        break missingId;
      }

      id = R.id.select_four_sort_iv;
      ImageView selectFourSortIv = ViewBindings.findChildViewById(rootView, id);
      if (selectFourSortIv == null) {
        break missingId;
      }

      id = R.id.select_four_tv;
      TextView selectFourTv = ViewBindings.findChildViewById(rootView, id);
      if (selectFourTv == null) {
        break missingId;
      }

      id = R.id.select_normal_iv;
      ImageView selectNormalIv = ViewBindings.findChildViewById(rootView, id);
      if (selectNormalIv == null) {
        break missingId;
      }

      id = R.id.select_normal_ll;
      LinearLayout selectNormalLl = ViewBindings.findChildViewById(rootView, id);
      if (selectNormalLl == null) {
        break missingId;
      }

      id = R.id.select_normal_tv;
      TextView selectNormalTv = ViewBindings.findChildViewById(rootView, id);
      if (selectNormalTv == null) {
        break missingId;
      }

      id = R.id.select_one_iv;
      ImageView selectOneIv = ViewBindings.findChildViewById(rootView, id);
      if (selectOneIv == null) {
        break missingId;
      }

      id = R.id.select_one_ll;
      LinearLayout selectOneLl = ViewBindings.findChildViewById(rootView, id);
      if (selectOneLl == null) {
        break missingId;
      }

      id = R.id.select_one_tv;
      TextView selectOneTv = ViewBindings.findChildViewById(rootView, id);
      if (selectOneTv == null) {
        break missingId;
      }

      id = R.id.select_scale_iv;
      ImageView selectScaleIv = ViewBindings.findChildViewById(rootView, id);
      if (selectScaleIv == null) {
        break missingId;
      }

      id = R.id.select_scale_ll;
      LinearLayout selectScaleLl = ViewBindings.findChildViewById(rootView, id);
      if (selectScaleLl == null) {
        break missingId;
      }

      id = R.id.select_scale_tv;
      TextView selectScaleTv = ViewBindings.findChildViewById(rootView, id);
      if (selectScaleTv == null) {
        break missingId;
      }

      id = R.id.select_six_iv;
      ImageView selectSixIv = ViewBindings.findChildViewById(rootView, id);
      if (selectSixIv == null) {
        break missingId;
      }

      id = R.id.select_six_ll;
      LinearLayout selectSixLl = ViewBindings.findChildViewById(rootView, id);
      if (selectSixLl == null) {
        break missingId;
      }

      id = R.id.select_six_sort_iv;
      ImageView selectSixSortIv = ViewBindings.findChildViewById(rootView, id);
      if (selectSixSortIv == null) {
        break missingId;
      }

      id = R.id.select_six_tv;
      TextView selectSixTv = ViewBindings.findChildViewById(rootView, id);
      if (selectSixTv == null) {
        break missingId;
      }

      id = R.id.select_three_iv;
      ImageView selectThreeIv = ViewBindings.findChildViewById(rootView, id);
      if (selectThreeIv == null) {
        break missingId;
      }

      id = R.id.select_three_ll;
      LinearLayout selectThreeLl = ViewBindings.findChildViewById(rootView, id);
      if (selectThreeLl == null) {
        break missingId;
      }

      id = R.id.select_three_tv;
      TextView selectThreeTv = ViewBindings.findChildViewById(rootView, id);
      if (selectThreeTv == null) {
        break missingId;
      }

      id = R.id.select_two_iv;
      ImageView selectTwoIv = ViewBindings.findChildViewById(rootView, id);
      if (selectTwoIv == null) {
        break missingId;
      }

      id = R.id.select_two_ll;
      LinearLayout selectTwoLl = ViewBindings.findChildViewById(rootView, id);
      if (selectTwoLl == null) {
        break missingId;
      }

      id = R.id.select_two_tv;
      TextView selectTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTwoTv == null) {
        break missingId;
      }

      // rootView and rv are one object cast twice; it fills both the private root field and popRv.
      return new PopupFolderSortBinding((LinearLayout) rootView, rv, selectFiveIv, selectFiveLl,
          selectFiveSortIv, selectFiveTv, selectFourIv, selectFourLl, selectFourSortIv,
          selectFourTv, selectNormalIv, selectNormalLl, selectNormalTv, selectOneIv, selectOneLl,
          selectOneTv, selectScaleIv, selectScaleLl, selectScaleTv, selectSixIv, selectSixLl,
          selectSixSortIv, selectSixTv, selectThreeIv, selectThreeLl, selectThreeTv, selectTwoIv,
          selectTwoLl, selectTwoTv);
    }
    // getResourceName turns the int id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
