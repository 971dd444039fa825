/*
 * Shows a four-row popup menu and hands each tapped row to the listener passed in, leaving the
 * caller to tell rows apart by the clicked view. All four rows share this popup as their click
 * listener, and onClick forwards the click without dismissing.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import razerdp.basepopup.BasePopupWindow
import kotlin.properties.Delegates

class PaintMorePopup(context: Context, lisenter: OnItemClickListener) : BasePopupWindow(context), View.OnClickListener {
    private var mListener: OnItemClickListener? = null
    private var mContext: Context by Delegates.notNull()

    private var one_ll: LinearLayout by Delegates.notNull()
    private var two_ll: LinearLayout by Delegates.notNull()
    private var three_ll: LinearLayout by Delegates.notNull()
    private var four_ll: LinearLayout by Delegates.notNull()

    init {
        mContext = context
        mListener = lisenter
        setContentView(createPopupById(R.layout.popup_find_gallery_more))
        one_ll = findViewById(R.id.select_one_ll)
        two_ll = findViewById(R.id.select_two_ll)
        three_ll = findViewById(R.id.select_three_ll)
        four_ll = findViewById(R.id.select_four_ll)

        one_ll.setOnClickListener(this)
        two_ll.setOnClickListener(this)
        three_ll.setOnClickListener(this)
        four_ll.setOnClickListener(this)

        // A touch outside the popup closes it; this class calls no dismiss of its own.
        setOutSideDismiss(true)
    }

    /**
     * Here v is declared non-null, so the listener is always handed the tapped row itself.
     */
    override fun onClick(v: View) {
        // The forward is skipped when the listener is null.
        if (null != mListener && mListener != null) {
            mListener!!.setOnItemClick(v)
        }
    }
}
