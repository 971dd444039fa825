/*
 * Shows the contacts "more" popup and routes taps on the cancel text and the two option rows
 * through this class's onClick, which hands the tapped view to the stored listener. Nothing in
 * this class dismisses the popup, so cancel reaches the listener like the other rows and closing
 * is left to the caller.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener

import razerdp.basepopup.BasePopupWindow

/**
 * 更多弹窗
 */
class ContactsMorePopup(context: Context, mListener: OnItemClickListener) : BasePopupWindow(context),View.OnClickListener {

    private var mListener: OnItemClickListener? = null
    private lateinit var tvDialogCancel:TextView
    private lateinit var llDialogOne: LinearLayout
    private lateinit var llDialogTwo:LinearLayout
    private lateinit var mContext: Context
    init {
        this.mListener = mListener
        mContext = context
        setContentView(createPopupById(R.layout.popup_contacts_more))
        tvDialogCancel = findViewById(R.id.tvDialogCancel)
        llDialogOne = findViewById(R.id.llDialogOne)
        llDialogTwo = findViewById(R.id.llDialogTwo)



        tvDialogCancel.setOnClickListener(this)
        llDialogOne.setOnClickListener(this)
        llDialogTwo.setOnClickListener(this)
    }

    /**
     * A null view is dropped; otherwise the caller tells the three targets apart by the view's id.
     */
    override fun onClick(p0: View?) {
        p0?.let {
            mListener?.setOnItemClick(it)
        }
    }

}
