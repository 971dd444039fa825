/*
 * Shows a bottom-anchored action sheet, with a copy row and a cancel row, as soon as it is
 * constructed. Both rows route through onClick to the supplied listener, which gets the tapped
 * view and can tell the rows apart by its id. The dialog does not dismiss itself on either tap.
 */
package com.evnero.geomfrog.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.common.R

import kotlin.properties.Delegates.notNull

class LocalFileMoreDialog(context: Context, listener: OnItemClickListener2) : Dialog(context, R.style.MyDialog), View.OnClickListener {

    private var mContext: Context by notNull()
    private var mContentView: View by notNull()
    private val mListener = listener
    private var copy_ll: LinearLayout by notNull()
    private var cancel_tv: TextView by notNull()

    init {
        // Set before init() because setDialog reads mContext through a notNull delegate, which
        // throws if it is read unassigned.
        mContext = context
        init()
    }

    private fun init() {
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_local_file_more, null)
        copy_ll = mContentView.findViewById(R.id.copy_ll)
        cancel_tv = mContentView.findViewById(R.id.cancel_tv)
        copy_ll.setOnClickListener(this)
        cancel_tv.setOnClickListener(this)
        setDialog()
    }

    private fun setDialog() {
        setContentView(mContentView)
        val layoutParams = mContentView.layoutParams
        layoutParams.width = mContext.resources.displayMetrics.widthPixels
        // Bottom gravity with the full-width params pins the sheet to the screen's lower edge. The
        // animation style plays when the sheet is shown and dismissed.
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        show()
    }

    override fun onClick(v: View?) {
        // A null view is ignored and not forwarded.
        v?.let {
            mListener.setOnItemClick(v)
        }
    }
}
