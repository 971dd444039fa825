/*
 * Shows a centered dialog with two choices and a cancel button from the dialog_select_save_memo
 * layout the moment it is built. The constructor stores the context and listener before init()
 * binds the three text views, so setDialog() can read the display width through mContext. Each tap
 * forwards the tapped View to the OnItemClickListener, and dismissing the dialog is left to that
 * listener.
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

class SelectSaveMemoDialog(context: Context,listener: OnItemClickListener)  : Dialog(context, R.style.MyDialog), OnClickListener{
    private var mContext: Context by Delegates.notNull()
    private var mListener: OnItemClickListener? = null //声明OnItemClickListener 的对象
    private var mContentView: View by Delegates.notNull()
    private var pop_one_tv: TextView by Delegates.notNull()
    private var pop_two_tv: TextView by Delegates.notNull()
    private var pop_three_tv: TextView by Delegates.notNull()

    init {
        mContext = context
        mListener = listener
        init()
    }

    private fun init() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_save_memo, null)
        pop_one_tv = mContentView.findViewById(R.id.pop_select_left)
        pop_two_tv = mContentView.findViewById(R.id.pop_select_right)
        pop_three_tv = mContentView.findViewById(R.id.pop_select_cancel)
        pop_one_tv.setOnClickListener(this)
        pop_two_tv.setOnClickListener(this)
        pop_three_tv.setOnClickListener(this)
        setDialog()
    }

    private fun setDialog() {
        setContentView(mContentView)
        val dm = mContext.resources.displayMetrics
        // Sizes the content to the full screen width in pixels. It needs setContentView to run
        // first, since layout params only exist once the view is attached.
        mContentView.layoutParams.width = dm.widthPixels
        val window = window
        window?.setGravity(Gravity.CENTER)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        show()
    }

    /**
     * A null view is ignored, and a null listener makes the click do nothing.
     */
    override fun onClick(v: View?) {
        v?.let { if (mListener != null) mListener!!.setOnItemClick(v) }
    }

}
