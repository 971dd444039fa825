/*
 * Shows a share popup and forwards a tap on any of its three rows to the listener, passing the
 * tapped view so the caller can tell rows apart by its id.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.widget.LinearLayout

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener

import razerdp.basepopup.BasePopupWindow

/**
 *   分享弹窗
 */
class CommonSharePopup(context: Context,listener:OnItemClickListener) : BasePopupWindow(context) {

    private lateinit var llWx:LinearLayout
    private lateinit var llCircle:LinearLayout
    private lateinit var llQq:LinearLayout
    private var mListener:OnItemClickListener? = null


    init {
        mListener = listener
        // The content view must be set before the findViewById calls below, because they search
        // the inflated popup layout.
        setContentView(createPopupById(R.layout.popup_common_share))
        llWx = findViewById(R.id.item_wx_ll)
        llCircle = findViewById(R.id.item_circle_ll)
        llQq = findViewById(R.id.item_qq_ll)

        llWx.setOnClickListener {
            listener.setOnItemClick(it)

        }
        llCircle.setOnClickListener {
            listener.setOnItemClick(it)

        }
        llQq.setOnClickListener {
            listener.setOnItemClick(it)

        }


    }
}
