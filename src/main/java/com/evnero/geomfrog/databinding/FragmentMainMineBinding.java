/*
 * Binds a view tree rooted at a LinearLayout to 26 typed child views found by ID, so callers use
 * fields instead of repeated lookups. Both inflate overloads create the tree with attachToParent
 * false, add it to the parent by hand when asked, and pass it to bind; bind can also be called
 * directly on a tree that already exists. bind checks the children in a fixed order and stops at
 * the first absent one, throwing before any instance is made. Each constructed binding therefore
 * has every field set, and the fields never change afterward.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class FragmentMainMineBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot hands back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clMineCenter;

  @NonNull
  public final ImageView ivMineAd;

  @NonNull
  public final ImageView ivMineAdvice;

  @NonNull
  public final ImageView ivMineEdit;

  @NonNull
  public final ImageView ivMineExit;

  @NonNull
  public final ImageView ivMineHelp;

  @NonNull
  public final ImageView ivMineLabel;

  @NonNull
  public final ImageView ivMineSet;

  @NonNull
  public final ImageView ivMineUserHead;

  @NonNull
  public final ImageView ivMineUserVip;

  @NonNull
  public final ImageView ivMineVersion;

  @NonNull
  public final LinearLayout llMineAdvice;

  @NonNull
  public final LinearLayout llMineChange;

  /**
   * Like llMineHelp, llMineSet and llMineVersion, this is a RelativeLayout even though it shares
   * the ll prefix with the LinearLayout fields. Field types, not prefixes, decide what bind casts
   * each found view to.
   */
  @NonNull
  public final RelativeLayout llMineExit;

  @NonNull
  public final RelativeLayout llMineHelp;

  @NonNull
  public final LinearLayout llMineInfo;

  @NonNull
  public final LinearLayout llMineQrcode;

  @NonNull
  public final RelativeLayout llMineSet;

  @NonNull
  public final RelativeLayout llMineVersion;

  @NonNull
  public final ProgressBar pbMineUserStorage;

  /**
   * A LinearLayout despite its rl prefix.
   */
  @NonNull
  public final LinearLayout rlMineLabel;

  @NonNull
  public final TextView tvMineUserIdentity;

  @NonNull
  public final TextView tvMineUserName;

  @NonNull
  public final TextView tvMineUserStorage;

  @NonNull
  public final TextView tvMineUserVip;

  @NonNull
  public final TextView tvMineUserVipIntro;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private FragmentMainMineBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clMineCenter, @NonNull ImageView ivMineAd,
      @NonNull ImageView ivMineAdvice, @NonNull ImageView ivMineEdit, @NonNull ImageView ivMineExit,
      @NonNull ImageView ivMineHelp, @NonNull ImageView ivMineLabel, @NonNull ImageView ivMineSet,
      @NonNull ImageView ivMineUserHead, @NonNull ImageView ivMineUserVip,
      @NonNull ImageView ivMineVersion, @NonNull LinearLayout llMineAdvice,
      @NonNull LinearLayout llMineChange, @NonNull RelativeLayout llMineExit,
      @NonNull RelativeLayout llMineHelp, @NonNull LinearLayout llMineInfo,
      @NonNull LinearLayout llMineQrcode, @NonNull RelativeLayout llMineSet,
      @NonNull RelativeLayout llMineVersion, @NonNull ProgressBar pbMineUserStorage,
      @NonNull LinearLayout rlMineLabel, @NonNull TextView tvMineUserIdentity,
      @NonNull TextView tvMineUserName, @NonNull TextView tvMineUserStorage,
      @NonNull TextView tvMineUserVip, @NonNull TextView tvMineUserVipIntro) {
    this.rootView = rootView;
    this.clMineCenter = clMineCenter;
    this.ivMineAd = ivMineAd;
    this.ivMineAdvice = ivMineAdvice;
    this.ivMineEdit = ivMineEdit;
    this.ivMineExit = ivMineExit;
    this.ivMineHelp = ivMineHelp;
    this.ivMineLabel = ivMineLabel;
    this.ivMineSet = ivMineSet;
    this.ivMineUserHead = ivMineUserHead;
    this.ivMineUserVip = ivMineUserVip;
    this.ivMineVersion = ivMineVersion;
    this.llMineAdvice = llMineAdvice;
    this.llMineChange = llMineChange;
    this.llMineExit = llMineExit;
    this.llMineHelp = llMineHelp;
    this.llMineInfo = llMineInfo;
    this.llMineQrcode = llMineQrcode;
    this.llMineSet = llMineSet;
    this.llMineVersion = llMineVersion;
    this.pbMineUserStorage = pbMineUserStorage;
    this.rlMineLabel = rlMineLabel;
    this.tvMineUserIdentity = tvMineUserIdentity;
    this.tvMineUserName = tvMineUserName;
    this.tvMineUserStorage = tvMineUserStorage;
    this.tvMineUserVip = tvMineUserVip;
    this.tvMineUserVipIntro = tvMineUserVipIntro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, typed as LinearLayout rather than View so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent and
    // sits in no hierarchy until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root; with true it would return parent, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_main_mine, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMineBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break out of the labeled block, it still holds
    // the ID of the view that was not found.
    int id;
    // Each break leaves this block and falls through to the throw below; only the return at the
    // end of the block exits normally.
    missingId: {
      id = R.id.clMineCenter;
      // findChildViewById returns null when no view with this ID sits inside rootView. A view of a
      // different class instead makes the assignment throw ClassCastException.
      ConstraintLayout clMineCenter = ViewBindings.findChildViewById(rootView, id);
      if (clMineCenter == null) {
        break missingId;
      }

      id = R.id.ivMineAd;
      ImageView ivMineAd = ViewBindings.findChildViewById(rootView, id);
      if (ivMineAd == null) {
        break missingId;
      }

      id = R.id.ivMineAdvice;
      ImageView ivMineAdvice = ViewBindings.findChildViewById(rootView, id);
      if (ivMineAdvice == null) {
        break missingId;
      }

      id = R.id.ivMineEdit;
      ImageView ivMineEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivMineEdit == null) {
        break missingId;
      }

      id = R.id.ivMineExit;
      ImageView ivMineExit = ViewBindings.findChildViewById(rootView, id);
      if (ivMineExit == null) {
        break missingId;
      }

      id = R.id.ivMineHelp;
      ImageView ivMineHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivMineHelp == null) {
        break missingId;
      }

      id = R.id.ivMineLabel;
      ImageView ivMineLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivMineLabel == null) {
        break missingId;
      }

      id = R.id.ivMineSet;
      ImageView ivMineSet = ViewBindings.findChildViewById(rootView, id);
      if (ivMineSet == null) {
        break missingId;
      }

      id = R.id.ivMineUserHead;
      ImageView ivMineUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivMineUserHead == null) {
        break missingId;
      }

      id = R.id.ivMineUserVip;
      ImageView ivMineUserVip = ViewBindings.findChildViewById(rootView, id);
      if (ivMineUserVip == null) {
        break missingId;
      }

      id = R.id.ivMineVersion;
      ImageView ivMineVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivMineVersion == null) {
        break missingId;
      }

      id = R.id.llMineAdvice;
      LinearLayout llMineAdvice = ViewBindings.findChildViewById(rootView, id);
      if (llMineAdvice == null) {
        break missingId;
      }

      id = R.id.llMineChange;
      LinearLayout llMineChange = ViewBindings.findChildViewById(rootView, id);
      if (llMineChange == null) {
        break missingId;
      }

      id = R.id.llMineExit;
      // Assigned to RelativeLayout, so the view with this ID must be a RelativeLayout or a
      // subclass of it.
      RelativeLayout llMineExit = ViewBindings.findChildViewById(rootView, id);
      if (llMineExit == null) {
        break missingId;
      }

      id = R.id.llMineHelp;
      RelativeLayout llMineHelp = ViewBindings.findChildViewById(rootView, id);
      if (llMineHelp == null) {
        break missingId;
      }

      id = R.id.llMineInfo;
      LinearLayout llMineInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMineInfo == null) {
        break missingId;
      }

      id = R.id.llMineQrcode;
      LinearLayout llMineQrcode = ViewBindings.findChildViewById(rootView, id);
      if (llMineQrcode == null) {
        break missingId;
      }

      id = R.id.llMineSet;
      RelativeLayout llMineSet = ViewBindings.findChildViewById(rootView, id);
      if (llMineSet == null) {
        break missingId;
      }

      id = R.id.llMineVersion;
      RelativeLayout llMineVersion = ViewBindings.findChildViewById(rootView, id);
      if (llMineVersion == null) {
        break missingId;
      }

      id = R.id.pbMineUserStorage;
      ProgressBar pbMineUserStorage = ViewBindings.findChildViewById(rootView, id);
      if (pbMineUserStorage == null) {
        break missingId;
      }

      id = R.id.rlMineLabel;
      // The cast target is LinearLayout here, matching the field type rather than the rl prefix.
      LinearLayout rlMineLabel = ViewBindings.findChildViewById(rootView, id);
      if (rlMineLabel == null) {
        break missingId;
      }

      id = R.id.tvMineUserIdentity;
      TextView tvMineUserIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvMineUserIdentity == null) {
        break missingId;
      }

      id = R.id.tvMineUserName;
      TextView tvMineUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvMineUserName == null) {
        break missingId;
      }

      id = R.id.tvMineUserStorage;
      TextView tvMineUserStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvMineUserStorage == null) {
        break missingId;
      }

      id = R.id.tvMineUserVip;
      TextView tvMineUserVip = ViewBindings.findChildViewById(rootView, id);
      if (tvMineUserVip == null) {
        break missingId;
      }

      id = R.id.tvMineUserVipIntro;
      TextView tvMineUserVipIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvMineUserVipIntro == null) {
        break missingId;
      }

      // The cast succeeds only if the root of the tree is a LinearLayout; by this point every
      // child argument is non-null.
      return new FragmentMainMineBinding((LinearLayout) rootView, clMineCenter, ivMineAd,
          ivMineAdvice, ivMineEdit, ivMineExit, ivMineHelp, ivMineLabel, ivMineSet, ivMineUserHead,
          ivMineUserVip, ivMineVersion, llMineAdvice, llMineChange, llMineExit, llMineHelp,
          llMineInfo, llMineQrcode, llMineSet, llMineVersion, pbMineUserStorage, rlMineLabel,
          tvMineUserIdentity, tvMineUserName, tvMineUserStorage, tvMineUserVip, tvMineUserVipIntro);
    }
    // getResourceName gives a string of the form package:id/entry, for example one ending in
    // id/tvMineUserVip if that lookup failed, so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull promise. Lookups follow field
    // order, so when several views are missing only the first in that order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
