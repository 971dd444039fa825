/*
 * Binds the activity_notice_set layout: a LinearLayout holding four ToggleButtons, a back
 * container and a ConstraintLayout named clClean. inflate creates the tree and passes its root to
 * bind. bind finds each child by id in a fixed order and throws naming the first one absent.
 * Otherwise it returns a holder whose fields are all non-null.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityNoticeSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clClean;

    @NonNull
    public final LinearLayout llAppSetBack;

    /**
     * The four toggles are exposed only as widgets; callers read and set their checked state.
     */
    @NonNull
    public final ToggleButton toggleAppSetMessage;

    @NonNull
    public final ToggleButton toggleAppSetMessageInfo;

    @NonNull
    public final ToggleButton toggleAppSetVibrate;

    @NonNull
    public final ToggleButton toggleAppSetVoice;

    private ActivityNoticeSetBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clClean, @NonNull LinearLayout llAppSetBack,
            @NonNull ToggleButton toggleAppSetMessage,
            @NonNull ToggleButton toggleAppSetMessageInfo,
            @NonNull ToggleButton toggleAppSetVibrate, @NonNull ToggleButton toggleAppSetVoice) {
        this.rootView = rootView;
        this.clClean = clClean;
        this.llAppSetBack = llAppSetBack;
        this.toggleAppSetMessage = toggleAppSetMessage;
        this.toggleAppSetMessageInfo = toggleAppSetMessageInfo;
        this.toggleAppSetVibrate = toggleAppSetVibrate;
        this.toggleAppSetVoice = toggleAppSetVoice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNoticeSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent and without attaching; the caller decides where
        // the returned root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoticeSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the inflated root, not the parent. A
        // non-null parent still gives the root layout params that fit that parent.
        View root = inflater.inflate(R.layout.activity_notice_set, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoticeSetBinding bind(@NonNull View rootView) {
        int id;
        // Checks run from clClean first to toggleAppSetVoice last, and the first null breaks out
        // with id set to that child. A layout lacking two toggles reports only the earlier one, so
        // toggleAppSetMessageInfo is reported before toggleAppSetVibrate.
        missingId: {
            id = R.id.clClean;
            ConstraintLayout clClean = ViewBindings.findChildViewById(rootView, id);
            if (clClean == null) {
                break missingId;
            }

            id = R.id.llAppSetBack;
            LinearLayout llAppSetBack = ViewBindings.findChildViewById(rootView, id);
            if (llAppSetBack == null) {
                break missingId;
            }

            id = R.id.toggleAppSetMessage;
            ToggleButton toggleAppSetMessage = ViewBindings.findChildViewById(rootView, id);
            if (toggleAppSetMessage == null) {
                break missingId;
            }

            id = R.id.toggleAppSetMessageInfo;
            ToggleButton toggleAppSetMessageInfo = ViewBindings.findChildViewById(rootView, id);
            if (toggleAppSetMessageInfo == null) {
                break missingId;
            }

            id = R.id.toggleAppSetVibrate;
            ToggleButton toggleAppSetVibrate = ViewBindings.findChildViewById(rootView, id);
            if (toggleAppSetVibrate == null) {
                break missingId;
            }

            id = R.id.toggleAppSetVoice;
            ToggleButton toggleAppSetVoice = ViewBindings.findChildViewById(rootView, id);
            if (toggleAppSetVoice == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ActivityNoticeSetBinding((LinearLayout) rootView, clClean, llAppSetBack,
                    toggleAppSetMessage, toggleAppSetMessageInfo, toggleAppSetVibrate,
                    toggleAppSetVoice);
        }
        // Maps the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
