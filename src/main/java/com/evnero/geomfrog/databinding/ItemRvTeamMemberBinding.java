/*
 * Holds typed references to the root LinearLayout of layout item_rv_team_member and four views
 * inside it. Both inflate overloads end in bind, which looks up each required view by id in a
 * fixed order. It then either builds the binding or throws a NullPointerException naming the first
 * id it could not find. The view fields are final and set once in the private constructor, so a
 * binding keeps pointing at the view tree it was bound to.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvTeamMemberBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTeamMemberHead;

  @NonNull
  public final LinearLayout llItemAdd;

  @NonNull
  public final LinearLayout llItemOne;

  @NonNull
  public final TextView tvTeamMemberName;

  private ItemRvTeamMemberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTeamMemberHead, @NonNull LinearLayout llItemAdd,
      @NonNull LinearLayout llItemOne, @NonNull TextView tvTeamMemberName) {
    this.rootView = rootView;
    this.ivTeamMemberHead = ivTeamMemberHead;
    this.llItemAdd = llItemAdd;
    this.llItemOne = llItemOne;
    this.tvTeamMemberName = tvTeamMemberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater generates no layout params for the root, so the root's XML
    // layout_ attributes take no effect until it is added to a parent with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it uses parent only to build the root's layout params and
    // does not attach it; attaching is done in the next step, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_team_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvTeamMemberBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.ivTeamMemberHead;
      ImageView ivTeamMemberHead = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamMemberHead == null) {
        break missingId;
      }

      id = R.id.llItemAdd;
      LinearLayout llItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (llItemAdd == null) {
        break missingId;
      }

      id = R.id.llItemOne;
      LinearLayout llItemOne = ViewBindings.findChildViewById(rootView, id);
      if (llItemOne == null) {
        break missingId;
      }

      id = R.id.tvTeamMemberName;
      TextView tvTeamMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamMemberName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new ItemRvTeamMemberBinding((LinearLayout) rootView, ivTeamMemberHead, llItemAdd,
          llItemOne, tvTeamMemberName);
    }
    // Names the first missing view in lookup order as a full resource name, e.g.
    // com.evnero.geomfrog:id/llItemAdd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
