package com.evnero.geomfrog.common.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import coil.Coil
import coil.request.ImageRequest
import com.evnero.geomfrog.base.MyApplication
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.bean.InsideFolderBean
import com.evnero.geomfrog.base.bean.WSFolderBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.common.R
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Row for a child folder, showing its title, update date, an unread badge taken from the
 * MyApplication maps, and up to three cover images.
 */
class FolderNodeAdapter(context: Context, private var folderId: Int, data: MutableList<InsideFolderBean>) :
    BaseQuickAdapter<InsideFolderBean, BaseViewHolder>(R.layout.item_recycler_folder_node, data) {
    private var identity = -1///身份
    private var teamFolder: Boolean = false
    private var mContext: Context = context
    private var newFolderModel: NewFolderModel? = NewFolderModel()

    /**
     * Stores the caller's identity and team flag, then rebinds every row.
     */
    fun setFolderIdentity(identity: Int, teamFolder: Boolean) {
        this.identity = identity
        this.teamFolder = teamFolder
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: InsideFolderBean) {
        holder.setText(R.id.tvItemTitle, item.name)

        //更新时间
        try {
            // The update time is formatted as a year-month-day date in the device locale. An empty
            // result or any exception blanks the field, so a reused row shows no stale date.
            val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
            val sdf1 = TimeUtils.millis2String(item.updateTime, sdf)
            if (!TextUtils.isEmpty(sdf1)) {
                holder.setText(R.id.tvItemTime, sdf1)
            } else {
                holder.setText(R.id.tvItemTime, "")
            }
        } catch (e: Exception) {
            holder.setText(R.id.tvItemTime, "")
        }
        // The badge count is this folder's own num plus the num of every node listed for it in
        // wsResultData. For example, own 2 and nodes 1 and 3 give 6. A badge shows only when the
        // sum is above zero.
        if (MyApplication.wsResultData.containsKey(item.folderId)) {
            var num = 0
            val dataBean = MyApplication.wsResults[item.folderId] ?: WSFolderBean()
            num += dataBean.num
            val nodesList = MyApplication.wsResultData[item.folderId] ?: mutableListOf()
            for (node2 in nodesList) {
                num += node2.num
            }
            Log.i("-----has----", num.toString())
            if (num > 0) {
                holder.setText(R.id.tvNodeNotice, num.toString() + "")
                holder.getView<RelativeLayout>(R.id.rlNodeNotice).setVisibility(View.VISIBLE)
                holder.getView<RelativeLayout>(R.id.rlItemCenter)
                    .setBackgroundResource(R.drawable.shape_folder_right_top_circle)
            } else {
                // Both branches set visibility and background every time, so a recycled row never
                // keeps the previous folder's badge or rounded top corner.
                holder.getView<RelativeLayout>(R.id.rlNodeNotice).setVisibility(View.GONE)
                holder.getView<RelativeLayout>(R.id.rlItemCenter)
                    .setBackgroundResource(R.color.bg_3b)
            }
        } else {
            Log.i("-----has----", "----null----")
            holder.getView<RelativeLayout>(R.id.rlNodeNotice).setVisibility(View.GONE)
            holder.getView<RelativeLayout>(R.id.rlItemCenter).setBackgroundResource(R.color.bg_3b)
        }

        // Every bind starts a new folder request, so scrolling re-fetches covers for rows coming
        // back into view.
        getCards(
            item.folderId,
            holder.getView(R.id.ivItemCover),
            holder.getView(R.id.ivItemCover2),
            holder.getView(R.id.ivItemCover3),
        )
    }

    /**
     * Requests this folder's cards for the uid in SpMyInfo and fills the three covers in the
     * callback. A null bean or an error leaves the covers untouched.
     */
    private fun getCards(folderId: Int, iv: ImageView, iv2: ImageView, iv3: ImageView) {
        val uid: Int = SpMyInfo.uid
        newFolderModel?.getFolder(uid, 0, folderId, false, "", object : OnResultLisenter<FolderBean> {
            override fun success(bean: FolderBean?) {
                if (bean == null) return
                val cardsDetailBeans = bean.cardsDetail
                if (cardsDetailBeans != null && cardsDetailBeans.size > 0) {
                    var icon1: String? = ""
                    var icon2: String? = ""
                    var icon3: String? = ""
                    // Only the first three cards are used. With one or two cards the rest stay ""
                    // and fall back to the background colour.
                    when (cardsDetailBeans.size) {
                        1 -> {
                            icon1 = cardsDetailBeans[0].icon
                        }

                        2 -> {
                            icon1 = cardsDetailBeans[0].icon
                            icon2 = cardsDetailBeans[1].icon
                        }

                        else -> {
                            icon1 = cardsDetailBeans[0].icon
                            icon2 = cardsDetailBeans[1].icon
                            icon3 = cardsDetailBeans[2].icon
                        }
                    }

                    // Covers without an icon fall back to the plain background colour
                    if (TextUtils.isEmpty(icon1)) {
                        Coil.imageLoader(iv.context).enqueue(
                            ImageRequest.Builder(iv.context).data(R.color.bg).target(iv).build()
                        )
                    } else {
                        Coil.imageLoader(iv.context).enqueue(
                            ImageRequest.Builder(iv.context).data(icon1.toString()).target(iv).build()
                        )
                    }
                    if (TextUtils.isEmpty(icon2)) {
                        Coil.imageLoader(iv2.context).enqueue(
                            ImageRequest.Builder(iv2.context).data(R.color.bg).target(iv2).build()
                        )
                    } else {
                        Coil.imageLoader(iv2.context).enqueue(
                            ImageRequest.Builder(iv2.context).data(icon2.toString()).target(iv2).build()
                        )
                    }
                    if (TextUtils.isEmpty(icon3)) {
                        Coil.imageLoader(iv3.context).enqueue(
                            ImageRequest.Builder(iv3.context).data(R.color.bg).target(iv3).build()
                        )
                    } else {
                        Coil.imageLoader(iv3.context).enqueue(
                            ImageRequest.Builder(iv3.context).data(icon3.toString()).target(iv3).build()
                        )
                    }
                } else {
                    // An empty or null card list resets all three covers to the background colour.
                    Coil.imageLoader(iv.context).enqueue(
                        ImageRequest.Builder(iv.context).data(R.color.bg).target(iv).build()
                    )

                    Coil.imageLoader(iv2.context).enqueue(
                        ImageRequest.Builder(iv2.context).data(R.color.bg).target(iv2).build()
                    )

                    Coil.imageLoader(iv3.context).enqueue(
                        ImageRequest.Builder(iv3.context).data(R.color.bg).target(iv3).build()
                    )
                }
            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }
}
