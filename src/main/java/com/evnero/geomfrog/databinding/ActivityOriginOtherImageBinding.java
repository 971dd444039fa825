/*
 * Binds the activity_origin_other_image layout and exposes a plain ImageView and a back
 * LinearLayout under a ConstraintLayout root. inflate creates the tree and calls bind. bind
 * resolves both children by id and throws naming the first missing one.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityOriginOtherImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivOriginOtherImage;

    @NonNull
    public final LinearLayout llOriginOtherBack;

    /**
     * Reachable only from bind, once both children are known to be non-null.
     */
    private ActivityOriginOtherImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivOriginOtherImage, @NonNull LinearLayout llOriginOtherBack) {
        this.rootView = rootView;
        this.ivOriginOtherImage = ivOriginOtherImage;
        this.llOriginOtherBack = llOriginOtherBack;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOriginOtherImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOriginOtherImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the returned view is the new root; addView below does
        // the attaching when the caller asks for it.
        View root = inflater.inflate(R.layout.activity_origin_other_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOriginOtherImageBinding bind(@NonNull View rootView) {
        int id;
        // With two lookups, the throw reports ivOriginOtherImage if it is missing. It reports
        // llOriginOtherBack only when the image view was found.
        missingId: {
            id = R.id.ivOriginOtherImage;
            ImageView ivOriginOtherImage = ViewBindings.findChildViewById(rootView, id);
            if (ivOriginOtherImage == null) {
                break missingId;
            }

            id = R.id.llOriginOtherBack;
            LinearLayout llOriginOtherBack = ViewBindings.findChildViewById(rootView, id);
            if (llOriginOtherBack == null) {
                break missingId;
            }

            return new ActivityOriginOtherImageBinding((ConstraintLayout) rootView,
                    ivOriginOtherImage, llOriginOtherBack);
        }
        // Converts the failing id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
