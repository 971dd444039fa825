/*
 * Binds the leave screen layout to thirteen typed child views under a LinearLayout root: one
 * EditText, one ImageView, four LinearLayouts and seven TextViews. Callers either inflate the
 * layout through one of the two inflate overloads or hand an already-inflated view to bind. Both
 * paths end in bind, which looks up every child by id in the order the fields are declared. It
 * builds the object only when all thirteen are present, so every public field is non-null for the
 * whole life of a binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityLeaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The child fields are public and final: callers read them directly, and they cannot be replaced
   * after bind returns.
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

  @NonNull
  public final TextView tvLeaveStartTimeDate;

  @NonNull
  public final TextView tvLeaveStartTimeTime;

  @NonNull
  public final TextView tvLeaveSubmit;

  @NonNull
  public final TextView tvLeaveType;

  @NonNull
  public final TextView tvLeaveUserName;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityLeaveBinding(@NonNull LinearLayout rootView, @NonNull EditText etLeaveReason,
      @NonNull ImageView ivLeaveUserIcon, @NonNull LinearLayout llApplyLeaveBack,
      @NonNull LinearLayout llLeaveEndTime, @NonNull LinearLayout llLeaveStartTime,
      @NonNull LinearLayout llLeaveType, @NonNull TextView tvLeaveEndTimeDate,
      @NonNull TextView tvLeaveEndTimeTime, @NonNull TextView tvLeaveStartTimeDate,
      @NonNull TextView tvLeaveStartTimeTime, @NonNull TextView tvLeaveSubmit,
      @NonNull TextView tvLeaveType, @NonNull TextView tvLeaveUserName) {
    this.rootView = rootView;
    this.etLeaveReason = etLeaveReason;
    this.ivLeaveUserIcon = ivLeaveUserIcon;
    this.llApplyLeaveBack = llApplyLeaveBack;
    this.llLeaveEndTime = llLeaveEndTime;
    this.llLeaveStartTime = llLeaveStartTime;
    this.llLeaveType = llLeaveType;
    this.tvLeaveEndTimeDate = tvLeaveEndTimeDate;
    this.tvLeaveEndTimeTime = tvLeaveEndTimeTime;
    this.tvLeaveStartTimeDate = tvLeaveStartTimeDate;
    this.tvLeaveStartTimeTime = tvLeaveStartTimeTime;
    this.tvLeaveSubmit = tvLeaveSubmit;
    this.tvLeaveType = tvLeaveType;
    this.tvLeaveUserName = tvLeaveUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root is not attached and takes no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still supplies layout parameters. The
    // manual addView below then attaches only on request, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same root in both cases, so attaching first does not change which views are
    // found.
    return bind(root);
  }

  @NonNull
  public static ActivityLeaveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null leaves the block, so later ids are never searched. Only one missing view is
    // reported even if several are absent.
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

      id = R.id.tvLeaveSubmit;
      TextView tvLeaveSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveSubmit == null) {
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

      // All thirteen views were found. The cast throws ClassCastException if the root is not a
      // LinearLayout, so this binding fits only a layout whose top element is one.
      return new ActivityLeaveBinding((LinearLayout) rootView, etLeaveReason, ivLeaveUserIcon,
          llApplyLeaveBack, llLeaveEndTime, llLeaveStartTime, llLeaveType, tvLeaveEndTimeDate,
          tvLeaveEndTimeTime, tvLeaveStartTimeDate, tvLeaveStartTimeTime, tvLeaveSubmit,
          tvLeaveType, tvLeaveUserName);
    }
    // id holds the value of the failed lookup. For example, if the first ten views resolve and
    // tvLeaveSubmit does not, the message carries tvLeaveSubmit's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a partial binding, which keeps the non-null
    // promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
