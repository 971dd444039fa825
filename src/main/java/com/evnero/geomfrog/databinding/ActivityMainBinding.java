/*
 * Exposes the views of the activity_main layout, a LinearLayout root with twenty-two required
 * children, as typed final fields. Both inflate overloads create the view tree and pass its root
 * to bind. bind looks up every child by id in declaration order and stops at the first miss. On a
 * miss it throws a NullPointerException with that id's resource name. The private constructor runs
 * only after every lookup has succeeded, so no field of a returned binding is null.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

/**
 * 主界面
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; all other fields are views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMainContainer;

  @NonNull
  public final ImageView ivTabFind;

  @NonNull
  public final ImageView ivTabLib;

  @NonNull
  public final ImageView ivTabMine;

  @NonNull
  public final ImageView ivTabNotice;

  @NonNull
  public final ImageView ivTabTable;

  @NonNull
  public final LinearLayout llMainBottomMenu;

  @NonNull
  public final LinearLayout llTabFind;

  @NonNull
  public final LinearLayout llTabLib;

  /**
   * Typed as ConstraintLayout despite its ll prefix; the layout must use that class or a subclass
   * for this id, or the lookup's assignment throws ClassCastException. The same holds for
   * llTabNotice and llTabNoticeMark.
   */
  @NonNull
  public final ConstraintLayout llTabMine;

  @NonNull
  public final LinearLayout llTabMineCenter;

  /**
   * Declared as plain View, so any view class with this id is accepted and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View llTabMineNotice;

  @NonNull
  public final ConstraintLayout llTabNotice;

  @NonNull
  public final LinearLayout llTabNoticeCenter;

  @NonNull
  public final ConstraintLayout llTabNoticeMark;

  @NonNull
  public final LinearLayout llTabTable;

  @NonNull
  public final TextView tvNoticeCount;

  @NonNull
  public final TextView tvTabFind;

  @NonNull
  public final TextView tvTabLib;

  @NonNull
  public final TextView tvTabMine;

  @NonNull
  public final TextView tvTabNotice;

  @NonNull
  public final TextView tvTabTable;

  /**
   * Only bind calls this, after it has checked all twenty-two views; the assignments simply copy
   * them into final fields.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flMainContainer,
      @NonNull ImageView ivTabFind, @NonNull ImageView ivTabLib, @NonNull ImageView ivTabMine,
      @NonNull ImageView ivTabNotice, @NonNull ImageView ivTabTable,
      @NonNull LinearLayout llMainBottomMenu, @NonNull LinearLayout llTabFind,
      @NonNull LinearLayout llTabLib, @NonNull ConstraintLayout llTabMine,
      @NonNull LinearLayout llTabMineCenter, @NonNull View llTabMineNotice,
      @NonNull ConstraintLayout llTabNotice, @NonNull LinearLayout llTabNoticeCenter,
      @NonNull ConstraintLayout llTabNoticeMark, @NonNull LinearLayout llTabTable,
      @NonNull TextView tvNoticeCount, @NonNull TextView tvTabFind, @NonNull TextView tvTabLib,
      @NonNull TextView tvTabMine, @NonNull TextView tvTabNotice, @NonNull TextView tvTabTable) {
    this.rootView = rootView;
    this.flMainContainer = flMainContainer;
    this.ivTabFind = ivTabFind;
    this.ivTabLib = ivTabLib;
    this.ivTabMine = ivTabMine;
    this.ivTabNotice = ivTabNotice;
    this.ivTabTable = ivTabTable;
    this.llMainBottomMenu = llMainBottomMenu;
    this.llTabFind = llTabFind;
    this.llTabLib = llTabLib;
    this.llTabMine = llTabMine;
    this.llTabMineCenter = llTabMineCenter;
    this.llTabMineNotice = llTabMineNotice;
    this.llTabNotice = llTabNotice;
    this.llTabNoticeCenter = llTabNoticeCenter;
    this.llTabNoticeMark = llTabNoticeMark;
    this.llTabTable = llTabTable;
    this.tvNoticeCount = tvNoticeCount;
    this.tvTabFind = tvTabFind;
    this.tvTabLib = tvTabLib;
    this.tvTabMine = tvTabMine;
    this.tvTabNotice = tvTabNotice;
    this.tvTabTable = tvTabTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is created detached and without container layout
   * parameters.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout parameters and never attaches; addView does that
   * when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The argument must be the layout root and a LinearLayout; a different root type makes the final
   * cast throw ClassCastException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id on
    // the missing view. If llTabNoticeCenter is absent, the thirteen earlier views are found, and
    // llTabNoticeMark and every later id are never looked up.
    missingId: {
      id = R.id.flMainContainer;
      // The generic lookup takes its type from this variable, so a view with this id that is not a
      // FrameLayout fails with ClassCastException here rather than when it is later used.
      FrameLayout flMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMainContainer == null) {
        break missingId;
      }

      id = R.id.ivTabFind;
      ImageView ivTabFind = ViewBindings.findChildViewById(rootView, id);
      if (ivTabFind == null) {
        break missingId;
      }

      id = R.id.ivTabLib;
      ImageView ivTabLib = ViewBindings.findChildViewById(rootView, id);
      if (ivTabLib == null) {
        break missingId;
      }

      id = R.id.ivTabMine;
      ImageView ivTabMine = ViewBindings.findChildViewById(rootView, id);
      if (ivTabMine == null) {
        break missingId;
      }

      id = R.id.ivTabNotice;
      ImageView ivTabNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivTabNotice == null) {
        break missingId;
      }

      id = R.id.ivTabTable;
      ImageView ivTabTable = ViewBindings.findChildViewById(rootView, id);
      if (ivTabTable == null) {
        break missingId;
      }

      id = R.id.llMainBottomMenu;
      LinearLayout llMainBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMainBottomMenu == null) {
        break missingId;
      }

      id = R.id.llTabFind;
      LinearLayout llTabFind = ViewBindings.findChildViewById(rootView, id);
      if (llTabFind == null) {
        break missingId;
      }

      id = R.id.llTabLib;
      LinearLayout llTabLib = ViewBindings.findChildViewById(rootView, id);
      if (llTabLib == null) {
        break missingId;
      }

      id = R.id.llTabMine;
      ConstraintLayout llTabMine = ViewBindings.findChildViewById(rootView, id);
      if (llTabMine == null) {
        break missingId;
      }

      id = R.id.llTabMineCenter;
      LinearLayout llTabMineCenter = ViewBindings.findChildViewById(rootView, id);
      if (llTabMineCenter == null) {
        break missingId;
      }

      id = R.id.llTabMineNotice;
      // Because the target type is View, this step can fail only when no view carries the id,
      // never on a type mismatch.
      View llTabMineNotice = ViewBindings.findChildViewById(rootView, id);
      if (llTabMineNotice == null) {
        break missingId;
      }

      id = R.id.llTabNotice;
      ConstraintLayout llTabNotice = ViewBindings.findChildViewById(rootView, id);
      if (llTabNotice == null) {
        break missingId;
      }

      id = R.id.llTabNoticeCenter;
      LinearLayout llTabNoticeCenter = ViewBindings.findChildViewById(rootView, id);
      if (llTabNoticeCenter == null) {
        break missingId;
      }

      id = R.id.llTabNoticeMark;
      ConstraintLayout llTabNoticeMark = ViewBindings.findChildViewById(rootView, id);
      if (llTabNoticeMark == null) {
        break missingId;
      }

      id = R.id.llTabTable;
      LinearLayout llTabTable = ViewBindings.findChildViewById(rootView, id);
      if (llTabTable == null) {
        break missingId;
      }

      id = R.id.tvNoticeCount;
      TextView tvNoticeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeCount == null) {
        break missingId;
      }

      id = R.id.tvTabFind;
      TextView tvTabFind = ViewBindings.findChildViewById(rootView, id);
      if (tvTabFind == null) {
        break missingId;
      }

      id = R.id.tvTabLib;
      TextView tvTabLib = ViewBindings.findChildViewById(rootView, id);
      if (tvTabLib == null) {
        break missingId;
      }

      id = R.id.tvTabMine;
      TextView tvTabMine = ViewBindings.findChildViewById(rootView, id);
      if (tvTabMine == null) {
        break missingId;
      }

      id = R.id.tvTabNotice;
      TextView tvTabNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNotice == null) {
        break missingId;
      }

      id = R.id.tvTabTable;
      TextView tvTabTable = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTable == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned views, matching the non-null contract of
      // the fields.
      return new ActivityMainBinding((LinearLayout) rootView, flMainContainer, ivTabFind, ivTabLib,
          ivTabMine, ivTabNotice, ivTabTable, llMainBottomMenu, llTabFind, llTabLib, llTabMine,
          llTabMineCenter, llTabMineNotice, llTabNotice, llTabNoticeCenter, llTabNoticeMark,
          llTabTable, tvNoticeCount, tvTabFind, tvTabLib, tvTabMine, tvTabNotice, tvTabTable);
    }
    // getResourceName turns the id left by the failed step into a package:type/entry name, so a
    // missing tvNoticeCount gives a message ending in id/tvNoticeCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
