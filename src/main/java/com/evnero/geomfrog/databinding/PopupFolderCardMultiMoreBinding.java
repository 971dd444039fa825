/*
 * Binds the popup_folder_card_multi_more layout, whose root is a RelativeLayout, to three
 * LinearLayout children found by id plus the root itself. The inflate methods end in bind, which
 * checks pop_rv, select_one_ll and select_two_ll in that order and throws on the first one absent.
 * The viewsPop field and getRoot both refer to the root view.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class PopupFolderCardMultiMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout popRv;

  @NonNull
  public final LinearLayout selectOneLl;

  @NonNull
  public final LinearLayout selectTwoLl;

  /**
   * Never looked up: bind fills it with the root view, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout viewsPop;

  private PopupFolderCardMultiMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout popRv, @NonNull LinearLayout selectOneLl,
      @NonNull LinearLayout selectTwoLl, @NonNull RelativeLayout viewsPop) {
    this.rootView = rootView;
    this.popRv = popRv;
    this.selectOneLl = selectOneLl;
    this.selectTwoLl = selectTwoLl;
    this.viewsPop = viewsPop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFolderCardMultiMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFolderCardMultiMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.popup_folder_card_multi_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFolderCardMultiMoreBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.pop_rv;
      LinearLayout popRv = ViewBindings.findChildViewById(rootView, id);
      if (popRv == null) {
        break missingId;
      }

      id = R.id.select_one_ll;
      LinearLayout selectOneLl = ViewBindings.findChildViewById(rootView, id);
      if (selectOneLl == null) {
        break missingId;
      }

      id = R.id.select_two_ll;
      LinearLayout selectTwoLl = ViewBindings.findChildViewById(rootView, id);
      if (selectTwoLl == null) {
        break missingId;
      }

      // The id lookup searches the root's descendants, not the root itself, so the root is taken
      // by cast. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout viewsPop = (RelativeLayout) rootView;

      return new PopupFolderCardMultiMoreBinding((RelativeLayout) rootView, popRv, selectOneLl,
          selectTwoLl, viewsPop);
    }
    // Runs only after a break. For example, a tree lacking select_two_ll reaches here with id
    // equal to R.id.select_two_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
