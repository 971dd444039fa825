/*
 * Renders FolderBean items as grid nodes with a title, a formatted update date, an unread badge
 * and up to three cover images loaded with Coil. The badge reads the shared
 * MyApplication.wsResults map, keyed by folderId, at bind time. A change to that map only shows
 * once the row is bound again. The constructor passes no list, so the rows come from data supplied
 * to the adapter afterwards.
 */
package com.evnero.geomfrog.common.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import coil.load

import com.evnero.geomfrog.base.MyApplication
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.bean.WSFolderBean
import com.evnero.geomfrog.common.R
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.text.SimpleDateFormat
import java.util.Locale

class SpaceGridAdapter(context: Context) :
    BaseQuickAdapter<FolderBean, BaseViewHolder>(R.layout.item_recycler_folder_node) {

    private var mContext: Context? = context

    override fun convert(holder: BaseViewHolder, item: FolderBean) {
        holder.setText(R.id.tvItemTitle, item.name)
            try {
                // A null updateTime becomes 0L, so a missing time is formatted from millisecond
                // zero instead of being left blank. The pattern writes year, month and day with
                // Chinese unit characters after each part.
                var updateTime: Long = item.updateTime ?: 0L
                var dateStr = TimeUtils.millis2String(updateTime, SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()))
                if (TextUtils.isEmpty(dateStr)) {
                    holder.setText(R.id.tvItemTime, "")
                } else {
                    holder.setText(R.id.tvItemTime, dateStr)
                }
            } catch (e: Exception) {
                holder.setText(R.id.tvItemTime, "")
            }

        //工作区新消息
        if (MyApplication.wsResults.containsKey(item.folderId)) {
            var wsFolder: WSFolderBean? = MyApplication.wsResults[item.folderId]
            //数据数量
            var num: Int = wsFolder?.num ?: 0
            if (num > 0) {
                holder.getView<RelativeLayout>(R.id.rlNodeNotice).visibility = View.VISIBLE
                // The number is concatenated into a String so that setText takes it as text rather
                // than as a resource id. For example, a num of 3 shows "3".
                holder.setText(R.id.tvNodeNotice, "" + num)
                //更改数据内容背景颜色
                holder.getView<RelativeLayout>(R.id.rlItemCenter).setBackgroundResource(R.drawable.shape_folder_right_top_circle)
            } else {
                holder.getView<RelativeLayout>(R.id.rlNodeNotice).visibility = View.GONE
                holder.getView<RelativeLayout>(R.id.rlItemCenter).setBackgroundResource(R.color.bg_3b)
            }
        } else {
            holder.getView<RelativeLayout>(R.id.rlNodeNotice).visibility = View.GONE
            holder.getView<RelativeLayout>(R.id.rlItemCenter).setBackgroundResource(R.color.bg_3b)
        }


        //封面处理
        var ivItemCover: ImageView? = holder.getView(R.id.ivItemCover)
        var ivItemCover2: ImageView? = holder.getView(R.id.ivItemCover2)
        var ivItemCover3: ImageView? = holder.getView(R.id.ivItemCover3)
        var cardList = item.cards

        //优先设置icon
        if (cardList != null && cardList.size > 0) {
            var card1: String? = null
            var card2: String? = null
            var card3: String? = null

            // A size of 1 fills one slot, a size of 2 fills two, and 3 or more fills three,
            // ignoring extra cards. For example, with 5 cards only the icons at indexes 0, 1 and 2
            // are used. A size of 0 never reaches this point because of the check above.
            when (cardList.size) {
                1 -> {
                    card1 = cardList[0].icon
                }
                2 -> {
                    card1 = cardList[0].icon
                    card2 = cardList[1].icon
                }
                else -> {
                    card1 = cardList[0].icon
                    card2 = cardList[1].icon
                    card3 = cardList[2].icon
                }
            }

            // Any slot whose icon is null or empty loads the bg color, so a recycled view can't
            // keep an old image. For example, a folder with one card shows its icon in the first
            // slot and bg in the other two.
            if (TextUtils.isEmpty(card1)) {
                ivItemCover?.load(R.color.bg)
            } else {
                ivItemCover?.load(card1.toString())
            }

            if (TextUtils.isEmpty(card2)) {
                ivItemCover2?.load(R.color.bg)
            } else {
                ivItemCover2?.load(card2.toString())
            }

            if (TextUtils.isEmpty(card3)) {
                ivItemCover3?.load(R.color.bg)
            } else {
                ivItemCover3?.load(card3.toString())
            }

        } else {  //备用方案，使用背景色

            ivItemCover?.load(R.color.bg)

            ivItemCover2?.load(R.color.bg)

            ivItemCover3?.load(R.color.bg)

        }
    }

}
