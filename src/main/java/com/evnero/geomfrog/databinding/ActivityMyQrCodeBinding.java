/*
 * Binds the activity_my_qr_code layout and gives callers its eight child views as typed final
 * fields. The inflate methods create the view tree and pass its root to bind, and bind can also
 * take a root built elsewhere. bind looks up each child by id, stops at the first one that is
 * absent and throws with that id's name. An instance therefore exists only when every view was
 * found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityMyQrCodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clUserQrCenter;

    @NonNull
    public final ImageView ivUserQrHead;

    @NonNull
    public final ImageView ivUserQrImage;

    @NonNull
    public final ImageView ivUserQrVip;

    @NonNull
    public final LinearLayout llUserQrBack;

    @NonNull
    public final LinearLayout llUserQrMore;

    @NonNull
    public final TextView tvUserQrName;

    @NonNull
    public final TextView tvUserQrSign;

    /**
     * Private, so instances come only from bind, after every child was found to be non-null.
     */
    private ActivityMyQrCodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clUserQrCenter, @NonNull ImageView ivUserQrHead,
            @NonNull ImageView ivUserQrImage, @NonNull ImageView ivUserQrVip,
            @NonNull LinearLayout llUserQrBack, @NonNull LinearLayout llUserQrMore,
            @NonNull TextView tvUserQrName, @NonNull TextView tvUserQrSign) {
        this.rootView = rootView;
        this.clUserQrCenter = clUserQrCenter;
        this.ivUserQrHead = ivUserQrHead;
        this.ivUserQrImage = ivUserQrImage;
        this.ivUserQrVip = ivUserQrVip;
        this.llUserQrBack = llUserQrBack;
        this.llUserQrMore = llUserQrMore;
        this.tvUserQrName = tvUserQrName;
        this.tvUserQrSign = tvUserQrSign;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params that fit it. Attach is always
        // false, so the call returns the new root rather than the parent. When attachToParent is
        // true, the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_my_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyQrCodeBinding bind(@NonNull View rootView) {
        // Declared outside the block so that, after a break, it still holds the id whose lookup
        // failed.
        int id;
        // Each break jumps to the throw below. Lookups run in field order, so a layout missing
        // both ivUserQrVip and tvUserQrName reports ivUserQrVip and never checks the rest.
        missingId: {
            id = R.id.clUserQrCenter;
            // Looks for the id among the views under rootView; null means no such child is there.
            ConstraintLayout clUserQrCenter = ViewBindings.findChildViewById(rootView, id);
            if (clUserQrCenter == null) {
                break missingId;
            }

            id = R.id.ivUserQrHead;
            ImageView ivUserQrHead = ViewBindings.findChildViewById(rootView, id);
            if (ivUserQrHead == null) {
                break missingId;
            }

            id = R.id.ivUserQrImage;
            ImageView ivUserQrImage = ViewBindings.findChildViewById(rootView, id);
            if (ivUserQrImage == null) {
                break missingId;
            }

            id = R.id.ivUserQrVip;
            ImageView ivUserQrVip = ViewBindings.findChildViewById(rootView, id);
            if (ivUserQrVip == null) {
                break missingId;
            }

            id = R.id.llUserQrBack;
            LinearLayout llUserQrBack = ViewBindings.findChildViewById(rootView, id);
            if (llUserQrBack == null) {
                break missingId;
            }

            id = R.id.llUserQrMore;
            LinearLayout llUserQrMore = ViewBindings.findChildViewById(rootView, id);
            if (llUserQrMore == null) {
                break missingId;
            }

            id = R.id.tvUserQrName;
            TextView tvUserQrName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserQrName == null) {
                break missingId;
            }

            id = R.id.tvUserQrSign;
            TextView tvUserQrSign = ViewBindings.findChildViewById(rootView, id);
            if (tvUserQrSign == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ActivityMyQrCodeBinding((ConstraintLayout) rootView, clUserQrCenter,
                    ivUserQrHead, ivUserQrImage, ivUserQrVip, llUserQrBack, llUserQrMore,
                    tvUserQrName, tvUserQrSign);
        }
        // Turns the numeric id into its readable resource name, so the message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
