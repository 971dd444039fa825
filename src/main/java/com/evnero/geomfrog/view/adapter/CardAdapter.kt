/*
 * Shows CardBean icons in pages that support load-more, each drawn on a black background with a
 * referer-tagged Glide request and a fallback image. Every bind attaches a GestureDetectorCompat
 * with a fresh MyGestureListener to the image, so each cell tracks its own gesture. The listener
 * turns a drag into one FlingListener call: up, left or right. SingleFlingListener applies the
 * same direction rules to PhotoView's single-fling callback. listener is the one outlet, and a
 * null listener means gestures are only logged.
 */
package com.evnero.geomfrog.view.adapter

import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView
import androidx.core.view.GestureDetectorCompat
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.CardBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.chrisbanes.photoview.OnSingleFlingListener
import com.github.chrisbanes.photoview.PhotoView
import timber.log.Timber
import kotlin.math.abs

class CardAdapter(var listener: FlingListener?) :
    BaseQuickAdapter<CardBean, BaseViewHolder>(R.layout.item_vp2_card),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CardBean) {

        Timber.i("---------adapter=")
        val CardBean = item
        val cover= CardBean.icon
        Timber.i("---------adapter2="+cover)

        // The black background fills any area the image does not cover.
        holder.getView<ImageView>(R.id.ivItemCover).setBackgroundColor(context.resources.getColor(R.color.black))
        // A null or empty icon shows the bundled default image. Otherwise the URL loads with a
        // referer header, and the error URL is shown if that load fails.
        if (cover.isNullOrEmpty()) {
            holder.getView<PhotoView>(R.id.ivItemCover).setImageResource(R.mipmap.ic_default_image)
        } else {
            val glideUrl = GlideUrl(
                cover, LazyHeaders.Builder()
                    .addHeader("referer", "https://www.sample-host.example").build()
            )
            GlideApp
                .with(context).load(glideUrl).error("https://pic.sample-host.example/resource/bigimg")
                .into(holder.getView<ImageView>(R.id.ivItemCover))
        }

        // 用手势识别器接管图片的触摸事件，识别滑动方向
        val myGestureDetector =GestureDetectorCompat(context, MyGestureListener())
        // Every touch event goes to the detector, and returning true marks each event as consumed
        // by this listener.
        holder.getView<PhotoView>(R.id.ivItemCover) . setOnTouchListener { view, event ->
            myGestureDetector.onTouchEvent(event)
            return@setOnTouchListener true
        }
    }
    /**
     * A scroll is judged by the total movement from the down event e1 to the current event e2. The
     * last two arguments are only logged. onScroll fires repeatedly during one drag, so only the
     * first callback of a gesture is passed on; onDown starts a new gesture.
     */
    inner class MyGestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Set once a direction has been reported, so the remaining scroll callbacks of the same
         * drag do nothing.
         */
        private var fired = false

        /**
         * Drag from (100,400) to (130,300) gives endY=100 and endX=30; the ratio of about 3.3
         * makes it vertical, and 400-300=100>50 calls up(). Drag from (100,100) to (40,120) gives
         * a ratio of 20/60, so it is horizontal, and 100-40=60>50 calls left().
         */
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            Timber.i("-----------SingleFlingListene="+velocityX+"----"+velocityY)
            if (fired) return true
            //  竖直方向滑动距离
            val endY = abs(e2!!.y - e1!!.y)
            //  水平方向滑动距离
            val endX = abs(e2.x - e1.x)
            // With no horizontal movement the drag is purely vertical. If both distances are zero,
            // neither test passes and the final return is reached.
            if (endX == 0f) {
                if (e1.y - e2.y > FLIP_DISTANCE) {
                    Log.i("-----------","向上滑...")
                    fired = true
                    if (listener!=null){
                        listener!!.up()
                    }
                    return true
                }
                // A downward drag is only logged, and fired stays false, so later callbacks in the
                // same drag are still checked.
                if (e2.y - e1.y > FLIP_DISTANCE) {
                    Log.i("-----------","向下滑...")
                    return true
                }
            } else if (endY == 0f) {
                if (e1.x - e2.x > FLIP_DISTANCE) {
                    Log.i("-----------","向左滑...")
                    fired = true
                    if (listener!=null){
                        listener!!.left()
                    }
                    return true
                }
                if (e2.x - e1.x > FLIP_DISTANCE) {
                    Log.i("-----------","向右滑...")
                    fired = true
                    if (listener!=null){
                        listener!!.right()
                    }
                    return true
                }
            } else if (endY / endX > 1) {
                if (e1.y - e2.y > FLIP_DISTANCE) {
                    Log.i("-----------","向上滑...")
                    fired = true
                    if (listener!=null){
                        listener!!.up()
                    }
                    return true
                }
                if (e2.y - e1.y > FLIP_DISTANCE) {
                    Log.i("-----------","向下滑...")
                }
                return true
            } else {
                if (e1.x - e2.x > FLIP_DISTANCE) {
                    Log.i("-----------","向左滑...")
                    fired = true
                    if (listener!=null){
                        listener!!.left()
                    }
                    return true
                }
                // A rightward drag past the threshold reports once, like the left and up cases.
                if (e2.x - e1.x > FLIP_DISTANCE) {
                    Log.i("-----------","向右滑...")
                    fired = true
                    if (listener!=null){
                        listener!!.right()
                    }
                }
                return true
            }
            return true
        }



        /**
         * A new touch clears the guard so this gesture can report one direction.
         */
        override fun onDown(event: MotionEvent): Boolean {
            fired = false
            return true
        }

        // 触发滑动的最小距离
        private val FLIP_DISTANCE = 50f

    }
    /**
     * Flings are reported once per gesture, so there is no fired guard here. The same 50-pixel
     * threshold and the same axis rules apply, measured from the first down to the release.
     */
    inner class SingleFlingListener : OnSingleFlingListener {
        // 触发滑动的最小距离
        private val FLIP_DISTANCE = 50f

        /**
         * The velocities are only logged; the direction comes from the displacement between e1 and
         * e2.
         */
        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            Timber.i("-------------onTouch=SingleFlingListene=")
            Timber.i("-----------SingleFlingListene="+velocityX+"----"+velocityY)
            //  竖直方向滑动距离
            val endY = abs(e2!!.y - e1!!.y)
            //  水平方向滑动距离
            val endX = abs(e2.x - e1.x)
            if (endX == 0f) {
                if (e1.y - e2.y > FLIP_DISTANCE) {
                    Log.i("-----------","向上滑...")
                    if (listener!=null){
                        listener!!.up()
                    }
                    return true
                }
                if (e2.y - e1.y > FLIP_DISTANCE) {
                    Log.i("-----------","向下滑...")
                    return true
                }
            } else if (endY == 0f) {
                if (e1.x - e2.x > FLIP_DISTANCE) {
                    Log.i("-----------","向左滑...")
                    if (listener!=null){
                        listener!!.left()
                    }
                    return true
                }
                if (e2.x - e1.x > FLIP_DISTANCE) {
                    Log.i("-----------","向右滑...")
                    if (listener!=null){
                        listener!!.right()
                    }
                    return true
                }
            } else if (endY / endX > 1) {
                if (e1.y - e2.y > FLIP_DISTANCE) {
                    Log.i("-----------","向上滑...")
                    if (listener!=null){
                        listener!!.up()
                    }
                    return true
                }
                if (e2.y - e1.y > FLIP_DISTANCE) {
                    Log.i("-----------","向下滑...")
                }
                return true
            } else {
                if (e1.x - e2.x > FLIP_DISTANCE) {
                    Log.i("-----------","向左滑...")
                    if (listener!=null){
                        listener!!.left()
                    }
                    return true
                }
                if (e2.x - e1.x > FLIP_DISTANCE) {
                    Log.i("-----------","向右滑...")
                    if (listener!=null){
                        listener!!.right()
                    }
                }
                return true
            }
            return true
        }

    }

        /**
         * Callbacks receive the direction detected on a card image; they are called on the thread
         * that delivers the touch events.
         */
        interface FlingListener {
            fun right()
            fun left()
            fun up()
            fun down()
        }
}
