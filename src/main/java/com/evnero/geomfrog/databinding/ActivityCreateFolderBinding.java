/*
 * Binds the activity_create_folder layout: two constraint rows, a back row and a label-add row, a
 * label list, a team toggle and five text views. inflate turns the layout into a view tree and
 * calls bind on its root. bind searches for each child in the order the fields are declared. It
 * stops at the first one not found and reports that ID; otherwise it passes every view to the
 * private constructor. The resulting fields are final, so a binding always refers to the same
 * views for its lifetime.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityCreateFolderBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot returns it, and it is typed as LinearLayout because bind
   * casts the passed view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCreateFolderName;

  @NonNull
  public final ConstraintLayout clCreateFolderStyle;

  @NonNull
  public final LinearLayout llCreateFolderBack;

  @NonNull
  public final LinearLayout llCreateFolderLabelAdd;

  @NonNull
  public final RecyclerView rvCreateFolderLabel;

  @NonNull
  public final ToggleButton toggleCreateFolderTeam;

  @NonNull
  public final TextView tvCreateFolderDesc;

  @NonNull
  public final TextView tvCreateFolderName;

  @NonNull
  public final TextView tvCreateFolderOk;

  @NonNull
  public final TextView tvCreateFolderStyle;

  @NonNull
  public final TextView tvCreateFolderTitle;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null. It
   * takes the root plus eleven child views, in the same order bind passes them.
   */
  private ActivityCreateFolderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCreateFolderName, @NonNull ConstraintLayout clCreateFolderStyle,
      @NonNull LinearLayout llCreateFolderBack, @NonNull LinearLayout llCreateFolderLabelAdd,
      @NonNull RecyclerView rvCreateFolderLabel, @NonNull ToggleButton toggleCreateFolderTeam,
      @NonNull TextView tvCreateFolderDesc, @NonNull TextView tvCreateFolderName,
      @NonNull TextView tvCreateFolderOk, @NonNull TextView tvCreateFolderStyle,
      @NonNull TextView tvCreateFolderTitle) {
    this.rootView = rootView;
    this.clCreateFolderName = clCreateFolderName;
    this.clCreateFolderStyle = clCreateFolderStyle;
    this.llCreateFolderBack = llCreateFolderBack;
    this.llCreateFolderLabelAdd = llCreateFolderLabelAdd;
    this.rvCreateFolderLabel = rvCreateFolderLabel;
    this.toggleCreateFolderTeam = toggleCreateFolderTeam;
    this.tvCreateFolderDesc = tvCreateFolderDesc;
    this.tvCreateFolderName = tvCreateFolderName;
    this.tvCreateFolderOk = tvCreateFolderOk;
    this.tvCreateFolderStyle = tvCreateFolderStyle;
    this.tvCreateFolderTitle = tvCreateFolderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no layout params from a container. The
    // caller must add it to a window or view itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root instead of the parent.
    // The root is added manually afterwards when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateFolderBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and the block is left
    // early, id still names that view. Example: if toggleCreateFolderTeam and tvCreateFolderOk are
    // both missing, lookups stop at the toggle and the message names only toggleCreateFolderTeam.
    missingId: {
      id = R.id.clCreateFolderName;
      ConstraintLayout clCreateFolderName = ViewBindings.findChildViewById(rootView, id);
      if (clCreateFolderName == null) {
        break missingId;
      }

      id = R.id.clCreateFolderStyle;
      ConstraintLayout clCreateFolderStyle = ViewBindings.findChildViewById(rootView, id);
      if (clCreateFolderStyle == null) {
        break missingId;
      }

      id = R.id.llCreateFolderBack;
      LinearLayout llCreateFolderBack = ViewBindings.findChildViewById(rootView, id);
      if (llCreateFolderBack == null) {
        break missingId;
      }

      id = R.id.llCreateFolderLabelAdd;
      LinearLayout llCreateFolderLabelAdd = ViewBindings.findChildViewById(rootView, id);
      if (llCreateFolderLabelAdd == null) {
        break missingId;
      }

      id = R.id.rvCreateFolderLabel;
      RecyclerView rvCreateFolderLabel = ViewBindings.findChildViewById(rootView, id);
      if (rvCreateFolderLabel == null) {
        break missingId;
      }

      id = R.id.toggleCreateFolderTeam;
      ToggleButton toggleCreateFolderTeam = ViewBindings.findChildViewById(rootView, id);
      if (toggleCreateFolderTeam == null) {
        break missingId;
      }

      id = R.id.tvCreateFolderDesc;
      TextView tvCreateFolderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateFolderDesc == null) {
        break missingId;
      }

      id = R.id.tvCreateFolderName;
      TextView tvCreateFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateFolderName == null) {
        break missingId;
      }

      id = R.id.tvCreateFolderOk;
      TextView tvCreateFolderOk = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateFolderOk == null) {
        break missingId;
      }

      id = R.id.tvCreateFolderStyle;
      TextView tvCreateFolderStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateFolderStyle == null) {
        break missingId;
      }

      id = R.id.tvCreateFolderTitle;
      TextView tvCreateFolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateFolderTitle == null) {
        break missingId;
      }

      // Five of the arguments are TextViews and two are ConstraintLayouts, so the argument order
      // must match the constructor's parameter order exactly. Swapping two arguments of the same
      // type still compiles but binds the wrong view to a field.
      return new ActivityCreateFolderBinding((LinearLayout) rootView, clCreateFolderName,
          clCreateFolderStyle, llCreateFolderBack, llCreateFolderLabelAdd, rvCreateFolderLabel,
          toggleCreateFolderTeam, tvCreateFolderDesc, tvCreateFolderName, tvCreateFolderOk,
          tvCreateFolderStyle, tvCreateFolderTitle);
    }
    // Converts the failing numeric ID into its resource name, so the exception message identifies
    // the view in readable form rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
