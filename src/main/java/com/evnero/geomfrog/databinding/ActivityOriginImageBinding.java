/*
 * Binds the activity_origin_image layout and exposes a SketchImageView from the Sketch image
 * library, a back LinearLayout and an upload TextView. inflate builds the tree and hands its root
 * to bind. bind finds the three children by id and throws naming the first one absent. Otherwise
 * it wraps them with the ConstraintLayout root.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

import me.panpf.sketch.SketchImageView;

public final class ActivityOriginImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as SketchImageView, so callers get that library's image view methods without casting.
     */
    @NonNull
    public final SketchImageView ivOriginImage;

    @NonNull
    public final LinearLayout llOriginImageBack;

    @NonNull
    public final TextView tvOriginImageUpload;

    private ActivityOriginImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull SketchImageView ivOriginImage, @NonNull LinearLayout llOriginImageBack,
            @NonNull TextView tvOriginImageUpload) {
        this.rootView = rootView;
        this.ivOriginImage = ivOriginImage;
        this.llOriginImageBack = llOriginImageBack;
        this.tvOriginImageUpload = tvOriginImageUpload;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOriginImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOriginImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the new root. When attaching is asked for,
        // addView below does it, with the parent's layout params already applied.
        View root = inflater.inflate(R.layout.activity_origin_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOriginImageBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves this block with id at the missing child, for example
        // R.id.llOriginImageBack if the image view is present but the back view is not.
        missingId: {
            id = R.id.ivOriginImage;
            SketchImageView ivOriginImage = ViewBindings.findChildViewById(rootView, id);
            if (ivOriginImage == null) {
                break missingId;
            }

            id = R.id.llOriginImageBack;
            LinearLayout llOriginImageBack = ViewBindings.findChildViewById(rootView, id);
            if (llOriginImageBack == null) {
                break missingId;
            }

            id = R.id.tvOriginImageUpload;
            TextView tvOriginImageUpload = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginImageUpload == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityOriginImageBinding((ConstraintLayout) rootView, ivOriginImage,
                    llOriginImageBack, tvOriginImageUpload);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
