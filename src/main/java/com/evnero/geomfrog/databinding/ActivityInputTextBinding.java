/*
 * Binds the activity_input_text layout, whose root is a LinearLayout, to four typed fields: an
 * EditText, a LinearLayout and two TextViews. inflate builds the views and passes the root to
 * bind, which looks up each child by id and constructs the binding only if all four are found;
 * otherwise it throws with the missing id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityInputTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etInputTextContent;

    @NonNull
    public final LinearLayout llInputTextBack;

    @NonNull
    public final TextView tvInputTextOk;

    @NonNull
    public final TextView tvInputTextTitle;

    /**
     * Private; only bind calls it, after each of the four lookups has returned non-null.
     */
    private ActivityInputTextBinding(@NonNull LinearLayout rootView, @NonNull EditText etInputTextContent,
                                     @NonNull LinearLayout llInputTextBack, @NonNull TextView tvInputTextOk,
                                     @NonNull TextView tvInputTextTitle) {
        this.rootView = rootView;
        this.etInputTextContent = etInputTextContent;
        this.llInputTextBack = llInputTextBack;
        this.tvInputTextOk = tvInputTextOk;
        this.tvInputTextTitle = tvInputTextTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInputTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInputTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root; addView then attaches it
        // when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_input_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInputTextBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        // The first absent view ends the lookups: if both tvInputTextOk and tvInputTextTitle are
        // missing, id stays at tvInputTextOk, the third one checked, and only that name is
        // reported.
        missingId: {
            id = R.id.etInputTextContent;
            EditText etInputTextContent = ViewBindings.findChildViewById(rootView, id);
            if (etInputTextContent == null) {
                break missingId;
            }

            id = R.id.llInputTextBack;
            LinearLayout llInputTextBack = ViewBindings.findChildViewById(rootView, id);
            if (llInputTextBack == null) {
                break missingId;
            }

            id = R.id.tvInputTextOk;
            TextView tvInputTextOk = ViewBindings.findChildViewById(rootView, id);
            if (tvInputTextOk == null) {
                break missingId;
            }

            id = R.id.tvInputTextTitle;
            TextView tvInputTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInputTextTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without an id check; a layout with a different root
            // class throws ClassCastException here.
            return new ActivityInputTextBinding((LinearLayout) rootView, etInputTextContent, llInputTextBack,
                    tvInputTextOk, tvInputTextTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
