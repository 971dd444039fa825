/*
 * A bottom-anchored dialog for choosing how a folder page is laid out and which way it is sorted.
 * Each constructor stores the current mode, sort and flags, then calls init. init inflates the
 * layout, highlights the active layout row and sort row, hides or shows the optional rows, wires
 * the clicks, and shows the dialog at once. Taps on the rows and on the cancel text go through
 * onClick to the listener, while a tap on the spacer view dismisses the dialog.
 */
package com.evnero.geomfrog.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.R
import com.evnero.geomfrog.model.bean.type.FolderLayoutType
import kotlin.properties.Delegates

/**
 * 描述：文件夹页面浏览模式对话框
 */
class FolderLookModeDialog : Dialog, View.OnClickListener {

    /**
     * Reading any of these notNull delegates before init assigns it throws IllegalStateException.
     */
    private var one_ll by Delegates.notNull<RelativeLayout>()
    private var two_ll by Delegates.notNull<LinearLayout>()
    private var three_ll by Delegates.notNull<LinearLayout>()
    private var four_ll by Delegates.notNull<RelativeLayout>()
    private var five_ll by Delegates.notNull<LinearLayout>()
    private var six_ll by Delegates.notNull<LinearLayout>()
   
    private var cancel_tv by Delegates.notNull<TextView>()
    private var space_view by Delegates.notNull<View>()

    private var mContentView by Delegates.notNull<View>()
    private var mContext by Delegates.notNull<Context>()
    /**
     * Only "positive" and "reverse" are matched in init. Any other value leaves both sort rows
     * with their layout backgrounds.
     */
    private var sort: String = "positive"
    private var mListener: OnItemClickListener? = null
    /**
     * Compared against the FolderLayoutType constants. A value matching none of them leaves all
     * three layout rows unhighlighted.
     */
    private var mode: Int = 0 // 默认浏览模式
    private var showSetSort: Boolean = false // 是否显示设置默认排序
    private var hideModeOne: Boolean = false // 是否隐藏模式一

    /**
     * This overload leaves hideModeOne false, so row one stays visible.
     */
    constructor(
        context: Context,
        mode: Int,
        sort: String,
        showSetSort: Boolean,
        listener: OnItemClickListener
    ) : super(context, R.style.MyDialog) {
        mContext = context
        mListener = listener
        this.mode = mode
        this.sort = sort
        this.showSetSort = showSetSort
        // init must come last because it reads mode, sort and both flags. It also shows the
        // dialog, so constructing one displays it.
        init()
    }

    constructor(
        context: Context,
        mode: Int,
        sort: String,
        hideModeOne: Boolean,
        showSetSort: Boolean,
        listener: OnItemClickListener
    ) : super(context, R.style.MyDialog) {
        mContext = context
        mListener = listener
        this.mode = mode
        this.sort = sort
        this.hideModeOne = hideModeOne
        this.showSetSort = showSetSort
        init()
    }

    private fun init() {
        // Inflated with no parent, so the root view has no layout params until setContentView
        // attaches it.
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_folder_look_mode, null)
        one_ll = mContentView.findViewById(R.id.item_one_ll)
        two_ll = mContentView.findViewById(R.id.item_two_ll)
        three_ll = mContentView.findViewById(R.id.item_three_ll)
        four_ll = mContentView.findViewById(R.id.item_four_ll)
        five_ll = mContentView.findViewById(R.id.item_five_ll)
        six_ll = mContentView.findViewById(R.id.item_six_ll)
        
        cancel_tv = mContentView.findViewById(R.id.cancel_tv)
        space_view = mContentView.findViewById(R.id.space_view)

        // 判断浏览模式显示
        when (mode) {
            // For example, mode equal to Grid takes the next branch: row two gets the selected
            // drawable, and rows one and three are reset to the plain colour.
            FolderLayoutType.StaggeredGrid -> {
                one_ll.setBackgroundResource(R.drawable.item_select_bg)
                two_ll.setBackgroundResource(R.color.bg)
                three_ll.setBackgroundResource(R.color.bg)
            }
            FolderLayoutType.Grid -> {
                two_ll.setBackgroundResource(R.drawable.item_select_bg)
                one_ll.setBackgroundResource(R.color.bg)
                three_ll.setBackgroundResource(R.color.bg)
            }
            FolderLayoutType.List -> {
                three_ll.setBackgroundResource(R.drawable.item_select_bg)
                one_ll.setBackgroundResource(R.color.bg)
                two_ll.setBackgroundResource(R.color.bg)
            }
        }
        // 判断当前排序
        if (sort == "reverse") {
            four_ll.setBackgroundResource(R.color.bg)
            five_ll.setBackgroundResource(R.drawable.item_select_bg)
        } else if (sort == "positive") {
            four_ll.setBackgroundResource(R.drawable.item_select_bg)
            five_ll.setBackgroundResource(R.color.bg)
        }
        // 判断是否隐藏模式一
        if (hideModeOne) {
            one_ll.visibility = View.GONE
        }
        // 判断是否显示设置默认排序
        if (showSetSort) {
            // Row six is only ever made visible here, so when showSetSort is false its visibility
            // comes from the layout.
            six_ll.visibility = View.VISIBLE
        }
        one_ll.setOnClickListener(this)
        two_ll.setOnClickListener(this)
        three_ll.setOnClickListener(this)
        cancel_tv.setOnClickListener(this)
        four_ll.setOnClickListener(this)
        five_ll.setOnClickListener(this)
        six_ll.setOnClickListener(this)
        // The spacer dismisses directly and never reaches the listener.
        space_view.setOnClickListener { dismiss() }

        setDialog() // 配置Dialog
    }

    // 配置Dialog
    private fun setDialog() {
        setContentView(mContentView)
        (mContentView.layoutParams).width = mContext.resources.displayMetrics.widthPixels // 设置自定义宽度
        window?.setGravity(Gravity.BOTTOM) // 位于底部显示
        window?.setWindowAnimations(R.style.BottomDialog_Animation) // 添加动画
        setCancelable(true) // 设置是否能按返回键取消
        setCanceledOnTouchOutside(true) // 设置点击外部取消
        show()
    }

    // 条目点击
    override fun onClick(v: View?) {
        // Null views are ignored. The listener gets the raw view and must tell the rows apart by
        // id, and this method itself never dismisses the dialog.
        v?.let {
            mListener?.setOnItemClick(v)
        }
    }

}
