/*
 * Turns the select-contacts layout into one object with typed fields for its search box, back
 * area, close area, contact list and two text views. Either inflate builds the tree and forwards
 * its root, or the caller passes an existing root to bind. bind finds each of the six views by id
 * and builds the binding only once all six are present. If any is absent, it throws instead,
 * naming the first missing id. Callers can then use the fields without null checks.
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
 * A view binding for activity_select_contacts.xml.
 */
public final class ActivitySelectContactsBinding implements ViewBinding {
  /**
   * Held privately; getRoot returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSelectSearchFriend;

  @NonNull
  public final LinearLayout llContactBack;

  @NonNull
  public final RelativeLayout rlSelectSearchClose;

  @NonNull
  public final RecyclerView rvContactsList;

  @NonNull
  public final TextView tvSelectContactsOk;

  @NonNull
  public final TextView tvSelectSearchResult;

  /**
   * Private so that only bind, after all six lookups succeed, can create an instance.
   */
  private ActivitySelectContactsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSelectSearchFriend, @NonNull LinearLayout llContactBack,
      @NonNull RelativeLayout rlSelectSearchClose, @NonNull RecyclerView rvContactsList,
      @NonNull TextView tvSelectContactsOk, @NonNull TextView tvSelectSearchResult) {
    this.rootView = rootView;
    this.etSelectSearchFriend = etSelectSearchFriend;
    this.llContactBack = llContactBack;
    this.rlSelectSearchClose = rlSelectSearchClose;
    this.rvContactsList = rvContactsList;
    this.tvSelectContactsOk = tvSelectContactsOk;
    this.tvSelectSearchResult = tvSelectSearchResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by LayoutInflater, and parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.activity_select_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectContactsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Each step stores the id before searching, so leaving the block by break keeps the id of the
    // view that was not found. Example: if etSelectSearchFriend, llContactBack and
    // rlSelectSearchClose exist but rvContactsList does not, the message names rvContactsList and
    // the two text views are never searched.
    missingId: {
      id = R.id.etSelectSearchFriend;
      // The generic lookup is cast to the declared local type, so a view of another type under
      // this id fails with ClassCastException rather than reaching the break.
      EditText etSelectSearchFriend = ViewBindings.findChildViewById(rootView, id);
      if (etSelectSearchFriend == null) {
        break missingId;
      }

      id = R.id.llContactBack;
      LinearLayout llContactBack = ViewBindings.findChildViewById(rootView, id);
      if (llContactBack == null) {
        break missingId;
      }

      id = R.id.rlSelectSearchClose;
      RelativeLayout rlSelectSearchClose = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectSearchClose == null) {
        break missingId;
      }

      id = R.id.rvContactsList;
      RecyclerView rvContactsList = ViewBindings.findChildViewById(rootView, id);
      if (rvContactsList == null) {
        break missingId;
      }

      id = R.id.tvSelectContactsOk;
      TextView tvSelectContactsOk = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectContactsOk == null) {
        break missingId;
      }

      id = R.id.tvSelectSearchResult;
      TextView tvSelectSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSearchResult == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; two of them are TextViews, so swapping them
      // would still compile and bind the wrong view.
      return new ActivitySelectContactsBinding((LinearLayout) rootView, etSelectSearchFriend,
          llContactBack, rlSelectSearchClose, rvContactsList, tvSelectContactsOk,
          tvSelectSearchResult);
    }
    // Only the break path gets here, so id always holds a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
