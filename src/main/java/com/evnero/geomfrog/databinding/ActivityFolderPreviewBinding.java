/*
 * Wraps the view tree of R.layout.activity_folder_preview, which has a ConstraintLayout root and
 * thirteen required child views, in typed final references so callers never look the children up
 * by id themselves. Both inflate overloads build the tree and pass its root to bind. bind resolves
 * each child by id in a fixed order and calls the private constructor only once every lookup has
 * succeeded. If any child is absent, bind throws a NullPointerException naming the first missing
 * id, so a returned binding never has a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

/**
 * Instances come only from bind, because the constructor is private. After construction they hold
 * nothing but the view references, and nothing in this class ever reassigns them.
 */
public final class ActivityFolderPreviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and handed out through getRoot, whose return
   * type is narrowed to ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFolderCoverBack;

  @NonNull
  public final ImageView ivFolderCoverBg;

  @NonNull
  public final ImageView ivFolderCoverOne;

  @NonNull
  public final ImageView ivFolderCoverThree;

  @NonNull
  public final ImageView ivFolderCoverTwo;

  @NonNull
  public final ImageView ivFolderCoverUserHead;

  @NonNull
  public final LinearLayout llFolderCover;

  @NonNull
  public final TextView tvFolderCoverAdd;

  @NonNull
  public final TextView tvFolderCoverCome;

  @NonNull
  public final TextView tvFolderCoverPrice;

  @NonNull
  public final TextView tvFolderCoverTime;

  @NonNull
  public final TextView tvFolderCoverTitle;

  @NonNull
  public final TextView tvFolderCoverUserName;

  /**
   * Stores the references without checking them; it relies on bind having already rejected any
   * null lookup.
   */
  private ActivityFolderPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFolderCoverBack, @NonNull ImageView ivFolderCoverBg,
      @NonNull ImageView ivFolderCoverOne, @NonNull ImageView ivFolderCoverThree,
      @NonNull ImageView ivFolderCoverTwo, @NonNull ImageView ivFolderCoverUserHead,
      @NonNull LinearLayout llFolderCover, @NonNull TextView tvFolderCoverAdd,
      @NonNull TextView tvFolderCoverCome, @NonNull TextView tvFolderCoverPrice,
      @NonNull TextView tvFolderCoverTime, @NonNull TextView tvFolderCoverTitle,
      @NonNull TextView tvFolderCoverUserName) {
    this.rootView = rootView;
    this.clFolderCoverBack = clFolderCoverBack;
    this.ivFolderCoverBg = ivFolderCoverBg;
    this.ivFolderCoverOne = ivFolderCoverOne;
    this.ivFolderCoverThree = ivFolderCoverThree;
    this.ivFolderCoverTwo = ivFolderCoverTwo;
    this.ivFolderCoverUserHead = ivFolderCoverUserHead;
    this.llFolderCover = llFolderCover;
    this.tvFolderCoverAdd = tvFolderCoverAdd;
    this.tvFolderCoverCome = tvFolderCoverCome;
    this.tvFolderCoverPrice = tvFolderCoverPrice;
    this.tvFolderCoverTime = tvFolderCoverTime;
    this.tvFolderCoverTitle = tvFolderCoverTitle;
    this.tvFolderCoverUserName = tvFolderCoverUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFolderPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. LayoutInflater therefore cannot resolve the root's layout_
    // attributes against a container, and the new view is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFolderPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that container, but attach is
    // always false. Inflating with attach true would return the parent rather than the new root,
    // and bind needs the new root.
    View root = inflater.inflate(R.layout.activity_folder_preview, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFolderPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, the id being looked for is stored in id. On the first null result, the
    // break skips the constructor call and lands on the throw with id still naming that view. For
    // example, if ivFolderCoverOne and tvFolderCoverTitle were both absent, the search would stop
    // at ivFolderCoverOne, and only that id would be reported.
    missingId: {
      id = R.id.clFolderCoverBack;
      // Searches the views below rootView for this id and returns null when none matches. The
      // result's type comes from the variable it is assigned to.
      ConstraintLayout clFolderCoverBack = ViewBindings.findChildViewById(rootView, id);
      if (clFolderCoverBack == null) {
        break missingId;
      }

      id = R.id.ivFolderCoverBg;
      ImageView ivFolderCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderCoverBg == null) {
        break missingId;
      }

      id = R.id.ivFolderCoverOne;
      ImageView ivFolderCoverOne = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderCoverOne == null) {
        break missingId;
      }

      id = R.id.ivFolderCoverThree;
      ImageView ivFolderCoverThree = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderCoverThree == null) {
        break missingId;
      }

      id = R.id.ivFolderCoverTwo;
      ImageView ivFolderCoverTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderCoverTwo == null) {
        break missingId;
      }

      id = R.id.ivFolderCoverUserHead;
      ImageView ivFolderCoverUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderCoverUserHead == null) {
        break missingId;
      }

      id = R.id.llFolderCover;
      LinearLayout llFolderCover = ViewBindings.findChildViewById(rootView, id);
      if (llFolderCover == null) {
        break missingId;
      }

      id = R.id.tvFolderCoverAdd;
      TextView tvFolderCoverAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCoverAdd == null) {
        break missingId;
      }

      id = R.id.tvFolderCoverCome;
      TextView tvFolderCoverCome = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCoverCome == null) {
        break missingId;
      }

      id = R.id.tvFolderCoverPrice;
      TextView tvFolderCoverPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCoverPrice == null) {
        break missingId;
      }

      id = R.id.tvFolderCoverTime;
      TextView tvFolderCoverTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCoverTime == null) {
        break missingId;
      }

      id = R.id.tvFolderCoverTitle;
      TextView tvFolderCoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCoverTitle == null) {
        break missingId;
      }

      id = R.id.tvFolderCoverUserName;
      TextView tvFolderCoverUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderCoverUserName == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout. If it is another view type, this cast throws
      // ClassCastException even though every child was found.
      return new ActivityFolderPreviewBinding((ConstraintLayout) rootView, clFolderCoverBack,
          ivFolderCoverBg, ivFolderCoverOne, ivFolderCoverThree, ivFolderCoverTwo,
          ivFolderCoverUserHead, llFolderCover, tvFolderCoverAdd, tvFolderCoverCome,
          tvFolderCoverPrice, tvFolderCoverTime, tvFolderCoverTitle, tvFolderCoverUserName);
    }
    // Reached only through a break. The local variable missingId does not clash with the label of
    // the same name because Java keeps labels and variables in separate namespaces.
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
