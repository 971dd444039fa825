/*
 * Shows a two-option popup for the personal QR code. A tap on either option is forwarded to the
 * supplied listener, and a touch outside the popup dismisses it.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener

import kotlin.properties.Delegates.notNull

import razerdp.basepopup.BasePopupWindow

/**
 * 个人二维码Popup
 */
class UserQrCodePopup(context: Context, lisenter: OnItemClickListener) : BasePopupWindow(context), View.OnClickListener {
    private var mContext: Context by notNull()
    private var one_ll: LinearLayout by notNull()
    private var two_ll: LinearLayout by notNull()
    private var mListener: OnItemClickListener? = null

    init {
        mContext = context
        mListener = lisenter
        contentView = createPopupById(R.layout.popup_user_qrcode_more)
        one_ll = findViewById(R.id.select_one_ll)
        two_ll = findViewById(R.id.select_two_ll)

        one_ll.setOnClickListener(this)
        two_ll.setOnClickListener(this)

        // Lets a touch outside the popup close it, so the options do not need a close button.
        setOutSideDismiss(true)
    }

    override fun onClick(v: View?) {
        // This asserts a non-null view, unlike the null-guarded onClick in the sibling popups; the
        // listener distinguishes select_one_ll from select_two_ll by id.
        mListener?.setOnItemClick(v!!)
    }


}
