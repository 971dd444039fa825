/*
 * Binds the activity_write_board layout to final references to its views under a LinearLayout
 * root. One field, clRootView, is not searched for: bind fills it with the root itself. The other
 * eleven fields come from ID lookups made in a fixed order. inflate builds the tree and calls
 * bind, and any missing required ID stops construction with a NullPointerException naming it.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityWriteBoardBinding implements ViewBinding {
  /**
   * getRoot returns this object. It is the same object as clRootView, since bind passes the root
   * for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Aliases rootView rather than referring to a separate child. Changing one field's view changes
   * what the other sees, because both point to the root.
   */
  @NonNull
  public final LinearLayout clRootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout llAddAlbum;

  @NonNull
  public final LinearLayout llAddFile;

  @NonNull
  public final LinearLayout llAddLib;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView sortIv;

  @NonNull
  public final NestedScrollView svContent;

  private ActivityWriteBoardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clRootView, @NonNull EditText etContent,
      @NonNull LinearLayout llAddAlbum, @NonNull LinearLayout llAddFile,
      @NonNull LinearLayout llAddLib, @NonNull LinearLayout llBack, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llSave, @NonNull LinearLayout llSort,
      @NonNull RecyclerView recyclerView, @NonNull ImageView sortIv,
      @NonNull NestedScrollView svContent) {
    this.rootView = rootView;
    this.clRootView = clRootView;
    this.etContent = etContent;
    this.llAddAlbum = llAddAlbum;
    this.llAddFile = llAddFile;
    this.llAddLib = llAddLib;
    this.llBack = llBack;
    this.llContent = llContent;
    this.llSave = llSave;
    this.llSort = llSort;
    this.recyclerView = recyclerView;
    this.sortIv = sortIv;
    this.svContent = svContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWriteBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWriteBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is held at false, so attaching happens only through the addView branch. That branch
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_write_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWriteBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs first, before any ID is assigned. A root that is not a LinearLayout
      // therefore fails with ClassCastException, never with the missing-view path. The root itself
      // is not searched by ID, and no null check applies to it.
      LinearLayout clRootView = (LinearLayout) rootView;

      // From here on, id always holds the ID of the current lookup, so a break reports the exact
      // view that was not found.
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.llAddAlbum;
      LinearLayout llAddAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llAddAlbum == null) {
        break missingId;
      }

      id = R.id.llAddFile;
      LinearLayout llAddFile = ViewBindings.findChildViewById(rootView, id);
      if (llAddFile == null) {
        break missingId;
      }

      id = R.id.llAddLib;
      LinearLayout llAddLib = ViewBindings.findChildViewById(rootView, id);
      if (llAddLib == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llSave;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.llSort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      // Reached only if the seven earlier lookups all succeeded. Example: if llSave is absent, the
      // break happens at that step, id is R.id.llSave, and recyclerView, sortIv and svContent are
      // never searched.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sortIv;
      ImageView sortIv = ViewBindings.findChildViewById(rootView, id);
      if (sortIv == null) {
        break missingId;
      }

      id = R.id.svContent;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      // rootView is passed twice, once cast for the private root and once as clRootView, so both
      // fields refer to one object.
      return new ActivityWriteBoardBinding((LinearLayout) rootView, clRootView, etContent, llAddAlbum,
          llAddFile, llAddLib, llBack, llContent, llSave, llSort, recyclerView, sortIv, svContent);
    }
    // Reached only through a break, where id names the first absent view; getResourceName makes it
    // readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
