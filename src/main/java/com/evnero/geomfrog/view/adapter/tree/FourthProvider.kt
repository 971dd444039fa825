package com.evnero.geomfrog.view.adapter.tree

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.utils.TimeMoreUtils
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.FifthNode
import com.evnero.geomfrog.model.bean.FourthNode
import com.evnero.geomfrog.model.bean.WSFolderBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FourthProvider : BaseNodeProvider {

    private var type = 0
    private var style = 0

    constructor(type: Int){
        this.type = type
    }
    constructor(type: Int,style : Int){
        this.type = type
        this.style = style
    }

    /**
     * Must differ from the itemViewType of every other provider on the same adapter.
     */
    override val itemViewType: Int
        get() = 4

    override val layoutId: Int
        get() = R.layout.item_rv_folder_node_four

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Child flags are set here, so FifthNode children get them only once this node has been
        // bound. Flags are only ever set to true, never cleared.
        val node = item as FourthNode
        //设置子域的Boolean
        node.childNode?.let {
            if(it.size > 0){
                it.forEachIndexed { index, baseNode ->
                    (baseNode as FifthNode).let { fifthNode ->
                        if(node.isBottom) fifthNode.parentBottom = true
                        if(node.parentBottom) fifthNode.thirdBottom = true
                        if(node.secondBottom) fifthNode.secondBottom = true
                        // Only the last child is marked isBottom, which hides its lower connector
                        // line.
                        if(index == it.size - 1){
                            fifthNode.isBottom = true
                        }

                    }
                }
            }
        }

        val folder = node.folder
        helper.setText(R.id.item_title_tv, folder?.name)
        //修改时间现在直接显示
        try{
            // A missing updated_at is treated as 0. Any failure while formatting leaves the time
            // text blank instead of breaking the bind.
            val updated_at = folder?.updated_at ?: 0L
            val timeFriendly = TimeMoreUtils.getFriendlyTimeSpanByNow(updated_at)
            if(TextUtils.isEmpty(timeFriendly)){
                helper.setText(R.id.item_count_tv,"")
            }else{
                helper.setText(R.id.item_count_tv,timeFriendly)
            }
        }catch (e: Exception){
            helper.setText(R.id.item_count_tv,"")
        }

        // Each guide line is hidden when the matching ancestor is the last in its level, so no
        // line runs past the end of that branch.
        helper.getView<View>(R.id.vNodeParentLine).visibility = if(!node.secondBottom) View.VISIBLE else View.GONE
        helper.getView<View>(R.id.vNodeSecondParentLine).visibility = if(!node.parentBottom) View.VISIBLE else View.GONE
        helper.getView<View>(R.id.vNodeLineBottom).visibility = if(!node.isBottom) View.VISIBLE else View.GONE

        if(node.isExpanded) {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_select)
            helper.getView<View>(R.id.ivNodeArrow2).visibility = View.VISIBLE
        }else {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_normal)
            helper.getView<View>(R.id.ivNodeArrow2).visibility = View.GONE
        }

        // A leaf has no arrow to show, so a plain connector line is drawn in its place.
        if(node.childNode == null || node.childNode?.size == 0){
            helper.getView<LinearLayout>(R.id.llNodeArrow).visibility = View.GONE
            helper.getView<View>(R.id.vNodeArrowLine).visibility = View.VISIBLE
        }else{
            helper.getView<LinearLayout>(R.id.llNodeArrow).visibility = View.VISIBLE
            helper.getView<View>(R.id.vNodeArrowLine).visibility = View.GONE
        }

        //拿到文件夹里的文件
        val cards: List<CardBean>? = folder?.cards
        val cover = folder?.cover
        //显示封面
        val mContext: Context = context

        // Covers are loaded only for folders with a positive folderId.
        if((folder?.folderId ?: 0) > 0){
            val iv1 = helper.getView<ImageView>(R.id.ivItemCover)
            val iv2 = helper.getView<ImageView>(R.id.ivItemCover2)
            val iv3 = helper.getView<ImageView>(R.id.ivItemCover3)

            val coverArray = cover?.split(",")

            var url1: String? = null
            var url2: String? = null
            var url3: String? = null
            // Cover URLs come from a comma-separated string, and at most the first three are used.
            // An empty or null cover falls back to the icons of the first cards.
            if(!TextUtils.isEmpty(cover) && coverArray != null && coverArray.isNotEmpty()){
                if(coverArray.size == 1){
                    url1 = coverArray[0]
                }else if(coverArray.size == 2){
                    url1 = coverArray[0]
                    url2 = coverArray[1]
                }else{
                    url1 = coverArray[0]
                    url2 = coverArray[1]
                    url3 = coverArray[2]
                }
            }else{
                // A null card list lands in the else branch, and getOrNull then yields null for
                // all three URLs.
                when (cards?.size) {
                    0 -> {
                        url1 = null
                        url2 = null
                        url3 = null
                    }
                    1 -> {
                        url1 = cards?.get(0)?.icon
                        url2 = null
                        url3 = null
                    }
                    2 -> {
                        url1 = cards?.get(0)?.icon
                        url2 = cards?.get(1)?.icon
                        url3 = null
                    }
                    3 -> {
                        url1 = cards?.get(0)?.icon
                        url2 = cards?.get(1)?.icon
                        url3 = cards?.get(2)?.icon
                    }
                    else -> {
                        url1 = cards?.getOrNull(0)?.icon
                        url2 = cards?.getOrNull(1)?.icon
                        url3 = cards?.getOrNull(2)?.icon
                    }
                }
            }

            // An empty URL shows the default image. Real URLs are loaded with a referer header
            // added to the request.
            if (TextUtils.isEmpty(url1)) {
                GlideApp.with(mContext)
                    .load(R.mipmap.ic_default_image)
                    .into(iv1)
            } else {
                val gurl = GlideUrl(
                    url1,
                    LazyHeaders.Builder().addHeader("referer", "https://www.cover-host.example").build()
                )
                GlideApp.with(mContext)
                    .load(gurl)
                    .into(iv1)
            }

            if (TextUtils.isEmpty(url2)) {
                GlideApp.with(mContext)
                    .load(R.mipmap.ic_default_image)
                    .into(iv2)
            } else {
                val gurl = GlideUrl(
                    url2,
                    LazyHeaders.Builder().addHeader("referer", "https://www.cover-host.example").build()
                )
                GlideApp.with(mContext)
                    .load(gurl)
                    .into(iv2)
            }

            if (TextUtils.isEmpty(url3)) {
                GlideApp.with(mContext)
                    .load(R.mipmap.ic_default_image)
                    .into(iv3)
            } else {
                val gurl = GlideUrl(
                    url3,
                    LazyHeaders.Builder().addHeader("referer", "https://www.cover-host.example").build()
                )
                GlideApp.with(mContext)
                    .load(gurl)
                    .into(iv3)
            }
        }

        //点击展开
        helper.getView<RelativeLayout>(R.id.rlNodeArrow).setOnClickListener {
            if (node.isExpanded) {
                helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_normal)
                // The position is read when the click happens, not when the row is bound, because
                // expanding or collapsing other nodes shifts positions.
                getAdapter()?.collapse(helper.adapterPosition)
                helper.getView<View>(R.id.ivNodeArrow2).visibility = View.GONE
            } else {
                helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_select)
                getAdapter()?.expand(helper.adapterPosition)
                helper.getView<View>(R.id.ivNodeArrow2).visibility = View.VISIBLE
            }
        }

        //查看文件夹里是否有推送
        val folderId = folder?.folderId
        // The push count is folderBean.num plus the num of every result in the list. For example,
        // 2 plus results of 1 and 3 gives 6.
        if (folderId != null && GlobalData.wsResultData.containsKey(folderId)) {
            val usageResultList = GlobalData.wsResultData[folderId] ?: ArrayList()
            val folderBean = GlobalData.wsResults[folderId] ?: WSFolderBean()

            var count = folderBean.num
            for (resultBean in usageResultList) {
                count += resultBean.num
            }
            // When there is a positive count, the badge takes the place of the time text in the
            // same row. Otherwise the time text is shown again, because recycled rows may still
            // have it hidden.
            if (count > 0) {
                helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.VISIBLE
                helper.setText(R.id.tvSpaceNotice, "" + count)
                helper.getView<TextView>(R.id.item_count_tv).visibility = View.GONE
            } else {
                helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.GONE
                helper.getView<TextView>(R.id.item_count_tv).visibility = View.VISIBLE
            }
        } else {
            helper.getView<RelativeLayout>(R.id.rlSpaceNotice).visibility = View.GONE
            helper.getView<TextView>(R.id.item_count_tv).visibility = View.VISIBLE
        }
    }
}
