/*
 * Binds the activity_origin_web_view layout and exposes a back LinearLayout, a title TextView and
 * a platform WebView as typed fields. inflate builds the tree and passes its root to bind. bind
 * looks up the three children by id in order and throws with the name of the first missing id. A
 * returned binding therefore has no null view.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ActivityOriginWebViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final TextView tvTitle;

    /**
     * The platform android.webkit WebView; page loading and settings are left to callers.
     */
    @NonNull
    public final WebView webView;

    private ActivityOriginWebViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llBack, @NonNull TextView tvTitle, @NonNull WebView webView) {
        this.rootView = rootView;
        this.llBack = llBack;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOriginWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOriginWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the new root because attach is false; a non-null parent still supplies its
        // layout params.
        View root = inflater.inflate(R.layout.activity_origin_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOriginWebViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run llBack, tvTitle, then webView, and the first null breaks out with id set to
        // that child.
        missingId: {
            id = R.id.llBack;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Requires the layout's root element to be a LinearLayout.
            return new ActivityOriginWebViewBinding((LinearLayout) rootView, llBack, tvTitle,
                    webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
