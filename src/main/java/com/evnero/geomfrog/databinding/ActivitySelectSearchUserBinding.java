/*
 * Binds the activity_select_search_user layout and exposes seven child views as final, non-null
 * fields, among them an EditText, a RecyclerView and three TextViews. Inflation passes through
 * bind, which resolves each id in turn and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivitySelectSearchUserBinding implements ViewBinding {
  /**
   * Root LinearLayout, returned as the same instance by every call to getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchPhoneNumber;

  @NonNull
  public final LinearLayout llSearchUserBack;

  @NonNull
  public final RelativeLayout rlSearchClose;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSearchNotice;

  @NonNull
  public final TextView tvSearchResult;

  @NonNull
  public final TextView tvSelectSearchOk;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ActivitySelectSearchUserBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchPhoneNumber, @NonNull LinearLayout llSearchUserBack,
      @NonNull RelativeLayout rlSearchClose, @NonNull RecyclerView rvList,
      @NonNull TextView tvSearchNotice, @NonNull TextView tvSearchResult,
      @NonNull TextView tvSelectSearchOk) {
    this.rootView = rootView;
    this.etSearchPhoneNumber = etSearchPhoneNumber;
    this.llSearchUserBack = llSearchUserBack;
    this.rlSearchClose = rlSearchClose;
    this.rvList = rvList;
    this.tvSearchNotice = tvSearchNotice;
    this.tvSearchResult = tvSearchResult;
    this.tvSelectSearchOk = tvSelectSearchOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, which leaves the caller to attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attachment is done by addView rather than by the inflater, so the returned binding
    // always wraps the inflated root; an attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves seven ids under rootView in a fixed order and constructs the binding only when all of
   * them are present.
   */
  @NonNull
  public static ActivitySelectSearchUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it pointing at the failed view when the block is
      // left through break.
      id = R.id.etSearchPhoneNumber;
      EditText etSearchPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etSearchPhoneNumber == null) {
        break missingId;
      }

      id = R.id.llSearchUserBack;
      LinearLayout llSearchUserBack = ViewBindings.findChildViewById(rootView, id);
      if (llSearchUserBack == null) {
        break missingId;
      }

      id = R.id.rlSearchClose;
      RelativeLayout rlSearchClose = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchClose == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvSearchNotice;
      TextView tvSearchNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchNotice == null) {
        break missingId;
      }

      id = R.id.tvSearchResult;
      TextView tvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResult == null) {
        break missingId;
      }

      id = R.id.tvSelectSearchOk;
      TextView tvSelectSearchOk = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSearchOk == null) {
        break missingId;
      }

      // Reached only when every view was found; the root must itself be a LinearLayout for the
      // cast to succeed.
      return new ActivitySelectSearchUserBinding((LinearLayout) rootView, etSearchPhoneNumber,
          llSearchUserBack, rlSearchClose, rvList, tvSearchNotice, tvSearchResult, tvSelectSearchOk);
    }
    // Example: if rvList is missing, three lookups succeed and the fourth breaks out with id set
    // to R.id.rvList, so the message reports that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
