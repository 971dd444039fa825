/*
 * Wraps the views of the popup_comment_edit layout so callers get typed references instead of
 * repeated lookups. Either inflate overload creates the tree and hands it to bind, and bind can
 * also wrap a tree inflated elsewhere. bind checks each required child in a fixed order, then
 * builds the holder or throws naming the first absent id. The root LinearLayout is shared: getRoot
 * returns it, and llItemCenter points to that same object.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class PopupCommentEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPopupInput;

  /**
   * Not looked up among the children: bind assigns the root itself here, so this is the same
   * LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout llItemCenter;

  @NonNull
  public final LinearLayout llPopupAlbum;

  @NonNull
  public final LinearLayout llPopupCamera;

  @NonNull
  public final LinearLayout llPopupCancel;

  @NonNull
  public final LinearLayout llPopupDraw;

  @NonNull
  public final LinearLayout llPopupResult;

  @NonNull
  public final RecyclerView rvPopupImage;

  @NonNull
  public final TextView tvPopoupReply;

  private PopupCommentEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etPopupInput,
      @NonNull LinearLayout llItemCenter, @NonNull LinearLayout llPopupAlbum,
      @NonNull LinearLayout llPopupCamera, @NonNull LinearLayout llPopupCancel,
      @NonNull LinearLayout llPopupDraw, @NonNull LinearLayout llPopupResult,
      @NonNull RecyclerView rvPopupImage, @NonNull TextView tvPopoupReply) {
    this.rootView = rootView;
    this.etPopupInput = etPopupInput;
    this.llItemCenter = llItemCenter;
    this.llPopupAlbum = llPopupAlbum;
    this.llPopupCamera = llPopupCamera;
    this.llPopupCancel = llPopupCancel;
    this.llPopupDraw = llPopupDraw;
    this.llPopupResult = llPopupResult;
    this.rvPopupImage = rvPopupImage;
    this.tvPopoupReply = tvPopoupReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCommentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCommentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and false
    // keeps it detached so the step below does the attaching. With attachToParent true, parent
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.popup_comment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in every case, so a layout missing a required child throws here even after the
    // root was added to the parent.
    return bind(root);
  }

  @NonNull
  public static PopupCommentEditBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    // Each lookup sets id first, so when a child is null, id still holds that child's id after the
    // break. Example: if etPopupInput and llPopupAlbum are found but llPopupCamera is not, the
    // break leaves id = R.id.llPopupCamera and the remaining lookups never run.
    missingId: {
      id = R.id.etPopupInput;
      EditText etPopupInput = ViewBindings.findChildViewById(rootView, id);
      if (etPopupInput == null) {
        break missingId;
      }

      // The root is cast, not searched, so this view needs no null check; a root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout llItemCenter = (LinearLayout) rootView;

      id = R.id.llPopupAlbum;
      LinearLayout llPopupAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llPopupAlbum == null) {
        break missingId;
      }

      id = R.id.llPopupCamera;
      LinearLayout llPopupCamera = ViewBindings.findChildViewById(rootView, id);
      if (llPopupCamera == null) {
        break missingId;
      }

      id = R.id.llPopupCancel;
      LinearLayout llPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (llPopupCancel == null) {
        break missingId;
      }

      id = R.id.llPopupDraw;
      LinearLayout llPopupDraw = ViewBindings.findChildViewById(rootView, id);
      if (llPopupDraw == null) {
        break missingId;
      }

      id = R.id.llPopupResult;
      LinearLayout llPopupResult = ViewBindings.findChildViewById(rootView, id);
      if (llPopupResult == null) {
        break missingId;
      }

      id = R.id.rvPopupImage;
      RecyclerView rvPopupImage = ViewBindings.findChildViewById(rootView, id);
      if (rvPopupImage == null) {
        break missingId;
      }

      id = R.id.tvPopoupReply;
      TextView tvPopoupReply = ViewBindings.findChildViewById(rootView, id);
      if (tvPopoupReply == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the same root object is passed both as rootView
      // and as llItemCenter.
      return new PopupCommentEditBinding((LinearLayout) rootView, etPopupInput, llItemCenter,
          llPopupAlbum, llPopupCamera, llPopupCancel, llPopupDraw, llPopupResult, rvPopupImage,
          tvPopoupReply);
    }
    // The int id becomes its full resource name, so the message reads e.g. "Missing required view
    // with ID: com.evnero.geomfrog:id/rvPopupImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
