/*
 * Shows a small popup menu with start, cancel-start and delete rows, and passes whichever row is
 * tapped to the listener given at construction. The constructor flag decides which of the two
 * start rows is visible, so exactly one of them shows; the delete row is never changed here. The
 * popup does no work of its own on a click, so the caller tells rows apart by the clicked view.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import razerdp.basepopup.BasePopupWindow
import kotlin.properties.Delegates

class MemoMorePopup(context: Context, isFocus: Boolean, mListener: OnItemClickListener) : BasePopupWindow(context), View.OnClickListener
{
    private var llPopupStart: LinearLayout by Delegates.notNull()
    private var llPopupStartCancel: LinearLayout by Delegates.notNull()
    private var llPopupDelete: LinearLayout by Delegates.notNull()

    private var mListener: OnItemClickListener? = mListener

    init {
        setContentView(createPopupById(R.layout.popup_memo_more))
        llPopupStart = findViewById(R.id.llPopupStart)
        llPopupStartCancel = findViewById(R.id.llPopupStartCancel)
        llPopupDelete = findViewById(R.id.llPopupDelete)

        // When isFocus is true, the cancel row takes the start row's place; the two are never
        // visible together.
        if (isFocus) {
            llPopupStart.visibility = View.GONE
            llPopupStartCancel.visibility = View.VISIBLE
        } else {
            llPopupStart.visibility = View.VISIBLE
            llPopupStartCancel.visibility = View.GONE
        }

        llPopupStart.setOnClickListener(this)
        llPopupStartCancel.setOnClickListener(this)
        llPopupDelete.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view or null listener makes the click a no-op, and this method never dismisses
        // the popup.
        if (null != v && null != mListener) {
            mListener!!.setOnItemClick(v)
        }
    }
}
