/*
 * Binds the item_rv_folder_node_four layout to an object exposing its root LinearLayout and twenty
 * child views as final public fields, so code reads fields instead of searching the tree. Control
 * runs one way: an inflate overload inflates the layout, optionally attaches it to a parent and
 * passes the root to bind, which searches for all twenty ids in a fixed order. bind builds the
 * instance only when every view is found. The first absent id stops the search and is reported in
 * a NullPointerException. The fields never change after construction.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

/**
 * Implementing ViewBinding lets shared code obtain the root through getRoot without depending on
 * this class.
 */
public final class ItemRvFolderNodeFourBinding implements ViewBinding {
    /**
     * Only reachable through getRoot; bind stores the view it was given here, cast to
     * LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * Each public field holds the view that bind found for the id of the same name; the snake_case
     * ids item_count_tv and item_title_tv map to itemCountTv and itemTitleTv.
     */
    public final CardView cvItemCover;

    public final TextView itemCountTv;

    public final TextView itemTitleTv;

    public final ImageView ivItemCover;

    public final ImageView ivItemCover2;

    public final ImageView ivItemCover3;

    public final ImageView ivNodeArrow;

    /**
     * Typed View rather than ImageView, so bind performs no cast for this id and accepts any view
     * class there.
     */
    public final View ivNodeArrow2;

    public final LinearLayout llItemCover;

    public final LinearLayout llItemCoverMore;

    public final LinearLayout llNodeArrow;

    public final RelativeLayout rlContent;

    public final RelativeLayout rlNodeArrow;

    public final RelativeLayout rlSpaceNotice;

    public final TextView tvItemLoadMore;

    public final TextView tvSpaceNotice;

    /**
     * The vNode line fields are plain View references too, taken by bind without a cast.
     */
    public final View vNodeArrowLine;

    public final View vNodeLineBottom;

    public final View vNodeParentLine;

    public final View vNodeSecondParentLine;

    /**
     * Private: instances come only from bind, which passes the root and twenty non-null children,
     * all stored exactly as given.
     */
    private ItemRvFolderNodeFourBinding(LinearLayout rootView, CardView cvItemCover, TextView itemCountTv,
            TextView itemTitleTv, ImageView ivItemCover, ImageView ivItemCover2, ImageView ivItemCover3,
            ImageView ivNodeArrow, View ivNodeArrow2, LinearLayout llItemCover, LinearLayout llItemCoverMore,
            LinearLayout llNodeArrow, RelativeLayout rlContent, RelativeLayout rlNodeArrow,
            RelativeLayout rlSpaceNotice, TextView tvItemLoadMore, TextView tvSpaceNotice, View vNodeArrowLine,
            View vNodeLineBottom, View vNodeParentLine, View vNodeSecondParentLine) {
        this.rootView = rootView;
        this.cvItemCover = cvItemCover;
        this.itemCountTv = itemCountTv;
        this.itemTitleTv = itemTitleTv;
        this.ivItemCover = ivItemCover;
        this.ivItemCover2 = ivItemCover2;
        this.ivItemCover3 = ivItemCover3;
        this.ivNodeArrow = ivNodeArrow;
        this.ivNodeArrow2 = ivNodeArrow2;
        this.llItemCover = llItemCover;
        this.llItemCoverMore = llItemCoverMore;
        this.llNodeArrow = llNodeArrow;
        this.rlContent = rlContent;
        this.rlNodeArrow = rlNodeArrow;
        this.rlSpaceNotice = rlSpaceNotice;
        this.tvItemLoadMore = tvItemLoadMore;
        this.tvSpaceNotice = tvSpaceNotice;
        this.vNodeArrowLine = vNodeArrowLine;
        this.vNodeLineBottom = vNodeLineBottom;
        this.vNodeParentLine = vNodeParentLine;
        this.vNodeSecondParentLine = vNodeSecondParentLine;
    }

