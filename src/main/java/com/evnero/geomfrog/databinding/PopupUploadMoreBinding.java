/*
 * Binds the popup_upload_more menu layout to typed fields: a folder icon and label plus ten
 * LinearLayout entries for album, audio, two camera items, close, draw, file, folder, text and
 * video. inflate creates the view tree and hands its root to bind, and bind can also be called on
 * a root inflated elsewhere. bind finds each of the twelve child views under the root in field
 * order and constructs the binding only when none is missing; otherwise it throws with the missing
 * view's resource name, so every public field of an instance is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class PopupUploadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The menu entries are all LinearLayout, so callers tell them apart only by field; ivMenuFolder
   * and tvMenuFolder are bound as separate fields alongside llMenuFolder.
   */
  @NonNull
  public final ImageView ivMenuFolder;

  @NonNull
  public final LinearLayout llMenuAlbum;

  @NonNull
  public final LinearLayout llMenuAudio;

  @NonNull
  public final LinearLayout llMenuCamera;

  @NonNull
  public final LinearLayout llMenuCamera2;

  @NonNull
  public final LinearLayout llMenuClose;

  @NonNull
  public final LinearLayout llMenuDraw;

  @NonNull
  public final LinearLayout llMenuFile;

  @NonNull
  public final LinearLayout llMenuFolder;

  @NonNull
  public final LinearLayout llMenuText;

  @NonNull
  public final LinearLayout llMenuVideo;

  @NonNull
  public final TextView tvMenuFolder;

  /**
   * Ten of the twelve view parameters share the LinearLayout type, so argument order must match
   * the field order exactly; a swap still compiles and silently binds one entry under another's
   * name.
   */
  private PopupUploadMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMenuFolder,
      @NonNull LinearLayout llMenuAlbum, @NonNull LinearLayout llMenuAudio,
      @NonNull LinearLayout llMenuCamera, @NonNull LinearLayout llMenuCamera2,
      @NonNull LinearLayout llMenuClose, @NonNull LinearLayout llMenuDraw,
      @NonNull LinearLayout llMenuFile, @NonNull LinearLayout llMenuFolder,
      @NonNull LinearLayout llMenuText, @NonNull LinearLayout llMenuVideo,
      @NonNull TextView tvMenuFolder) {
    this.rootView = rootView;
    this.ivMenuFolder = ivMenuFolder;
    this.llMenuAlbum = llMenuAlbum;
    this.llMenuAudio = llMenuAudio;
    this.llMenuCamera = llMenuCamera;
    this.llMenuCamera2 = llMenuCamera2;
    this.llMenuClose = llMenuClose;
    this.llMenuDraw = llMenuDraw;
    this.llMenuFile = llMenuFile;
    this.llMenuFolder = llMenuFolder;
    this.llMenuText = llMenuText;
    this.llMenuVideo = llMenuVideo;
    this.tvMenuFolder = tvMenuFolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUploadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUploadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for it without attaching the root.
    View root = inflater.inflate(R.layout.popup_upload_more, parent, false);
    // Attaches the root by hand; this needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUploadMoreBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; e.g. if the first ten are found and llMenuVideo is not, the
    // block exits with id equal to R.id.llMenuVideo and the lookup for tvMenuFolder never runs.
    int id;
    missingId: {
      id = R.id.ivMenuFolder;
      // Returns null when the root is not a ViewGroup, so a root with no children fails at this
      // first lookup.
      ImageView ivMenuFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuFolder == null) {
        break missingId;
      }

      id = R.id.llMenuAlbum;
      LinearLayout llMenuAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llMenuAlbum == null) {
        break missingId;
      }

      id = R.id.llMenuAudio;
      LinearLayout llMenuAudio = ViewBindings.findChildViewById(rootView, id);
      if (llMenuAudio == null) {
        break missingId;
      }

      id = R.id.llMenuCamera;
      LinearLayout llMenuCamera = ViewBindings.findChildViewById(rootView, id);
      if (llMenuCamera == null) {
        break missingId;
      }

      id = R.id.llMenuCamera2;
      LinearLayout llMenuCamera2 = ViewBindings.findChildViewById(rootView, id);
      if (llMenuCamera2 == null) {
        break missingId;
      }

      id = R.id.llMenuClose;
      LinearLayout llMenuClose = ViewBindings.findChildViewById(rootView, id);
      if (llMenuClose == null) {
        break missingId;
      }

      id = R.id.llMenuDraw;
      LinearLayout llMenuDraw = ViewBindings.findChildViewById(rootView, id);
      if (llMenuDraw == null) {
        break missingId;
      }

      id = R.id.llMenuFile;
      LinearLayout llMenuFile = ViewBindings.findChildViewById(rootView, id);
      if (llMenuFile == null) {
        break missingId;
      }

      id = R.id.llMenuFolder;
      LinearLayout llMenuFolder = ViewBindings.findChildViewById(rootView, id);
      if (llMenuFolder == null) {
        break missingId;
      }

      id = R.id.llMenuText;
      LinearLayout llMenuText = ViewBindings.findChildViewById(rootView, id);
      if (llMenuText == null) {
        break missingId;
      }

      id = R.id.llMenuVideo;
      LinearLayout llMenuVideo = ViewBindings.findChildViewById(rootView, id);
      if (llMenuVideo == null) {
        break missingId;
      }

      id = R.id.tvMenuFolder;
      TextView tvMenuFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuFolder == null) {
        break missingId;
      }

      // All twelve were found; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new PopupUploadMoreBinding((LinearLayout) rootView, ivMenuFolder, llMenuAlbum,
          llMenuAudio, llMenuCamera, llMenuCamera2, llMenuClose, llMenuDraw, llMenuFile,
          llMenuFolder, llMenuText, llMenuVideo, tvMenuFolder);
    }
    // getResourceName returns "package:type/entry", e.g. com.evnero.geomfrog:id/llMenuClose,
    // which goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so no partly bound instance escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
