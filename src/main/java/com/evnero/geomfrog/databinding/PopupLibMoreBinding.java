/*
 * Binds the popup_lib_more layout, a LinearLayout holding eight row layouts, to typed fields.
 * inflate creates the tree and passes its root to bind. bind finds each row by id in a fixed order
 * and passes all of them to the private constructor. The first absent row stops binding with an
 * exception carrying its resource name.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class PopupLibMoreBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; its children are searched by bind, not the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPopupCreateTeam;

  @NonNull
  public final LinearLayout llPopupFour;

  @NonNull
  public final LinearLayout llPopupInviteCode;

  @NonNull
  public final LinearLayout llPopupOne;

  @NonNull
  public final LinearLayout llPopupOperateLog;

  @NonNull
  public final LinearLayout llPopupScanner;

  @NonNull
  public final LinearLayout llPopupThree;

  @NonNull
  public final LinearLayout llPopupTwo;

  /**
   * Stores the references only; bind has already checked that none is null.
   */
  private PopupLibMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPopupCreateTeam, @NonNull LinearLayout llPopupFour,
      @NonNull LinearLayout llPopupInviteCode, @NonNull LinearLayout llPopupOne,
      @NonNull LinearLayout llPopupOperateLog, @NonNull LinearLayout llPopupScanner,
      @NonNull LinearLayout llPopupThree, @NonNull LinearLayout llPopupTwo) {
    this.rootView = rootView;
    this.llPopupCreateTeam = llPopupCreateTeam;
    this.llPopupFour = llPopupFour;
    this.llPopupInviteCode = llPopupInviteCode;
    this.llPopupOne = llPopupOne;
    this.llPopupOperateLog = llPopupOperateLog;
    this.llPopupScanner = llPopupScanner;
    this.llPopupThree = llPopupThree;
    this.llPopupTwo = llPopupTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLibMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters come only from the layout file and the
    // caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLibMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the inflated root rather than the parent it would otherwise
    // receive.
    View root = inflater.inflate(R.layout.popup_lib_more, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A labeled block holds the lookups: each writes its id, and a null lookup breaks out so the
   * shared error code can report that id.
   */
  @NonNull
  public static PopupLibMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow this order, not field order on screen; when several rows are absent, the
      // earliest in this sequence is the one reported.
      id = R.id.llPopupCreateTeam;
      LinearLayout llPopupCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (llPopupCreateTeam == null) {
        break missingId;
      }

      id = R.id.llPopupFour;
      LinearLayout llPopupFour = ViewBindings.findChildViewById(rootView, id);
      if (llPopupFour == null) {
        break missingId;
      }

      id = R.id.llPopupInviteCode;
      LinearLayout llPopupInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (llPopupInviteCode == null) {
        break missingId;
      }

      id = R.id.llPopupOne;
      LinearLayout llPopupOne = ViewBindings.findChildViewById(rootView, id);
      if (llPopupOne == null) {
        break missingId;
      }

      id = R.id.llPopupOperateLog;
      LinearLayout llPopupOperateLog = ViewBindings.findChildViewById(rootView, id);
      if (llPopupOperateLog == null) {
        break missingId;
      }

      id = R.id.llPopupScanner;
      LinearLayout llPopupScanner = ViewBindings.findChildViewById(rootView, id);
      if (llPopupScanner == null) {
        break missingId;
      }

      id = R.id.llPopupThree;
      LinearLayout llPopupThree = ViewBindings.findChildViewById(rootView, id);
      if (llPopupThree == null) {
        break missingId;
      }

      id = R.id.llPopupTwo;
      LinearLayout llPopupTwo = ViewBindings.findChildViewById(rootView, id);
      if (llPopupTwo == null) {
        break missingId;
      }

      // Only reachable when all eight lookups succeeded; the root is cast to LinearLayout here.
      return new PopupLibMoreBinding((LinearLayout) rootView, llPopupCreateTeam, llPopupFour,
          llPopupInviteCode, llPopupOne, llPopupOperateLog, llPopupScanner, llPopupThree,
          llPopupTwo);
    }
    // Converts the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
