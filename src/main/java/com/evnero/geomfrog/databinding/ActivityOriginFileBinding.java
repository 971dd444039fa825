/*
 * Binds the activity_origin_file layout and exposes a FrameLayout container, two LinearLayouts and
 * an upload TextView as typed fields. Callers either inflate the layout or pass an existing root
 * to bind. bind resolves the four children by id in order and throws with the name of the first
 * missing id. A returned binding therefore never holds a null view.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityOriginFileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final LinearLayout llTbsBack;

    @NonNull
    public final LinearLayout llTbsMore;

    @NonNull
    public final TextView tvOriginFileUpload;

    private ActivityOriginFileBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flContainer, @NonNull LinearLayout llTbsBack,
            @NonNull LinearLayout llTbsMore, @NonNull TextView tvOriginFileUpload) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.llTbsBack = llTbsBack;
        this.llTbsMore = llTbsMore;
        this.tvOriginFileUpload = tvOriginFileUpload;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOriginFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOriginFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the new root itself. The parent, if any, only
        // supplies layout params before addView attaches the root.
        View root = inflater.inflate(R.layout.activity_origin_file, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOriginFileBinding bind(@NonNull View rootView) {
        int id;
        // A break from any lookup skips the return and reaches the throw with id still naming that
        // child; the lookups after it are not run.
        missingId: {
            id = R.id.flContainer;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.llTbsBack;
            LinearLayout llTbsBack = ViewBindings.findChildViewById(rootView, id);
            if (llTbsBack == null) {
                break missingId;
            }

            id = R.id.llTbsMore;
            LinearLayout llTbsMore = ViewBindings.findChildViewById(rootView, id);
            if (llTbsMore == null) {
                break missingId;
            }

            id = R.id.tvOriginFileUpload;
            TextView tvOriginFileUpload = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginFileUpload == null) {
                break missingId;
            }

            // The cast requires the root element to be a LinearLayout.
            return new ActivityOriginFileBinding((LinearLayout) rootView, flContainer, llTbsBack,
                    llTbsMore, tvOriginFileUpload);
        }
        // getResourceName gives the readable name of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
