/*
 * Binds image URL strings to card pages and turns a drag on each image into at most one left,
 * right or up call per gesture. convert loads the URL with a referer header and builds a
 * GestureDetectorCompat around a fresh MyGestureListener. It then routes every touch on the image
 * into that detector. MyGestureListener keeps a flag that is cleared on each down event, so the
 * callback fires during the drag itself rather than at a fling.
 */
package com.evnero.geomfrog.view.adapter

import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView
import androidx.core.view.GestureDetectorCompat
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.chrisbanes.photoview.OnSingleFlingListener
import com.github.chrisbanes.photoview.PhotoView
import timber.log.Timber
import kotlin.math.abs

class ShowCardOtherAdapter(var listener: FlingListener?)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_vp2_card,null)
    , LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: String) {
        item.apply {
            holder.getView<ImageView>(R.id.ivItemCover).setBackgroundColor(context.resources.getColor(R.color.black))
            // The string item itself is the image URL, and the same fixed referer header goes with
            // every request.
            val glideUrl = GlideUrl(this, LazyHeaders.Builder()
                .addHeader("referer", "https://www.imagehost.example")
                .build())
            GlideApp.with(context).load(glideUrl).into(holder.getView<ImageView>(R.id.ivItemCover))
            // A new detector and listener are made on each bind, so the swipe state belongs to the
            // current binding of this view.
            val gestureDetector = GestureDetectorCompat(context, MyGestureListener())
            // Returning true consumes every touch event, so the detector decides what the gesture
            // does, not the view's own onTouchEvent.
            holder.getView<PhotoView>(R.id.ivItemCover).setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
                return@setOnTouchListener true
            }
        }
    }

    inner class SingleFlingListener: OnSingleFlingListener {
        private val FLIP_DISTANCE = 50f

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            Timber.i("-----------SingleFlingListene=${velocityX}----${velocityY}")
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
     * FLIP_DISTANCE is the minimum offset in pixels, and swipeHandled marks that the current drag
     * has already crossed it.
     */
    inner class MyGestureListener: GestureDetector.SimpleOnGestureListener() {
        private val FLIP_DISTANCE = 50f
        private var swipeHandled = false

        /**
         * Clears the flag at the start of each touch sequence, so the next drag can trigger a
         * callback again.
         */
        override fun onDown(event: MotionEvent): Boolean {
            swipeHandled = false
            return true
        }

        /**
         * GestureDetector passes the distance moved since the previous scroll event in the two
         * float parameters, so the logged values are step distances, not velocities. The decision
         * uses the total offset from the down event e1 to the current event e2.
         */
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            Timber.i("-----------SingleFlingListene=${velocityX}----${velocityY}")
            val yLen = abs(e2!!.y - e1!!.y)
            val xLen = abs(e2.x - e1.x)
            // Once the total offset from e1 passes 50 px, the swipe is handled once; later moves
            // in the same drag are ignored until the next down event.
            if (swipeHandled) return true
            // The flag is set from this event's offset before the direction checks, so a drag past
            // 50 px in a direction with no callback, such as downward, still uses up the gesture.
            // For example, e1 (100,100) to e2 (30,110) gives xLen 70 and yLen 10, so the flag
            // becomes true. The ratio 10/70 is below 1, so the horizontal branch runs, and 70 > 50
            // calls left().
            swipeHandled = maxOf(xLen, yLen) > FLIP_DISTANCE
            // Zero offsets are handled first, so yLen / xLen below never divides by zero.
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

    interface FlingListener {
        fun left()
        fun right()
        fun up()
        fun down()
    }

}
