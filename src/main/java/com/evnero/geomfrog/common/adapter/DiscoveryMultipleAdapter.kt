/*
 * Binds DiscoveryFolderBean entries to folder cards in one of two layouts picked by itemType: type
 * 1 uses item_recycler_space_discovery and type 2 uses item_recycler_space_discovery2. Each card
 * shows a name, an optional file count, the owner's name with a circular avatar, and a main cover.
 * Type 2 cards also show extra covers taken from the second to fourth card. Both types are
 * registered in init so that BaseMultiItemQuickAdapter can inflate the matching layout before
 * convert fills it.
 */
package com.evnero.geomfrog.common.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import coil.transform.CircleCropTransformation
import com.evnero.geomfrog.base.bean.DiscoveryFolderBean
import com.evnero.geomfrog.data.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DiscoveryMultipleAdapter(context: Context) :
    BaseMultiItemQuickAdapter<DiscoveryFolderBean, BaseViewHolder>() {
    var mContext: Context? = null

    /**
     * Registration maps itemType values to layouts. Any item whose itemType is neither 1 nor 2 has
     * no layout here.
     */
    init {
        mContext = context
        addItemType(
            1, R.layout.item_recycler_space_discovery
        )
        addItemType(
            2, R.layout.item_recycler_space_discovery2
        )
    }

    override fun convert(holder: BaseViewHolder, item: DiscoveryFolderBean) {
        val name = item?.name
        // A null or empty name falls back to a fixed placeholder title.
        if (!TextUtils.isEmpty(name)) {
            holder.setText(R.id.item_title_tv, name)
        } else {
            holder.setText(R.id.item_title_tv, "未命名图板")
        }
        val fileCount = item?.fileCount ?: 0
        // A missing, zero or negative count hides the label. A positive count is shown followed by
        // a space, so 5 becomes "5 ".
        if (fileCount > 0) {
            holder.setText(R.id.item_count_tv, "$fileCount ")
            holder.getView<TextView>(R.id.item_count_tv).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.item_count_tv).visibility = View.GONE
        }

        val userName = item?.owner?.username
        val userIcon = item?.owner?.photo
        // A missing owner name shows a fixed "unknown" text.
        if(TextUtils.isEmpty(userName)){
            holder.setText(R.id.tvItemUserName,"未知")
        }else{
            holder.setText(R.id.tvItemUserName,userName)
        }
        // Both avatar paths apply the circle crop, whether the image is the default head or the
        // remote photo.
        if(TextUtils.isEmpty(userIcon)){
            holder.getView<ImageView>(R.id.ivItemUserIcon).load(R.mipmap.default_head ){
                transformations(CircleCropTransformation())
            }
        }else{
            holder.getView<ImageView>(R.id.ivItemUserIcon).load(userIcon ){
                transformations(CircleCropTransformation())
            }
        }


        val cards = item?.cards
        // The main cover starts as item.cover, but a non-empty card list always overrides it from
        // the first card. A jpg or png card, matched without case, supplies fileUrl, and any other
        // type supplies icon. So a first card of type "PNG" uses its fileUrl, and an empty value
        // from that card replaces a set cover.
        var spaceBg: String? = item?.cover
        if (cards != null && cards.size > 0) {
            if ("jpg".equals(cards[0].documenttype, ignoreCase = true) ||
                "png".equals(cards[0].documenttype, ignoreCase = true)){
                spaceBg = cards[0].fileUrl
            }else{
                spaceBg = cards[0].icon
            }
        }

        // item type 2 also shows the second to fourth card as extra covers
        if (item?.itemType == 2) {
            // The extra covers are hidden first, so a recycled holder with fewer cards shows none
            // of the earlier row's covers. Each cover becomes visible only when its card position
            // is reached.
            holder.getView<ImageView>(R.id.ivItemCover2).visibility = View.GONE
            holder.getView<ImageView>(R.id.ivItemCover3).visibility = View.GONE
            holder.getView<ImageView>(R.id.ivItemCover4).visibility = View.GONE
            if (cards == null || cards.size == 0) {

            } else {
                // index follows the card's position in the list. Position 0 matches no branch
                // because the first card already feeds the main cover, and positions beyond 3 are
                // also ignored. With 2 cards, only ivItemCover2 becomes visible.
                var index = 0
                for (cardBean in cards) {
                    when (index) {
                        1 -> {
                            // Each extra cover starts from the card's icon and switches to fileUrl
                            // for jpg or png, the same choice made for the main cover.
                            var spaceBg2 = cardBean.icon
                            if ("jpg".equals(cardBean.documenttype, ignoreCase = true) ||
                                "png".equals(cardBean.documenttype, ignoreCase = true)){
                                spaceBg2 = cardBean.fileUrl
                            }
                            holder.getView<ImageView>(R.id.ivItemCover2).load(spaceBg2){

                            }
                            holder.getView<ImageView>(R.id.ivItemCover2).visibility = View.VISIBLE
                        }
                        2 -> {
                            var spaceBg2 = cardBean.icon
                            if ("jpg".equals(cardBean.documenttype, ignoreCase = true) ||
                                "png".equals(cardBean.documenttype, ignoreCase = true)){
                                spaceBg2 = cardBean.fileUrl
                            }
                            holder.getView<ImageView>(R.id.ivItemCover3).load(spaceBg2){

                            }
                            holder.getView<ImageView>(R.id.ivItemCover3).visibility = View.VISIBLE
                        }
                        3 -> {
                            var spaceBg2 = cardBean.icon
                            if ("jpg".equals(cardBean.documenttype, ignoreCase = true) ||
                                "png".equals(cardBean.documenttype, ignoreCase = true)){
                                spaceBg2 = cardBean.fileUrl
                            }
                            holder.getView<ImageView>(R.id.ivItemCover4).load(spaceBg2){

                            }
                            holder.getView<ImageView>(R.id.ivItemCover4).visibility = View.VISIBLE
                        }
                    }
                    index++
                }
            }
        }

        // A null or empty cover loads the bundled default_image.
        if (spaceBg.isNullOrEmpty() ) {
            holder.getView<ImageView>(R.id.ivItemCover).load(R.mipmap.default_image){

            }
        } else {
            holder.getView<ImageView>(R.id.ivItemCover).load(spaceBg){

            }
        }
    }
}
