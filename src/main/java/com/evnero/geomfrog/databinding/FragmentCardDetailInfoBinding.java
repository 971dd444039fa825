/*
 * Binds one inflated layout to typed references for thirty of its views plus its root, so callers
 * use fields instead of repeated id lookups. Control enters through either inflate overload, which
 * builds the view tree and hands it to bind, or straight through bind when the tree already
 * exists. bind looks up every child by id in a fixed order and builds the object only once all of
 * them are found. A private constructor stores the results in final fields, so an instance is
 * complete and never changes. If any view is absent, bind stops at the first one and throws,
 * naming that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

/**
 * Immutable holder returned by inflate or bind. The private constructor means bind is the only way
 * to get one, so every non-null field has passed bind's lookup.
 */
public final class FragmentCardDetailInfoBinding implements ViewBinding {
    /**
     * The layout's top view, kept private and exposed only through getRoot so the interface's
     * return type can be the narrower LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field's declared type is what bind assigns its lookup to, so the layout view
     * with the matching id must be that class or a subclass.
     */
    @NonNull
    public final ConstraintLayout clCardInfoCreator;

    /**
     * Declared as a LinearLayout although its name starts with cl like the ConstraintLayout
     * fields; code should go by the declared type, not the prefix.
     */
    @NonNull
    public final LinearLayout clCardInfoDesc;

    @NonNull
    public final ConstraintLayout clCardInfoHeight;

    @NonNull
    public final LinearLayout clCardInfoLabel;

    @NonNull
    public final ConstraintLayout clCardInfoOrigin;

    @NonNull
    public final ConstraintLayout clCardInfoResolution;

    @NonNull
    public final ConstraintLayout clCardInfoWidth;

    @NonNull
    public final ImageView ivCardInfoUserHead;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final LinearLayout llCardCommentAdd;

    @NonNull
    public final LinearLayout llCardInfoEdit;

    /**
     * Typed ConstraintLayout even though its name starts with ll; casting it to LinearLayout would
     * fail at runtime.
     */
    @NonNull
    public final ConstraintLayout llCardInfoSize;

    @NonNull
    public final LinearLayout llEditDesc;

    @NonNull
    public final LinearLayout llEditTitle;

    @NonNull
    public final LinearLayout llFolderNotice;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView rvLabelList;

    @NonNull
    public final TextView tvAddLabel;

    @NonNull
    public final TextView tvCardInfoDate;

    @NonNull
    public final TextView tvCardInfoDate2;

    @NonNull
    public final TextView tvCardInfoDescContent;

    @NonNull
    public final TextView tvCardInfoDocType;

    @NonNull
    public final TextView tvCardInfoHeight;

    @NonNull
    public final TextView tvCardInfoOrigin;

    @NonNull
    public final TextView tvCardInfoResolution;

    @NonNull
    public final TextView tvCardInfoSize;

    @NonNull
    public final TextView tvCardInfoTitle;

    @NonNull
    public final TextView tvCardInfoUserName;

    @NonNull
    public final TextView tvCardInfoWidth;

    /**
     * A LinearLayout, not a TextView, despite the tv prefix; setText and other TextView calls are
     * not available on it.
     */
    @NonNull
    public final LinearLayout tvCardLabelAdd;

