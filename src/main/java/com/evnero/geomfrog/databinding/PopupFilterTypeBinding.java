/*
 * Binds the popup_filter_type layout, whose LinearLayout root is exposed twice, through getRoot
 * and as popRv, alongside two ImageView and RelativeLayout pairs. Inflate creates the tree, and
 * bind resolves the four children by id. Bind throws at the first missing child with its resource
 * name.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class PopupFilterTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout popRv;

  @NonNull
  public final ImageView selectOneIv;

  @NonNull
  public final RelativeLayout selectOneLl;

  @NonNull
  public final ImageView selectTwoIv;

  @NonNull
  public final RelativeLayout selectTwoLl;

  private PopupFilterTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout popRv,
      @NonNull ImageView selectOneIv, @NonNull RelativeLayout selectOneLl,
      @NonNull ImageView selectTwoIv, @NonNull RelativeLayout selectTwoLl) {
    this.rootView = rootView;
    this.popRv = popRv;
    this.selectOneIv = selectOneIv;
    this.selectOneLl = selectOneLl;
    this.selectTwoIv = selectTwoIv;
    this.selectTwoLl = selectTwoLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFilterTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFilterTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_filter_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFilterTypeBinding bind(@NonNull View rootView) {
    // The root view itself serves as popRv.
    LinearLayout popRv = (LinearLayout) rootView;
    int id;
    // The cast above happens before any lookup, so a root of another type fails with
    // ClassCastException even when every child exists; popRv is not looked up because
    // findChildViewById searches only below the root.
    missingId: {
      // The ids here use underscores, such as select_one_iv, while the fields use camel case;
      // renaming a view in the layout must keep these R.id names in step.
      id = R.id.select_one_iv;
      ImageView selectOneIv = ViewBindings.findChildViewById(rootView, id);
      if (selectOneIv == null) {
        break missingId;
      }

      id = R.id.select_one_ll;
      RelativeLayout selectOneLl = ViewBindings.findChildViewById(rootView, id);
      if (selectOneLl == null) {
        break missingId;
      }

      id = R.id.select_two_iv;
      ImageView selectTwoIv = ViewBindings.findChildViewById(rootView, id);
      if (selectTwoIv == null) {
        break missingId;
      }

      id = R.id.select_two_ll;
      RelativeLayout selectTwoLl = ViewBindings.findChildViewById(rootView, id);
      if (selectTwoLl == null) {
        break missingId;
      }

      // rootView and popRv are the same instance, so the constructor receives the root twice.
      return new PopupFilterTypeBinding((LinearLayout) rootView, popRv, selectOneIv, selectOneLl,
          selectTwoIv, selectTwoLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
