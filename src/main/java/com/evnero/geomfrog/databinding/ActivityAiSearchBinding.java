/*
 * Exposes the seven required child views of the activity_ai_search layout, among them an EditText,
 * a FrameLayout and an ImageView, as typed final fields of one object. Construction goes through
 * bind, whether the tree comes from one of the inflate overloads or from elsewhere; bind resolves
 * the children in a fixed order and throws on the first one it cannot find. getRoot gives back the
 * LinearLayout root.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityAiSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAiSearchContent;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivAiSearchIcon;

  @NonNull
  public final LinearLayout llAiSearchBack;

  @NonNull
  public final LinearLayout llAiSearchClean;

  @NonNull
  public final LinearLayout llAiSearchSelect;

  @NonNull
  public final TextView tvAiSearchBtn;

  private ActivityAiSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAiSearchContent, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivAiSearchIcon, @NonNull LinearLayout llAiSearchBack,
      @NonNull LinearLayout llAiSearchClean, @NonNull LinearLayout llAiSearchSelect,
      @NonNull TextView tvAiSearchBtn) {
    this.rootView = rootView;
    this.etAiSearchContent = etAiSearchContent;
    this.flContainer = flContainer;
    this.ivAiSearchIcon = ivAiSearchIcon;
    this.llAiSearchBack = llAiSearchBack;
    this.llAiSearchClean = llAiSearchClean;
    this.llAiSearchSelect = llAiSearchSelect;
    this.tvAiSearchBtn = tvAiSearchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root unattached and without a parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root rather than the
    // parent, which bind needs; the parent argument still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_ai_search, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.etAiSearchContent;
      // The generic return type adapts to the declared variable, so a view of another class under
      // this id fails with ClassCastException here rather than yielding null.
      EditText etAiSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etAiSearchContent == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ivAiSearchIcon;
      ImageView ivAiSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAiSearchIcon == null) {
        break missingId;
      }

      id = R.id.llAiSearchBack;
      LinearLayout llAiSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (llAiSearchBack == null) {
        break missingId;
      }

      id = R.id.llAiSearchClean;
      LinearLayout llAiSearchClean = ViewBindings.findChildViewById(rootView, id);
      if (llAiSearchClean == null) {
        break missingId;
      }

      id = R.id.llAiSearchSelect;
      LinearLayout llAiSearchSelect = ViewBindings.findChildViewById(rootView, id);
      if (llAiSearchSelect == null) {
        break missingId;
      }

      id = R.id.tvAiSearchBtn;
      TextView tvAiSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSearchBtn == null) {
        break missingId;
      }

      // All seven lookups passed; the root is cast to LinearLayout, which throws if the layout's
      // root element is of another type.
      return new ActivityAiSearchBinding((LinearLayout) rootView, etAiSearchContent, flContainer,
          ivAiSearchIcon, llAiSearchBack, llAiSearchClean, llAiSearchSelect, tvAiSearchBtn);
    }
    // id still holds the value set just before the failed lookup, so with etAiSearchContent
    // present but flContainer missing, the message ends in id/flContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