    /**
     * Always returns the root captured at construction, typed as LinearLayout.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Equivalent to inflating with a null parent and no attach; the returned root has no parent
     * and no layout params derived from one.
     */
    public static ItemRvFolderNodeFourBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is called on it.
     */
    public static ItemRvFolderNodeFourBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the inflated root rather than
        // parent; parent only decides the type of layout params the root gets.
        View root = inflater.inflate(R.layout.item_rv_folder_node_four, parent, false);
        if (attachToParent)
            parent.addView(root);
        // Binding happens after any attach, so a layout missing an id still leaves the root added
        // to parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Also usable on a root inflated elsewhere from this layout; each id is searched beneath
     * rootView, and an absent id yields null, which the nested checks handle.
     */
    public static ItemRvFolderNodeFourBinding bind(View rootView) {
        // id tracks the lookup in progress; for example, if the first thirteen lookups succeed and
        // rlSpaceNotice is absent, id equals R.id.rlSpaceNotice when control reaches the throw.
        int id = R.id.cvItemCover;
        // The casts assume each id sits on a view of the declared class; a mismatch throws
        // ClassCastException at the cast, before any null check is made.
        CardView cvItemCover = (CardView)ViewBindings.findChildViewById(rootView, R.id.cvItemCover);
        if (cvItemCover != null) {
            id = R.id.item_count_tv;
            TextView itemCountTv = (TextView)ViewBindings.findChildViewById(rootView, R.id.item_count_tv);
            if (itemCountTv != null) {
                id = R.id.item_title_tv;
                TextView itemTitleTv = (TextView)ViewBindings.findChildViewById(rootView, R.id.item_title_tv);
                if (itemTitleTv != null) {
                    id = R.id.ivItemCover;
                    ImageView ivItemCover = (ImageView)ViewBindings.findChildViewById(rootView, R.id.ivItemCover);
                    if (ivItemCover != null) {
                        id = R.id.ivItemCover2;
                        ImageView ivItemCover2 = (ImageView)ViewBindings.findChildViewById(rootView, R.id.ivItemCover2);
                        if (ivItemCover2 != null) {
                            id = R.id.ivItemCover3;
                            ImageView ivItemCover3 = (ImageView)ViewBindings.findChildViewById(rootView, R.id.ivItemCover3);
                            if (ivItemCover3 != null) {
                                id = R.id.ivNodeArrow;
                                ImageView ivNodeArrow = (ImageView)ViewBindings.findChildViewById(rootView, R.id.ivNodeArrow);
                                if (ivNodeArrow != null) {
                                    id = R.id.ivNodeArrow2;
                                    View ivNodeArrow2 = ViewBindings.findChildViewById(rootView, R.id.ivNodeArrow2);
                                    if (ivNodeArrow2 != null) {
                                        id = R.id.llItemCover;
                                        LinearLayout llItemCover = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.llItemCover);
                                        if (llItemCover != null) {
                                            id = R.id.llItemCoverMore;
                                            LinearLayout llItemCoverMore = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.llItemCoverMore);
                                            if (llItemCoverMore != null) {
                                                id = R.id.llNodeArrow;
                                                LinearLayout llNodeArrow = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.llNodeArrow);
                                                if (llNodeArrow != null) {
                                                    id = R.id.rlContent;
                                                    RelativeLayout rlContent = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.rlContent);
                                                    if (rlContent != null) {
                                                        id = R.id.rlNodeArrow;
                                                        RelativeLayout rlNodeArrow = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.rlNodeArrow);
                                                        if (rlNodeArrow != null) {
                                                            id = R.id.rlSpaceNotice;
                                                            RelativeLayout rlSpaceNotice = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.rlSpaceNotice);
                                                            if (rlSpaceNotice != null) {
                                                                id = R.id.tvItemLoadMore;
                                                                TextView tvItemLoadMore = (TextView)ViewBindings.findChildViewById(rootView, R.id.tvItemLoadMore);
                                                                if (tvItemLoadMore != null) {
                                                                    id = R.id.tvSpaceNotice;
                                                                    TextView tvSpaceNotice = (TextView)ViewBindings.findChildViewById(rootView, R.id.tvSpaceNotice);
                                                                    if (tvSpaceNotice != null) {
                                                                        id = R.id.vNodeArrowLine;
                                                                        View vNodeArrowLine = ViewBindings.findChildViewById(rootView, R.id.vNodeArrowLine);
                                                                        if (vNodeArrowLine != null) {
                                                                            id = R.id.vNodeLineBottom;
                                                                            View vNodeLineBottom = ViewBindings.findChildViewById(rootView, R.id.vNodeLineBottom);
                                                                            if (vNodeLineBottom != null) {
                                                                                id = R.id.vNodeParentLine;
                                                                                View vNodeParentLine = ViewBindings.findChildViewById(rootView, R.id.vNodeParentLine);
                                                                                if (vNodeParentLine != null) {
                                                                                    id = R.id.vNodeSecondParentLine;
                                                                                    View vNodeSecondParentLine = ViewBindings.findChildViewById(rootView, R.id.vNodeSecondParentLine);
                                                                                    // The instance is built only when all twenty lookups
                                                                                    // succeed; every failed check falls out of the
                                                                                    // nested blocks to the code below.
                                                                                    if (vNodeSecondParentLine != null)
                                                                                        return new ItemRvFolderNodeFourBinding((LinearLayout)rootView, cvItemCover, itemCountTv, itemTitleTv, ivItemCover, ivItemCover2, ivItemCover3, ivNodeArrow, ivNodeArrow2, llItemCover, llItemCoverMore, llNodeArrow, rlContent, rlNodeArrow, rlSpaceNotice, tvItemLoadMore, tvSpaceNotice, vNodeArrowLine, vNodeLineBottom, vNodeParentLine, vNodeSecondParentLine);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName maps the numeric id to its full name, so the message ends in a form such
        // as id/rlSpaceNotice instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partly filled binding, so a returned instance never has a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
