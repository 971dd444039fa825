/*
 * Binds FolderBean items into folder rows that show a title, file count, pinned and favorite
 * icons, a member count for team folders, and a cover image. Each indicator is written in both
 * branches of its check, so recycled rows are reset every time. The team-folder step runs after
 * the favorite step and can hide the favorite icon again, so the order of these blocks decides
 * what a team folder shows. Covers are loaded through GlideUtils with the constructor's context.
 */
package com.evnero.geomfrog.common.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView

import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.data.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 文件夹列表
 */

class SpaceAdapter(context: Context, list: MutableList<FolderBean>) :
    BaseQuickAdapter<FolderBean, BaseViewHolder>(R.layout.item_recycler_space, list) {
    var mContext: Context? = context
    override fun convert(holder: BaseViewHolder, item: FolderBean) {
        var boardName = item.name;
        // An empty or null name falls back to a fixed placeholder title, so the row is never left
        // blank.
        if (!TextUtils.isEmpty(boardName)) {
            holder.setText(R.id.item_title_tv, boardName)
        } else {
            holder.setText(R.id.item_title_tv, "未命名图板")
        }

        var sum = item.fileCount;
        // A fileCount of 0 or less hides the count icon and clears the text. For example, a
        // fileCount of 5 shows "5".
        if (sum > 0) {
            holder.setVisible(R.id.item_count_iv, true)
            holder.setText(R.id.item_count_tv, sum.toString())
        } else {
            holder.setVisible(R.id.item_count_iv,false)
            holder.setText(R.id.item_count_tv,"")
        }

        //置顶
        if (item.top) {
            holder.getView<ImageView>(R.id.item_top_iv).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.item_top_iv).visibility = View.GONE
        }

        //收藏
        if (item.identity == 3) {
            holder.getView<ImageView>(R.id.item_collect_iv).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.item_collect_iv).visibility = View.GONE
        }

        //成员
        var sum2 = (item.members?.size ?: 0) + 1;
        Log.i("----members----",sum2.toString())
        // Comparing with true sends a null teamFolder to the non-team branch.
        if (item.teamFolder == true) {
            holder.getView<ImageView>(R.id.item_member_iv).visibility = View.VISIBLE
            holder.setText(R.id.item_member_tv, sum2.toString())
            //隐藏收藏
            holder.getView<ImageView>(R.id.item_collect_iv).visibility = View.GONE
        } else {
            holder.getView<ImageView>(R.id.item_member_iv).visibility = View.GONE
            holder.setText(R.id.item_member_tv, "")
        }

        var cards = item.cards
        var cover = item.cover
        // Cover precedence is a non-empty cover first, then the first card's icon when there is at
        // least one card, then R.mipmap.default_image when there are no cards.
        if (TextUtils.isEmpty(cover)) {
            if (cards != null && cards.size != 0) {
                var icon = cards[0]?.icon
                if (icon != null) {
                    context.let {
                        GlideUtils.loadImage(
                            it,
                            icon,
                            holder.getView<ImageView>(R.id.item_cover_iv)
                        )
                    }
                }
            } else {
                context.let {
                    GlideUtils.loadImage(
                        it,
                        R.mipmap.default_image,
                        holder.getView<ImageView>(R.id.item_cover_iv)
                    )
                }
            }
        } else {
            if (cover != null) {
                context.let {
                    GlideUtils.loadImage(
                        it,
                        cover,
                        holder.getView<ImageView>(R.id.item_cover_iv)
                    )
                }
            }
        }

    }

}
