/*
 * Wraps the view tree of the activity_global_search layout, rooted at a ConstraintLayout, and
 * exposes its 38 identified children as typed final fields: bars, a search EditText, image views,
 * three RecyclerViews, a NestedScrollView, a SmartRefreshLayout, a ProgressBar, a
 * FloatingActionButton and several action rows. Both inflate overloads turn the layout into views
 * and hand the root to bind, which can also be called on a tree inflated elsewhere. bind looks up
 * every child by id in a fixed order and calls the private constructor only when all of them are
 * found, so no public field is ever null.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances exist only through bind because the constructor is private; each instance holds the
 * views of one inflated copy of the layout, so two inflations give two independent bindings.
 */
public final class ActivityGlobalSearchBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed through getRoot; bind casts the view it
     * receives to ConstraintLayout before storing it here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clNodeBar;

    /**
     * Typed as LinearLayout; the layout's view with this id must be that class or a subclass for
     * the lookup in bind to succeed.
     */
    @NonNull
    public final LinearLayout clSearch;

    @NonNull
    public final ConstraintLayout clSelectBar;

    @NonNull
    public final ConstraintLayout clTopBar;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivFolderFilter;

    @NonNull
    public final ImageView ivFolderFilterSwitch;

    @NonNull
    public final ImageView ivFolderLayout;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout llFolderCardMore;

    /**
     * Typed as ConstraintLayout while the neighbouring ll fields are LinearLayouts; the declared
     * type here must match the view in the layout, or bind fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout llFolderCardSource;

    @NonNull
    public final LinearLayout llFolderFilter;

    @NonNull
    public final LinearLayout llFolderLayout;

    @NonNull
    public final LinearLayout llFolderNotice;

    /**
     * Typed as the Material FloatingActionButton rather than a layout, so methods such as show and
     * hide can be called on it directly.
     */
    @NonNull
    public final FloatingActionButton llFolderToTop;

    @NonNull
    public final LinearLayout llSearchBtn;

    @NonNull
    public final LinearLayout llSearchClean;

    @NonNull
    public final LinearLayout llSearchOther;

    @NonNull
    public final LinearLayout llSearchTop;

    @NonNull
    public final LinearLayout llSwitch;

    @NonNull
    public final ProgressBar progressCard;

    /**
     * One of three RecyclerView fields; bind sets no adapter or layout manager on any of them, so
     * the caller must supply both.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView rvFilterList;

    @NonNull
    public final RecyclerView rvFolderList;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Refresh container from the com.scwang SmartRefreshLayout library; bind registers no refresh
     * or load-more callbacks, so those must be set by the caller.
     */
    @NonNull
    public final SmartRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView tvCardOpenSource;

    @NonNull
    public final TextView tvFilterTitle;

    @NonNull
    public final TextView tvFolderBarCancel;

    @NonNull
    public final TextView tvFolderBarSelect;

    @NonNull
    public final TextView tvFolderBarTitle;

    /**
     * The five tvFolderCard action fields from here to tvFolderCardShare are LinearLayouts, not
     * TextViews, so TextView methods such as setText cannot be called on them, and a cast to
     * TextView would fail.
     */
    @NonNull
    public final LinearLayout tvFolderCardCopy;

    @NonNull
    public final LinearLayout tvFolderCardDelete;

    @NonNull
    public final LinearLayout tvFolderCardDown;

    @NonNull
    public final LinearLayout tvFolderCardMove;

    @NonNull
    public final LinearLayout tvFolderCardShare;

    @NonNull
    public final TextView tvFolderCardTitle;

    @NonNull
    public final TextView tvFolderNodeTitle;

    /**
     * Reached only from bind after every lookup has returned non-null. Arguments are positional
     * and many share a type, so reordering parameters here without reordering the call in bind
     * would still compile but wire views to the wrong fields.
     */
    private ActivityGlobalSearchBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ConstraintLayout clNodeBar, @NonNull LinearLayout clSearch,
                                        @NonNull ConstraintLayout clSelectBar, @NonNull ConstraintLayout clTopBar,
                                        @NonNull EditText etSearch, @NonNull ImageView ivFolderFilter,
                                        @NonNull ImageView ivFolderFilterSwitch, @NonNull ImageView ivFolderLayout,
                                        @NonNull LinearLayout llBack, @NonNull LinearLayout llFolderCardMore,
                                        @NonNull ConstraintLayout llFolderCardSource,
                                        @NonNull LinearLayout llFolderFilter, @NonNull LinearLayout llFolderLayout,
                                        @NonNull LinearLayout llFolderNotice,
                                        @NonNull FloatingActionButton llFolderToTop, @NonNull LinearLayout llSearchBtn,
                                        @NonNull LinearLayout llSearchClean, @NonNull LinearLayout llSearchOther,
                                        @NonNull LinearLayout llSearchTop, @NonNull LinearLayout llSwitch,
                                        @NonNull ProgressBar progressCard, @NonNull RecyclerView recyclerView,
                                        @NonNull RecyclerView rvFilterList, @NonNull RecyclerView rvFolderList,
                                        @NonNull NestedScrollView scrollView,
                                        @NonNull SmartRefreshLayout swipeRefreshLayout,
                                        @NonNull TextView tvCardOpenSource, @NonNull TextView tvFilterTitle,
                                        @NonNull TextView tvFolderBarCancel, @NonNull TextView tvFolderBarSelect,
                                        @NonNull TextView tvFolderBarTitle, @NonNull LinearLayout tvFolderCardCopy,
                                        @NonNull LinearLayout tvFolderCardDelete, @NonNull LinearLayout tvFolderCardDown,
                                        @NonNull LinearLayout tvFolderCardMove, @NonNull LinearLayout tvFolderCardShare,
                                        @NonNull TextView tvFolderCardTitle, @NonNull TextView tvFolderNodeTitle) {
        this.rootView = rootView;
        this.clNodeBar = clNodeBar;
        this.clSearch = clSearch;
        this.clSelectBar = clSelectBar;
        this.clTopBar = clTopBar;
        this.etSearch = etSearch;
        this.ivFolderFilter = ivFolderFilter;
        this.ivFolderFilterSwitch = ivFolderFilterSwitch;
        this.ivFolderLayout = ivFolderLayout;
        this.llBack = llBack;
        this.llFolderCardMore = llFolderCardMore;
        this.llFolderCardSource = llFolderCardSource;
        this.llFolderFilter = llFolderFilter;
        this.llFolderLayout = llFolderLayout;
        this.llFolderNotice = llFolderNotice;
        this.llFolderToTop = llFolderToTop;
        this.llSearchBtn = llSearchBtn;
        this.llSearchClean = llSearchClean;
        this.llSearchOther = llSearchOther;
        this.llSearchTop = llSearchTop;
        this.llSwitch = llSwitch;
        this.progressCard = progressCard;
        this.recyclerView = recyclerView;
        this.rvFilterList = rvFilterList;
        this.rvFolderList = rvFolderList;
        this.scrollView = scrollView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvCardOpenSource = tvCardOpenSource;
        this.tvFilterTitle = tvFilterTitle;
        this.tvFolderBarCancel = tvFolderBarCancel;
        this.tvFolderBarSelect = tvFolderBarSelect;
        this.tvFolderBarTitle = tvFolderBarTitle;
        this.tvFolderCardCopy = tvFolderCardCopy;
        this.tvFolderCardDelete = tvFolderCardDelete;
        this.tvFolderCardDown = tvFolderCardDown;
        this.tvFolderCardMove = tvFolderCardMove;
        this.tvFolderCardShare = tvFolderCardShare;
        this.tvFolderCardTitle = tvFolderCardTitle;
        this.tvFolderNodeTitle = tvFolderNodeTitle;
    }

    /**
     * Narrows the View return type declared by ViewBinding to ConstraintLayout and returns the
     * same root object that bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so LayoutInflater has no parent to build layout params from and the
     * root's layout_ attributes are not applied. The result stays detached until the caller adds
     * it, for example with setContentView.
     */
    @NonNull
    public static ActivityGlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given, the inflater uses it to build layout params for the root from its
     * layout_ attributes, even when attachToParent is false.
     */
    @NonNull
    public static ActivityGlobalSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflates with attachToRoot false and attaches by hand, because inflate with true would
        // return the parent rather than the new root, and bind would then search and cast the
        // wrong view.
        View root = inflater.inflate(R.layout.activity_global_search, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, since addView is
        // called on it. A null parent with true fails here with a NullPointerException before bind
        // runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after addView, so a missing child still throws even though the root is
        // already attached to parent.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds the required ids, whether it came from inflate or from
     * elsewhere, and returns either a fully filled binding or throws, never a partial result.
     * Lookups stop at the first absent id: if both etSearch and llBack are missing, etSearch is
     * checked fifth and llBack ninth, so the message names only etSearch.
     */
    @NonNull
    public static ActivityGlobalSearchBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        // Labeled block: a failed lookup breaks past the return to the throw below, while the
        // success path returns from inside the block, so the code after the block runs only on
        // failure.
        missingId: {
            // id is set before each lookup so that, after a break, it still names the view that
            // was not found; ViewBindings.findChildViewById searches beneath rootView and returns
            // null when nothing matches.
            id = R.id.clNodeBar;
            // The generic result is cast to the declared type on assignment, so a view of another
            // class under this id throws ClassCastException here rather than taking the missing-id
            // path.
            ConstraintLayout clNodeBar = ViewBindings.findChildViewById(rootView, id);
            if (clNodeBar == null) {
                break missingId;
            }

            id = R.id.clSearch;
            LinearLayout clSearch = ViewBindings.findChildViewById(rootView, id);
            if (clSearch == null) {
                break missingId;
            }

            id = R.id.clSelectBar;
            ConstraintLayout clSelectBar = ViewBindings.findChildViewById(rootView, id);
            if (clSelectBar == null) {
                break missingId;
            }

            id = R.id.clTopBar;
            ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
            if (clTopBar == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.ivFolderFilter;
            ImageView ivFolderFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivFolderFilter == null) {
                break missingId;
            }

            id = R.id.ivFolderFilterSwitch;
            ImageView ivFolderFilterSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivFolderFilterSwitch == null) {
                break missingId;
            }

            id = R.id.ivFolderLayout;
            ImageView ivFolderLayout = ViewBindings.findChildViewById(rootView, id);
            if (ivFolderLayout == null) {
                break missingId;
            }

            id = R.id.llBack;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.llFolderCardMore;
            LinearLayout llFolderCardMore = ViewBindings.findChildViewById(rootView, id);
            if (llFolderCardMore == null) {
                break missingId;
            }

            id = R.id.llFolderCardSource;
            ConstraintLayout llFolderCardSource = ViewBindings.findChildViewById(rootView, id);
            if (llFolderCardSource == null) {
                break missingId;
            }

            id = R.id.llFolderFilter;
            LinearLayout llFolderFilter = ViewBindings.findChildViewById(rootView, id);
            if (llFolderFilter == null) {
                break missingId;
            }

            id = R.id.llFolderLayout;
            LinearLayout llFolderLayout = ViewBindings.findChildViewById(rootView, id);
            if (llFolderLayout == null) {
                break missingId;
            }

            id = R.id.llFolderNotice;
            LinearLayout llFolderNotice = ViewBindings.findChildViewById(rootView, id);
            if (llFolderNotice == null) {
                break missingId;
            }

            id = R.id.llFolderToTop;
            FloatingActionButton llFolderToTop = ViewBindings.findChildViewById(rootView, id);
            if (llFolderToTop == null) {
                break missingId;
            }

            id = R.id.llSearchBtn;
            LinearLayout llSearchBtn = ViewBindings.findChildViewById(rootView, id);
            if (llSearchBtn == null) {
                break missingId;
            }

            id = R.id.llSearchClean;
            LinearLayout llSearchClean = ViewBindings.findChildViewById(rootView, id);
            if (llSearchClean == null) {
                break missingId;
            }

            id = R.id.llSearchOther;
            LinearLayout llSearchOther = ViewBindings.findChildViewById(rootView, id);
            if (llSearchOther == null) {
                break missingId;
            }

            id = R.id.llSearchTop;
            LinearLayout llSearchTop = ViewBindings.findChildViewById(rootView, id);
            if (llSearchTop == null) {
                break missingId;
            }

            id = R.id.llSwitch;
            LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
            if (llSwitch == null) {
                break missingId;
            }

            id = R.id.progressCard;
            ProgressBar progressCard = ViewBindings.findChildViewById(rootView, id);
            if (progressCard == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rvFilterList;
            RecyclerView rvFilterList = ViewBindings.findChildViewById(rootView, id);
            if (rvFilterList == null) {
                break missingId;
            }

            id = R.id.rvFolderList;
            RecyclerView rvFolderList = ViewBindings.findChildViewById(rootView, id);
            if (rvFolderList == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tvCardOpenSource;
            TextView tvCardOpenSource = ViewBindings.findChildViewById(rootView, id);
            if (tvCardOpenSource == null) {
                break missingId;
            }

            id = R.id.tvFilterTitle;
            TextView tvFilterTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterTitle == null) {
                break missingId;
            }

            id = R.id.tvFolderBarCancel;
            TextView tvFolderBarCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvFolderBarCancel == null) {
                break missingId;
            }

            id = R.id.tvFolderBarSelect;
            TextView tvFolderBarSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvFolderBarSelect == null) {
                break missingId;
            }

            id = R.id.tvFolderBarTitle;
            TextView tvFolderBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFolderBarTitle == null) {
                break missingId;
            }

            // From here to tvFolderCardShare the variables are LinearLayouts, matching their
            // fields; the declared type, not the name, decides which cast is applied.
            id = R.id.tvFolderCardCopy;
            LinearLayout tvFolderCardCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvFolderCardCopy == null) {
                break missingId;
            }

            id = R.id.tvFolderCardDelete;
            LinearLayout tvFolderCardDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvFolderCardDelete == null) {
                break missingId;
            }

            id = R.id.tvFolderCardDown;
            LinearLayout tvFolderCardDown = ViewBindings.findChildViewById(rootView, id);
            if (tvFolderCardDown == null) {
                break missingId;
            }

            id = R.id.tvFolderCardMove;
            LinearLayout tvFolderCardMove = ViewBindings.findChildViewById(rootView, id);
            if (tvFolderCardMove == null) {
                break missingId;
            }

            id = R.id.tvFolderCardShare;
            LinearLayout tvFolderCardShare = ViewBindings.findChildViewById(rootView, id);
            if (tvFolderCardShare == null) {
                break missingId;
            }

            id = R.id.tvFolderCardTitle;
            TextView tvFolderCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFolderCardTitle == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all 38 views were found.
            id = R.id.tvFolderNodeTitle;
            TextView tvFolderNodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFolderNodeTitle == null) {
                break missingId;
            }

            // Casts the root itself, which bind never checks by id; a root that is not a
            // ConstraintLayout throws ClassCastException here, after every child lookup has
            // already passed.
            return new ActivityGlobalSearchBinding((ConstraintLayout) rootView, clNodeBar, clSearch, clSelectBar,
                    clTopBar, etSearch, ivFolderFilter, ivFolderFilterSwitch, ivFolderLayout, llBack,
                    llFolderCardMore, llFolderCardSource, llFolderFilter, llFolderLayout, llFolderNotice,
                    llFolderToTop, llSearchBtn, llSearchClean, llSearchOther, llSearchTop, llSwitch,
                    progressCard, recyclerView, rvFilterList, rvFolderList, scrollView, swipeRefreshLayout,
                    tvCardOpenSource, tvFilterTitle, tvFolderBarCancel, tvFolderBarSelect, tvFolderBarTitle,
                    tvFolderCardCopy, tvFolderCardDelete, tvFolderCardDown, tvFolderCardMove, tvFolderCardShare,
                    tvFolderCardTitle, tvFolderNodeTitle);
        }
        // Converts the remembered id to its resource name in package:type/entry form, ending in
        // id/ and the view's id name, so the message names the missing view rather than a bare
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, so callers that want to handle a
        // mismatched layout must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
