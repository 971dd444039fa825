/*
 * A two-button confirmation popup. The left text closes it, while the right text passes the
 * clicked view to the OnItemClickListener given at construction.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.TextView

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener

import razerdp.basepopup.BasePopupWindow

class LogoffAttentionPopup(context: Context, mListener: OnItemClickListener) : BasePopupWindow(context), View.OnClickListener {

    private lateinit var tvPopupPhone: TextView
    private lateinit var tvPopupLeft: TextView
    private lateinit var tvPopupRight: TextView
    private var mListener: OnItemClickListener? = mListener

    init {
        setContentView(createPopupById(R.layout.popup_logoff))
        tvPopupPhone = findViewById(R.id.tvPopupPhone)
        tvPopupLeft = findViewById(R.id.tvPopupLeft)
        tvPopupRight = findViewById(R.id.tvPopupRight)
        // Cancelling closes the popup without telling the listener.
        tvPopupLeft.setOnClickListener { dismiss() }
        // The right button is the only view routed through onClick. The popup stays open after
        // that tap unless the listener closes it.
        tvPopupRight.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v?.let { mListener?.setOnItemClick(v) }
    }
}
