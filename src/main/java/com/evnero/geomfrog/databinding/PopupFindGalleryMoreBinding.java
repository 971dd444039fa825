/*
 * Binds the popup_find_gallery_more layout to four LinearLayout fields found by id under a
 * LinearLayout root. Both inflate methods end in bind, which can also take a tree that is already
 * inflated. bind builds the object only when every child is found, and otherwise throws with the
 * name of the first id it could not find. After that the object just holds the view references.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class PopupFindGalleryMoreBinding implements ViewBinding {
  /**
   * Same view that bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout selectFourLl;

  @NonNull
  public final LinearLayout selectOneLl;

  @NonNull
  public final LinearLayout selectThreeLl;

  @NonNull
  public final LinearLayout selectTwoLl;

  private PopupFindGalleryMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout selectFourLl, @NonNull LinearLayout selectOneLl,
      @NonNull LinearLayout selectThreeLl, @NonNull LinearLayout selectTwoLl) {
    this.rootView = rootView;
    this.selectFourLl = selectFourLl;
    this.selectOneLl = selectOneLl;
    this.selectThreeLl = selectThreeLl;
    this.selectTwoLl = selectTwoLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFindGalleryMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false, so parent only supplies layout parameters. The tree is added by
   * hand afterwards, which means attachToParent true needs a non-null parent.
   */
  @NonNull
  public static PopupFindGalleryMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_find_gallery_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFindGalleryMoreBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.select_four_ll;
      LinearLayout selectFourLl = ViewBindings.findChildViewById(rootView, id);
      if (selectFourLl == null) {
        break missingId;
      }

      id = R.id.select_one_ll;
      LinearLayout selectOneLl = ViewBindings.findChildViewById(rootView, id);
      if (selectOneLl == null) {
        break missingId;
      }

      id = R.id.select_three_ll;
      LinearLayout selectThreeLl = ViewBindings.findChildViewById(rootView, id);
      if (selectThreeLl == null) {
        break missingId;
      }

      id = R.id.select_two_ll;
      LinearLayout selectTwoLl = ViewBindings.findChildViewById(rootView, id);
      if (selectTwoLl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even though all four
      // lookups have already succeeded.
      return new PopupFindGalleryMoreBinding((LinearLayout) rootView, selectFourLl, selectOneLl,
          selectThreeLl, selectTwoLl);
    }
    // getResourceName gives a package:type/name string for the id left by the break. If
    // select_four_ll exists but select_one_ll does not, the message names select_one_ll and the
    // last two ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
