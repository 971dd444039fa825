/*
 * Turns the view tree of the item_rv_sb_folder_node_one layout into typed references, one public
 * final field per required child view plus the root. A caller either has inflate build the views
 * from the layout, or passes an already-inflated root to bind. Both paths end in bind, which looks
 * up each child id in a fixed order and stops at the first id it cannot find. The object is built
 * only when every lookup has returned a view, so a successfully created instance has no null
 * field.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvSbFolderNodeOneBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it as a CardView; it is the
     * same View object that was passed to bind, after the cast.
     */
    private final CardView rootView;

    public final RelativeLayout bgRl;

    public final CheckBox cbItemSelect;

    public final CardView cvItemCover;

    public final TextView itemTitleTv;

    public final ImageView ivItemCover;

    public final ImageView ivItemCover2;

    public final ImageView ivItemCover3;

    public final ImageView ivItemLock;

    public final ImageView ivItemTop;

    public final ImageView ivNodeArrow;

    /**
     * Unlike the ImageView fields beside it, this one is typed as a plain View, so a caller must
     * cast it to use anything beyond the View API.
     */
    public final View ivNodeArrow2;

    public final LinearLayout llItemCover;

    public final LinearLayout llItemCoverMore;

    public final LinearLayout llItemSelect;

    public final LinearLayout llNodeArrow;

    public final RelativeLayout rlContent;

    public final RelativeLayout rlNodeArrow;

    public final RelativeLayout rlSpaceNotice;

    public final RecyclerView rvItemNode;

    public final TextView tvItemCount;

    public final TextView tvItemSize;

    public final TextView tvSpaceNotice;

    /**
     * Private, so bind is the only way to create an instance; bind calls this only after every
     * lookup returned non-null, which is why none of the fields is ever null.
     */
    private ItemRvSbFolderNodeOneBinding(CardView rootView, RelativeLayout bgRl, CheckBox cbItemSelect,
            CardView cvItemCover, TextView itemTitleTv, ImageView ivItemCover, ImageView ivItemCover2,
            ImageView ivItemCover3, ImageView ivItemLock, ImageView ivItemTop, ImageView ivNodeArrow,
            View ivNodeArrow2, LinearLayout llItemCover, LinearLayout llItemCoverMore, LinearLayout llItemSelect,
            LinearLayout llNodeArrow, RelativeLayout rlContent, RelativeLayout rlNodeArrow,
            RelativeLayout rlSpaceNotice, RecyclerView rvItemNode, TextView tvItemCount, TextView tvItemSize,
            TextView tvSpaceNotice) {
        this.rootView = rootView;
        this.bgRl = bgRl;
        this.cbItemSelect = cbItemSelect;
        this.cvItemCover = cvItemCover;
        this.itemTitleTv = itemTitleTv;
        this.ivItemCover = ivItemCover;
        this.ivItemCover2 = ivItemCover2;
        this.ivItemCover3 = ivItemCover3;
        this.ivItemLock = ivItemLock;
        this.ivItemTop = ivItemTop;
        this.ivNodeArrow = ivNodeArrow;
        this.ivNodeArrow2 = ivNodeArrow2;
        this.llItemCover = llItemCover;
        this.llItemCoverMore = llItemCoverMore;
        this.llItemSelect = llItemSelect;
        this.llNodeArrow = llNodeArrow;
        this.rlContent = rlContent;
        this.rlNodeArrow = rlNodeArrow;
        this.rlSpaceNotice = rlSpaceNotice;
        this.rvItemNode = rvItemNode;
        this.tvItemCount = tvItemCount;
        this.tvItemSize = tvItemSize;
        this.tvSpaceNotice = tvSpaceNotice;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the returned root has no layout params from
     * any container and is not added to any view.
     */
    public static ItemRvSbFolderNodeOneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRvSbFolderNodeOneBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false here makes inflate return the layout's own root rather than the parent,
        // which bind needs; the parent, when given, is still used to build layout params for that
        // root.
        View root = inflater.inflate(R.layout.item_rv_sb_folder_node_one, parent, false);
        // Attachment is done by hand after inflation, so with attachToParent true the parent must
        // be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the ids in the order written; the first id whose lookup returns null ends the search,
     * and the views after it are never looked up.
     */
    public static ItemRvSbFolderNodeOneBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so when the block is left early it still names
        // the view that was not found.
        int id;
        // A break out of this labelled block skips the return at its end and falls through to the
        // error path below; reaching the return means every required view was found.
        missingId: {
            id = R.id.bgRl;
            RelativeLayout bgRl = ViewBindings.findChildViewById(rootView, id);
            if (bgRl == null) {
                break missingId;
            }

            id = R.id.cbItemSelect;
            CheckBox cbItemSelect = ViewBindings.findChildViewById(rootView, id);
            if (cbItemSelect == null) {
                break missingId;
            }

            id = R.id.cvItemCover;
            CardView cvItemCover = ViewBindings.findChildViewById(rootView, id);
            if (cvItemCover == null) {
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

            id = R.id.ivItemTop;
            ImageView ivItemTop = ViewBindings.findChildViewById(rootView, id);
            if (ivItemTop == null) {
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

            id = R.id.llItemSelect;
            LinearLayout llItemSelect = ViewBindings.findChildViewById(rootView, id);
            if (llItemSelect == null) {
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

            id = R.id.tvItemCount;
            TextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
            if (tvItemCount == null) {
                break missingId;
            }

            id = R.id.tvItemSize;
            TextView tvItemSize = ViewBindings.findChildViewById(rootView, id);
            if (tvItemSize == null) {
                break missingId;
            }

            id = R.id.tvSpaceNotice;
            TextView tvSpaceNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvSpaceNotice == null) {
                break missingId;
            }

            // The root is cast to CardView, so a root of any other type fails here with a
            // ClassCastException even though every child lookup succeeded.
            return new ItemRvSbFolderNodeOneBinding((CardView) rootView, bgRl, cbItemSelect, cvItemCover,
                    itemTitleTv, ivItemCover, ivItemCover2, ivItemCover3, ivItemLock, ivItemTop, ivNodeArrow,
                    ivNodeArrow2, llItemCover, llItemCoverMore, llItemSelect, llNodeArrow, rlContent, rlNodeArrow,
                    rlSpaceNotice, rvItemNode, tvItemCount, tvItemSize, tvSpaceNotice);
        }
        // Turns the failing id into its resource name for the message; for example, if bgRl is
        // found but cbItemSelect is not, id still holds R.id.cbItemSelect and the exception names
        // that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
