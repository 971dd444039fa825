/*
 * Binds the activity_search_file layout's root and eleven child views to final fields. inflate
 * builds the tree from that layout and passes its root to bind. bind looks up each ID in field
 * order and builds the instance only when all are found; otherwise it throws with the name of the
 * first missing ID. The root must be a LinearLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivitySearchFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a LinearLayout, while clFileSelectFolder below is a ConstraintLayout; each lookup in
   * bind uses the field's own type, so the layout must match both.
   */
  @NonNull
  public final LinearLayout clFileSelectBottom;

  @NonNull
  public final ConstraintLayout clFileSelectFolder;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final LinearLayout llFileSelectOk;

  @NonNull
  public final LinearLayout llFileSelectResult;

  @NonNull
  public final LinearLayout llSearchBack;

  @NonNull
  public final LinearLayout llSearchClean;

  @NonNull
  public final LinearLayout llSearchFileBack;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvFileSelectName;

  @NonNull
  public final TextView tvSearchBtn;

  private ActivitySearchFileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clFileSelectBottom, @NonNull ConstraintLayout clFileSelectFolder,
      @NonNull EditText etSearchContent, @NonNull LinearLayout llFileSelectOk,
      @NonNull LinearLayout llFileSelectResult, @NonNull LinearLayout llSearchBack,
      @NonNull LinearLayout llSearchClean, @NonNull LinearLayout llSearchFileBack,
      @NonNull RecyclerView rvList, @NonNull TextView tvFileSelectName,
      @NonNull TextView tvSearchBtn) {
    this.rootView = rootView;
    this.clFileSelectBottom = clFileSelectBottom;
    this.clFileSelectFolder = clFileSelectFolder;
    this.etSearchContent = etSearchContent;
    this.llFileSelectOk = llFileSelectOk;
    this.llFileSelectResult = llFileSelectResult;
    this.llSearchBack = llSearchBack;
    this.llSearchClean = llSearchClean;
    this.llSearchFileBack = llSearchFileBack;
    this.rvList = rvList;
    this.tvFileSelectName = tvFileSelectName;
    this.tvSearchBtn = tvSearchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): nothing is attached and no parent supplies layout
   * parameters for the root.
   */
  @NonNull
  public static ActivitySearchFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards, so bind receives the layout's root; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_search_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all eleven IDs; the first ID not found ends the scan
   * and leads to the throw below.
   */
  @NonNull
  public static ActivitySearchFileBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing ID survives the break for the message.
    int id;
    missingId: {
      id = R.id.clFileSelectBottom;
      LinearLayout clFileSelectBottom = ViewBindings.findChildViewById(rootView, id);
      if (clFileSelectBottom == null) {
        break missingId;
      }

      id = R.id.clFileSelectFolder;
      ConstraintLayout clFileSelectFolder = ViewBindings.findChildViewById(rootView, id);
      if (clFileSelectFolder == null) {
        break missingId;
      }

      id = R.id.etSearchContent;
      EditText etSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchContent == null) {
        break missingId;
      }

      id = R.id.llFileSelectOk;
      LinearLayout llFileSelectOk = ViewBindings.findChildViewById(rootView, id);
      if (llFileSelectOk == null) {
        break missingId;
      }

      id = R.id.llFileSelectResult;
      LinearLayout llFileSelectResult = ViewBindings.findChildViewById(rootView, id);
      if (llFileSelectResult == null) {
        break missingId;
      }

      id = R.id.llSearchBack;
      LinearLayout llSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBack == null) {
        break missingId;
      }

      id = R.id.llSearchClean;
      LinearLayout llSearchClean = ViewBindings.findChildViewById(rootView, id);
      if (llSearchClean == null) {
        break missingId;
      }

      id = R.id.llSearchFileBack;
      LinearLayout llSearchFileBack = ViewBindings.findChildViewById(rootView, id);
      if (llSearchFileBack == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvFileSelectName;
      TextView tvFileSelectName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSelectName == null) {
        break missingId;
      }

      // Last lookup; passing it means all eleven children exist.
      id = R.id.tvSearchBtn;
      TextView tvSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchBtn == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which fails with ClassCastException if the layout root is
      // another class.
      return new ActivitySearchFileBinding((LinearLayout) rootView, clFileSelectBottom,
          clFileSelectFolder, etSearchContent, llFileSelectOk, llFileSelectResult, llSearchBack,
          llSearchClean, llSearchFileBack, rvList, tvFileSelectName, tvSearchBtn);
    }
    // Turns the numeric ID into its resource name; for example, a missing rvList yields a name
    // ending in id/rvList, and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
