/*
 * Binds the dialog_folder_more layout. Below its LinearLayout root it exposes seven item entries
 * named for album, audio, two camera variants, file, folder and video, plus an add container and a
 * cancel TextView. inflate builds the views and passes the root to bind. bind looks up the nine
 * children in a fixed order and either hands them to the private constructor or throws for the
 * first one absent. The binding stores view references only and does no work on them.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class DialogFolderMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemAlbumLl;

  @NonNull
  public final LinearLayout itemAudioLl;

  /**
   * Bound from item_camera2_ll, separately from itemCameraLl; both must exist for bind to succeed.
   */
  @NonNull
  public final LinearLayout itemCamera2Ll;

  @NonNull
  public final LinearLayout itemCameraLl;

  @NonNull
  public final LinearLayout itemFileLl;

  @NonNull
  public final LinearLayout itemFolderLl;

  @NonNull
  public final LinearLayout itemVideoLl;

  @NonNull
  public final LinearLayout llDialogFolderAdd;

  @NonNull
  public final TextView tvDialogCancel;

  /**
   * Private, so an instance exists only after bind has found all nine views. Each field therefore
   * holds a non-null view.
   */
  private DialogFolderMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemAlbumLl, @NonNull LinearLayout itemAudioLl,
      @NonNull LinearLayout itemCamera2Ll, @NonNull LinearLayout itemCameraLl,
      @NonNull LinearLayout itemFileLl, @NonNull LinearLayout itemFolderLl,
      @NonNull LinearLayout itemVideoLl, @NonNull LinearLayout llDialogFolderAdd,
      @NonNull TextView tvDialogCancel) {
    this.rootView = rootView;
    this.itemAlbumLl = itemAlbumLl;
    this.itemAudioLl = itemAudioLl;
    this.itemCamera2Ll = itemCamera2Ll;
    this.itemCameraLl = itemCameraLl;
    this.itemFileLl = itemFileLl;
    this.itemFolderLl = itemFolderLl;
    this.itemVideoLl = itemVideoLl;
    this.llDialogFolderAdd = llDialogFolderAdd;
    this.tvDialogCancel = tvDialogCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFolderMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the returned root is detached and addView is
    // skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFolderMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root. When the caller asks to attach,
    // addView below does it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_folder_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFolderMoreBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so at a break it names the view that failed. For
    // example, if item_file_ll is missing after the album, audio and both camera entries were
    // found, the error names item_file_ll.
    missingId: {
      id = R.id.item_album_ll;
      LinearLayout itemAlbumLl = ViewBindings.findChildViewById(rootView, id);
      if (itemAlbumLl == null) {
        break missingId;
      }

      id = R.id.item_audio_ll;
      LinearLayout itemAudioLl = ViewBindings.findChildViewById(rootView, id);
      if (itemAudioLl == null) {
        break missingId;
      }

      id = R.id.item_camera2_ll;
      LinearLayout itemCamera2Ll = ViewBindings.findChildViewById(rootView, id);
      if (itemCamera2Ll == null) {
        break missingId;
      }

      id = R.id.item_camera_ll;
      LinearLayout itemCameraLl = ViewBindings.findChildViewById(rootView, id);
      if (itemCameraLl == null) {
        break missingId;
      }

      id = R.id.item_file_ll;
      LinearLayout itemFileLl = ViewBindings.findChildViewById(rootView, id);
      if (itemFileLl == null) {
        break missingId;
      }

      id = R.id.item_folder_ll;
      LinearLayout itemFolderLl = ViewBindings.findChildViewById(rootView, id);
      if (itemFolderLl == null) {
        break missingId;
      }

      id = R.id.item_video_ll;
      LinearLayout itemVideoLl = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoLl == null) {
        break missingId;
      }

      id = R.id.llDialogFolderAdd;
      LinearLayout llDialogFolderAdd = ViewBindings.findChildViewById(rootView, id);
      if (llDialogFolderAdd == null) {
        break missingId;
      }

      id = R.id.tvDialogCancel;
      TextView tvDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      return new DialogFolderMoreBinding((LinearLayout) rootView, itemAlbumLl, itemAudioLl,
          itemCamera2Ll, itemCameraLl, itemFileLl, itemFolderLl, itemVideoLl, llDialogFolderAdd,
          tvDialogCancel);
    }
    // Turns the failed ID into its resource name in package:type/entry form and throws a
    // NullPointerException carrying it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
