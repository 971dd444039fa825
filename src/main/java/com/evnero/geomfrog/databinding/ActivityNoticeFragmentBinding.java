/*
 * Binds the activity_notice_fragment layout, which has no child views with ids to expose, so the
 * binding holds only its ConstraintLayout root. inflate creates the tree, and bind wraps the root
 * after a null check.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evnero.geomfrog.R;

public final class ActivityNoticeFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityNoticeFragmentBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_notice_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoticeFragmentBinding bind(@NonNull View rootView) {
        // bind does no child lookups, so this explicit check is what stops a null root from being
        // wrapped; the message names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new ActivityNoticeFragmentBinding((ConstraintLayout) rootView);
    }
}
