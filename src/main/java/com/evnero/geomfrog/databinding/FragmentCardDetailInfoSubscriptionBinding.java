/*
 * Wraps the view tree of the fragment_card_detail_info_subscription layout. It holds typed
 * references to the LinearLayout root and its twenty-four id-bearing child views. Callers either
 * call an inflate overload, which builds the tree from the layout and hands it to bind, or call
 * bind directly on a tree they already have. bind resolves every required id in a fixed order and
 * constructs the object only once all of them are found, so an instance never holds a null view.
 * The binding keeps no other state: every field is final and is set once in the private
 * constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class FragmentCardDetailInfoSubscriptionBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, which can
   * return it as a LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is the view found under the matching R.id, with the Java type bind uses for
   * that lookup. If a view of a different class carries that id, bind throws ClassCastException at
   * the assignment instead of returning a binding.
   */
  @NonNull
  public final ConstraintLayout clCardInfoCreator;

  @NonNull
  public final LinearLayout clCardInfoDesc;

  @NonNull
  public final ConstraintLayout clCardInfoHeight;

  @NonNull
  public final LinearLayout clCardInfoLabel;

  @NonNull
  public final ConstraintLayout clCardInfoOrigin;

  @NonNull
  public final ConstraintLayout clCardInfoResolution;

  @NonNull
  public final ConstraintLayout clCardInfoWidth;

  @NonNull
  public final ImageView ivCardInfoUserHead;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llCardInfoEdit;

  @NonNull
  public final ConstraintLayout llCardInfoSize;

  @NonNull
  public final RecyclerView rvLabelList;

  @NonNull
  public final TextView tvCardInfoDate;

  @NonNull
  public final TextView tvCardInfoDate2;

  @NonNull
  public final TextView tvCardInfoDescContent;

  @NonNull
  public final TextView tvCardInfoDocType;

  @NonNull
  public final TextView tvCardInfoHeight;

  @NonNull
  public final TextView tvCardInfoOrigin;

  @NonNull
  public final TextView tvCardInfoResolution;

  @NonNull
  public final TextView tvCardInfoSize;

  @NonNull
  public final TextView tvCardInfoTitle;

  @NonNull
  public final TextView tvCardInfoUserName;

  @NonNull
  public final TextView tvCardInfoWidth;

  /**
   * In this layout tvCardLabelAdd is a LinearLayout, unlike the TextView of the same name in
   * FragmentCardLabelBinding, so TextView setters are not available on it here.
   */
  @NonNull
  public final LinearLayout tvCardLabelAdd;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Each argument is copied to the field of the same name.
   */
  private FragmentCardDetailInfoSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCardInfoCreator, @NonNull LinearLayout clCardInfoDesc,
      @NonNull ConstraintLayout clCardInfoHeight, @NonNull LinearLayout clCardInfoLabel,
      @NonNull ConstraintLayout clCardInfoOrigin, @NonNull ConstraintLayout clCardInfoResolution,
      @NonNull ConstraintLayout clCardInfoWidth, @NonNull ImageView ivCardInfoUserHead,
      @NonNull ImageView ivCover, @NonNull LinearLayout llCardInfoEdit,
      @NonNull ConstraintLayout llCardInfoSize, @NonNull RecyclerView rvLabelList,
      @NonNull TextView tvCardInfoDate, @NonNull TextView tvCardInfoDate2,
      @NonNull TextView tvCardInfoDescContent, @NonNull TextView tvCardInfoDocType,
      @NonNull TextView tvCardInfoHeight, @NonNull TextView tvCardInfoOrigin,
      @NonNull TextView tvCardInfoResolution, @NonNull TextView tvCardInfoSize,
      @NonNull TextView tvCardInfoTitle, @NonNull TextView tvCardInfoUserName,
      @NonNull TextView tvCardInfoWidth, @NonNull LinearLayout tvCardLabelAdd) {
    this.rootView = rootView;
    this.clCardInfoCreator = clCardInfoCreator;
    this.clCardInfoDesc = clCardInfoDesc;
    this.clCardInfoHeight = clCardInfoHeight;
    this.clCardInfoLabel = clCardInfoLabel;
    this.clCardInfoOrigin = clCardInfoOrigin;
    this.clCardInfoResolution = clCardInfoResolution;
    this.clCardInfoWidth = clCardInfoWidth;
    this.ivCardInfoUserHead = ivCardInfoUserHead;
    this.ivCover = ivCover;
    this.llCardInfoEdit = llCardInfoEdit;
    this.llCardInfoSize = llCardInfoSize;
    this.rvLabelList = rvLabelList;
    this.tvCardInfoDate = tvCardInfoDate;
    this.tvCardInfoDate2 = tvCardInfoDate2;
    this.tvCardInfoDescContent = tvCardInfoDescContent;
    this.tvCardInfoDocType = tvCardInfoDocType;
    this.tvCardInfoHeight = tvCardInfoHeight;
    this.tvCardInfoOrigin = tvCardInfoOrigin;
    this.tvCardInfoResolution = tvCardInfoResolution;
    this.tvCardInfoSize = tvCardInfoSize;
    this.tvCardInfoTitle = tvCardInfoTitle;
    this.tvCardInfoUserName = tvCardInfoUserName;
    this.tvCardInfoWidth = tvCardInfoWidth;
    this.tvCardLabelAdd = tvCardLabelAdd;
  }

  /**
   * Satisfies ViewBinding and returns the same root object on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach. With no parent, the layout_ attributes
   * on the layout's root element are not turned into layout params.
   */
  @NonNull
  public static FragmentCardDetailInfoSubscriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree and binds it in one call. If attachToParent is true, parent must be non-null,
   * because parent.addView is called on it directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentCardDetailInfoSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the return value is the layout's own
    // root rather than parent. parent is still used to produce layout params for that root.
    View root = inflater.inflate(R.layout.fragment_card_detail_info_subscription, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation means bind always receives the layout root, whether or
      // not the view was added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView and throws if any is absent, so the result is all
   * or nothing. It can be called on a tree inflated elsewhere, but that tree's root must be a
   * LinearLayout, or the cast at construction throws ClassCastException after all lookups succeed.
   */
  @NonNull
  public static FragmentCardDetailInfoSubscriptionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Because it is set before each search, after a break
    // it names exactly the view that was not found.
    int id;
    // The labeled block works as a forward jump. Any failed lookup breaks out to the error path
    // below it, and only a run that passes every check reaches the return inside the block.
    missingId: {
      id = R.id.clCardInfoCreator;
      // findChildViewById returns null when no view below rootView carries the id. The checks act
      // on that null; the lookup itself does not throw.
      ConstraintLayout clCardInfoCreator = ViewBindings.findChildViewById(rootView, id);
      if (clCardInfoCreator == null) {
        break missingId;
      }

      id = R.id.clCardInfoDesc;
      LinearLayout clCardInfoDesc = ViewBindings.findChildViewById(rootView, id);
      if (clCardInfoDesc == null) {
        break missingId;
      }

      id = R.id.clCardInfoHeight;
      ConstraintLayout clCardInfoHeight = ViewBindings.findChildViewById(rootView, id);
      if (clCardInfoHeight == null) {
        break missingId;
      }

      id = R.id.clCardInfoLabel;
      LinearLayout clCardInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (clCardInfoLabel == null) {
        break missingId;
      }

      id = R.id.clCardInfoOrigin;
      ConstraintLayout clCardInfoOrigin = ViewBindings.findChildViewById(rootView, id);
      if (clCardInfoOrigin == null) {
        break missingId;
      }

      id = R.id.clCardInfoResolution;
      ConstraintLayout clCardInfoResolution = ViewBindings.findChildViewById(rootView, id);
      if (clCardInfoResolution == null) {
        break missingId;
      }

      id = R.id.clCardInfoWidth;
      ConstraintLayout clCardInfoWidth = ViewBindings.findChildViewById(rootView, id);
      if (clCardInfoWidth == null) {
        break missingId;
      }

      id = R.id.ivCardInfoUserHead;
      ImageView ivCardInfoUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivCardInfoUserHead == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.llCardInfoEdit;
      LinearLayout llCardInfoEdit = ViewBindings.findChildViewById(rootView, id);
      if (llCardInfoEdit == null) {
        break missingId;
      }

      id = R.id.llCardInfoSize;
      ConstraintLayout llCardInfoSize = ViewBindings.findChildViewById(rootView, id);
      if (llCardInfoSize == null) {
        break missingId;
      }

      id = R.id.rvLabelList;
      RecyclerView rvLabelList = ViewBindings.findChildViewById(rootView, id);
      if (rvLabelList == null) {
        break missingId;
      }

      id = R.id.tvCardInfoDate;
      TextView tvCardInfoDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCardInfoDate == null) {
        break missingId;
      }

      id = R.id.tvCardInfoDate2;
      TextView tvCardInfoDate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardInfoDate2 == null) {
        break missingId;
      }

      id = R.id.tvCardInfoDescContent;
      TextView tvCardInfoDescContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCardInfoDescContent == null) {
        break missingId;
      }

      id = R.id.tvCardInfoDocType;
      TextView tvCardInfoDocType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardInfoDocType == null) {
        break missingId;
      }

      id = R.id.tvCardInfoHeight;
      TextView tvCardInfoHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvCardInfoHeight == null) {
        break missingId;
      }

      id = R.id.tvCardInfoOrigin;
      TextView tvCardInfoOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvCardInfoOrigin == null) {
        break missingId;
      }

      id = R.id.tvCardInfoResolution;
      TextView tvCardInfoResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvCardInfoResolution == null) {
        break missingId;
      }

      id = R.id.tvCardInfoSize;
      TextView tvCardInfoSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCardInfoSize == null) {
        break missingId;
      }

      id = R.id.tvCardInfoTitle;
      TextView tvCardInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvCardInfoUserName;
      TextView tvCardInfoUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardInfoUserName == null) {
        break missingId;
      }

      id = R.id.tvCardInfoWidth;
      TextView tvCardInfoWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvCardInfoWidth == null) {
        break missingId;
      }

      id = R.id.tvCardLabelAdd;
      LinearLayout tvCardLabelAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvCardLabelAdd == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The cast assumes the layout root is a
      // LinearLayout.
      return new FragmentCardDetailInfoSubscriptionBinding((LinearLayout) rootView,
          clCardInfoCreator, clCardInfoDesc, clCardInfoHeight, clCardInfoLabel, clCardInfoOrigin,
          clCardInfoResolution, clCardInfoWidth, ivCardInfoUserHead, ivCover, llCardInfoEdit,
          llCardInfoSize, rvLabelList, tvCardInfoDate, tvCardInfoDate2, tvCardInfoDescContent,
          tvCardInfoDocType, tvCardInfoHeight, tvCardInfoOrigin, tvCardInfoResolution,
          tvCardInfoSize, tvCardInfoTitle, tvCardInfoUserName, tvCardInfoWidth, tvCardLabelAdd);
    }
    // Turns the numeric id into its resource name. For example, a layout lacking ivCover passes
    // the first eight checks and breaks at the ninth with id equal to R.id.ivCover, so the message
    // reports that name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException to mark a required view as absent. Lookups stop at the
    // first gap, so only one missing id is reported even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
