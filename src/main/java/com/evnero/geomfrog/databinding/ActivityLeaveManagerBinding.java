/*
 * Binds the leave manager layout to twenty-one typed child views under a ConstraintLayout root:
 * one EditText, one ImageView, four LinearLayouts and fifteen TextViews. It uses the same id names
 * as ActivityLeaveBinding for the thirteen views the two share, and adds ten tvLeaveInfo views.
 * The root type also differs, so a view inflated for one class cannot be passed to the other's
 * bind. Both inflate overloads end in bind, which looks up each child by id in field order. It
 * builds the object only when all twenty-one are present and otherwise throws, naming the first id
 * it could not find.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityLeaveManagerBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout, so getRoot can return the concrete type without a
   * cast at the call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public child field is assigned once in the constructor. Because bind checks for null
   * before construction, callers may use these fields without null checks.
   */
  @NonNull
  public final EditText etLeaveReason;

  @NonNull
  public final ImageView ivLeaveUserIcon;

  @NonNull
  public final LinearLayout llApplyLeaveBack;

  @NonNull
  public final LinearLayout llLeaveEndTime;

  @NonNull
  public final LinearLayout llLeaveStartTime;

  @NonNull
  public final LinearLayout llLeaveType;

  @NonNull
  public final TextView tvLeaveEndTimeDate;

  @NonNull
  public final TextView tvLeaveEndTimeTime;

  /**
   * These ten tvLeaveInfo views are the ones absent from ActivityLeaveBinding, so code moved
   * between the two screens must not expect them there.
   */
  @NonNull
  public final TextView tvLeaveInfoCancel;

  @NonNull
  public final TextView tvLeaveInfoNot;

  @NonNull
  public final TextView tvLeaveInfoOk;

  @NonNull
  public final TextView tvLeaveInfoResult;

  @NonNull
  public final TextView tvLeaveInfoStepOne;

  @NonNull
  public final TextView tvLeaveInfoStepOneResult;

  @NonNull
  public final TextView tvLeaveInfoStepTwo;

  @NonNull
  public final TextView tvLeaveInfoStepTwoResult;

  @NonNull
  public final TextView tvLeaveInfoSubmit;

  @NonNull
  public final TextView tvLeaveStartTimeDate;

  @NonNull
  public final TextView tvLeaveStartTimeTime;

  @NonNull
  public final TextView tvLeaveType;

  @NonNull
  public final TextView tvLeaveUserName;

  /**
   * Private, so instances come only from bind, and the argument order must match the order of the
   * fields it fills.
   */
  private ActivityLeaveManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etLeaveReason, @NonNull ImageView ivLeaveUserIcon,
      @NonNull LinearLayout llApplyLeaveBack, @NonNull LinearLayout llLeaveEndTime,
      @NonNull LinearLayout llLeaveStartTime, @NonNull LinearLayout llLeaveType,
      @NonNull TextView tvLeaveEndTimeDate, @NonNull TextView tvLeaveEndTimeTime,
      @NonNull TextView tvLeaveInfoCancel, @NonNull TextView tvLeaveInfoNot,
      @NonNull TextView tvLeaveInfoOk, @NonNull TextView tvLeaveInfoResult,
      @NonNull TextView tvLeaveInfoStepOne, @NonNull TextView tvLeaveInfoStepOneResult,
      @NonNull TextView tvLeaveInfoStepTwo, @NonNull TextView tvLeaveInfoStepTwoResult,
      @NonNull TextView tvLeaveInfoSubmit, @NonNull TextView tvLeaveStartTimeDate,
      @NonNull TextView tvLeaveStartTimeTime, @NonNull TextView tvLeaveType,
      @NonNull TextView tvLeaveUserName) {
    this.rootView = rootView;
    this.etLeaveReason = etLeaveReason;
    this.ivLeaveUserIcon = ivLeaveUserIcon;
    this.llApplyLeaveBack = llApplyLeaveBack;
    this.llLeaveEndTime = llLeaveEndTime;
    this.llLeaveStartTime = llLeaveStartTime;
    this.llLeaveType = llLeaveType;
    this.tvLeaveEndTimeDate = tvLeaveEndTimeDate;
    this.tvLeaveEndTimeTime = tvLeaveEndTimeTime;
    this.tvLeaveInfoCancel = tvLeaveInfoCancel;
    this.tvLeaveInfoNot = tvLeaveInfoNot;
    this.tvLeaveInfoOk = tvLeaveInfoOk;
    this.tvLeaveInfoResult = tvLeaveInfoResult;
    this.tvLeaveInfoStepOne = tvLeaveInfoStepOne;
    this.tvLeaveInfoStepOneResult = tvLeaveInfoStepOneResult;
    this.tvLeaveInfoStepTwo = tvLeaveInfoStepTwo;
    this.tvLeaveInfoStepTwoResult = tvLeaveInfoStepTwoResult;
    this.tvLeaveInfoSubmit = tvLeaveInfoSubmit;
    this.tvLeaveStartTimeDate = tvLeaveStartTimeDate;
    this.tvLeaveStartTimeTime = tvLeaveStartTimeTime;
    this.tvLeaveType = tvLeaveType;
    this.tvLeaveUserName = tvLeaveUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, so callers can hand it to setContentView or
    // add it to a container.
    return rootView;
  }

  @NonNull
  public static ActivityLeaveManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root takes no layout parameters from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaveManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while parent still supplies layout parameters. The
    // addView below then attaches on request and needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_leave_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same root whether or not it was attached, so the lookups do not depend on
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLeaveManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null leaves the block, so later views are never
    // searched. Only the earliest missing id reaches the message, even if several views are
    // absent.
    missingId: {
      id = R.id.etLeaveReason;
      EditText etLeaveReason = ViewBindings.findChildViewById(rootView, id);
      if (etLeaveReason == null) {
        break missingId;
      }

      id = R.id.ivLeaveUserIcon;
      ImageView ivLeaveUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeaveUserIcon == null) {
        break missingId;
      }

      id = R.id.llApplyLeaveBack;
      LinearLayout llApplyLeaveBack = ViewBindings.findChildViewById(rootView, id);
      if (llApplyLeaveBack == null) {
        break missingId;
      }

      id = R.id.llLeaveEndTime;
      LinearLayout llLeaveEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llLeaveEndTime == null) {
        break missingId;
      }

      id = R.id.llLeaveStartTime;
      LinearLayout llLeaveStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llLeaveStartTime == null) {
        break missingId;
      }

      id = R.id.llLeaveType;
      LinearLayout llLeaveType = ViewBindings.findChildViewById(rootView, id);
      if (llLeaveType == null) {
        break missingId;
      }

      id = R.id.tvLeaveEndTimeDate;
      TextView tvLeaveEndTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveEndTimeDate == null) {
        break missingId;
      }

      id = R.id.tvLeaveEndTimeTime;
      TextView tvLeaveEndTimeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveEndTimeTime == null) {
        break missingId;
      }

      // The tvLeaveInfo lookups come after the eight views shared with ActivityLeaveBinding. A
      // layout lacking those shared views fails on one of them before any tvLeaveInfo id is tried.
      id = R.id.tvLeaveInfoCancel;
      TextView tvLeaveInfoCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveInfoCancel == null) {
        break missingId;
      }

      id = R.id.tvLeaveInfoNot;
      TextView tvLeaveInfoNot = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveInfoNot == null) {
        break missingId;
      }

      id = R.id.tvLeaveInfoOk;
      TextView tvLeaveInfoOk = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveInfoOk == null) {
        break missingId;
      }

      id = R.id.tvLeaveInfoResult;
      TextView tvLeaveInfoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveInfoResult == null) {
        break missingId;
      }

      id = R.id.tvLeaveInfoStepOne;
      TextView tvLeaveInfoStepOne = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveInfoStepOne == null) {
        break missingId;
      }

      id = R.id.tvLeaveInfoStepOneResult;
      TextView tvLeaveInfoStepOneResult = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveInfoStepOneResult == null) {
        break missingId;
      }

      id = R.id.tvLeaveInfoStepTwo;
      TextView tvLeaveInfoStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveInfoStepTwo == null) {
        break missingId;
      }

      id = R.id.tvLeaveInfoStepTwoResult;
      TextView tvLeaveInfoStepTwoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveInfoStepTwoResult == null) {
        break missingId;
      }

      id = R.id.tvLeaveInfoSubmit;
      TextView tvLeaveInfoSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveInfoSubmit == null) {
        break missingId;
      }

      id = R.id.tvLeaveStartTimeDate;
      TextView tvLeaveStartTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveStartTimeDate == null) {
        break missingId;
      }

      id = R.id.tvLeaveStartTimeTime;
      TextView tvLeaveStartTimeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveStartTimeTime == null) {
        break missingId;
      }

      id = R.id.tvLeaveType;
      TextView tvLeaveType = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveType == null) {
        break missingId;
      }

      id = R.id.tvLeaveUserName;
      TextView tvLeaveUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveUserName == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. The cast throws ClassCastException if
      // the root is not a ConstraintLayout, for example when the view came from the layout behind
      // ActivityLeaveBinding.
      return new ActivityLeaveManagerBinding((ConstraintLayout) rootView, etLeaveReason,
          ivLeaveUserIcon, llApplyLeaveBack, llLeaveEndTime, llLeaveStartTime, llLeaveType,
          tvLeaveEndTimeDate, tvLeaveEndTimeTime, tvLeaveInfoCancel, tvLeaveInfoNot,
          tvLeaveInfoOk, tvLeaveInfoResult, tvLeaveInfoStepOne, tvLeaveInfoStepOneResult,
          tvLeaveInfoStepTwo, tvLeaveInfoStepTwoResult, tvLeaveInfoSubmit, tvLeaveStartTimeDate,
          tvLeaveStartTimeTime, tvLeaveType, tvLeaveUserName);
    }
    // id still holds the failing lookup's value. For example, if every view through tvLeaveInfoOk
    // resolves but tvLeaveInfoResult does not, the message carries tvLeaveInfoResult's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a partial binding, which keeps every public field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
