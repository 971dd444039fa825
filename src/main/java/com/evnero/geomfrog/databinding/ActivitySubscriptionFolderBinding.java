/*
 * Binds the views of the activity_subscription_folder layout to typed final fields, so callers can
 * reach them without repeated id lookups. Construction goes through inflate, which inflates the
 * layout and optionally attaches it to a parent, and then through bind. bind looks up each
 * required child under the root and hands them all to the private constructor. If any id is
 * absent, bind throws instead of returning, so an instance exists only with every field filled.
 * The root must be a ConstraintLayout, because bind casts it before constructing.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds references and nothing else; after construction it keeps no other state, so all behaviour
 * for these views is set up by its users through the fields.
 */
public final class ActivitySubscriptionFolderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which gives callers the ConstraintLayout type
   * directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and set once by the constructor, and bind guarantees none of
   * them is null.
   */
  @NonNull
  public final CheckBox cbFolderSelect;

  @NonNull
  public final ConstraintLayout clFolderInfo;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivFolderFilter;

  @NonNull
  public final ImageView ivFolderLayout;

  @NonNull
  public final ImageView ivShowChildCard;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llFolderBack;

  @NonNull
  public final LinearLayout llFolderBack2;

  @NonNull
  public final LinearLayout llFolderBarSelect;

  @NonNull
  public final LinearLayout llFolderFilter;

  @NonNull
  public final LinearLayout llFolderLayout;

  @NonNull
  public final LinearLayout llFolderPay;

  /**
   * Despite its prefix this is a FloatingActionButton. The declared type, not the name, decides
   * which methods callers can use, and the layout element for this id must be of this class.
   */
  @NonNull
  public final FloatingActionButton llFolderToTop;

  @NonNull
  public final LinearLayout llFolderTop;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final LinearLayout llMenuSubscriptionNode;

  @NonNull
  public final LinearLayout llSearchBtn;

  @NonNull
  public final LinearLayout llSearchClean;

  @NonNull
  public final LinearLayout llSearchOther;

  @NonNull
  public final LinearLayout llShowChildCard;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The rl prefix does not match the type: this is a LinearLayout, and rlFolderBarTwo below is a
   * ConstraintLayout.
   */
  @NonNull
  public final LinearLayout rlFolderBarOne;

  @NonNull
  public final ConstraintLayout rlFolderBarTwo;

  @NonNull
  public final LinearLayout rlFolderCardMore;

  @NonNull
  public final RecyclerView rvFilterList;

  @NonNull
  public final RecyclerView rvFolderList;

  @NonNull
  public final RecyclerView rvFolderTitle;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Its type comes from the SmartRefreshLayout library in com.scwang.smart.refresh.layout, not
   * from the platform swipe-refresh widget, so refresh callbacks follow that library's API.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvFolderBarCancel;

  @NonNull
  public final TextView tvFolderBarSelect;

  @NonNull
  public final TextView tvFolderBarTitle;

  /**
   * Typed as a LinearLayout, as is tvFolderCardSave, so TextView methods such as setText are not
   * available on it; any text it shows lives in its child views.
   */
  @NonNull
  public final LinearLayout tvFolderCardDown;

  @NonNull
  public final LinearLayout tvFolderCardSave;

  @NonNull
  public final TextView tvFolderNotice;

  @NonNull
  public final TextView tvFolderPay;

  @NonNull
  public final TextView tvItemArrow;

  @NonNull
  public final TextView tvSubscriptionNodeLoad;

  /**
   * Declared as a plain View, so only base View operations such as visibility changes are
   * available without a cast.
   */
  @NonNull
  public final View vFilterLine;

  /**
   * Private, so bind is the only way to build an instance. It assigns its arguments with no checks
   * and relies on bind having already rejected every null.
   */
  private ActivitySubscriptionFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbFolderSelect, @NonNull ConstraintLayout clFolderInfo,
      @NonNull EditText etSearch, @NonNull ImageView ivFolderFilter,
      @NonNull ImageView ivFolderLayout, @NonNull ImageView ivShowChildCard,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llFolderBack,
      @NonNull LinearLayout llFolderBack2, @NonNull LinearLayout llFolderBarSelect,
      @NonNull LinearLayout llFolderFilter, @NonNull LinearLayout llFolderLayout,
      @NonNull LinearLayout llFolderPay, @NonNull FloatingActionButton llFolderToTop,
      @NonNull LinearLayout llFolderTop, @NonNull LinearLayout llFunction,
      @NonNull LinearLayout llMenuSubscriptionNode, @NonNull LinearLayout llSearchBtn,
      @NonNull LinearLayout llSearchClean, @NonNull LinearLayout llSearchOther,
      @NonNull LinearLayout llShowChildCard, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rlFolderBarOne, @NonNull ConstraintLayout rlFolderBarTwo,
      @NonNull LinearLayout rlFolderCardMore, @NonNull RecyclerView rvFilterList,
      @NonNull RecyclerView rvFolderList, @NonNull RecyclerView rvFolderTitle,
      @NonNull NestedScrollView scrollView, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvFolderBarCancel, @NonNull TextView tvFolderBarSelect,
      @NonNull TextView tvFolderBarTitle, @NonNull LinearLayout tvFolderCardDown,
      @NonNull LinearLayout tvFolderCardSave, @NonNull TextView tvFolderNotice,
      @NonNull TextView tvFolderPay, @NonNull TextView tvItemArrow,
      @NonNull TextView tvSubscriptionNodeLoad, @NonNull View vFilterLine) {
    this.rootView = rootView;
    this.cbFolderSelect = cbFolderSelect;
    this.clFolderInfo = clFolderInfo;
    this.etSearch = etSearch;
    this.ivFolderFilter = ivFolderFilter;
    this.ivFolderLayout = ivFolderLayout;
    this.ivShowChildCard = ivShowChildCard;
    this.llBottom = llBottom;
    this.llFolderBack = llFolderBack;
    this.llFolderBack2 = llFolderBack2;
    this.llFolderBarSelect = llFolderBarSelect;
    this.llFolderFilter = llFolderFilter;
    this.llFolderLayout = llFolderLayout;
    this.llFolderPay = llFolderPay;
    this.llFolderToTop = llFolderToTop;
    this.llFolderTop = llFolderTop;
    this.llFunction = llFunction;
    this.llMenuSubscriptionNode = llMenuSubscriptionNode;
    this.llSearchBtn = llSearchBtn;
    this.llSearchClean = llSearchClean;
    this.llSearchOther = llSearchOther;
    this.llShowChildCard = llShowChildCard;
    this.recyclerView = recyclerView;
    this.rlFolderBarOne = rlFolderBarOne;
    this.rlFolderBarTwo = rlFolderBarTwo;
    this.rlFolderCardMore = rlFolderCardMore;
    this.rvFilterList = rvFilterList;
    this.rvFolderList = rvFolderList;
    this.rvFolderTitle = rvFolderTitle;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvFolderBarCancel = tvFolderBarCancel;
    this.tvFolderBarSelect = tvFolderBarSelect;
    this.tvFolderBarTitle = tvFolderBarTitle;
    this.tvFolderCardDown = tvFolderCardDown;
    this.tvFolderCardSave = tvFolderCardSave;
    this.tvFolderNotice = tvFolderNotice;
    this.tvFolderPay = tvFolderPay;
    this.tvItemArrow = tvItemArrow;
    this.tvSubscriptionNodeLoad = tvSubscriptionNodeLoad;
    this.vFilterLine = vFilterLine;
  }

  /**
   * Returns the same object bind received, now typed as ConstraintLayout; it is what a host places
   * on screen, while the public fields point at its descendants.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With no parent the inflater has no ViewGroup to
   * build layout parameters from, so the root's layout_ attributes are not applied until something
   * adds it to a container.
   */
  @NonNull
  public static ActivitySubscriptionFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * root; a null parent with true throws a NullPointerException from that call.
   */
  @NonNull
  public static ActivitySubscriptionFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, while passing parent still lets it build layout
    // parameters matching that parent's type. Attaching is done by hand below, so the view passed
    // to bind is always the layout's own root and never the parent, which is what inflate would
    // return with attaching turned on.
    View root = inflater.inflate(R.layout.activity_subscription_folder, parent, false);
    if (attachToParent) {
      // The root is added only after inflation has finished, and bind does not depend on it being
      // attached.
      parent.addView(root);
    }
    // Every inflate path ends here, so a layout missing any required id fails at inflation time
    // rather than later at first use.
    return bind(root);
  }

  /**
   * Can also be called directly on an already inflated hierarchy of this layout, skipping
   * inflation. rootView must be a ConstraintLayout, or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static ActivitySubscriptionFolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the error code
    // after the block. The return inside is reached only when every lookup has succeeded, and on
    // the error path id holds the first missing id in lookup order.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. When several views are
      // missing, only the first one here is named in the exception; once it is added, the next
      // missing one would be reported.
      id = R.id.cbFolderSelect;
      // Each typed local receives whatever view carries this id. If that view is of another class,
      // the cast on assignment throws ClassCastException before the null check is reached.
      CheckBox cbFolderSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbFolderSelect == null) {
        break missingId;
      }

      id = R.id.clFolderInfo;
      ConstraintLayout clFolderInfo = ViewBindings.findChildViewById(rootView, id);
      if (clFolderInfo == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivFolderFilter;
      ImageView ivFolderFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderFilter == null) {
        break missingId;
      }

      id = R.id.ivFolderLayout;
      ImageView ivFolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderLayout == null) {
        break missingId;
      }

      id = R.id.ivShowChildCard;
      ImageView ivShowChildCard = ViewBindings.findChildViewById(rootView, id);
      if (ivShowChildCard == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llFolderBack;
      LinearLayout llFolderBack = ViewBindings.findChildViewById(rootView, id);
      if (llFolderBack == null) {
        break missingId;
      }

      id = R.id.llFolderBack2;
      LinearLayout llFolderBack2 = ViewBindings.findChildViewById(rootView, id);
      if (llFolderBack2 == null) {
        break missingId;
      }

      id = R.id.llFolderBarSelect;
      LinearLayout llFolderBarSelect = ViewBindings.findChildViewById(rootView, id);
      if (llFolderBarSelect == null) {
        break missingId;
      }

      id = R.id.llFolderFilter;
      LinearLayout llFolderFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFolderFilter == null) {
        break missingId;
      }

      id = R.id.llFolderLayout;
      LinearLayout llFolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (llFolderLayout == null) {
        break missingId;
      }

      id = R.id.llFolderPay;
      LinearLayout llFolderPay = ViewBindings.findChildViewById(rootView, id);
      if (llFolderPay == null) {
        break missingId;
      }

      // The layout element for this id has to be a FloatingActionButton or one of its subclasses,
      // or the assignment here fails with a ClassCastException.
      id = R.id.llFolderToTop;
      FloatingActionButton llFolderToTop = ViewBindings.findChildViewById(rootView, id);
      if (llFolderToTop == null) {
        break missingId;
      }

      id = R.id.llFolderTop;
      LinearLayout llFolderTop = ViewBindings.findChildViewById(rootView, id);
      if (llFolderTop == null) {
        break missingId;
      }

      id = R.id.llFunction;
      LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.llMenuSubscriptionNode;
      LinearLayout llMenuSubscriptionNode = ViewBindings.findChildViewById(rootView, id);
      if (llMenuSubscriptionNode == null) {
        break missingId;
      }

      id = R.id.llSearchBtn;
      LinearLayout llSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBtn == null) {
        break missingId;
      }

      id = R.id.llSearchClean;
      LinearLayout llSearchClean = ViewBindings.findChildViewById(rootView, id);
      if (llSearchClean == null) {
        break missingId;
      }

      id = R.id.llSearchOther;
      LinearLayout llSearchOther = ViewBindings.findChildViewById(rootView, id);
      if (llSearchOther == null) {
        break missingId;
      }

      id = R.id.llShowChildCard;
      LinearLayout llShowChildCard = ViewBindings.findChildViewById(rootView, id);
      if (llShowChildCard == null) {
        break missingId;
      }

      // This is a separate RecyclerView from rvFilterList, rvFolderList and rvFolderTitle below;
      // each of these lists is its own object.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlFolderBarOne;
      LinearLayout rlFolderBarOne = ViewBindings.findChildViewById(rootView, id);
      if (rlFolderBarOne == null) {
        break missingId;
      }

      id = R.id.rlFolderBarTwo;
      ConstraintLayout rlFolderBarTwo = ViewBindings.findChildViewById(rootView, id);
      if (rlFolderBarTwo == null) {
        break missingId;
      }

      id = R.id.rlFolderCardMore;
      LinearLayout rlFolderCardMore = ViewBindings.findChildViewById(rootView, id);
      if (rlFolderCardMore == null) {
        break missingId;
      }

      id = R.id.rvFilterList;
      RecyclerView rvFilterList = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterList == null) {
        break missingId;
      }

      id = R.id.rvFolderList;
      RecyclerView rvFolderList = ViewBindings.findChildViewById(rootView, id);
      if (rvFolderList == null) {
        break missingId;
      }

      id = R.id.rvFolderTitle;
      RecyclerView rvFolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvFolderTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The search covers descendants at any depth under the root, so views nested inside this
      // refresh layout or the scroll view are still found directly from rootView.
      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvFolderBarCancel;
      TextView tvFolderBarCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderBarCancel == null) {
        break missingId;
      }

      id = R.id.tvFolderBarSelect;
      TextView tvFolderBarSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderBarSelect == null) {
        break missingId;
      }

      id = R.id.tvFolderBarTitle;
      TextView tvFolderBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderBarTitle == null) {
        break missingId;
      }

      id = R.id.tvFolderCardDown;
      LinearLayout tvFolderCardDown = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardDown == null) {
        break missingId;
      }

      id = R.id.tvFolderCardSave;
      LinearLayout tvFolderCardSave = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardSave == null) {
        break missingId;
      }

      id = R.id.tvFolderNotice;
      TextView tvFolderNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderNotice == null) {
        break missingId;
      }

      id = R.id.tvFolderPay;
      TextView tvFolderPay = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderPay == null) {
        break missingId;
      }

      id = R.id.tvItemArrow;
      TextView tvItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvItemArrow == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionNodeLoad;
      TextView tvSubscriptionNodeLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionNodeLoad == null) {
        break missingId;
      }

      // Because the local is a plain View, a view of any class under this id satisfies it; only
      // its absence can fail this step.
      id = R.id.vFilterLine;
      View vFilterLine = ViewBindings.findChildViewById(rootView, id);
      if (vFilterLine == null) {
        break missingId;
      }

      // Reached only after all lookups pass. The cast is what enforces the root type, so a root
      // that is not a ConstraintLayout throws here even though every child was found.
      return new ActivitySubscriptionFolderBinding((ConstraintLayout) rootView, cbFolderSelect,
          clFolderInfo, etSearch, ivFolderFilter, ivFolderLayout, ivShowChildCard, llBottom,
          llFolderBack, llFolderBack2, llFolderBarSelect, llFolderFilter, llFolderLayout,
          llFolderPay, llFolderToTop, llFolderTop, llFunction, llMenuSubscriptionNode,
          llSearchBtn, llSearchClean, llSearchOther, llShowChildCard, recyclerView,
          rlFolderBarOne, rlFolderBarTwo, rlFolderCardMore, rvFilterList, rvFolderList,
          rvFolderTitle, scrollView, swipeRefreshLayout, tvFolderBarCancel, tvFolderBarSelect,
          tvFolderBarTitle, tvFolderCardDown, tvFolderCardSave, tvFolderNotice, tvFolderPay,
          tvItemArrow, tvSubscriptionNodeLoad, vFilterLine);
    }
    // getResourceName gives the full "package:type/entry" form. For example, a missing etSearch
    // would be reported as "com.evnero.geomfrog:id/etSearch".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
