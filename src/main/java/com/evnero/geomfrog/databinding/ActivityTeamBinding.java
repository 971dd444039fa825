/*
 * Gives callers typed, ready-made references to the views of the activity_team layout, so they
 * need no findViewById calls of their own. A caller either inflates the layout with one of the two
 * inflate methods or passes a view tree it already has to bind. bind looks up each of the nine
 * required child views by id in a fixed order. It builds the instance only when every lookup
 * succeeds and throws otherwise. Once constructed, the object holds only final references, so it
 * never changes after bind returns.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityTeamBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot, typed as the
   * LinearLayout that bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llTeamBack;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final RecyclerView rvTeamList;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvTeamContacts;

  @NonNull
  public final TextView tvTeamInvitedCode;

  @NonNull
  public final TextView tvTeamScanner;

  @NonNull
  public final TextView tvTeamSearch;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each argument is
   * non-null before calling here.
   */
  private ActivityTeamBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llOne,
      @NonNull LinearLayout llTeamBack, @NonNull LinearLayout llTwo,
      @NonNull RecyclerView rvTeamList, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvTeamContacts, @NonNull TextView tvTeamInvitedCode,
      @NonNull TextView tvTeamScanner, @NonNull TextView tvTeamSearch) {
    this.rootView = rootView;
    this.llOne = llOne;
    this.llTeamBack = llTeamBack;
    this.llTwo = llTwo;
    this.rvTeamList = rvTeamList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTeamContacts = tvTeamContacts;
    this.tvTeamInvitedCode = tvTeamInvitedCode;
    this.tvTeamScanner = tvTeamScanner;
    this.tvTeamSearch = tvTeamSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent container, so the root gets no layout params from a parent and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because addView is then called on
   * it directly.
   */
  @NonNull
  public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout params are created for that
    // container. Attaching is done separately below, so the returned view is always the layout's
    // own root and bind receives it either way.
    View root = inflater.inflate(R.layout.activity_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up. When a lookup returns null, the break leaves the labeled
    // block with id still set to that view, and the error below reports it.
    int id;
    missingId: {
      id = R.id.llOne;
      // findChildViewById searches the views beneath rootView for the id. A view of the wrong type
      // fails with a ClassCastException when it is assigned to the typed local.
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.llTeamBack;
      LinearLayout llTeamBack = ViewBindings.findChildViewById(rootView, id);
      if (llTeamBack == null) {
        break missingId;
      }

      id = R.id.llTwo;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.rvTeamList;
      RecyclerView rvTeamList = ViewBindings.findChildViewById(rootView, id);
      if (rvTeamList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvTeamContacts;
      TextView tvTeamContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamContacts == null) {
        break missingId;
      }

      id = R.id.tvTeamInvitedCode;
      TextView tvTeamInvitedCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamInvitedCode == null) {
        break missingId;
      }

      id = R.id.tvTeamScanner;
      TextView tvTeamScanner = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamScanner == null) {
        break missingId;
      }

      id = R.id.tvTeamSearch;
      TextView tvTeamSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamSearch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. A tree with any other root type
      // fails here with a ClassCastException instead of the missing-view error.
      return new ActivityTeamBinding((LinearLayout) rootView, llOne, llTeamBack, llTwo, rvTeamList,
          swipeRefreshLayout, tvTeamContacts, tvTeamInvitedCode, tvTeamScanner, tvTeamSearch);
    }
    // Reached only through a break. For example, if tvTeamScanner is absent, the first six lookups
    // succeed, id stays R.id.tvTeamScanner, and the message ends with that resource's full name as
    // the Resources lookup returns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
