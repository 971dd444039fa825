/*
 * Shows a bottom dialog with three choices (pop_man_tv, pop_woman_tv, pop_secret_tv) and
 * highlights the one matching the value passed in. The constructor stores that value, wires the
 * three views to onClick, applies the highlight through setSelect and then shows itself. A tap
 * only forwards the View to the listener; the highlight does not change while the dialog is open.
 */
package com.evnero.geomfrog.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.R
import kotlin.properties.Delegates

class SexDialog(context: Context,sex :String?, listener: OnItemClickListener) : Dialog(context, R.style.MyDialog), View.OnClickListener {

    private var mContentView: View by Delegates.notNull()

    private var man_tv:TextView by Delegates.notNull()
    private var woman_tv:TextView by Delegates.notNull()
    private var secret_tv:TextView by Delegates.notNull()


    private var mContext: Context by Delegates.notNull()
    private var mListener: OnItemClickListener? = null

    /**
     * Only the exact strings 男, 女 and 保密 lead to a highlight in setSelect.
     */
    private var sex :String? =""
    init {
        this.mContext = context
        this.mListener = listener
        this.sex = sex
        init()

    }

    private fun init() {
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_sex, null)
        man_tv = mContentView.findViewById(R.id.pop_man_tv)
        woman_tv = mContentView.findViewById(R.id.pop_woman_tv)
        secret_tv = mContentView.findViewById(R.id.pop_secret_tv)


        man_tv.setOnClickListener(this)
        woman_tv.setOnClickListener(this)
        secret_tv.setOnClickListener(this)

        //设置默认选中模式
        setSelect()

        setDialog()
    }

    /**
     * 设置dialog
     */
    private fun setDialog() {
        setContentView(mContentView)
        // This runs after setContentView, because the inflated view has no layoutParams before it
        // is attached.
        mContentView.layoutParams.width = mContext.resources.displayMetrics.widthPixels
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        show()
    }

    override fun onClick(v: View?) {
        v?.let {
            mListener?.setOnItemClick(v)
        }
    }

    //设置选中状态
    private fun setSelect() {
        // All three views are first reset to the bg color so at most one ends up highlighted. A
        // null, empty or unmatched sex leaves all three plain.
        man_tv.setBackgroundResource(R.color.bg)
        woman_tv.setBackgroundResource(R.color.bg)
        secret_tv.setBackgroundResource(R.color.bg)
        // The matching view gets the inputbg color; for example, sex "女" highlights only woman_tv.
        when(sex){
            "男"->{
                man_tv.setBackgroundColor(context.resources.getColor(R.color.inputbg))
            }
            "女"->{
                woman_tv.setBackgroundColor(context.resources.getColor(R.color.inputbg))
            }
            "保密"->{
                secret_tv.setBackgroundColor(context.resources.getColor(R.color.inputbg))
            }
        }
    }
}
