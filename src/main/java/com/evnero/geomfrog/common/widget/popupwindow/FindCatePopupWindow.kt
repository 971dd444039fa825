/*
 * Shows a full-screen popup of SoftCateInfo labels that wrap across rows and passes the position
 * of each tapped label to the supplied listener. The constructor stores the context, listener and
 * list, then init inflates the layout, attaches a flexbox-managed RecyclerView and
 * SoftLabelsAdapter to that list, and setPopupWindow configures the window and closes it when a
 * touch ends below the list.
 */
package com.evnero.geomfrog.common.widget.popupwindow

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.base.bean.SoftCateInfo
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.common.R
import com.evnero.geomfrog.common.adapter.SoftLabelsAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlin.properties.Delegates

/**
 * @title：查询item
 * @project：GeomFrog
 */
class FindCatePopupWindow (context:Context, data: MutableList<SoftCateInfo>, lisenter:OnItemClickListener2) : PopupWindow(context){

    private var mContext: Context by Delegates.notNull()
    private var mContentView: View by Delegates.notNull()
    private var recyclerView : RecyclerView  by Delegates.notNull()
    private var listener : OnItemClickListener2 ?= null        //监听item点击的接口对象
    private var itemAdpter : SoftLabelsAdapter ?= null    //item适配器
    /**
     * The constructor replaces this empty default with the caller's list, and the adapter is given
     * that same reference.
     */
    private var itemData : MutableList<SoftCateInfo> = arrayListOf()

    /**
     * The fields must be assigned before init() runs, because init() reads mContext, itemData and
     * listener.
     */
    init {
        mContext = context
        listener = lisenter
        itemData = data
        init()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun init() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_color_select,null)
        recyclerView = mContentView.findViewById(R.id.recyclerView)
        // With a row direction and wrapping, labels fill each line from the left and continue onto
        // the next line when the width runs out.
        val layoutManager = FlexboxLayoutManager(mContext)
        layoutManager.flexDirection = FlexDirection.ROW //修改主轴方向
        layoutManager.flexWrap = FlexWrap.WRAP  //超出部分自动换行
        layoutManager.alignItems = AlignItems.STRETCH  //子View在交叉轴上的对齐方式
        layoutManager.justifyContent = JustifyContent.FLEX_START  //子View在主轴上的对齐方式
        recyclerView.layoutManager = layoutManager  //将布局管理器赋值给recyclerView
        itemAdpter = SoftLabelsAdapter(itemData)
        recyclerView.adapter = itemAdpter
        itemAdpter?.setNewInstance(itemData)
        // Only the position is forwarded, so the caller has to map it back to an entry in its own
        // list.
        itemAdpter?.setOnItemClickListener { adapter, view, position ->
            listener?.setOnClick(position)
        }
        setPopupWindow()
    }

    private fun setPopupWindow() {
        this.contentView = mContentView
        // The window fills the screen, so the empty area under the list is still part of
        // mContentView and receives the touches handled below.
        this.width = WindowManager.LayoutParams.MATCH_PARENT
        this.height = WindowManager.LayoutParams.MATCH_PARENT
        this.isFocusable = true
        this.isOutsideTouchable = true
        val dw = ColorDrawable(0x808080)
        this.setBackgroundDrawable(dw)
        // 点击列表下方的空白区域时关闭
        mContentView.setOnTouchListener { v, event ->
            val height = mContentView.findViewById<View>(R.id.recyclerView).bottom
            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP){
                if (y > height){
                    this.dismiss()
                }
            }
            // Returning true consumes every touch on the content view, including ones that do not
            // dismiss the popup.
            true
        }
    }


}
