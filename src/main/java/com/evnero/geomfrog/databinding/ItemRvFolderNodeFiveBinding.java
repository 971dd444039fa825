/*
 * Turns the item_rv_folder_node_five layout into an object holding typed references to its root
 * LinearLayout and to eighteen child views, so callers read fields instead of searching the view
 * tree. A caller either uses one of the two inflate overloads, which inflate the layout and end in
 * bind, or hands an already inflated root straight to bind. bind looks up every child id in a
 * fixed order and builds the instance only when all eighteen are present. The first missing id
 * ends the lookup with an exception that names it. All fields are final, so the references never
 * change after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

/**
 * Implementing ViewBinding lets generic code reach the inflated tree through getRoot without
 * knowing this concrete class.
 */
public final class ItemRvFolderNodeFiveBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the view passed to bind, cast to LinearLayout, so a
     * layout whose root is another class fails with ClassCastException inside bind.
     */
    private final LinearLayout rootView;

    /**
     * Each public field holds the non-null view that bind found for the id of matching name; the
     * snake_case ids item_count_tv and item_title_tv feed itemCountTv and itemTitleTv.
     */
    public final ConstraintLayout clItemCover;

    public final CardView cvItemCover;

    public final TextView itemCountTv;

    public final TextView itemTitleTv;

    public final ImageView ivItemCover;

    public final ImageView ivItemCover2;

    public final ImageView ivItemCover3;

    public final ImageView ivItemLock;

    public final LinearLayout llItemCover;

    public final LinearLayout llItemCoverMore;

    public final RelativeLayout rlContent;

    public final RelativeLayout rlSpaceNotice;

    public final TextView tvItemLoadMore;

    public final TextView tvSpaceNotice;

    /**
     * The four vNode fields are typed as plain View, so bind takes whatever view carries each of
     * these ids without a cast, and any view class is accepted there.
     */
    public final View vNodeLineBottom;

    public final View vNodeParentLine;

    public final View vNodeSecondParentLine;

    public final View vNodeThirdParentLine;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null; the constructor stores each reference as given and does no further checks.
     */
    private ItemRvFolderNodeFiveBinding(LinearLayout rootView, ConstraintLayout clItemCover, CardView cvItemCover,
            TextView itemCountTv, TextView itemTitleTv, ImageView ivItemCover, ImageView ivItemCover2,
            ImageView ivItemCover3, ImageView ivItemLock, LinearLayout llItemCover, LinearLayout llItemCoverMore,
            RelativeLayout rlContent, RelativeLayout rlSpaceNotice, TextView tvItemLoadMore, TextView tvSpaceNotice,
            View vNodeLineBottom, View vNodeParentLine, View vNodeSecondParentLine, View vNodeThirdParentLine) {
        this.rootView = rootView;
        this.clItemCover = clItemCover;
        this.cvItemCover = cvItemCover;
        this.itemCountTv = itemCountTv;
        this.itemTitleTv = itemTitleTv;
        this.ivItemCover = ivItemCover;
        this.ivItemCover2 = ivItemCover2;
        this.ivItemCover3 = ivItemCover3;
        this.ivItemLock = ivItemLock;
        this.llItemCover = llItemCover;
        this.llItemCoverMore = llItemCoverMore;
        this.rlContent = rlContent;
        this.rlSpaceNotice = rlSpaceNotice;
        this.tvItemLoadMore = tvItemLoadMore;
        this.tvSpaceNotice = tvSpaceNotice;
        this.vNodeLineBottom = vNodeLineBottom;
        this.vNodeParentLine = vNodeParentLine;
        this.vNodeSecondParentLine = vNodeSecondParentLine;
        this.vNodeThirdParentLine = vNodeThirdParentLine;
    }

    /**
     * Returns the same root on every call, narrowed to LinearLayout rather than the View declared
     * by the interface.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Same as inflating with a null parent and no attach: the root gets no layout params from a
     * parent and is not added anywhere, so the caller must place it in a hierarchy itself.
     */
    public static ItemRvFolderNodeFiveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true it must be non-null, because
     * addView is called on it.
     */
    public static ItemRvFolderNodeFiveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because attaching through it would return
        // parent instead of the inflated root; parent only supplies the type of layout params the
        // root receives.
        View root = inflater.inflate(R.layout.item_rv_folder_node_five, parent, false);
        if (attachToParent)
            parent.addView(root);
        // bind runs after the optional attach, so when an id is missing the exception is thrown
        // with the root already added to parent.
        return bind(root);
    }

    /**
     * Also works on a root inflated elsewhere from this layout; each id is searched beneath
     * rootView, and an absent id comes back as null rather than throwing.
     */
    public static ItemRvFolderNodeFiveBinding bind(View rootView) {
        // id is updated before every lookup, so when a lookup returns null and control falls out
        // of the nested checks, it still holds the id that was not found. For example, if
        // clItemCover and cvItemCover are found but item_count_tv is not, id equals
        // R.id.item_count_tv at the throw.
        int id = R.id.clItemCover;
        // Each cast assumes the view under its id has the declared class; a view of another class
        // throws ClassCastException at the cast, not the missing-view exception below.
        ConstraintLayout clItemCover = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.clItemCover);
        if (clItemCover != null) {
            id = R.id.cvItemCover;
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
                                    id = R.id.ivItemLock;
                                    ImageView ivItemLock = (ImageView)ViewBindings.findChildViewById(rootView, R.id.ivItemLock);
                                    if (ivItemLock != null) {
                                        id = R.id.llItemCover;
                                        LinearLayout llItemCover = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.llItemCover);
                                        if (llItemCover != null) {
                                            id = R.id.llItemCoverMore;
                                            LinearLayout llItemCoverMore = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.llItemCoverMore);
                                            if (llItemCoverMore != null) {
                                                id = R.id.rlContent;
                                                RelativeLayout rlContent = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.rlContent);
                                                if (rlContent != null) {
                                                    id = R.id.rlSpaceNotice;
                                                    RelativeLayout rlSpaceNotice = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.rlSpaceNotice);
                                                    if (rlSpaceNotice != null) {
                                                        id = R.id.tvItemLoadMore;
                                                        TextView tvItemLoadMore = (TextView)ViewBindings.findChildViewById(rootView, R.id.tvItemLoadMore);
                                                        if (tvItemLoadMore != null) {
                                                            id = R.id.tvSpaceNotice;
                                                            TextView tvSpaceNotice = (TextView)ViewBindings.findChildViewById(rootView, R.id.tvSpaceNotice);
                                                            if (tvSpaceNotice != null) {
                                                                id = R.id.vNodeLineBottom;
                                                                View vNodeLineBottom = ViewBindings.findChildViewById(rootView, R.id.vNodeLineBottom);
                                                                if (vNodeLineBottom != null) {
                                                                    id = R.id.vNodeParentLine;
                                                                    View vNodeParentLine = ViewBindings.findChildViewById(rootView, R.id.vNodeParentLine);
                                                                    if (vNodeParentLine != null) {
                                                                        id = R.id.vNodeSecondParentLine;
                                                                        View vNodeSecondParentLine = ViewBindings.findChildViewById(rootView, R.id.vNodeSecondParentLine);
                                                                        if (vNodeSecondParentLine != null) {
                                                                            id = R.id.vNodeThirdParentLine;
                                                                            View vNodeThirdParentLine = ViewBindings.findChildViewById(rootView, R.id.vNodeThirdParentLine);
                                                                            // Only this branch returns, and only once all
                                                                            // eighteen lookups have succeeded; any null check
                                                                            // that fails drops through to the throw.
                                                                            if (vNodeThirdParentLine != null)
                                                                                return new ItemRvFolderNodeFiveBinding((LinearLayout)rootView, clItemCover, cvItemCover, itemCountTv, itemTitleTv, ivItemCover, ivItemCover2, ivItemCover3, ivItemLock, llItemCover, llItemCoverMore, rlContent, rlSpaceNotice, tvItemLoadMore, tvSpaceNotice, vNodeLineBottom, vNodeParentLine, vNodeSecondParentLine, vNodeThirdParentLine);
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
        // getResourceName turns the numeric id left in id into its full package:id/entry name, so
        // the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, and no partly filled binding is
        // ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
