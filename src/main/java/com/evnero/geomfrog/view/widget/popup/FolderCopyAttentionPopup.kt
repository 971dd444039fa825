/*
 * Shows a two-button popup built from the copy-success layout. The left button only dismisses the
 * popup. The right button passes the clicked view to the supplied listener and does not dismiss
 * the popup itself.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import razerdp.basepopup.BasePopupWindow

class FolderCopyAttentionPopup(context: Context, lisenter: OnItemClickListener) :
    BasePopupWindow(context) {
    private var mLisenter: OnItemClickListener? = null
    private val tvPopupLeft: TextView
    private val tvPopupRight: TextView

    init {
        mLisenter = lisenter
        contentView = createPopupById(R.layout.popup_folder_copy_success)
        tvPopupLeft = findViewById(R.id.tvPopupLeft)
        tvPopupRight = findViewById(R.id.tvPopupRight)
        tvPopupLeft.setOnClickListener { v: View? -> dismiss() }
        // The listener gets the TextView itself, so it can check the view id if it is shared with
        // other popups.
        tvPopupRight.setOnClickListener { mLisenter?.setOnItemClick(it) }
    }
}
