/*
 * Binds one fifth-level folder row of a tree list. convert shows the folder name and a relative
 * update time, then sets four connector lines from the node's bottom flags. For a folder with a
 * positive id, it also fills three cover thumbnails. Cover addresses come from the comma-separated
 * cover string when there is one, and otherwise from the first cards' icons. A missing address
 * shows a default image, and a found one is loaded through Glide with a fixed referer header.
 */
package com.evnero.geomfrog.view.adapter.tree

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.utils.TimeMoreUtils
import com.evnero.geomfrog.model.bean.FifthNode
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 定义 五级图标 节点 Provider
 */
class FifthProvider @JvmOverloads constructor(
    type: Int,
    style: Int = 0
) : BaseNodeProvider() {
    override val itemViewType: Int
    override val layoutId: Int
    private var type = 0
    private var style = 0

    init {
        // View type 5 must equal the number the owning adapter returns for this node kind, since
        // the library dispatches rows by that match.
        itemViewType = 5
        layoutId = R.layout.item_rv_folder_node_five
        this.type = type
        this.style = style
    }


    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val fifthNode = item as FifthNode
        val folderBean = fifthNode.folder
        helper.setText(R.id.item_title_tv, folderBean?.name)
        try {
            // A missing folder or timestamp is passed as 0. An exception from the formatter is
            // handled like an empty result: the count text is blanked so a recycled row does not
            // keep the previous value.
            val result = TimeMoreUtils.getFriendlyTimeSpanByNow(folderBean?.updated_at ?: 0L)
            if (TextUtils.isEmpty(result)) helper.setText(R.id.item_count_tv, "") else helper.setText(R.id.item_count_tv, result)
        } catch (e: java.lang.Exception) {
            helper.setText(R.id.item_count_tv, "")
        }

        // Each bottom flag maps to one connector view: set means GONE and clear means VISIBLE. All
        // four are rewritten on every bind, so recycled views are reset.
        if (fifthNode.secondBottom) {
            helper.getView<View>(R.id.vNodeParentLine).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeParentLine).visibility = View.VISIBLE
        }

        if (fifthNode.thirdBottom) {
            helper.getView<View>(R.id.vNodeSecondParentLine).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeSecondParentLine).visibility = View.VISIBLE
        }

        if (fifthNode.parentBottom) {
            helper.getView<View>(R.id.vNodeThirdParentLine).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeThirdParentLine).visibility = View.VISIBLE
        }

        if (fifthNode.isBottom) {
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.VISIBLE
        }


        //网格封面
        val cards = folderBean?.cards
        val cover = folderBean?.cover
        // A null folder, or an id of 0 or less, skips the whole cover block.
        if ((folderBean?.folderId ?: 0) > 0) {
            val ivItemCover = helper.getView<ImageView>(R.id.ivItemCover)
            val ivItemCover2 = helper.getView<ImageView>(R.id.ivItemCover2)
            val ivItemCover3 = helper.getView<ImageView>(R.id.ivItemCover3)

            var findCover1 : String? = null
            var findCover2 : String? = null
            var findCover3 : String? = null
            // For a non-null cover, split returns at least one element. The isEmpty test on cover
            // is therefore what sends a null or empty cover to the card branch.
            var coverSplit = cover?.split(",")
            if (TextUtils.isEmpty(cover)|| coverSplit == null || coverSplit.isEmpty()) {
                // A size of 0 leaves all three slots empty, and 1 to 3 cards take that many icons.
                // Larger lists take the first three, so five cards fill the slots from cards 0, 1
                // and 2. A null cards list reaches the last branch, where the ?. calls give null
                // for all three.
                var size = cards?.size
                if (size != null && size == 0) {
                }else if (size != null && size == 1){
                    findCover1 = cards?.get(0)?.icon
                }else if (size != null &&  size == 2){
                    findCover1 = cards?.get(0)?.icon
                    findCover2 = cards?.get(1)?.icon
                }else if (size != null &&  size == 3){
                    findCover1 = cards?.get(0)?.icon
                    findCover2 = cards?.get(1)?.icon
                    findCover3 = cards?.get(2)?.icon
                }else{
                    findCover1 = cards?.get(0)?.icon
                    findCover2 = cards?.get(1)?.icon
                    findCover3 = cards?.get(2)?.icon
                }
            } else {
                // The split parts follow the same rule: "a,b,c,d" uses a, b and c. A trailing
                // comma, as in "a,", gives an empty second part, which later shows the default
                // image.
                var size = coverSplit?.size
                if (size != null && size == 0) {
                }else if (size != null && size == 1){
                    findCover1 = coverSplit?.get(0)
                }else if (size != null &&  size == 2){
                    findCover1 = coverSplit?.get(0)
                    findCover2 = coverSplit?.get(1)
                }else{
                    findCover1 = coverSplit?.get(0)
                    findCover2 = coverSplit?.get(1)
                    findCover3 = coverSplit?.get(2)
                }
            }
            // Each of the three slots is decided on its own, so a folder with one cover shows one
            // picture and two placeholders.
            if (TextUtils.isEmpty(findCover1)) {
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCover)
            } else {
                // Each remote cover is requested with the same referer header, built separately
                // for each slot.
                val url = GlideUrl(
                    findCover1, LazyHeaders.Builder()
                        .addHeader("referer", "https://www.picture-host.example")
                        .build()
                )
                GlideApp.with(context).load(url).into(ivItemCover)
            }
            if (TextUtils.isEmpty(findCover2)) {
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCover2)
            } else {
                val url = GlideUrl(
                    findCover2, LazyHeaders.Builder()
                        .addHeader("referer", "https://www.picture-host.example")
                        .build()
                )
                GlideApp.with(context).load(url).into(ivItemCover2)
            }
            if (TextUtils.isEmpty(findCover3)) {
                GlideApp.with(context)
                    .load(R.mipmap.ic_default_image)
                    .into(ivItemCover3)
            } else {
                val url = GlideUrl(
                    findCover3, LazyHeaders.Builder()
                        .addHeader("referer", "https://www.picture-host.example")
                        .build()
                )
                GlideApp.with(context).load(url).into(ivItemCover3)
            }
        }
    }
}
