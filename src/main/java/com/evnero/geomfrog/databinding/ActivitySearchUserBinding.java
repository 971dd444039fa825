/*
 * Builds the search-user screen's view tree and gives typed access to six of its views. inflate
 * creates the tree from R.layout.activity_search_user and hands its root to bind; callers whose
 * tree already exists call bind directly. bind looks each view up by id, in a fixed order, and
 * builds the binding through the private constructor only when every lookup succeeds. Every public
 * field is therefore non-null for the life of the object, or no object is made at all.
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

/**
 * A view binding for activity_search_user.xml.
 */
public final class ActivitySearchUserBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which meets the ViewBinding contract with the narrower
   * LinearLayout type.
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

  private ActivitySearchUserBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchPhoneNumber, @NonNull LinearLayout llSearchUserBack,
      @NonNull RelativeLayout rlSearchClose, @NonNull RecyclerView rvList,
      @NonNull TextView tvSearchNotice, @NonNull TextView tvSearchResult) {
    this.rootView = rootView;
    this.etSearchPhoneNumber = etSearchPhoneNumber;
    this.llSearchUserBack = llSearchUserBack;
    this.rlSearchClose = rlSearchClose;
    this.rvList = rvList;
    this.tvSearchNotice = tvSearchNotice;
    this.tvSearchResult = tvSearchResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build LayoutParams from, and
    // the returned root is not attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means LayoutInflater only uses parent for layout params; attaching is done by
    // hand just below, and a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchUserBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // id is set before each lookup, so a break leaves it naming the first view that was missing.
    // Example: if etSearchPhoneNumber and llSearchUserBack are found but rlSearchClose is not, id
    // holds R.id.rlSearchClose and the last three lookups never run.
    missingId: {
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

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new ActivitySearchUserBinding((LinearLayout) rootView, etSearchPhoneNumber,
          llSearchUserBack, rlSearchClose, rvList, tvSearchNotice, tvSearchResult);
    }
    // Reached only through a break; getResourceName turns the stored id into a "package:id/name"
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
