/*
 * Binds the item_rv_sb_folder_node_three layout to typed fields. It follows the same
 * inflate-then-bind flow as the node-one binding, but its root is a LinearLayout rather than a
 * CardView. Its set of views also differs: it has a count text, a load-more text and three plain
 * line views, and it has no background layout, checkbox or size text. bind must find every listed
 * child id under the root before it builds the object, so every public field of a created instance
 * is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvSbFolderNodeThreeBinding implements ViewBinding {
    /**
     * Typed as LinearLayout; getRoot hands back this same object, so callers add it to a container
     * directly.
     */
    private final LinearLayout rootView;

    public final CardView cvItemCover;

    public final TextView itemCountTv;

    public final TextView itemTitleTv;

    public final ImageView ivItemCover;

    public final ImageView ivItemCover2;

    public final ImageView ivItemCover3;

    public final ImageView ivItemLock;

    public final ImageView ivNodeArrow;

    /**
     * Only View is guaranteed for this field, unlike the ImageView arrow above it, because bind
     * looks it up with that type.
     */
    public final View ivNodeArrow2;

    public final LinearLayout llItemCover;

    public final LinearLayout llItemCoverMore;

    public final LinearLayout llNodeArrow;

    public final RelativeLayout rlContent;

    public final RelativeLayout rlNodeArrow;

    public final RelativeLayout rlSpaceNotice;

    public final RecyclerView rvItemNode;

    public final TextView tvItemLoadMore;

    public final TextView tvSpaceNotice;

    /**
     * This field and the two that follow are looked up as plain View objects, so only View-level
     * operations are available on them without a cast.
     */
    public final View vNodeArrowLine;

    public final View vNodeLineBottom;

    public final View vNodeParentLine;

    /**
     * Reached only from bind, after the last lookup has succeeded; each argument is stored
     * unchanged.
     */
    private ItemRvSbFolderNodeThreeBinding(LinearLayout rootView, CardView cvItemCover, TextView itemCountTv,
            TextView itemTitleTv, ImageView ivItemCover, ImageView ivItemCover2, ImageView ivItemCover3,
            ImageView ivItemLock, ImageView ivNodeArrow, View ivNodeArrow2, LinearLayout llItemCover,
            LinearLayout llItemCoverMore, LinearLayout llNodeArrow, RelativeLayout rlContent,
            RelativeLayout rlNodeArrow, RelativeLayout rlSpaceNotice, RecyclerView rvItemNode, TextView tvItemLoadMore,
            TextView tvSpaceNotice, View vNodeArrowLine, View vNodeLineBottom, View vNodeParentLine) {
        this.rootView = rootView;
        this.cvItemCover = cvItemCover;
        this.itemCountTv = itemCountTv;
        this.itemTitleTv = itemTitleTv;
        this.ivItemCover = ivItemCover;
        this.ivItemCover2 = ivItemCover2;
        this.ivItemCover3 = ivItemCover3;
        this.ivItemLock = ivItemLock;
        this.ivNodeArrow = ivNodeArrow;
        this.ivNodeArrow2 = ivNodeArrow2;
        this.llItemCover = llItemCover;
        this.llItemCoverMore = llItemCoverMore;
        this.llNodeArrow = llNodeArrow;
        this.rlContent = rlContent;
        this.rlNodeArrow = rlNodeArrow;
        this.rlSpaceNotice = rlSpaceNotice;
        this.rvItemNode = rvItemNode;
        this.tvItemLoadMore = tvItemLoadMore;
        this.tvSpaceNotice = tvSpaceNotice;
        this.vNodeArrowLine = vNodeArrowLine;
        this.vNodeLineBottom = vNodeLineBottom;
        this.vNodeParentLine = vNodeParentLine;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment; the caller then places getRoot
     * into a container.
     */
    public static ItemRvSbFolderNodeThreeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRvSbFolderNodeThreeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false keeps inflate returning the inflated layout root instead of the parent, while a
        // non-null parent still supplies matching layout params for that root.
        View root = inflater.inflate(R.layout.item_rv_sb_folder_node_three, parent, false);
        // addView is called on parent directly, so attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a view from inflate or from any other source whose tree holds these ids; the
     * lookups run in the written order and stop at the first miss.
     */
    public static ItemRvSbFolderNodeThreeBinding bind(View rootView) {
        // Updated before each lookup so that it always names the view being searched for when
        // control jumps to the error path.
        int id;
        // Each null result breaks out of this block; the only way past its end without an
        // exception is the return of a fully built binding.
        missingId: {
            id = R.id.cvItemCover;
            CardView cvItemCover = ViewBindings.findChildViewById(rootView, id);
            if (cvItemCover == null) {
                break missingId;
            }

            id = R.id.item_count_tv;
            TextView itemCountTv = ViewBindings.findChildViewById(rootView, id);
            if (itemCountTv == null) {
                break missingId;
            }

            id = R.id.item_title_tv;
            TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (itemTitleTv == null) {
                break missingId;
            }

            id = R.id.ivItemCover;
            ImageView ivItemCover = ViewBindings.findChildViewById(rootView, id);
            if (ivItemCover == null) {
                break missingId;
            }

            id = R.id.ivItemCover2;
            ImageView ivItemCover2 = ViewBindings.findChildViewById(rootView, id);
            if (ivItemCover2 == null) {
                break missingId;
            }

            id = R.id.ivItemCover3;
            ImageView ivItemCover3 = ViewBindings.findChildViewById(rootView, id);
            if (ivItemCover3 == null) {
                break missingId;
            }

            id = R.id.ivItemLock;
            ImageView ivItemLock = ViewBindings.findChildViewById(rootView, id);
            if (ivItemLock == null) {
                break missingId;
            }

            id = R.id.ivNodeArrow;
            ImageView ivNodeArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivNodeArrow == null) {
                break missingId;
            }

            id = R.id.ivNodeArrow2;
            View ivNodeArrow2 = ViewBindings.findChildViewById(rootView, id);
            if (ivNodeArrow2 == null) {
                break missingId;
            }

            id = R.id.llItemCover;
            LinearLayout llItemCover = ViewBindings.findChildViewById(rootView, id);
            if (llItemCover == null) {
                break missingId;
            }

            id = R.id.llItemCoverMore;
            LinearLayout llItemCoverMore = ViewBindings.findChildViewById(rootView, id);
            if (llItemCoverMore == null) {
                break missingId;
            }

            id = R.id.llNodeArrow;
            LinearLayout llNodeArrow = ViewBindings.findChildViewById(rootView, id);
            if (llNodeArrow == null) {
                break missingId;
            }

            id = R.id.rlContent;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rlNodeArrow;
            RelativeLayout rlNodeArrow = ViewBindings.findChildViewById(rootView, id);
            if (rlNodeArrow == null) {
                break missingId;
            }

            id = R.id.rlSpaceNotice;
            RelativeLayout rlSpaceNotice = ViewBindings.findChildViewById(rootView, id);
            if (rlSpaceNotice == null) {
                break missingId;
            }

            id = R.id.rvItemNode;
            RecyclerView rvItemNode = ViewBindings.findChildViewById(rootView, id);
            if (rvItemNode == null) {
                break missingId;
            }

            id = R.id.tvItemLoadMore;
            TextView tvItemLoadMore = ViewBindings.findChildViewById(rootView, id);
            if (tvItemLoadMore == null) {
                break missingId;
            }

            id = R.id.tvSpaceNotice;
            TextView tvSpaceNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvSpaceNotice == null) {
                break missingId;
            }

            id = R.id.vNodeArrowLine;
            View vNodeArrowLine = ViewBindings.findChildViewById(rootView, id);
            if (vNodeArrowLine == null) {
                break missingId;
            }

            id = R.id.vNodeLineBottom;
            View vNodeLineBottom = ViewBindings.findChildViewById(rootView, id);
            if (vNodeLineBottom == null) {
                break missingId;
            }

            id = R.id.vNodeParentLine;
            View vNodeParentLine = ViewBindings.findChildViewById(rootView, id);
            if (vNodeParentLine == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; a root of another type fails with a
            // ClassCastException here, after all child lookups have already passed.
            return new ItemRvSbFolderNodeThreeBinding((LinearLayout) rootView, cvItemCover, itemCountTv, itemTitleTv,
                    ivItemCover, ivItemCover2, ivItemCover3, ivItemLock, ivNodeArrow, ivNodeArrow2, llItemCover,
                    llItemCoverMore, llNodeArrow, rlContent, rlNodeArrow, rlSpaceNotice, rvItemNode, tvItemLoadMore,
                    tvSpaceNotice, vNodeArrowLine, vNodeLineBottom, vNodeParentLine);
        }
        // Converts the last attempted id to its resource name; for example, if every view through
        // tvSpaceNotice is found but vNodeArrowLine is not, the message names vNodeArrowLine.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
