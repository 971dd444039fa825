/*
 * Shows a two-row popup offering copy and move for managed cards. The constructor inflates the
 * layout, binds both rows and registers the popup as their click handler. Each tap is passed to
 * the supplied listener.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener

import kotlin.properties.Delegates

import razerdp.basepopup.BasePopupWindow

class CardManagerMorePopup(context: Context, mListener: OnItemClickListener) : BasePopupWindow(context), View.OnClickListener {

    private var mListener: OnItemClickListener?
    private var moveLl: LinearLayout by Delegates.notNull()
    private var copyLl: LinearLayout by Delegates.notNull()

    init {
        this.mListener = mListener
        setContentView(createPopupById(R.layout.popup_card_manager_more))
        copyLl = findViewById(R.id.llPopupCopy)
        moveLl = findViewById(R.id.llPopupMove)
        copyLl.setOnClickListener(this)
        moveLl.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The popup does not dismiss itself. The listener receives the tapped row and must tell
        // copy from move by its view id.
        v?.let { mListener?.setOnItemClick(v) }
    }
}
