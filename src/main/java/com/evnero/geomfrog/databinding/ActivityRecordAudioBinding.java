/*
 * Gives typed access to the views of the activity_record_audio layout, whose root must be a
 * ConstraintLayout. The inflate overloads build the layout from resources and pass its root to
 * bind, and bind can also be called on a root inflated elsewhere. bind looks up ten required views
 * by id in a fixed order and hands them to the private constructor, so an instance holds every
 * view. The first absent view stops the lookup with a NullPointerException that names its id.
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

public final class ActivityRecordAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clRecordBottom;

  @NonNull
  public final ConstraintLayout clRecordFolder;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final ImageView ivRecordStart;

  @NonNull
  public final LinearLayout llRecordBack;

  @NonNull
  public final LinearLayout llRecordDelete;

  @NonNull
  public final LinearLayout llRecordStart;

  @NonNull
  public final LinearLayout llRecordUpload;

  @NonNull
  public final TextView tvRecordAudioTime;

  @NonNull
  public final TextView tvRecordFolderName;

  private ActivityRecordAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clRecordBottom, @NonNull ConstraintLayout clRecordFolder,
      @NonNull ImageView ivLoad, @NonNull ImageView ivRecordStart,
      @NonNull LinearLayout llRecordBack, @NonNull LinearLayout llRecordDelete,
      @NonNull LinearLayout llRecordStart, @NonNull LinearLayout llRecordUpload,
      @NonNull TextView tvRecordAudioTime, @NonNull TextView tvRecordFolderName) {
    this.rootView = rootView;
    this.clRecordBottom = clRecordBottom;
    this.clRecordFolder = clRecordFolder;
    this.ivLoad = ivLoad;
    this.ivRecordStart = ivRecordStart;
    this.llRecordBack = llRecordBack;
    this.llRecordDelete = llRecordDelete;
    this.llRecordStart = llRecordStart;
    this.llRecordUpload = llRecordUpload;
    this.tvRecordAudioTime = tvRecordAudioTime;
    this.tvRecordFolderName = tvRecordFolderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflating with true returns the parent
    // instead of the inflated root, and bind needs that root. Passing parent still lets its layout
    // params apply. The addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_record_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordAudioBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, and
    // success returns from inside. For example, if clRecordBottom and clRecordFolder are found but
    // ivLoad is not, id equals R.id.ivLoad at the break and the later views are never checked.
    missingId: {
      id = R.id.clRecordBottom;
      // findChildViewById returns its generic type through an unchecked cast, so a view with this
      // id but of another class fails here with ClassCastException rather than at the null check.
      LinearLayout clRecordBottom = ViewBindings.findChildViewById(rootView, id);
      if (clRecordBottom == null) {
        break missingId;
      }

      id = R.id.clRecordFolder;
      ConstraintLayout clRecordFolder = ViewBindings.findChildViewById(rootView, id);
      if (clRecordFolder == null) {
        break missingId;
      }

      id = R.id.ivLoad;
      ImageView ivLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivLoad == null) {
        break missingId;
      }

      id = R.id.ivRecordStart;
      ImageView ivRecordStart = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordStart == null) {
        break missingId;
      }

      id = R.id.llRecordBack;
      LinearLayout llRecordBack = ViewBindings.findChildViewById(rootView, id);
      if (llRecordBack == null) {
        break missingId;
      }

      id = R.id.llRecordDelete;
      LinearLayout llRecordDelete = ViewBindings.findChildViewById(rootView, id);
      if (llRecordDelete == null) {
        break missingId;
      }

      id = R.id.llRecordStart;
      LinearLayout llRecordStart = ViewBindings.findChildViewById(rootView, id);
      if (llRecordStart == null) {
        break missingId;
      }

      id = R.id.llRecordUpload;
      LinearLayout llRecordUpload = ViewBindings.findChildViewById(rootView, id);
      if (llRecordUpload == null) {
        break missingId;
      }

      id = R.id.tvRecordAudioTime;
      TextView tvRecordAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordAudioTime == null) {
        break missingId;
      }

      id = R.id.tvRecordFolderName;
      TextView tvRecordFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordFolderName == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout, and any other root type throws
      // ClassCastException here after all lookups have passed.
      return new ActivityRecordAudioBinding((ConstraintLayout) rootView, clRecordBottom,
          clRecordFolder, ivLoad, ivRecordStart, llRecordBack, llRecordDelete, llRecordStart,
          llRecordUpload, tvRecordAudioTime, tvRecordFolderName);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