    /**
     * Takes the root and all thirty views in the same order as the fields and as bind's lookups; a
     * new view must be added in all three places or arguments shift onto the wrong fields.
     */
    private FragmentCardDetailInfoBinding(@NonNull final LinearLayout rootView,
                                          @NonNull final ConstraintLayout clCardInfoCreator,
                                          @NonNull final LinearLayout clCardInfoDesc,
                                          @NonNull final ConstraintLayout clCardInfoHeight,
                                          @NonNull final LinearLayout clCardInfoLabel,
                                          @NonNull final ConstraintLayout clCardInfoOrigin,
                                          @NonNull final ConstraintLayout clCardInfoResolution,
                                          @NonNull final ConstraintLayout clCardInfoWidth,
                                          @NonNull final ImageView ivCardInfoUserHead,
                                          @NonNull final ImageView ivCover,
                                          @NonNull final LinearLayout llCardCommentAdd,
                                          @NonNull final LinearLayout llCardInfoEdit,
                                          @NonNull final ConstraintLayout llCardInfoSize,
                                          @NonNull final LinearLayout llEditDesc,
                                          @NonNull final LinearLayout llEditTitle,
                                          @NonNull final LinearLayout llFolderNotice,
                                          @NonNull final RecyclerView recyclerView,
                                          @NonNull final RecyclerView rvLabelList,
                                          @NonNull final TextView tvAddLabel,
                                          @NonNull final TextView tvCardInfoDate,
                                          @NonNull final TextView tvCardInfoDate2,
                                          @NonNull final TextView tvCardInfoDescContent,
                                          @NonNull final TextView tvCardInfoDocType,
                                          @NonNull final TextView tvCardInfoHeight,
                                          @NonNull final TextView tvCardInfoOrigin,
                                          @NonNull final TextView tvCardInfoResolution,
                                          @NonNull final TextView tvCardInfoSize,
                                          @NonNull final TextView tvCardInfoTitle,
                                          @NonNull final TextView tvCardInfoUserName,
                                          @NonNull final TextView tvCardInfoWidth,
                                          @NonNull final LinearLayout tvCardLabelAdd) {
        // Plain assignments with no null checks, since bind has already rejected any null before
        // calling here.
        this.rootView = rootView;
        this.clCardInfoCreator = clCardInfoCreator;
        this.clCardInfoDesc = clCardInfoDesc;
        this.clCardInfoHeight = clCardInfoHeight;
        this.clCardInfoLabel = clCardInfoLabel;
        this.clCardInfoOrigin = clCardInfoOrigin;
        this.clCardInfoResolution = clCardInfoResolution;
        this.clCardInfoWidth = clCardInfoWidth;
        this.ivCardInfoUserHead = ivCardInfoUserHead;
        this.ivCover = ivCover;
        this.llCardCommentAdd = llCardCommentAdd;
        this.llCardInfoEdit = llCardInfoEdit;
        this.llCardInfoSize = llCardInfoSize;
        this.llEditDesc = llEditDesc;
        this.llEditTitle = llEditTitle;
        this.llFolderNotice = llFolderNotice;
        this.recyclerView = recyclerView;
        this.rvLabelList = rvLabelList;
        this.tvAddLabel = tvAddLabel;
        this.tvCardInfoDate = tvCardInfoDate;
        this.tvCardInfoDate2 = tvCardInfoDate2;
        this.tvCardInfoDescContent = tvCardInfoDescContent;
        this.tvCardInfoDocType = tvCardInfoDocType;
        this.tvCardInfoHeight = tvCardInfoHeight;
        this.tvCardInfoOrigin = tvCardInfoOrigin;
        this.tvCardInfoResolution = tvCardInfoResolution;
        this.tvCardInfoSize = tvCardInfoSize;
        this.tvCardInfoTitle = tvCardInfoTitle;
        this.tvCardInfoUserName = tvCardInfoUserName;
        this.tvCardInfoWidth = tvCardInfoWidth;
        this.tvCardLabelAdd = tvCardLabelAdd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout passed to bind, typically what a fragment returns as its
        // content view.
        return rootView;
    }

    @NonNull
    public static FragmentCardDetailInfoBinding inflate(@NonNull final LayoutInflater inflater) {
        // Passes no parent and no attach, so the inflater has no container to build layout params
        // for the root; those come from the caller's later addView or from a container that sets
        // them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCardDetailInfoBinding inflate(@NonNull final LayoutInflater inflater,
                                                        @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Always inflates with attach set to false, even when the caller asked to attach, because
        // LayoutInflater returns the parent rather than the layout's root when attaching. Passing
        // the parent still lets it build layout params for the root from the XML attributes.
        final View root = inflater.inflate(R.layout.fragment_card_detail_info, parent, false);
        // Attaches by hand after inflating, so root stays the layout's own top view and bind
        // receives the right tree. A caller passing true must supply a parent, since addView is
        // called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so the returned binding reflects the tree already placed in
        // the parent.
        return bind(root);
    }

