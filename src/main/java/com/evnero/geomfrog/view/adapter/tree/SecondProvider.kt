/*
 * Binds one second-level row of a collapsible folder tree, filling its title, relative update
 * time, tree connector lines, expand arrow, up to three cover thumbnails and a numeric badge from
 * a SecondNode and its folder data. While binding, it also writes position flags onto the node's
 * ThirdNode children. The badge total is read from the shared maps in GlobalData, keyed by folder
 * id. Tapping the arrow area toggles the node through the owning adapter's expand and collapse.
 */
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
import com.evnero.geomfrog.model.bean.InsideFolderBean
import com.evnero.geomfrog.model.bean.SecondNode
import com.evnero.geomfrog.model.bean.ThirdNode
import com.evnero.geomfrog.model.bean.WSFolderBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SecondProvider constructor(private var type: Int, private var style: Int) : BaseNodeProvider() {

    private var mContext: Context? = null
    /**
     * Stores the context and sets style to 0.
     */
    constructor(context: Context, type: Int) : this(type, 0) {
        mContext = context
    }

    /**
     * View type 2 identifies the rows this provider binds.
     */
    override val itemViewType: Int
        get() = 2
    override val layoutId: Int
        get() = R.layout.item_rv_folder_node_two

    /**
     * Requires item to be a SecondNode; any other node type throws ClassCastException here.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as SecondNode

        val list = entity.childNode


        // Writes flags onto the children each time this row is bound, so they match this node's
        // isBottom at that moment. Every child must be a ThirdNode.
        if (list != null && list.size > 0) {
            var index = 0
            val size = list.size

            list.forEach {
                val data = it as ThirdNode
                // A child of a bottom row is told its parent is the bottom one.
                if(entity.isBottom) {
                    data.parentBottom = true
                }
                // Only the last child is marked bottom. With three children, index 2 gets isBottom
                // = true.
                if (index == size - 1) {
                    data.isBottom = true
                }
                index++
            }
        }

        // This title is overwritten below by the folder name or the placeholder, so entity.title
        // only shows until that point.
        helper.setText(R.id.item_title_tv, entity.title)

        val entityT: InsideFolderBean? = entity.folder
        val name = entityT?.name
        try {
            // A null folder or null updated_at becomes 0, and the time text is then cleared.
            val date = entityT?.updated_at ?: 0L
            val newDate = TimeMoreUtils.getFriendlyTimeSpanByNow(date)
            // An empty friendly-time string or a zero timestamp leaves the field blank. Any
            // exception from formatting also blanks it in the catch.
            if(TextUtils.isEmpty(newDate) || date.toString() == "0") {
                helper.setText(R.id.item_count_tv, "")
            }else{
                helper.setText(R.id.item_count_tv, newDate)
            }
        }catch (e:Exception){
            helper.setText(R.id.item_count_tv, "")
        }

        // A null or empty folder name shows a fixed placeholder title instead.
        if(TextUtils.isEmpty(name)){
            helper.setText(R.id.item_title_tv, "未命名文件板")
        }else{
            helper.setText(R.id.item_title_tv, name)
        }


        // The last sibling hides its lower connector line so the tree line stops there.
        if (entity.isBottom) {
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.VISIBLE
        }


        // The arrow icon and the second arrow view follow the stored expanded state on every bind.
        if (entity.isExpanded) {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_select)
            helper.getView<View>(R.id.ivNodeArrow2).visibility = View.VISIBLE
        } else {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_normal)
            helper.getView<View>(R.id.ivNodeArrow2).visibility = View.GONE
        }

        // A null or empty child list both hide the arrow and show a plain line instead. Only a
        // non-empty list gets a clickable-looking arrow.
        if(entity.childNode != null && (entity.childNode?.size == 0)){
            helper.getView<LinearLayout>(R.id.llNodeArrow).visibility = View.GONE
            helper.getView<View>(R.id.vNodeArrowLine).visibility = View.VISIBLE
        }else{
            if(entity.childNode == null){
                helper.getView<LinearLayout>(R.id.llNodeArrow).visibility = View.GONE
                helper.getView<View>(R.id.vNodeArrowLine).visibility = View.VISIBLE
            }else{
                helper.getView<LinearLayout>(R.id.llNodeArrow).visibility = View.VISIBLE
                helper.getView<View>(R.id.vNodeArrowLine).visibility = View.GONE
            }
        }

        val mDataTemp = entity.folder

        // Covers come from the folder's cover list, otherwise from the first card icons
        val ivItemCover: ImageView = helper.getView(R.id.ivItemCover)
        val ivItemCover2: ImageView = helper.getView(R.id.ivItemCover2)
        val ivItemCover3: ImageView = helper.getView(R.id.ivItemCover3)
        var imageUrl1: String? = null
        var imageUrl2: String? = null
        var imageUrl3: String? = null
        val cards = mDataTemp?.cards
        // Covers are loaded only for a positive folder id. Otherwise the three image views keep
        // whatever they showed before.
        val mFolderId = mDataTemp?.folderId ?: 0
        val iconIds = mDataTemp?.cover
        val coverArray = iconIds?.split(",")
        if (mFolderId > 0) {
            // An empty or null cover string falls back to card icons. Splitting a non-empty string
            // always yields at least one element.
            if (TextUtils.isEmpty(iconIds) || coverArray == null || coverArray.isEmpty()) {
                val iconSize = cards?.size
                when (iconSize) {
                    // With no cards, all three URLs stay null and the default image is shown three
                    // times.
                    null, 0 -> {
                    }
                    1 -> {
                        imageUrl1 = cards?.get(0)!!.icon
                    }
                    2 -> {
                        imageUrl1 = cards?.get(0)!!.icon
                        imageUrl2 = cards?.get(1)!!.icon
                    }
                    3 -> {
                        imageUrl1 = cards?.get(0)!!.icon
                        imageUrl2 = cards?.get(1)!!.icon
                        imageUrl3 = cards?.get(2)!!.icon
                    }

                    else -> {
                        // With more than three cards, only the first three icons are used.
                        imageUrl1 = cards?.get(0)?.icon
                        imageUrl2 = cards?.get(1)?.icon
                        imageUrl3 = cards?.get(2)?.icon
                    }

                }
            } else {
                // Example: a cover of "a,b" gives imageUrl1 = a and imageUrl2 = b, and the third
                // view gets the default image.
                when (coverArray.size) {
                    1 -> {
                        imageUrl1 = coverArray[0]
                    }
                    2 -> {
                        imageUrl1 = coverArray[0]
                        imageUrl2 = coverArray[1]
                    }
                    else -> {
                        // With three or more entries, any entries beyond the third are ignored.
                        imageUrl1 = coverArray[0]
                        imageUrl2 = coverArray[1]
                        imageUrl3 = coverArray[2]
                    }
                }
            }
            // Each slot shows the default image when its URL is null or empty, and otherwise loads
            // the URL through Glide with a referer header attached.
            if (TextUtils.isEmpty(imageUrl1)) {
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCover)
            } else {
                val imgUrl = imageUrl1

                val glideUrl1 =
                    GlideUrl(imgUrl, LazyHeaders.Builder().addHeader(
                        "referer",
                        "https://www.picture-host.example").build())
                GlideApp.with(context).load(glideUrl1).into(ivItemCover)
            }

            if (TextUtils.isEmpty(imageUrl2)) {
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCover2)
            } else {
                val imgUrl = imageUrl2

                val glideUrl1 =
                    GlideUrl(imgUrl, LazyHeaders.Builder().addHeader(
                        "referer",
                        "https://www.picture-host.example").build())
                GlideApp.with(context).load(glideUrl1).into(ivItemCover2)
            }

            if (TextUtils.isEmpty(imageUrl3)) {
                GlideApp.with(context).load(R.mipmap.ic_default_image)
                    .into(ivItemCover3)
            } else {

                val imgUrl = imageUrl3
                val glideUrl1 =
                    GlideUrl(imgUrl, LazyHeaders.Builder().addHeader(
                        "referer",
                        "https://www.picture-host.example").build())

                GlideApp.with(context).load(glideUrl1).into(ivItemCover3)
            }

        }


        // The click handler reads the node's state at click time and uses the row's current
        // adapter position. It does nothing to the tree when the provider has no adapter.
        helper.getView<RelativeLayout>(R.id.rlNodeArrow).setOnClickListener {
            val entity = item
            // Expanded becomes collapsed, so the arrow icon is updated before the adapter removes
            // the child rows.
            if (entity.isExpanded) {
                helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_normal)
                getAdapter()?.collapse(helper.adapterPosition)
                helper.getView<View>(R.id.ivNodeArrow2).visibility = View.GONE
            } else {
                helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_select)
                getAdapter()?.expand(helper.adapterPosition)
                helper.getView<View>(R.id.ivNodeArrow2).visibility = View.VISIBLE
            }

        }


        val folder = entity.folder

        // The total is the folder's own num from wsResults plus the num of every entry in its
        // wsResultData list. Example: an own num of 2 and entries of 1 and 3 give 6. A folder
        // missing from wsResultData gives 0. A folder missing from wsResults counts from a fresh
        // WSFolderBean.
        var num: Int =
            if (GlobalData.wsResultData.containsKey(folder?.folderId)) {
                val tempList = GlobalData.wsResultData[folder?.folderId] ?: mutableListOf()
                val folderT = GlobalData.wsResults[folder?.folderId] ?: WSFolderBean()
                var numT = folderT.num
                tempList.forEach {
                    numT += it.num
                }
                numT
            } else {
                0
            }

        val rlSpaceNotice = helper.getView<RelativeLayout>(R.id.rlSpaceNotice)
        // A positive total shows the badge and hides the time text. Zero or a negative total hides
        // the badge and shows the time text again.
        if (num > 0) {
            rlSpaceNotice.visibility = View.VISIBLE
            helper.setText(R.id.tvSpaceNotice, "$num")
            helper.getView<TextView>(R.id.item_count_tv).visibility = View.GONE
        } else {
            rlSpaceNotice.visibility = View.GONE
            helper.getView<TextView>(R.id.item_count_tv).visibility = View.VISIBLE
        }

    }


}
