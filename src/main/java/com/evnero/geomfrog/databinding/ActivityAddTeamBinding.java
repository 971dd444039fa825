/*
 * View binding for the add-team layout: it inflates or binds a LinearLayout root, resolves one
 * EditText and three LinearLayouts by id into final fields, and throws NullPointerException with
 * the resource name of the first view it cannot find.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

/**
 * 添加文件夹
 */
public final class ActivityAddTeamBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTeamFolderCode;

  @NonNull
  public final LinearLayout llAddTeamBack;

  @NonNull
  public final LinearLayout llAddTeamFolderScanner;

  @NonNull
  public final LinearLayout llTeamAddOk;

  private ActivityAddTeamBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etTeamFolderCode, @NonNull LinearLayout llAddTeamBack,
      @NonNull LinearLayout llAddTeamFolderScanner, @NonNull LinearLayout llTeamAddOk) {
    this.rootView = rootView;
    this.etTeamFolderCode = etTeamFolderCode;
    this.llAddTeamBack = llAddTeamBack;
    this.llAddTeamFolderScanner = llAddTeamFolderScanner;
    this.llTeamAddOk = llTeamAddOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the parent's layout params apply while attaching stays
    // under this method's control.
    View root = inflater.inflate(R.layout.activity_add_team, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTeamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Setting id before each lookup lets the error path name the view that was not found.
      id = R.id.etTeamFolderCode;
      EditText etTeamFolderCode = ViewBindings.findChildViewById(rootView, id);
      if (etTeamFolderCode == null) {
        break missingId;
      }

      id = R.id.llAddTeamBack;
      LinearLayout llAddTeamBack = ViewBindings.findChildViewById(rootView, id);
      if (llAddTeamBack == null) {
        break missingId;
      }

      id = R.id.llAddTeamFolderScanner;
      LinearLayout llAddTeamFolderScanner = ViewBindings.findChildViewById(rootView, id);
      if (llAddTeamFolderScanner == null) {
        break missingId;
      }

      id = R.id.llTeamAddOk;
      LinearLayout llTeamAddOk = ViewBindings.findChildViewById(rootView, id);
      if (llTeamAddOk == null) {
        break missingId;
      }

      // Reached only when all four views were found; a root that is not a LinearLayout makes this
      // cast throw.
      return new ActivityAddTeamBinding((LinearLayout) rootView, etTeamFolderCode, llAddTeamBack,
          llAddTeamFolderScanner, llTeamAddOk);
    }
    // Builds the message from the resource name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
