/*
 * Shows a one-column list of six color resources in a focusable popup that closes on an outside
 * touch. Tapping a row stores that row's color resource id in result, then calls the listener with
 * 0. The caller reads the choice from result, not from the callback argument. The starting value
 * of result also goes to the adapter, which gets it before any data. A finger lifted below the
 * bottom of the list closes the popup.
 */
package com.evnero.geomfrog.common.widget.popupwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.base.adapter.ColorSelectAdapter
import com.evnero.geomfrog.base.bean.ColorSelectBean
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.common.R
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Title：颜色选择弹窗
 */
class ColorSelectPopupWindow(context: Context, result: Int, lisenter: OnItemClickListener2) : PopupWindow(context) {

    private lateinit var mContext: Context
    private lateinit var mContentView: View//PopupWindow对应的view
    private lateinit var recyclerView: RecyclerView
    private var adapter: ColorSelectAdapter? = null
    private val data: MutableList<ColorSelectBean> = ArrayList()//数据
    private var listener: OnItemClickListener2? = null
    /**
     * Holds a color resource id, not a color value, and is read-only from outside.
     */
    var result: Int = 0//选择的颜色
        private set

    init {
        mContext = context
        listener = lisenter
        this.result = result
        // A result of 0 or -1 means no choice yet; both fall back to color_3, so the adapter
        // always gets a real resource id.
        if (result == 0) {
            this.result = R.color.color_3
        } else if (result == -1) {
            this.result = R.color.color_3
        }
        init()
    }

    /**
     * 初始化
     */
    private fun init() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_color_select, null)
        recyclerView = mContentView.findViewById(R.id.recyclerView)

        val layoutManager = GridLayoutManager(mContext, 1)
        recyclerView.layoutManager = layoutManager
        // The adapter starts with an empty list, and the six colors are handed over once the data
        // list is filled below.
        adapter = ColorSelectAdapter(result, ArrayList())
        recyclerView.adapter = adapter

        data.add(ColorSelectBean(R.color.color_2))
        data.add(ColorSelectBean(R.color.color_3))
        data.add(ColorSelectBean(R.color.color_4))
        data.add(ColorSelectBean(R.color.color_5))
        data.add(ColorSelectBean(R.color.color_6))
        data.add(ColorSelectBean(R.color.color_7))
        // The adapter receives the same list that the click handler indexes, so a position maps
        // straight to data[position].
        adapter?.setNewInstance(data)
        adapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            // 控件保存数据
            result = data[position].value
            if (listener != null) {
                ColorUtils.getColor(result)
                //回调
                listener?.setOnClick(0)
            }
        }
        setPopupWindow()
    }

    /**
     * 设置窗体
     */
    private fun setPopupWindow() {
        this.contentView = mContentView//设置View
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT//设置弹出窗体的宽
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT//设置弹出窗体的高
        this.isFocusable = true//设置弹出窗体可获取焦点
        this.isOutsideTouchable = true//设置弹出窗体可触摸关闭
        setBackgroundDrawable(ColorDrawable(0x808080))//设置弹出窗体的背景

        // The y value is relative to the content view. For example, if the list's bottom is 300
        // and a finger lifts at y 350, the popup closes. Returning true consumes every touch on
        // the content view.
        mContentView.setOnTouchListener listener@{ v, event ->
            val height = mContentView.findViewById<View>(R.id.recyclerView).bottom
            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) if (y > height) dismiss()
            return@listener true
        }
    }

}
