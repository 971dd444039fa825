/*
 * Holds typed references to the views of the popup_add_upload_file_label layout: an EditText, two
 * RecyclerViews and three TextViews under a LinearLayout root. Both inflate overloads create the
 * view tree and end in bind, which also accepts an existing tree. bind looks up each child by ID
 * and either builds the instance through the private constructor or throws if any child is absent,
 * so no field is ever null.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class PopupAddUploadFileLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etItemInput;

  @NonNull
  public final RecyclerView rvGroupList;

  @NonNull
  public final RecyclerView rvLabelList;

  @NonNull
  public final TextView tvPopupAdd;

  @NonNull
  public final TextView tvPopupCancel;

  @NonNull
  public final TextView tvPopupOk;

  private PopupAddUploadFileLabelBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etItemInput, @NonNull RecyclerView rvGroupList,
      @NonNull RecyclerView rvLabelList, @NonNull TextView tvPopupAdd,
      @NonNull TextView tvPopupCancel, @NonNull TextView tvPopupOk) {
    this.rootView = rootView;
    this.etItemInput = etItemInput;
    this.rvGroupList = rvGroupList;
    this.rvLabelList = rvLabelList;
    this.tvPopupAdd = tvPopupAdd;
    this.tvPopupCancel = tvPopupCancel;
    this.tvPopupOk = tvPopupOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAddUploadFileLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against a container
    // and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAddUploadFileLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below. Parent is still passed so the root gets layout params
    // suited to it, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_add_upload_file_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAddUploadFileLabelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so breaking out on a null leaves id naming the
    // missing view. With etItemInput and rvGroupList found but rvLabelList absent, the message
    // names rvLabelList and the later views are never searched.
    missingId: {
      id = R.id.etItemInput;
      EditText etItemInput = ViewBindings.findChildViewById(rootView, id);
      if (etItemInput == null) {
        break missingId;
      }

      id = R.id.rvGroupList;
      RecyclerView rvGroupList = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupList == null) {
        break missingId;
      }

      id = R.id.rvLabelList;
      RecyclerView rvLabelList = ViewBindings.findChildViewById(rootView, id);
      if (rvLabelList == null) {
        break missingId;
      }

      id = R.id.tvPopupAdd;
      TextView tvPopupAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupAdd == null) {
        break missingId;
      }

      id = R.id.tvPopupCancel;
      TextView tvPopupCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupCancel == null) {
        break missingId;
      }

      id = R.id.tvPopupOk;
      TextView tvPopupOk = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupOk == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type raises ClassCastException
      // here.
      return new PopupAddUploadFileLabelBinding((LinearLayout) rootView, etItemInput, rvGroupList,
          rvLabelList, tvPopupAdd, tvPopupCancel, tvPopupOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
