/*
 * Binds the activity_introduce layout, rooted at a ConstraintLayout, to a Banner view from the
 * com.youth.banner library and two TextViews. inflate creates the views and hands the root to
 * bind, which finds each child by id in order and builds the binding only when all three exist.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.youth.banner.Banner;

public final class ActivityIntroduceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final TextView tvIntroduceLogin;

    @NonNull
    public final TextView tvIntroduceRegister;

    /**
     * Private; bind is the only caller, and it passes views that have all been found.
     */
    private ActivityIntroduceBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
                                     @NonNull TextView tvIntroduceLogin, @NonNull TextView tvIntroduceRegister) {
        this.rootView = rootView;
        this.banner = banner;
        this.tvIntroduceLogin = tvIntroduceLogin;
        this.tvIntroduceRegister = tvIntroduceRegister;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflated unattached so that the call returns the root itself; if attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIntroduceBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        missingId: {
            // The Banner is looked up first, so if it and a TextView are both absent, the
            // exception names the banner id.
            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.tvIntroduceLogin;
            TextView tvIntroduceLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduceLogin == null) {
                break missingId;
            }

            id = R.id.tvIntroduceRegister;
            TextView tvIntroduceRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduceRegister == null) {
                break missingId;
            }

            // bind sets no adapter, data or listener on the Banner or the TextViews; the caller
            // does that after binding.
            return new ActivityIntroduceBinding((ConstraintLayout) rootView, banner, tvIntroduceLogin,
                    tvIntroduceRegister);
        }
        // getResourceName turns the int id into its readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
