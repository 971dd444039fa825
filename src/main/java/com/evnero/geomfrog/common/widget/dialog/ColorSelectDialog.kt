/*
 * Shows a bottom-sheet palette of six colour entries in an eight-column grid and records the
 * tapped entry. The constructor stores the context and listener, then init builds the list, wires
 * the click handler and shows the dialog through setDialog. Callers learn that a pick happened
 * through setOnClick(0) and then read the chosen value from the public result property.
 */
package com.evnero.geomfrog.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnero.geomfrog.base.adapter.ColorSelectAdapter
import com.evnero.geomfrog.base.bean.ColorSelectBean
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.common.R
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlin.properties.Delegates

class ColorSelectDialog(context: Context, lisenter: OnItemClickListener2) : Dialog(context, R.style.MyDialog) {

    private var adapter: ColorSelectAdapter? = null
    /**
     * Starts at 0 and is written only by the item click, so until the first tap it holds 0.
     */
    var result: Int = 0
        private set
    private var recyclerView: RecyclerView by Delegates.notNull()
    private var mContext: Context by Delegates.notNull()
    private var mContentView: View by Delegates.notNull()
    /**
     * The adapter receives this same list instance, so index i in the click handler matches the
     * tapped cell.
     */
    private val data = ArrayList<ColorSelectBean>()
    private var listener: OnItemClickListener2? = null

    init {
        mContext = context
        listener = lisenter
        init()
    }

    private fun init() {

        //初始化基本数据
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_color_select, null)
        recyclerView = mContentView.findViewById(R.id.recyclerView)

        //设置Layoutmanager
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(mContext, 8)
        recyclerView.layoutManager = layoutManager
        adapter = ColorSelectAdapter(result, ArrayList<ColorSelectBean>())
        recyclerView.adapter = adapter

        //加载数据
        data.add(ColorSelectBean(R.color.color_2))
        data.add(ColorSelectBean(R.color.color_3))
        data.add(ColorSelectBean(R.color.color_4))
        data.add(ColorSelectBean(R.color.color_5))
        data.add(ColorSelectBean(R.color.color_6))
        data.add(ColorSelectBean(R.color.color_7))

        //加载列表
        adapter?.setNewInstance(data)
        //设置点击事件
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // For example, tapping the third cell stores the value of the bean built from
                // R.color.color_4.
                result = data[i].value
                if (listener != null) {

                    //回调给数据
                    ColorUtils.getColor(result)
                    // The callback carries only 0, so the receiver must read result. The dialog is
                    // not dismissed here and stays open after a pick.
                    listener?.setOnClick(0)
                }
            }
        })

        //垂直底部弹出显示
        setDialog()
    }

    /** * 设置底部显示 */
    private fun setDialog() {
        //添加布局
        setContentView(mContentView)

        //设置宽度为屏幕宽度
        val layoutParams = mContentView.layoutParams
        // The inflated view gets layout params only once setContentView attaches it, so the width
        // is set after that call.
        layoutParams.width = context.resources.displayMetrics.widthPixels
        mContentView.layoutParams = layoutParams

        //设置窗体
        window?.setGravity(Gravity.BOTTOM)

        //设置进出动画
        window?.setWindowAnimations(R.style.BottomDialog_Animation)

        //标识是否可以取消
        setCancelable(true)

        //设置点击区域以外取消
        setCanceledOnTouchOutside(true)

        //展示
        show()
    }

}
