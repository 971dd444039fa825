/*
 * Binds search-result cards into list rows and sizes each cover to the aspect ratio given by its
 * image metadata. The screen width is read once in the constructor. Every row's cover height is
 * then derived from half that width. The creator's name and avatar are filled in when present and
 * cleared otherwise, so a recycled row never keeps the previous card's creator.
 */
package com.evnero.geomfrog.folder.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import com.evnero.geomfrog.base.bean.MoreCardBean
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.folder.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.properties.Delegates

class MoreCardAdapter(context: Context, data: MutableList<MoreCardBean.Card>) : BaseQuickAdapter<MoreCardBean.Card, BaseViewHolder>(
        R.layout.item_recycler_search_card, data) {
    var mContext by Delegates.notNull<Context>()
    private var identity = -1
    private var screenWidth = 0

    init {
        mContext = context
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        var dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        screenWidth = dm.widthPixels
    }

    override fun convert(holder: BaseViewHolder, item: MoreCardBean.Card) {
        // Cards with a non-positive id get no binding at all.
        if (item.cardId <= 0) return
        // The target height starts as half the screen width, e.g. 540 px on a 1080 px wide screen.
        var heightExpect = screenWidth / 2
        holder.setText(com.evnero.geomfrog.data.R.id.title_tv, item.name)
        // aspect ratio of the cover, capped at 2.5
        var rate = (item.imageInfo?.width?.toFloat() ?: 1.0f) / (item.imageInfo?.height?.toFloat() ?: 1.0f)
        // The cap keeps very wide images from getting too short: 3000x1000 gives a ratio of 3,
        // which becomes 2.5.
        if (rate > 2.5f) {
            rate = 2.5f
        }
        // For example, 540 / 2.0 for an 800x400 image gives 270 px, and 540 / 2.5 gives 216 px for
        // the capped case. With no image info the ratio is 1, so the height stays at 540.
        val height = heightExpect / rate
        // The width matches the parent so only the height follows the ratio.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height.toInt())
        holder.getView<ImageView>(R.id.coverIv).layoutParams = layoutParams
        item.icon?.let {
            GlideUtils.loadAllImage(mContext, it, holder.getView(R.id.coverIv))
        }
        if (item.createrInfo != null) {
            holder.setText(R.id.siteTv, item.createrInfo?.username)
            item.createrInfo?.photo?.let {
                GlideUtils.loadCircleImage(mContext, it, holder.getView(R.id.siteIv))
            } ?: holder.getView<ImageView>(R.id.siteIv).setImageDrawable(null)
        } else {
            holder.setText(R.id.siteTv, "")
            // The avatar is cleared here because the view may be showing another creator's photo
            // from an earlier bind.
            holder.getView<ImageView>(R.id.siteIv).setImageDrawable(null)
        }

    }


}
