/*
 * Shows a full-width dialog at the bottom of the screen from the dialog_save_draw_image layout as
 * soon as it is constructed, offering option rows plus a cancel button. Construction stores the
 * arguments. init() binds the views and decides which rows are visible, and setDialog() attaches
 * the content and displays it. Clicks on any bound view go straight to the OnItemClickListener,
 * which must identify the chosen option from the View.
 */
package com.evnero.geomfrog.view.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.widget.TextView
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import kotlin.properties.Delegates

/**
 * 保存画图 保存
 */
class SaveDrawImageDialog(context: Context, style: Int, cardId: Int, listener: OnItemClickListener) :
    Dialog(context, R.style.MyDialog), OnClickListener {
    private var mContext: Context by Delegates.notNull()
    private var mContentView: View by Delegates.notNull()
    private var tvDialogCancel: TextView by Delegates.notNull() // 取消 按钮
    private var tvOne: TextView by Delegates.notNull()
    private var tvTwo: TextView by Delegates.notNull()
    private var tvThree: TextView by Delegates.notNull()
    private var mListener: OnItemClickListener? = null
    private var style = 0
    private var cardId = 0

    init {
        mContext = context
        mListener = listener
        this.style = style
        this.cardId = cardId
        init()
    }

    private fun init() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_save_draw_image, null)
        tvDialogCancel = mContentView.findViewById(R.id.tvDialogCancel)
        tvOne = mContentView.findViewById(R.id.tvDialogOne)
        tvTwo = mContentView.findViewById(R.id.tvDialogTwo)
        tvThree = mContentView.findViewById(R.id.tvDialogThree)
        tvDialogCancel.setOnClickListener(this)
        tvOne.setOnClickListener(this)
        tvTwo.setOnClickListener(this)
        tvThree.setOnClickListener(this)
        // The second option is always hidden. The third is made visible only when style equals 6;
        // otherwise it keeps the visibility set in the layout.
        tvTwo.visibility = View.GONE
        if (style == 6) {
            tvThree.visibility = View.VISIBLE
        }
        setDialog()
    }

    private fun setDialog() {
        setContentView(mContentView)
        val dm = mContext.resources.displayMetrics
        // This must run after setContentView, because a view inflated with a null parent has no
        // layout params until it is attached. widthPixels stretches the dialog across the screen.
        mContentView.layoutParams.width = dm.widthPixels
        val window = window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        show()
    }

    override fun onClick(v: View?) {
        v?.let { if (mListener != null) mListener!!.setOnItemClick(v) }
    }
}
