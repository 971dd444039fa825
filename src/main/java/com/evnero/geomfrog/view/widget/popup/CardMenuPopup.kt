/*
 * Shows a card menu with two item rows and a cancel label, and forwards every tap to the supplied
 * listener. The constructor binds the views, shows or hides the second row based on isShowFolder,
 * and then registers the click handlers.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener

import kotlin.properties.Delegates

import razerdp.basepopup.BasePopupWindow

class CardMenuPopup(context: Context, isShowFolder: Boolean, mListener: OnItemClickListener) : BasePopupWindow(context), View.OnClickListener {

    private var mListener: OnItemClickListener?
    private var oneLl: LinearLayout by Delegates.notNull()
    private var twoLl: LinearLayout by Delegates.notNull()
    private var cancelTv: TextView by Delegates.notNull()

    init {
        this.mListener = mListener
        setContentView(createPopupById(R.layout.popup_card_more))
        oneLl = findViewById(R.id.item_one_ll)
        twoLl = findViewById(R.id.item_two_ll)
        cancelTv = findViewById(R.id.cancel_tv)
        // INVISIBLE keeps the second row's space, so the layout does not shift. The row also stays
        // registered as a click target.
        if (isShowFolder) twoLl.visibility = View.VISIBLE
        else twoLl.visibility = View.INVISIBLE
        oneLl.setOnClickListener(this)
        twoLl.setOnClickListener(this)
        cancelTv.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Cancel is forwarded to the listener like the other rows, so closing the popup is left to
        // that listener.
        v?.let { mListener?.setOnItemClick(v) }
    }
}
