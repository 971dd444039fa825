/*
 * Shows each associate's cover on a black page and turns single flings on it into up, left or
 * right calls on the FlingListener passed in. SingleFlingListener measures the drag between the
 * fling's start and end events and picks an axis by slope. It fires only when the move along that
 * axis exceeds 50 pixels. A null listener still consumes flings but forwards nothing.
 */
package com.evnero.geomfrog.view.adapter

import android.util.Log
import android.view.MotionEvent
import android.widget.ImageView

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.AssociateBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.chrisbanes.photoview.OnSingleFlingListener
import com.github.chrisbanes.photoview.PhotoView

import timber.log.Timber

/**
 * 图片分页适配器
 */
class ShowCardAssociateAdapter(var listener: FlingListener?) : BaseQuickAdapter<AssociateBean, BaseViewHolder>(R.layout.item_vp2_card), LoadMoreModule {

	override fun convert(holder: BaseViewHolder, item: AssociateBean) {
		val imgUrl = item.cover
        holder.getView<ImageView>(R.id.ivItemCover).setBackgroundColor(context.resources.getColor(R.color.black))
        val glideUrl = GlideUrl(imgUrl, LazyHeaders.Builder()
            .addHeader("referer", "https://www.imagehost.example").build())
        GlideApp.with(context)
            .load(glideUrl)
            .into(holder.getView(R.id.ivItemCover))
		// The cover view is also fetched as a PhotoView, so the layout's ivItemCover must be one;
		// a new listener is set on every bind.
		holder.getView<PhotoView>(R.id.ivItemCover).setOnSingleFlingListener(SingleFlingListener())
	}

	inner class SingleFlingListener() : OnSingleFlingListener {
		private val FLIP_DISTANCE = 50f

		/**
		 * From (100,300) to (120,200), a height of 100 over a width of 20 gives a slope of 5, so
		 * the vertical branch runs and the 100-pixel rise calls up(). A slope of exactly 1 counts
		 * as horizontal.
		 */
		override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
			Timber.i("-----------SingleFlingListene=$velocityX----$velocityY")
			// A zero width or zero height picks that axis outright, which also keeps the slope
			// test below from dividing by zero.
			val moveHeight: Float = Math.abs(e2!!.y - e1!!.y) //高度差
			val moveWidth: Float = Math.abs(e2.x - e1.x) //宽度差
			if (moveWidth == 0f) {
				if (e1.y - e2.y > FLIP_DISTANCE) {
					Log.i("-----------", "向上滑...")
					listener?.up()
					return true
				} else if (e2.y - e1.y >  FLIP_DISTANCE) {
					Log.i("-----------", "向下滑...")
					// A downward fling is only logged and consumed; no listener method is called.
					return true
				}
			} else if (moveHeight == 0f) {
				if (e1.x - e2.x > FLIP_DISTANCE) {
					Log.i("-----------", "向左滑...")
					listener?.left()
					return true
				} else if (e2.x - e1.x > FLIP_DISTANCE) {
					Log.i("-----------", "向右滑...")
					listener?.right()
					return true
				}
			} else if (moveHeight / moveWidth > 1) {//斜率大于一判断为上下滑；小于一判断为左右滑
				//上下滑
				if (e1.y - e2.y > FLIP_DISTANCE) {
					Log.i("-----------", "向上滑...")
					listener?.up()
					return true
				} else if (e2.y - e1.y >  FLIP_DISTANCE) {
					Log.i("-----------", "向下滑...")
					return true
				}
			} else {
				//左右滑
				if (e1.x - e2.x > FLIP_DISTANCE) {
					Log.i("-----------", "向左滑...")
					listener?.left()
				} else if (e2.x - e1.x > FLIP_DISTANCE) {
					Log.i("-----------", "向右滑...")
					listener?.right()
				}
			}
			// Every path returns true, so flings shorter than 50 pixels are consumed too.
			return true
		}
	}

	interface FlingListener {
		fun up()
		fun down()
		fun left()
		fun right()
	}
}
