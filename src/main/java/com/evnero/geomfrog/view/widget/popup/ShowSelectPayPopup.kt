/*
 * Shows a payment-choice popup from the popup_select_pay layout, with two clickable rows and a
 * cancel label. A tap on either row passes the tapped View to the listener given at construction,
 * which must tell the rows apart. The popup stays open after a row tap, and the cancel label only
 * dismisses it.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener

import razerdp.basepopup.BasePopupWindow

import kotlin.properties.Delegates

class ShowSelectPayPopup(context: Context, lisenter: OnItemClickListener) : BasePopupWindow(context),View.OnClickListener {
    private var mContext :Context by Delegates.notNull()
    private var mListener:OnItemClickListener? = null

    /**
     * These notNull delegates throw if read before init assigns them, so the click wiring comes
     * after the lookups.
     */
    private var llPopupAliPay:LinearLayout by Delegates.notNull()
    private var llPopupWxPay:LinearLayout by Delegates.notNull()
    private var tvPopupCancel:TextView by Delegates.notNull()

    init {
        mContext = context
        mListener = lisenter
        contentView = createPopupById(R.layout.popup_select_pay)
        llPopupAliPay = findViewById(R.id.llPopupAliPay)
        llPopupWxPay = findViewById(R.id.llPopupWxPay)
        tvPopupCancel = findViewById(R.id.tvPopupCancel)
        llPopupAliPay.setOnClickListener(this)
        llPopupWxPay.setOnClickListener(this)
        tvPopupCancel.setOnClickListener({
            dismiss()
        })
    }

    override fun onClick(v: View) {
        mListener.let { it?.setOnItemClick(v) }
    }
}