    /**
     * Works on any view whose tree came from this layout, for example one inflated elsewhere. The
     * root must be a LinearLayout for the cast at construction to succeed.
     */
    @NonNull
    public static FragmentCardDetailInfoBinding bind(@NonNull final View rootView) {
        // Holds the id of the lookup in progress; it is declared outside the labeled block so the
        // error path after the block can read which id failed.
        int id;
        // Labeled block used as a single exit for failure: each break skips the return and drops
        // to the error lines, while success returns from inside the block.
        missingId: {
            // Lookups run in field order and stop at the first miss. For example, if the first
            // eight views are found but ivCover is not, id still equals R.id.ivCover when the
            // block exits, so that is the id reported.
            id = R.id.clCardInfoCreator;
            // ViewBindings.findChildViewById searches the root's children and their subtrees, not
            // the root view itself, and returns null when no view has the id. The result is
            // assigned to the declared type without a runtime check here.
            final ConstraintLayout clCardInfoCreator = ViewBindings.findChildViewById(rootView, id);
            if (clCardInfoCreator == null) {
                // Leaves the block at once; none of the later lookups run and no binding object is
                // created.
                break missingId;
            }
            id = R.id.clCardInfoDesc;
            final LinearLayout clCardInfoDesc = ViewBindings.findChildViewById(rootView, id);
            if (clCardInfoDesc == null) {
                break missingId;
            }
            id = R.id.clCardInfoHeight;
            final ConstraintLayout clCardInfoHeight = ViewBindings.findChildViewById(rootView, id);
            if (clCardInfoHeight == null) {
                break missingId;
            }
            id = R.id.clCardInfoLabel;
            final LinearLayout clCardInfoLabel = ViewBindings.findChildViewById(rootView, id);
            if (clCardInfoLabel == null) {
                break missingId;
            }
            id = R.id.clCardInfoOrigin;
            final ConstraintLayout clCardInfoOrigin = ViewBindings.findChildViewById(rootView, id);
            if (clCardInfoOrigin == null) {
                break missingId;
            }
            id = R.id.clCardInfoResolution;
            final ConstraintLayout clCardInfoResolution = ViewBindings.findChildViewById(rootView, id);
            if (clCardInfoResolution == null) {
                break missingId;
            }
            id = R.id.clCardInfoWidth;
            final ConstraintLayout clCardInfoWidth = ViewBindings.findChildViewById(rootView, id);
            if (clCardInfoWidth == null) {
                break missingId;
            }
            id = R.id.ivCardInfoUserHead;
            final ImageView ivCardInfoUserHead = ViewBindings.findChildViewById(rootView, id);
            if (ivCardInfoUserHead == null) {
                break missingId;
            }
            id = R.id.ivCover;
            final ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }
            id = R.id.llCardCommentAdd;
            final LinearLayout llCardCommentAdd = ViewBindings.findChildViewById(rootView, id);
            if (llCardCommentAdd == null) {
                break missingId;
            }
            id = R.id.llCardInfoEdit;
            final LinearLayout llCardInfoEdit = ViewBindings.findChildViewById(rootView, id);
            if (llCardInfoEdit == null) {
                break missingId;
            }
            id = R.id.llCardInfoSize;
            final ConstraintLayout llCardInfoSize = ViewBindings.findChildViewById(rootView, id);
            if (llCardInfoSize == null) {
                break missingId;
            }
            id = R.id.llEditDesc;
            final LinearLayout llEditDesc = ViewBindings.findChildViewById(rootView, id);
            if (llEditDesc == null) {
                break missingId;
            }
            id = R.id.llEditTitle;
            final LinearLayout llEditTitle = ViewBindings.findChildViewById(rootView, id);
            if (llEditTitle == null) {
                break missingId;
            }
            id = R.id.llFolderNotice;
            final LinearLayout llFolderNotice = ViewBindings.findChildViewById(rootView, id);
            if (llFolderNotice == null) {
                break missingId;
            }
            // A second RecyclerView field sits next to rvLabelList, and the two are told apart
            // only by id, so each adapter must be set on the matching field.
            id = R.id.recyclerView;
            final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.rvLabelList;
            final RecyclerView rvLabelList = ViewBindings.findChildViewById(rootView, id);
            if (rvLabelList == null) {
                break missingId;
            }
            id = R.id.tvAddLabel;
            final TextView tvAddLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvAddLabel == null) {
                break missingId;
            }
            id = R.id.tvCardInfoDate;
            final TextView tvCardInfoDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCardInfoDate == null) {
                break missingId;
            }
            id = R.id.tvCardInfoDate2;
            final TextView tvCardInfoDate2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCardInfoDate2 == null) {
                break missingId;
            }
            id = R.id.tvCardInfoDescContent;
            final TextView tvCardInfoDescContent = ViewBindings.findChildViewById(rootView, id);
            if (tvCardInfoDescContent == null) {
                break missingId;
            }
            id = R.id.tvCardInfoDocType;
            final TextView tvCardInfoDocType = ViewBindings.findChildViewById(rootView, id);
            if (tvCardInfoDocType == null) {
                break missingId;
            }
            id = R.id.tvCardInfoHeight;
            final TextView tvCardInfoHeight = ViewBindings.findChildViewById(rootView, id);
            if (tvCardInfoHeight == null) {
                break missingId;
            }
            id = R.id.tvCardInfoOrigin;
            final TextView tvCardInfoOrigin = ViewBindings.findChildViewById(rootView, id);
            if (tvCardInfoOrigin == null) {
                break missingId;
            }
            id = R.id.tvCardInfoResolution;
            final TextView tvCardInfoResolution = ViewBindings.findChildViewById(rootView, id);
            if (tvCardInfoResolution == null) {
                break missingId;
            }
            id = R.id.tvCardInfoSize;
            final TextView tvCardInfoSize = ViewBindings.findChildViewById(rootView, id);
            if (tvCardInfoSize == null) {
                break missingId;
            }
            id = R.id.tvCardInfoTitle;
            final TextView tvCardInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCardInfoTitle == null) {
                break missingId;
            }
            id = R.id.tvCardInfoUserName;
            final TextView tvCardInfoUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardInfoUserName == null) {
                break missingId;
            }
            id = R.id.tvCardInfoWidth;
            final TextView tvCardInfoWidth = ViewBindings.findChildViewById(rootView, id);
            if (tvCardInfoWidth == null) {
                break missingId;
            }
            // Last lookup; reaching past its check means all thirty views were found and id is no
            // longer needed.
            id = R.id.tvCardLabelAdd;
            final LinearLayout tvCardLabelAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvCardLabelAdd == null) {
                break missingId;
            }
            // The cast here is the only check that the root is a LinearLayout; any other root type
            // throws ClassCastException after every child lookup has already passed.
            return new FragmentCardDetailInfoBinding((LinearLayout) rootView, clCardInfoCreator,
                    clCardInfoDesc, clCardInfoHeight, clCardInfoLabel, clCardInfoOrigin,
                    clCardInfoResolution, clCardInfoWidth, ivCardInfoUserHead, ivCover, llCardCommentAdd,
                    llCardInfoEdit, llCardInfoSize, llEditDesc, llEditTitle, llFolderNotice, recyclerView,
                    rvLabelList, tvAddLabel, tvCardInfoDate, tvCardInfoDate2, tvCardInfoDescContent,
                    tvCardInfoDocType, tvCardInfoHeight, tvCardInfoOrigin, tvCardInfoResolution,
                    tvCardInfoSize, tvCardInfoTitle, tvCardInfoUserName, tvCardInfoWidth, tvCardLabelAdd);
        }
        // Reached only by a break, with id set to the view that was not found.
        // Resources.getResourceName turns it into the package:type/entry form, so the message
        // names the layout id rather than a bare number.
        final String missingId = rootView.getResources().getResourceName(id);
        // Fails fast with one exception naming the first absent view rather than returning a
        // binding with null fields. Views later in the order are not checked, so fixing one id can
        // bring a new error for the next.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
