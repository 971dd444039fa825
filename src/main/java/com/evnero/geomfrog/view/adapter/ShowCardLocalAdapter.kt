/*
 * Binds each CardLocalBean to a card page that shows its icon, and turns single flings on that
 * image into left, right or up calls on the adapter's listener. convert loads the image through
 * Glide and attaches a new SingleFlingListener on every bind. That listener reads the adapter's
 * listener field only when a fling arrives, so replacing the field also affects cards that are
 * already bound.
 */
package com.evnero.geomfrog.view.adapter

import android.util.Log
import android.view.MotionEvent
import android.widget.ImageView
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.CardLocalBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.chrisbanes.photoview.OnSingleFlingListener
import com.github.chrisbanes.photoview.PhotoView
import timber.log.Timber
import kotlin.math.abs

class ShowCardLocalAdapter (var listener: FlingListener?)
    : BaseQuickAdapter<CardLocalBean, BaseViewHolder>(R.layout.item_vp2_card,null),
    LoadMoreModule{

    override fun convert(holder: BaseViewHolder, item: CardLocalBean) {
        item.apply {
            val icon = this.icon
            holder.getView<ImageView>(R.id.ivItemCover).setBackgroundColor(context.resources.getColor(R.color.black))
            // A null or empty icon falls back to the bundled default image, and no URL is
            // requested.
            if(icon.isNullOrEmpty()){
                GlideApp.with(context)
                    .load(R.mipmap.ic_default_image)
                    .into(holder.getView<ImageView>(R.id.ivItemCover))
            }else{
                // Remote icons are requested with a fixed referer header added to the request.
                val glideUrl = GlideUrl(icon, LazyHeaders.Builder()
                    .addHeader("referer", "https://www.imagehost.example")
                    .build())
                GlideApp.with(context)
                    .load(glideUrl)
                    .into(holder.getView<ImageView>(R.id.ivItemCover))
            }

            // The ivItemCover view is fetched here as a PhotoView, which reports completed flings
            // to this listener.
            holder.getView<PhotoView>(R.id.ivItemCover).setOnSingleFlingListener(SingleFlingListener())

        }
    }

    inner class SingleFlingListener : OnSingleFlingListener{
        private val FLIP_DISTANCE = 50f

        /**
         * Classifies the fling by the straight-line offset from e1 to e2; the velocities are only
         * logged. Purely vertical and purely horizontal moves are checked first, so the ratio
         * below never divides by zero. After that, yLen / xLen above 1 means vertical. For
         * example, e1 (0,0) to e2 (40,-80) gives a ratio of 2 and an upward move of 80, which is
         * more than 50, so up() fires. Downward moves and moves of 50 px or less call nothing, and
         * every path returns true.
         */
        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            Timber.i("-----------SingleFlingListene=${velocityX}----${velocityY}")
            // Both events are asserted non-null, and a null one throws NullPointerException.
            val yLen = abs(e2!!.y - e1!!.y)
            val xLen = abs(e2.x - e1.x)
            if (xLen == 0f) { //上下
                if (e1.y - e2.y > FLIP_DISTANCE) {
                    Log.i("-----------", "向上滑...")
                    listener?.up()
                    return true
                }
                if (e2.y - e1.y > FLIP_DISTANCE) {
                    Log.i("-----------", "向下滑...")
                    return true
                }
            } else if (yLen == 0f) {  // 左右
                if (e1.x - e2.x > FLIP_DISTANCE) {
                    Log.i("-----------", "向左滑...")
                    listener?.left()
                    return true
                }
                if (e2.x - e1.x > FLIP_DISTANCE) {
                    Log.i("-----------", "向右滑...")
                    listener?.right()
                    return true
                }
            } else if (yLen / xLen > 1) {
                if (e1.y - e2.y > FLIP_DISTANCE) {
                    Log.i("-----------", "向上滑...")
                    listener?.up()
                    return true
                }
                if (e2.y - e1.y > FLIP_DISTANCE) {
                    Log.i("-----------", "向下滑...")
                    return true
                }
            } else {
                if (e1.x - e2.x > FLIP_DISTANCE) {
                    Log.i("-----------", "向左滑...")
                    listener?.left()
                    return true
                }
                if (e2.x - e1.x > FLIP_DISTANCE) {
                    Log.i("-----------", "向右滑...")
                    listener?.right()
                    return true
                }
            }
            return true
        }
    }

    /**
     * These are direction callbacks for the host; the code in this file calls left, right and up,
     * never down.
     */
    interface FlingListener {
        fun left()
        fun right()
        fun up()
        fun down()
    }




}
