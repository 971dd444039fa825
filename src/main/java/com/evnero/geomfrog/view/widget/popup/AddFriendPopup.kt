/*
 * Shows a popup with two rows, one for adding a friend and one for scanning a QR code. Both rows
 * share this class's onClick, which passes the tapped view to the caller's listener, so the caller
 * tells the rows apart by the view. A tap does not dismiss the popup.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener

import kotlin.properties.Delegates

import razerdp.basepopup.BasePopupWindow

/**
 * 添加好友的点击弹窗
 */
class AddFriendPopup(context: Context, mListener: OnItemClickListener) :
    BasePopupWindow(context), View.OnClickListener {
    /**
     * 添加好友布局
     */
    private var llPopupFriend: LinearLayout by Delegates.notNull()
    /**
     * 扫描二维码布局
     */
    private var llPopupScanner: LinearLayout by Delegates.notNull()
    private var mListener: OnItemClickListener? = null

    init {
        this.mListener = mListener
        setContentView(createPopupById(R.layout.popup_add_friend))
        llPopupFriend = findViewById(R.id.llPopupFriend)
        llPopupScanner = findViewById(R.id.llPopupScanner)
        llPopupFriend.setOnClickListener(this)
        llPopupScanner.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view is skipped, and nothing happens when no listener is set.
        v?.let { mListener?.setOnItemClick(v) }
    }
}
