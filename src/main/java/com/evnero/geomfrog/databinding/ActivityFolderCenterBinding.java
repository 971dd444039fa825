/*
 * Holds typed references to the views of the activity_folder_center layout, so callers can reach
 * them without doing their own lookups. Either inflate overload turns the layout into a view tree
 * and hands its root to bind. bind finds each of 42 child views by id in a fixed order, then
 * passes them with the root to the private constructor. If any lookup returns null, bind stops at
 * that id and throws a NullPointerException naming it, so a returned instance never holds a
 * missing view. Nothing changes after construction: every reference is a final field, and the root
 * is reached through getRoot.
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
 * Instances exist only through bind, called directly or through inflate, because the constructor
 * is private. Each instance is tied to a single inflated tree and holds no state beyond the view
 * references.
 */
public final class ActivityFolderCenterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its declared type matches the cast in bind, so a
   * root that is not a ConstraintLayout fails there rather than here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is assigned exactly once in the constructor and read directly by
   * callers. bind passes only references it has null-checked, so these values are never null on a
   * returned instance.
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
  public final FloatingActionButton llFolderAdd;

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
  public final LinearLayout llFolderMore;

  @NonNull
  public final LinearLayout llFolderNotice;

  @NonNull
  public final LinearLayout llFolderSave;

  @NonNull
  public final FloatingActionButton llFolderToTop;

  @NonNull
  public final LinearLayout llFolderTop;

  @NonNull
  public final LinearLayout llFunction;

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

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvFolderBarCancel;

  @NonNull
  public final TextView tvFolderBarSelect;

  @NonNull
  public final TextView tvFolderBarTitle;

  @NonNull
  public final LinearLayout tvFolderCardDelete;

  @NonNull
  public final LinearLayout tvFolderCardDown;

  @NonNull
  public final LinearLayout tvFolderCardMore;

  @NonNull
  public final LinearLayout tvFolderCardShare;

  @NonNull
  public final TextView tvItemArrow;

  @NonNull
  public final TextView tvLib;

  @NonNull
  public final View vFilterLine;

  /**
   * Positional and private, so bind's call at the end must list the 42 child views in exactly this
   * parameter order. Many neighbours share a type, such as the run of LinearLayout parameters, so
   * swapping two of them still compiles but binds each field to the other's view.
   */
  private ActivityFolderCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbFolderSelect, @NonNull ConstraintLayout clFolderInfo,
      @NonNull EditText etSearch, @NonNull ImageView ivFolderFilter,
      @NonNull ImageView ivFolderLayout, @NonNull ImageView ivShowChildCard,
      @NonNull LinearLayout llBottom, @NonNull FloatingActionButton llFolderAdd,
      @NonNull LinearLayout llFolderBack, @NonNull LinearLayout llFolderBack2,
      @NonNull LinearLayout llFolderBarSelect, @NonNull LinearLayout llFolderFilter,
      @NonNull LinearLayout llFolderLayout, @NonNull LinearLayout llFolderMore,
      @NonNull LinearLayout llFolderNotice, @NonNull LinearLayout llFolderSave,
      @NonNull FloatingActionButton llFolderToTop, @NonNull LinearLayout llFolderTop,
      @NonNull LinearLayout llFunction, @NonNull LinearLayout llSearchBtn,
      @NonNull LinearLayout llSearchClean, @NonNull LinearLayout llSearchOther,
      @NonNull LinearLayout llShowChildCard, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rlFolderBarOne, @NonNull ConstraintLayout rlFolderBarTwo,
      @NonNull LinearLayout rlFolderCardMore, @NonNull RecyclerView rvFilterList,
      @NonNull RecyclerView rvFolderList, @NonNull RecyclerView rvFolderTitle,
      @NonNull NestedScrollView scrollView, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvFolderBarCancel, @NonNull TextView tvFolderBarSelect,
      @NonNull TextView tvFolderBarTitle, @NonNull LinearLayout tvFolderCardDelete,
      @NonNull LinearLayout tvFolderCardDown, @NonNull LinearLayout tvFolderCardMore,
      @NonNull LinearLayout tvFolderCardShare, @NonNull TextView tvItemArrow,
      @NonNull TextView tvLib, @NonNull View vFilterLine) {
    this.rootView = rootView;
    this.cbFolderSelect = cbFolderSelect;
    this.clFolderInfo = clFolderInfo;
    this.etSearch = etSearch;
    this.ivFolderFilter = ivFolderFilter;
    this.ivFolderLayout = ivFolderLayout;
    this.ivShowChildCard = ivShowChildCard;
    this.llBottom = llBottom;
    this.llFolderAdd = llFolderAdd;
    this.llFolderBack = llFolderBack;
    this.llFolderBack2 = llFolderBack2;
    this.llFolderBarSelect = llFolderBarSelect;
    this.llFolderFilter = llFolderFilter;
    this.llFolderLayout = llFolderLayout;
    this.llFolderMore = llFolderMore;
    this.llFolderNotice = llFolderNotice;
    this.llFolderSave = llFolderSave;
    this.llFolderToTop = llFolderToTop;
    this.llFolderTop = llFolderTop;
    this.llFunction = llFunction;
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
    this.tvFolderCardDelete = tvFolderCardDelete;
    this.tvFolderCardDown = tvFolderCardDown;
    this.tvFolderCardMore = tvFolderCardMore;
    this.tvFolderCardShare = tvFolderCardShare;
    this.tvItemArrow = tvItemArrow;
    this.tvLib = tvLib;
    this.vFilterLine = vFilterLine;
  }

  /**
   * Narrows the interface's return type to ConstraintLayout, so callers get the concrete root
   * without casting. It returns the same object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Behaves like the three-argument form with a null parent and attachToParent false. With no
   * parent to build them from, the root's layout_ attributes are not turned into layout params.
   */
  @NonNull
  public static ActivityFolderCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFolderCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from its
    // layout_ attributes. Attaching is always false here and is done by hand below, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_folder_center, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly. When it is false, the caller adds the returned root itself, if at all.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required id fails at inflation time
    // with the same exception bind throws.
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, as long as rootView is a ConstraintLayout containing
   * every required id. The first failed lookup ends the method with an exception, and only that
   * one id is reported even when several are missing.
   */
  @NonNull
  public static ActivityFolderCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break in this labeled block jumps past the return to the throw below. The label does not
    // clash with the String named missingId later because Java keeps labels in a separate
    // namespace.
    missingId: {
      // id is written before each lookup, so when a lookup fails and breaks out, it still holds
      // the id that was missing. The error message is built from that value.
      id = R.id.cbFolderSelect;
      // findChildViewById is generic, so the local's declared type becomes a cast at this
      // assignment. A view of another class under this id throws ClassCastException instead of
      // taking the null path.
      CheckBox cbFolderSelect = ViewBindings.findChildViewById(rootView, id);
      // A null result means the id was not found beneath rootView. Lookups run in alphabetical
      // order of field name, so if both etSearch and tvLib are missing, the report names etSearch.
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

      id = R.id.llFolderAdd;
      // Besides being present, the view here must be a FloatingActionButton or a subclass, since
      // the local type drives the cast. The same holds for llFolderToTop below.
      FloatingActionButton llFolderAdd = ViewBindings.findChildViewById(rootView, id);
      if (llFolderAdd == null) {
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

      id = R.id.llFolderMore;
      LinearLayout llFolderMore = ViewBindings.findChildViewById(rootView, id);
      if (llFolderMore == null) {
        break missingId;
      }

      id = R.id.llFolderNotice;
      LinearLayout llFolderNotice = ViewBindings.findChildViewById(rootView, id);
      if (llFolderNotice == null) {
        break missingId;
      }

      id = R.id.llFolderSave;
      LinearLayout llFolderSave = ViewBindings.findChildViewById(rootView, id);
      if (llFolderSave == null) {
        break missingId;
      }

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
      // NestedScrollView comes from AndroidX and SmartRefreshLayout from a third-party library.
      // The layout must use those exact classes, or subclasses, for these two lookups to cast.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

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

      id = R.id.tvFolderCardDelete;
      LinearLayout tvFolderCardDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardDelete == null) {
        break missingId;
      }

      id = R.id.tvFolderCardDown;
      LinearLayout tvFolderCardDown = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardDown == null) {
        break missingId;
      }

      id = R.id.tvFolderCardMore;
      LinearLayout tvFolderCardMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardMore == null) {
        break missingId;
      }

      id = R.id.tvFolderCardShare;
      LinearLayout tvFolderCardShare = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCardShare == null) {
        break missingId;
      }

      id = R.id.tvItemArrow;
      TextView tvItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvItemArrow == null) {
        break missingId;
      }

      id = R.id.tvLib;
      TextView tvLib = ViewBindings.findChildViewById(rootView, id);
      if (tvLib == null) {
        break missingId;
      }

      id = R.id.vFilterLine;
      // Typed as plain View, so any widget carrying this id passes, and only its absence can fail
      // here.
      View vFilterLine = ViewBindings.findChildViewById(rootView, id);
      if (vFilterLine == null) {
        break missingId;
      }

      // Reached only when all 42 lookups succeeded. The cast assumes the root is a
      // ConstraintLayout, as getRoot declares, so any other root type throws ClassCastException
      // here even though every child was found.
      return new ActivityFolderCenterBinding((ConstraintLayout) rootView, cbFolderSelect,
          clFolderInfo, etSearch, ivFolderFilter, ivFolderLayout, ivShowChildCard, llBottom,
          llFolderAdd, llFolderBack, llFolderBack2, llFolderBarSelect, llFolderFilter, llFolderLayout,
          llFolderMore, llFolderNotice, llFolderSave, llFolderToTop, llFolderTop, llFunction,
          llSearchBtn, llSearchClean, llSearchOther, llShowChildCard, recyclerView, rlFolderBarOne,
          rlFolderBarTwo, rlFolderCardMore, rvFilterList, rvFolderList, rvFolderTitle, scrollView,
          swipeRefreshLayout, tvFolderBarCancel, tvFolderBarSelect, tvFolderBarTitle,
          tvFolderCardDelete, tvFolderCardDown, tvFolderCardMore, tvFolderCardShare, tvItemArrow,
          tvLib, vFilterLine);
    }
    // getResourceName returns the full name in package:type/entry form, so the message identifies
    // the resource entry rather than a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than null being returned, so callers of bind and of
    // both inflate overloads never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
