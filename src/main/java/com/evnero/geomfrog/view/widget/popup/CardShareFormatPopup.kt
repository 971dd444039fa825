/*
 * Offers two share-format rows and a cancel label. A row click passes that row's view to the
 * listener, and cancel only dismisses.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import razerdp.basepopup.BasePopupWindow
import kotlin.properties.Delegates

class CardShareFormatPopup(context: Context, listener: OnItemClickListener) : BasePopupWindow(context) {
    /**
     * Nullable but set in init before any click handler is attached, so the safe calls below never
     * see null.
     */
    private var mListener: OnItemClickListener? = null
    private var oneLl:LinearLayout by Delegates.notNull()
    private var twoLl:LinearLayout by Delegates.notNull()
    private var cancelTv:TextView by Delegates.notNull()

    init {
        mListener = listener
        setContentView(createPopupById(R.layout.popup_card_share_format))

        oneLl = findViewById(R.id.item_one_ll)
        twoLl = findViewById(R.id.item_two_ll)
        cancelTv = findViewById(R.id.cancel_tv)

        // Unlike cancel, the row handlers never call dismiss, so this code leaves the popup open
        // after a format is picked.
        oneLl.setOnClickListener {
            mListener?.setOnItemClick(it)
        }

        twoLl.setOnClickListener {
            mListener?.setOnItemClick(it)
        }

        cancelTv.setOnClickListener {
            dismiss()
        }
    }

}
