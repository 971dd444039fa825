/*
 * Binds the activity_create_advice layout, which holds a text input, a back row, an image list and
 * a send label. inflate creates the tree from the layout and delegates to bind. bind resolves each
 * child by ID beneath the root and builds the immutable binding only when all four are present. A
 * missing child ends binding with a NullPointerException whose message carries the resource name
 * of the first ID not found.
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

public final class ActivityCreateAdviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCreateAdviceContent;

  @NonNull
  public final LinearLayout llCreateAdviceBack;

  @NonNull
  public final RecyclerView rvCreateAdviceImage;

  @NonNull
  public final TextView tvCreateAdviceSend;

  private ActivityCreateAdviceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCreateAdviceContent, @NonNull LinearLayout llCreateAdviceBack,
      @NonNull RecyclerView rvCreateAdviceImage, @NonNull TextView tvCreateAdviceSend) {
    this.rootView = rootView;
    this.etCreateAdviceContent = etCreateAdviceContent;
    this.llCreateAdviceBack = llCreateAdviceBack;
    this.rvCreateAdviceImage = rvCreateAdviceImage;
    this.tvCreateAdviceSend = tvCreateAdviceSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_advice, parent, false);
    // The root is inflated unattached and then added by hand, so the value handed to bind is
    // always the layout root and never the parent. When attachToParent is true, the parent must
    // not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAdviceBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block works as a single exit for failures: each null result breaks out with id
    // still set to the view just searched. Example: if only tvCreateAdviceSend is missing, the
    // first three lookups succeed and the exception names tvCreateAdviceSend.
    missingId: {
      id = R.id.etCreateAdviceContent;
      EditText etCreateAdviceContent = ViewBindings.findChildViewById(rootView, id);
      if (etCreateAdviceContent == null) {
        break missingId;
      }

      id = R.id.llCreateAdviceBack;
      LinearLayout llCreateAdviceBack = ViewBindings.findChildViewById(rootView, id);
      if (llCreateAdviceBack == null) {
        break missingId;
      }

      id = R.id.rvCreateAdviceImage;
      RecyclerView rvCreateAdviceImage = ViewBindings.findChildViewById(rootView, id);
      if (rvCreateAdviceImage == null) {
        break missingId;
      }

      id = R.id.tvCreateAdviceSend;
      TextView tvCreateAdviceSend = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAdviceSend == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views. The root is cast to
      // LinearLayout here, which assumes the layout's top element has that type.
      return new ActivityCreateAdviceBinding((LinearLayout) rootView, etCreateAdviceContent,
          llCreateAdviceBack, rvCreateAdviceImage, tvCreateAdviceSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
