/*
 * Binds the activity_memo_edit layout to typed fields. The inflate overloads create the tree and
 * hand its root to bind. bind looks up twenty-six required descendants by id, treats the root
 * itself as clRootView, and builds the binding only when all of them are present. If any is
 * missing, it throws naming the first absent id. A constructed binding therefore never holds a
 * null view, and callers use getRoot for the content view and the public fields for the children.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityMemoEditBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. It is the same object as clRootView, because bind passes the
   * one cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backRl;

  /**
   * Not found by id lookup: bind assigns the root view itself here, so it duplicates rootView
   * under a second name.
   */
  @NonNull
  public final LinearLayout clRootView;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final LinearLayout dateRl;

  @NonNull
  public final LinearLayout editModeRl;

  @NonNull
  public final LinearLayout imgRl;

  @NonNull
  public final ImageView ivNoteDate;

  @NonNull
  public final ImageView ivNoteImage;

  @NonNull
  public final LinearLayout llAddNoteContent;

  @NonNull
  public final LinearLayout llMemoClose;

  @NonNull
  public final LinearLayout llNoteCompleted;

  @NonNull
  public final LinearLayout llNoteDate;

  @NonNull
  public final LinearLayout llNoteSelectStyle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout saveRl;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView sortIv;

  @NonNull
  public final RelativeLayout sortLl;

  @NonNull
  public final LinearLayout topRl;

  @NonNull
  public final TextView tvMemoColorFive;

  @NonNull
  public final TextView tvMemoColorFour;

  @NonNull
  public final TextView tvMemoColorOne;

  @NonNull
  public final TextView tvMemoColorThree;

  @NonNull
  public final TextView tvMemoColorTwo;

  @NonNull
  public final TextView tvNoteDate;

  @NonNull
  public final TextView tvNoteDate2;

  @NonNull
  public final TextView tvNoteImage;

  /**
   * Private so that every instance goes through bind's checks. Argument order must match the
   * single call in bind, because many arguments share a type, such as the LinearLayout and
   * TextView groups. A swapped pair would still compile but would store the views under the wrong
   * fields.
   */
  private ActivityMemoEditBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backRl,
      @NonNull LinearLayout clRootView, @NonNull EditText contentEdit,
      @NonNull LinearLayout dateRl, @NonNull LinearLayout editModeRl, @NonNull LinearLayout imgRl,
      @NonNull ImageView ivNoteDate, @NonNull ImageView ivNoteImage,
      @NonNull LinearLayout llAddNoteContent, @NonNull LinearLayout llMemoClose,
      @NonNull LinearLayout llNoteCompleted, @NonNull LinearLayout llNoteDate,
      @NonNull LinearLayout llNoteSelectStyle, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout saveRl, @NonNull NestedScrollView scrollView,
      @NonNull ImageView sortIv, @NonNull RelativeLayout sortLl, @NonNull LinearLayout topRl,
      @NonNull TextView tvMemoColorFive, @NonNull TextView tvMemoColorFour,
      @NonNull TextView tvMemoColorOne, @NonNull TextView tvMemoColorThree,
      @NonNull TextView tvMemoColorTwo, @NonNull TextView tvNoteDate,
      @NonNull TextView tvNoteDate2, @NonNull TextView tvNoteImage) {
    this.rootView = rootView;
    this.backRl = backRl;
    this.clRootView = clRootView;
    this.contentEdit = contentEdit;
    this.dateRl = dateRl;
    this.editModeRl = editModeRl;
    this.imgRl = imgRl;
    this.ivNoteDate = ivNoteDate;
    this.ivNoteImage = ivNoteImage;
    this.llAddNoteContent = llAddNoteContent;
    this.llMemoClose = llMemoClose;
    this.llNoteCompleted = llNoteCompleted;
    this.llNoteDate = llNoteDate;
    this.llNoteSelectStyle = llNoteSelectStyle;
    this.recyclerView = recyclerView;
    this.saveRl = saveRl;
    this.scrollView = scrollView;
    this.sortIv = sortIv;
    this.sortLl = sortLl;
    this.topRl = topRl;
    this.tvMemoColorFive = tvMemoColorFive;
    this.tvMemoColorFour = tvMemoColorFour;
    this.tvMemoColorOne = tvMemoColorOne;
    this.tvMemoColorThree = tvMemoColorThree;
    this.tvMemoColorTwo = tvMemoColorTwo;
    this.tvNoteDate = tvNoteDate;
    this.tvNoteDate2 = tvNoteDate2;
    this.tvNoteImage = tvNoteImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates without a parent. The root then gets no container layout
    // params and is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here. With attachment on, LayoutInflater would return the parent
    // rather than the layout root, and bind would then cast and search the wrong view. Supplying
    // parent still lets the root get layout params generated for that container.
    View root = inflater.inflate(R.layout.activity_memo_edit, parent, false);
    // The root is added to the parent only after inflation. A true attachToParent therefore needs
    // a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required id, so a layout edit that drops one
    // fails here at inflation time.
    return bind(root);
  }

  @NonNull
  public static ActivityMemoEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so when a lookup returns null the break carries
    // that id out of the block. Lookups run in this fixed order and stop at the first miss. If
    // backRl and saveRl were both absent, only backRl would be reported.
    missingId: {
      id = R.id.backRl;
      RelativeLayout backRl = ViewBindings.findChildViewById(rootView, id);
      if (backRl == null) {
        break missingId;
      }

      // The lookup helper searches below the given view, not the view itself, so the root's own
      // entry is taken by casting. A root that is not a LinearLayout fails with a
      // ClassCastException here, before any other check.
      LinearLayout clRootView = (LinearLayout) rootView;

      // From here each lookup follows the same rule. A null result breaks out at once, and no
      // further views are searched.
      id = R.id.contentEdit;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.dateRl;
      LinearLayout dateRl = ViewBindings.findChildViewById(rootView, id);
      if (dateRl == null) {
        break missingId;
      }

      id = R.id.editModeRl;
      LinearLayout editModeRl = ViewBindings.findChildViewById(rootView, id);
      if (editModeRl == null) {
        break missingId;
      }

      id = R.id.imgRl;
      LinearLayout imgRl = ViewBindings.findChildViewById(rootView, id);
      if (imgRl == null) {
        break missingId;
      }

      id = R.id.ivNoteDate;
      ImageView ivNoteDate = ViewBindings.findChildViewById(rootView, id);
      if (ivNoteDate == null) {
        break missingId;
      }

      id = R.id.ivNoteImage;
      ImageView ivNoteImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNoteImage == null) {
        break missingId;
      }

      id = R.id.llAddNoteContent;
      LinearLayout llAddNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (llAddNoteContent == null) {
        break missingId;
      }

      id = R.id.llMemoClose;
      LinearLayout llMemoClose = ViewBindings.findChildViewById(rootView, id);
      if (llMemoClose == null) {
        break missingId;
      }

      id = R.id.llNoteCompleted;
      LinearLayout llNoteCompleted = ViewBindings.findChildViewById(rootView, id);
      if (llNoteCompleted == null) {
        break missingId;
      }

      id = R.id.llNoteDate;
      LinearLayout llNoteDate = ViewBindings.findChildViewById(rootView, id);
      if (llNoteDate == null) {
        break missingId;
      }

      id = R.id.llNoteSelectStyle;
      LinearLayout llNoteSelectStyle = ViewBindings.findChildViewById(rootView, id);
      if (llNoteSelectStyle == null) {
        break missingId;
      }

      // The type comes from the assignment. If the view with this id has a different class, the
      // failure is a ClassCastException, not the missing-view exception below.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveRl;
      RelativeLayout saveRl = ViewBindings.findChildViewById(rootView, id);
      if (saveRl == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sortIv;
      ImageView sortIv = ViewBindings.findChildViewById(rootView, id);
      if (sortIv == null) {
        break missingId;
      }

      id = R.id.sortLl;
      RelativeLayout sortLl = ViewBindings.findChildViewById(rootView, id);
      if (sortLl == null) {
        break missingId;
      }

      id = R.id.topRl;
      LinearLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.tvMemoColorFive;
      TextView tvMemoColorFive = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoColorFive == null) {
        break missingId;
      }

      id = R.id.tvMemoColorFour;
      TextView tvMemoColorFour = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoColorFour == null) {
        break missingId;
      }

      id = R.id.tvMemoColorOne;
      TextView tvMemoColorOne = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoColorOne == null) {
        break missingId;
      }

      id = R.id.tvMemoColorThree;
      TextView tvMemoColorThree = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoColorThree == null) {
        break missingId;
      }

      id = R.id.tvMemoColorTwo;
      TextView tvMemoColorTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoColorTwo == null) {
        break missingId;
      }

      id = R.id.tvNoteDate;
      TextView tvNoteDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteDate == null) {
        break missingId;
      }

      id = R.id.tvNoteDate2;
      TextView tvNoteDate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteDate2 == null) {
        break missingId;
      }

      id = R.id.tvNoteImage;
      TextView tvNoteImage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteImage == null) {
        break missingId;
      }

      // The root appears twice, once cast as the binding's root and once as clRootView, so both
      // fields reference one object.
      return new ActivityMemoEditBinding((LinearLayout) rootView, backRl, clRootView, contentEdit,
          dateRl, editModeRl, imgRl, ivNoteDate, ivNoteImage, llAddNoteContent, llMemoClose,
          llNoteCompleted, llNoteDate, llNoteSelectStyle, recyclerView, saveRl, scrollView, sortIv,
          sortLl, topRl, tvMemoColorFive, tvMemoColorFour, tvMemoColorOne, tvMemoColorThree,
          tvMemoColorTwo, tvNoteDate, tvNoteDate2, tvNoteImage);
    }
    // Runs only after a break. It converts the stored numeric id into its full resource name so
    // the message identifies the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
