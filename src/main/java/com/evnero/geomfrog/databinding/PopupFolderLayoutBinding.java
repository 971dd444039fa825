/*
 * Binds the popup_folder_layout layout to a LinearLayout root plus three groups of children found
 * by id, each group an ImageView, a LinearLayout and a TextView. inflate builds the tree from the
 * resource, adds it to a parent only on request and passes it to bind. bind takes the root itself
 * as popRv, then looks up the nine child ids in order and throws on the first missing one. popRv
 * and getRoot therefore return the same object.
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

public final class PopupFolderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled by bind with the root view rather than by a child lookup, so it can never be the view
   * reported as missing.
   */
  @NonNull
  public final LinearLayout popRv;

  @NonNull
  public final ImageView selectOneIv;

  @NonNull
  public final LinearLayout selectOneLl;

  @NonNull
  public final TextView selectOneTv;

  @NonNull
  public final ImageView selectThreeIv;

  @NonNull
  public final LinearLayout selectThreeLl;

  @NonNull
  public final TextView selectThreeTv;

  @NonNull
  public final ImageView selectTwoIv;

  @NonNull
  public final LinearLayout selectTwoLl;

  @NonNull
  public final TextView selectTwoTv;

  private PopupFolderLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout popRv,
      @NonNull ImageView selectOneIv, @NonNull LinearLayout selectOneLl,
      @NonNull TextView selectOneTv, @NonNull ImageView selectThreeIv,
      @NonNull LinearLayout selectThreeLl, @NonNull TextView selectThreeTv,
      @NonNull ImageView selectTwoIv, @NonNull LinearLayout selectTwoLl,
      @NonNull TextView selectTwoTv) {
    this.rootView = rootView;
    this.popRv = popRv;
    this.selectOneIv = selectOneIv;
    this.selectOneLl = selectOneLl;
    this.selectOneTv = selectOneTv;
    this.selectThreeIv = selectThreeIv;
    this.selectThreeLl = selectThreeLl;
    this.selectThreeTv = selectThreeTv;
    this.selectTwoIv = selectTwoIv;
    this.selectTwoLl = selectTwoLl;
    this.selectTwoTv = selectTwoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps parent's layout parameters on the root and
    // lets bind run the same way in both cases. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.popup_folder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFolderLayoutBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds its resource id for the error message.
    int id;
    missingId: {
      // Cast before any id is set. The lookup searches only below the root, so the root is taken
      // directly, and a root of another class throws ClassCastException with no id reported.
      LinearLayout popRv = (LinearLayout) rootView;

      // Ids are checked in alphabetical order of their names, so select_three_iv is checked before
      // select_two_iv. This order decides which id is reported when several are absent.
      id = R.id.select_one_iv;
      ImageView selectOneIv = ViewBindings.findChildViewById(rootView, id);
      if (selectOneIv == null) {
        break missingId;
      }

      id = R.id.select_one_ll;
      LinearLayout selectOneLl = ViewBindings.findChildViewById(rootView, id);
      if (selectOneLl == null) {
        break missingId;
      }

      id = R.id.select_one_tv;
      TextView selectOneTv = ViewBindings.findChildViewById(rootView, id);
      if (selectOneTv == null) {
        break missingId;
      }

      id = R.id.select_three_iv;
      ImageView selectThreeIv = ViewBindings.findChildViewById(rootView, id);
      if (selectThreeIv == null) {
        break missingId;
      }

      id = R.id.select_three_ll;
      LinearLayout selectThreeLl = ViewBindings.findChildViewById(rootView, id);
      if (selectThreeLl == null) {
        break missingId;
      }

      id = R.id.select_three_tv;
      TextView selectThreeTv = ViewBindings.findChildViewById(rootView, id);
      if (selectThreeTv == null) {
        break missingId;
      }

      id = R.id.select_two_iv;
      ImageView selectTwoIv = ViewBindings.findChildViewById(rootView, id);
      if (selectTwoIv == null) {
        break missingId;
      }

      id = R.id.select_two_ll;
      LinearLayout selectTwoLl = ViewBindings.findChildViewById(rootView, id);
      if (selectTwoLl == null) {
        break missingId;
      }

      id = R.id.select_two_tv;
      TextView selectTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTwoTv == null) {
        break missingId;
      }

      return new PopupFolderLayoutBinding((LinearLayout) rootView, popRv, selectOneIv, selectOneLl,
          selectOneTv, selectThreeIv, selectThreeLl, selectThreeTv, selectTwoIv, selectTwoLl,
          selectTwoTv);
    }
    // With select_one_tv present but select_three_iv absent, id holds R.id.select_three_iv and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
