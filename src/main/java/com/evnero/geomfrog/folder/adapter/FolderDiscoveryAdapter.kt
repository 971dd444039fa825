/*
 * Binds each CardBean to a full-width card whose cover keeps the item's width-to-height ratio.
 * convert works out the card size from the screen width and applies it to the cover view. Only
 * then does it enqueue a Coil request for the icon URL, so the image lands in a view that already
 * has its final size. Items with a cardId of zero or less are left unbound.
 */
package com.evnero.geomfrog.folder.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import coil.Coil
import coil.request.ImageRequest
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.folder.R
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.properties.Delegates

class FolderDiscoveryAdapter(context: Context, data: MutableList<CardBean>) : BaseQuickAdapter<CardBean, BaseViewHolder>(R.layout.item_recycler_folder_discovery, data) {
    var mContext: Context by Delegates.notNull()

    init {
        mContext = context
    }

    private var identity = -1

    override fun convert(helper: BaseViewHolder, item: CardBean) {
        if (item.cardId <= 0) {
            return
        }
        var heightScale = item.widthheight?.toFloat() ?: 1f // 宽高比 宽度/高度
        // Ratios above 2.5 are clamped, so the height never drops below width/2.5; a ratio of 4 on
        // a 1059px card gives 423px, not 264px.
        if (heightScale > 2.5) {
            // 限制太窄
            heightScale = 2.5f
        }
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(metrics)
        val imageUrl = item.icon.toString()
        val card_width = metrics.widthPixels - SizeUtils.dp2px(7f) // 卡片的宽度
        // Height is capped at 1000px; a ratio of 0.5 on a 1059px card gives 2118, which is clamped
        // to 1000.
        val card_height = (card_width / heightScale).toInt().let { if (it >= 1000) 1000 else it } // 宽度确定高度也确定

        // 修改图片的宽高
        val layoutParams = RelativeLayout.LayoutParams(
                card_width, card_height)
        helper.getView<ImageView>(R.id.coverIv).layoutParams = layoutParams
        val imageView = helper.getView<ImageView>(R.id.coverIv)
        Coil.imageLoader(imageView.context).enqueue(ImageRequest.Builder(imageView.context)
                .data(imageUrl)
                .target(imageView)
                .build())
    }
}
