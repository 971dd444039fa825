/*
 * Shows a "more" popup inflated from popup_lib_more and lists its eight rows, each of which sends
 * clicks back to this popup. onClick then hands the clicked row view to the listener given at
 * construction. No row visibility is changed here, so the layout decides what appears.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import kotlin.properties.Delegates
import razerdp.basepopup.BasePopupWindow

class LibMorePopup : BasePopupWindow, View.OnClickListener {
    private var oneLl: LinearLayout by Delegates.notNull()
    private var twoLl: LinearLayout by Delegates.notNull()
    private var threeLl: LinearLayout by Delegates.notNull()
    private var fourLl: LinearLayout by Delegates.notNull()
    private var llPopupInviteCode: LinearLayout by Delegates.notNull()
    private var llPopupOperateLog: LinearLayout by Delegates.notNull()
    private var llPopupCreateTeam: LinearLayout by Delegates.notNull()
    private var llPopupScanner: LinearLayout by Delegates.notNull()

    /**
     * Set once in the constructor; because onClick calls it through ?., a null listener would just
     * drop the click.
     */
    private var mListener: OnItemClickListener? = null

    constructor(context: Context, isTeam: Boolean, mListener: OnItemClickListener) : super(context) {
        this.mListener = mListener
        val view = createPopupById(R.layout.popup_lib_more)
        // The rows are looked up only after the content view is assigned, since the findViewById
        // calls below search the popup's content.
        contentView = view

        oneLl = findViewById(R.id.llPopupOne)
        twoLl = findViewById(R.id.llPopupTwo)
        threeLl = findViewById(R.id.llPopupThree)
        fourLl = findViewById(R.id.llPopupFour)
        llPopupInviteCode = findViewById(R.id.llPopupInviteCode)
        llPopupOperateLog = findViewById(R.id.llPopupOperateLog)
        llPopupCreateTeam = findViewById(R.id.llPopupCreateTeam)
        llPopupScanner = findViewById(R.id.llPopupScanner)

        oneLl.setOnClickListener(this)
        twoLl.setOnClickListener(this)
        threeLl.setOnClickListener(this)
        fourLl.setOnClickListener(this)
        llPopupInviteCode.setOnClickListener(this)
        llPopupOperateLog.setOnClickListener(this)
        llPopupCreateTeam.setOnClickListener(this)
        llPopupScanner.setOnClickListener(this)
    }

    /**
     * The row view is passed through as is, so the receiver must identify which of the eight rows
     * was tapped from the view.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        mListener?.setOnItemClick(v)
    }
}
