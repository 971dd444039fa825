/*
 * Popup window offering three option views and a cancel view, inflated from a layout in the
 * constructor. A click on any option goes to onClick, which passes the clicked view to the
 * supplied listener, so the caller tells the options apart by the view's id. An option click does
 * not dismiss the popup; only cancel does that.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import kotlin.properties.Delegates
import razerdp.basepopup.BasePopupWindow

class GenderPopup(context: Context, listener: OnItemClickListener) : BasePopupWindow(context),
        View.OnClickListener {

    private var man_tv: TextView by Delegates.notNull()
    private var woman_tv: TextView by Delegates.notNull()
    private var secret_tv: TextView by Delegates.notNull()
    private var tvCancel: TextView by Delegates.notNull()

    private var mContext: Context by Delegates.notNull()
    private var mListener: OnItemClickListener? = null

    init {
        this.mContext = context
        this.mListener = listener
        contentView = createPopupById(R.layout.dialog_sex)
        man_tv = findViewById<TextView>(R.id.tvPopupMan)
        woman_tv = findViewById<TextView>(R.id.tvPopupWoman)
        secret_tv = findViewById<TextView>(R.id.tvPopupSecret)
        tvCancel = findViewById<TextView>(R.id.tvPopupCancel)
        man_tv.setOnClickListener(this)
        woman_tv.setOnClickListener(this)
        secret_tv.setOnClickListener(this)
        // Cancel has its own lambda, so its clicks never reach onClick or the listener.
        tvCancel.setOnClickListener { _ -> dismiss() }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            mListener?.setOnItemClick(v)
        }
    }
}
