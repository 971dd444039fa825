/*
 * Shows a list of album beans as a full-width popup. The constructor stores the beans and an
 * optional click listener, inflates the popup layout, and fills its RecyclerView with an
 * AlbumListAdapter built over the beans. It then applies the window settings. Item taps reach the
 * listener as a bare position, so the caller maps that position back to its own list. A touch
 * listener closes the popup when a finger is lifted above the list area.
 */
package com.evnero.geomfrog.common.media.imagepicker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnero.geomfrog.base.lisenter.OnRecyclerViewItemClickLisener
import com.evnero.geomfrog.common.R

import kotlin.properties.Delegates

class PhotoListPopupWindow(context: Context, data: List<AlbumListBean>, mListener: OnRecyclerViewItemClickLisener?) :
    PopupWindow(context) {
    /**
     * Uses Delegates.notNull, so reading it before init(context) assigns it throws
     * IllegalStateException.
     */
    var mContentView: View by Delegates.notNull()
    var recyclerView: RecyclerView by Delegates.notNull()
    var context: Context? = null
    var data: List<AlbumListBean> = ArrayList()
    var adapter: AlbumListAdapter? = null
    var mListener: OnRecyclerViewItemClickLisener? = null
    /**
     * Runs after the property initializers above, so the constructor values set here are not
     * overwritten by their defaults. init(context) must come last because it reads data and
     * mListener.
     */
    init {
        this.context = context
        this.mListener = mListener
        this.data = data
        init(context)
    }

    private fun init(context: Context) {
        mContentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_photo_list, null)
        recyclerView = mContentView.findViewById(R.id.pop_rv) as RecyclerView
        val mLayoutManager = LinearLayoutManager(context)
        mLayoutManager?.setOrientation(RecyclerView.VERTICAL)
        recyclerView.setLayoutManager(mLayoutManager)
        adapter = AlbumListAdapter(context, data)
        recyclerView.adapter = adapter
        // The adapter and view lambda parameters are unused; the outer listener only receives the
        // tapped position, and nothing happens when mListener is null.
        adapter?.setOnItemClickListener { adapter, view, position ->
            mListener?.OnItemClick(position)
        }
        setPopupWindow()
    }

    private fun setPopupWindow() {
        // The content view has to be set here, because the touch listener below looks up views_pop
        // inside mContentView.
        this.contentView = mContentView
        this.width = WindowManager.LayoutParams.MATCH_PARENT
        this.height =  WindowManager.LayoutParams.WRAP_CONTENT
        //设置可触摸弹出框
        this.isFocusable = true
        //设置透明背景
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 手指在列表区域上方抬起时关闭弹窗
        mContentView.setOnTouchListener(OnTouchListener { v, event ->
            val y =
                mContentView.findViewById<View>(R.id.views_pop).top
            val tmpY = event.y.toInt()
            if (event.action === MotionEvent.ACTION_UP) {
                if (tmpY < y) {
                    dismiss()
                }
            }
            // Returning true consumes every touch on the content view, not only ACTION_UP.
            return@OnTouchListener true
        })
    }
}
