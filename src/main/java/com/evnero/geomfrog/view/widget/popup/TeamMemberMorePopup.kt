/*
 * Shows a menu popup from the popup_team_member_more layout with four clickable rows. Each tap
 * hands the tapped View to the listener passed at construction, which must tell the rows apart
 * itself, for example by view id. The popup stays open after a tap, and tapping outside it
 * dismisses it.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener

import razerdp.basepopup.BasePopupWindow

import kotlin.properties.Delegates

class TeamMemberMorePopup(context: Context, lisenter: OnItemClickListener) : BasePopupWindow(context), View.OnClickListener {

    private var mContext: Context by Delegates.notNull()
    private var mListener: OnItemClickListener? = null

    private var one_ll: LinearLayout by Delegates.notNull()
    private var two_ll: LinearLayout by Delegates.notNull()
    private var three_ll: LinearLayout by Delegates.notNull()
    private var four_ll: LinearLayout by Delegates.notNull()

    init {
        mContext = context
        mListener = lisenter
        contentView = createPopupById(R.layout.popup_team_member_more)
        one_ll = findViewById(R.id.select_one_ll)
        two_ll = findViewById(R.id.select_two_ll)
        three_ll = findViewById(R.id.select_three_ll)
        four_ll = findViewById(R.id.select_four_ll)
        one_ll.setOnClickListener(this)
        two_ll.setOnClickListener(this)
        three_ll.setOnClickListener(this)
        four_ll.setOnClickListener(this)
        setOutSideDismiss(true)

    }

    /**
     * If the listener is null, a tap does nothing, and this one listener serves all four rows.
     */
    override fun onClick(v: View) {
        mListener.let { it?.setOnItemClick(v) }
    }
}
