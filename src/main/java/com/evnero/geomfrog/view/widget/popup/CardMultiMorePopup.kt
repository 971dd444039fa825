/*
 * Shows a two-row options popup for folder cards that closes on an outside touch. A click on
 * either row is passed, as the row view itself, to the listener given at construction.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import razerdp.basepopup.BasePopupWindow
import kotlin.properties.Delegates

class CardMultiMorePopup(context: Context, lisenter: OnItemClickListener) : BasePopupWindow(context),View.OnClickListener{

    private var mContext:Context by Delegates.notNull()

    private var one_ll:LinearLayout by Delegates.notNull()
    private var two_ll:LinearLayout by Delegates.notNull()

    private var mListener:OnItemClickListener? = null

    /**
     * Both rows share this handler, so the listener must compare the view id to know which row was
     * picked. The popup stays open.
     */
    override fun onClick(v: View?) {
        if (mListener != null) {
            mListener!!.setOnItemClick(v!!)
        }
    }

    init {
        mContext = context
        mListener = lisenter
        setContentView(createPopupById(R.layout.popup_folder_card_multi_more))

        one_ll = findViewById(R.id.select_one_ll)
        two_ll = findViewById(R.id.select_two_ll)

        one_ll.setOnClickListener(this)
        two_ll.setOnClickListener(this)

        // Lets a touch outside the content dismiss the popup.
        setOutSideDismiss(true)

    }

}
