/*
 * Binds the views of the popup_share_preview layout to typed fields, so callers can reach the
 * message box, four cover images, two cover rows, the user list and four text views without their
 * own lookups. A caller either inflates the layout through one of the two inflate methods, which
 * both end in bind, or hands an already inflated root to bind directly. bind finds each required
 * view by ID under the root and builds the object only when all twelve are present; otherwise it
 * throws, so a held instance has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

/**
 * Instances come only from bind, because the constructor is private; getRoot hands back the same
 * view that bind received.
 */
public final class PopupSharePreviewBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot; bind casts the passed root to
   * LinearLayout, so a layout whose top element is another type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final ImageView ivCoverCard;

  @NonNull
  public final ImageView ivCoverOne;

  @NonNull
  public final ImageView ivCoverThree;

  @NonNull
  public final ImageView ivCoverTwo;

  @NonNull
  public final LinearLayout llPreviewCover;

  @NonNull
  public final LinearLayout llPreviewCover2;

  @NonNull
  public final RecyclerView rvUserList;

  @NonNull
  public final TextView tvPopupLeft;

  @NonNull
  public final TextView tvPopupRight;

  @NonNull
  public final TextView tvPopupTitle;

  @NonNull
  public final TextView tvTitle;

  private PopupSharePreviewBinding(@NonNull LinearLayout rootView, @NonNull EditText etMessage,
      @NonNull ImageView ivCoverCard, @NonNull ImageView ivCoverOne, @NonNull ImageView ivCoverThree,
      @NonNull ImageView ivCoverTwo, @NonNull LinearLayout llPreviewCover,
      @NonNull LinearLayout llPreviewCover2, @NonNull RecyclerView rvUserList,
      @NonNull TextView tvPopupLeft, @NonNull TextView tvPopupRight, @NonNull TextView tvPopupTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.ivCoverCard = ivCoverCard;
    this.ivCoverOne = ivCoverOne;
    this.ivCoverThree = ivCoverThree;
    this.ivCoverTwo = ivCoverTwo;
    this.llPreviewCover = llPreviewCover;
    this.llPreviewCover2 = llPreviewCover2;
    this.rvUserList = rvUserList;
    this.tvPopupLeft = tvPopupLeft;
    this.tvPopupRight = tvPopupRight;
    this.tvPopupTitle = tvPopupTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSharePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes from the XML are not turned into layout
    // params, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSharePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done by hand below,
    // so attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_share_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSharePreviewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the block, it names the view that was
    // not found; lookups run in field order and stop at the first miss, e.g. with etMessage
    // present and ivCoverCard absent the message ends in id/ivCoverCard.
    int id;
    missingId: {
      id = R.id.etMessage;
      // findChildViewById searches the root's descendants and returns null when the root is not a
      // ViewGroup, in which case this first lookup already fails.
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.ivCoverCard;
      ImageView ivCoverCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverCard == null) {
        break missingId;
      }

      id = R.id.ivCoverOne;
      ImageView ivCoverOne = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverOne == null) {
        break missingId;
      }

      id = R.id.ivCoverThree;
      ImageView ivCoverThree = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverThree == null) {
        break missingId;
      }

      id = R.id.ivCoverTwo;
      ImageView ivCoverTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverTwo == null) {
        break missingId;
      }

      id = R.id.llPreviewCover;
      LinearLayout llPreviewCover = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewCover == null) {
        break missingId;
      }

      id = R.id.llPreviewCover2;
      LinearLayout llPreviewCover2 = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewCover2 == null) {
        break missingId;
      }

      id = R.id.rvUserList;
      RecyclerView rvUserList = ViewBindings.findChildViewById(rootView, id);
      if (rvUserList == null) {
        break missingId;
      }

      id = R.id.tvPopupLeft;
      TextView tvPopupLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupLeft == null) {
        break missingId;
      }

      id = R.id.tvPopupRight;
      TextView tvPopupRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupRight == null) {
        break missingId;
      }

      id = R.id.tvPopupTitle;
      TextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new PopupSharePreviewBinding((LinearLayout) rootView, etMessage, ivCoverCard,
          ivCoverOne, ivCoverThree, ivCoverTwo, llPreviewCover, llPreviewCover2, rvUserList,
          tvPopupLeft, tvPopupRight, tvPopupTitle, tvTitle);
    }
    // Turns the ID into its resource name, e.g. com.evnero.geomfrog:id/etMessage, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a half-built binding, so callers never receive an instance with
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
