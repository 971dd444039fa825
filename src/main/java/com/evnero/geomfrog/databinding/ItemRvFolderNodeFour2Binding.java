/*
 * Binds the item_rv_folder_node_four2 layout to an object holding its root LinearLayout and ten
 * child views as final fields. The inflate overloads inflate the layout and pass its root to bind,
 * and bind can also be called directly on an existing root. bind looks the ten ids up one after
 * another and returns an instance only if all are found; otherwise it throws, naming the first
 * missing id.
 */
package com.evnero.geomfrog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnero.geomfrog.R;

public final class ItemRvFolderNodeFour2Binding implements ViewBinding {
    /**
     * Reached through getRoot; holds the view handed to bind, cast to LinearLayout.
     */
    private final LinearLayout rootView;

    public final TextView itemTitleTv;

    public final ImageView ivNodeArrow;

    /**
     * Declared as View, not ImageView; bind takes this view without a cast, so the layout may use
     * any view class for this id.
     */
    public final View ivNodeArrow2;

    public final LinearLayout llNodeArrow;

    public final RelativeLayout rlContent;

    public final RelativeLayout rlNodeArrow;

    public final View vNodeArrowLine;

    public final View vNodeLineBottom;

    public final View vNodeParentLine;

    public final View vNodeSecondParentLine;

    /**
     * Only bind calls this, after confirming that every argument is non-null.
     */
    private ItemRvFolderNodeFour2Binding(LinearLayout rootView, TextView itemTitleTv, ImageView ivNodeArrow,
            View ivNodeArrow2, LinearLayout llNodeArrow, RelativeLayout rlContent, RelativeLayout rlNodeArrow,
            View vNodeArrowLine, View vNodeLineBottom, View vNodeParentLine, View vNodeSecondParentLine) {
        this.rootView = rootView;
        this.itemTitleTv = itemTitleTv;
        this.ivNodeArrow = ivNodeArrow;
        this.ivNodeArrow2 = ivNodeArrow2;
        this.llNodeArrow = llNodeArrow;
        this.rlContent = rlContent;
        this.rlNodeArrow = rlNodeArrow;
        this.vNodeArrowLine = vNodeArrowLine;
        this.vNodeLineBottom = vNodeLineBottom;
        this.vNodeParentLine = vNodeParentLine;
        this.vNodeSecondParentLine = vNodeSecondParentLine;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attach; the caller must add the returned root to a hierarchy
     * later.
     */
    public static ItemRvFolderNodeFour2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRvFolderNodeFour2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching through the inflater would make it return parent instead of the inflated root,
        // so attachment is done afterwards with addView when requested, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.item_rv_folder_node_four2, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static ItemRvFolderNodeFour2Binding bind(View rootView) {
        // id is set before each lookup so that, when the chain of checks exits early, it names the
        // id that was not found; for example, with item_title_tv present and ivNodeArrow absent,
        // the message names ivNodeArrow.
        int id = R.id.item_title_tv;
        TextView itemTitleTv = (TextView)ViewBindings.findChildViewById(rootView, R.id.item_title_tv);
        if (itemTitleTv != null) {
            id = R.id.ivNodeArrow;
            ImageView ivNodeArrow = (ImageView)ViewBindings.findChildViewById(rootView, R.id.ivNodeArrow);
            if (ivNodeArrow != null) {
                id = R.id.ivNodeArrow2;
                View ivNodeArrow2 = ViewBindings.findChildViewById(rootView, R.id.ivNodeArrow2);
                if (ivNodeArrow2 != null) {
                    id = R.id.llNodeArrow;
                    LinearLayout llNodeArrow = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.llNodeArrow);
                    if (llNodeArrow != null) {
                        id = R.id.rlContent;
                        RelativeLayout rlContent = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.rlContent);
                        if (rlContent != null) {
                            id = R.id.rlNodeArrow;
                            RelativeLayout rlNodeArrow = (RelativeLayout)ViewBindings.findChildViewById(rootView, R.id.rlNodeArrow);
                            if (rlNodeArrow != null) {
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
                                            // This is the only return; rootView is cast to
                                            // LinearLayout here, so a root of another class throws
                                            // ClassCastException instead.
                                            if (vNodeSecondParentLine != null)
                                                return new ItemRvFolderNodeFour2Binding((LinearLayout)rootView, itemTitleTv, ivNodeArrow, ivNodeArrow2, llNodeArrow, rlContent, rlNodeArrow, vNodeArrowLine, vNodeLineBottom, vNodeParentLine, vNodeSecondParentLine);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the numeric id to its full resource name for a readable message, then fails
        // with a NullPointerException rather than returning a partial binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
