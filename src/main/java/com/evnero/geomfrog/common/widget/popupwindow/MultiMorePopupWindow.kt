/*
 * Shows a popup with two clickable rows and hands the clicked row's View to the listener. The
 * caller tells the rows apart by view id, such as select_one_ll or select_two_ll.
 */
package com.evnero.geomfrog.common.widget.popupwindow

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.R

import razerdp.basepopup.BasePopupWindow

class MultiMorePopupWindow(context: Context, lisenter: OnItemClickListener) : BasePopupWindow(context),
    View.OnClickListener {
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null
    private lateinit var one_ll:LinearLayout
    private lateinit var two_ll:LinearLayout

    /**
     * Sets the layout first so that the lookups in the following init block can find the two rows.
     */
    init { setContentView(onCreateContentView()) }
    init {
        mContext = context
        mListener = lisenter
        one_ll = findViewById(R.id.select_one_ll) as LinearLayout
        two_ll = findViewById(R.id.select_two_ll) as LinearLayout
        one_ll.setOnClickListener(this)
        two_ll.setOnClickListener(this)

    }

    fun onCreateContentView(): View {
        return this.createPopupById(R.layout.popupwindow_files_multi_more)
    }

    /**
     * Both rows route here, and the listener receives the view itself rather than an index.
     */
    override fun onClick(v: View) {
        if (mListener != null) {
            mListener!!.setOnItemClick(v)
        }
    }
}
