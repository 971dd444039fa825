/*
 * Binds the activity_notice layout and exposes its six child views, among them a RecyclerView and
 * a SmartRefreshLayout, as typed final fields. inflate builds the tree and hands its root to bind.
 * bind looks up each child by id and fails on the first one missing, naming it by resource name.
 * Otherwise it builds the holder around a LinearLayout root.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityNoticeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivNotice;

    @NonNull
    public final LinearLayout llNoticeBack;

    @NonNull
    public final LinearLayout llNoticeContactsAdd;

    @NonNull
    public final LinearLayout llNoticeTitle;

    @NonNull
    public final RecyclerView rvNoticeList;

    /**
     * Pull-to-refresh container from the SmartRefreshLayout library, looked up by the id
     * swipeRefreshLayout.
     */
    @NonNull
    public final SmartRefreshLayout swipeRefreshLayout;

    private ActivityNoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNotice,
            @NonNull LinearLayout llNoticeBack, @NonNull LinearLayout llNoticeContactsAdd,
            @NonNull LinearLayout llNoticeTitle, @NonNull RecyclerView rvNoticeList,
            @NonNull SmartRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.ivNotice = ivNotice;
        this.llNoticeBack = llNoticeBack;
        this.llNoticeContactsAdd = llNoticeContactsAdd;
        this.llNoticeTitle = llNoticeTitle;
        this.rvNoticeList = rvNoticeList;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no layout params from a container until the caller
        // adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the new root, which bind needs. A
        // parent, when present, still supplies layout params, and attaching is done by addView
        // below.
        View root = inflater.inflate(R.layout.activity_notice, parent, false);
        if (attachToParent) {
            // Requires a non-null parent; with a null parent this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoticeBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block ends either in the return, once all six children are found, or in a
        // break. After a break, id is left at the first missing child, for example
        // R.id.llNoticeTitle if only that view is absent.
        missingId: {
            id = R.id.ivNotice;
            ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
            if (ivNotice == null) {
                break missingId;
            }

            id = R.id.llNoticeBack;
            LinearLayout llNoticeBack = ViewBindings.findChildViewById(rootView, id);
            if (llNoticeBack == null) {
                break missingId;
            }

            id = R.id.llNoticeContactsAdd;
            LinearLayout llNoticeContactsAdd = ViewBindings.findChildViewById(rootView, id);
            if (llNoticeContactsAdd == null) {
                break missingId;
            }

            id = R.id.llNoticeTitle;
            LinearLayout llNoticeTitle = ViewBindings.findChildViewById(rootView, id);
            if (llNoticeTitle == null) {
                break missingId;
            }

            id = R.id.rvNoticeList;
            RecyclerView rvNoticeList = ViewBindings.findChildViewById(rootView, id);
            if (rvNoticeList == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityNoticeBinding((LinearLayout) rootView, ivNotice, llNoticeBack,
                    llNoticeContactsAdd, llNoticeTitle, rvNoticeList, swipeRefreshLayout);
        }
        // Builds the message from the readable name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
