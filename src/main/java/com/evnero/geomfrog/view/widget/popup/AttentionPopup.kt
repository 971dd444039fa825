/*
 * Shows a confirmation popup with a caller-supplied title and two buttons. The left button only
 * dismisses it, while the right one passes the clicked view to the OnItemClickListener and leaves
 * closing to that listener.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.widget.TextView
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import kotlin.properties.Delegates
import razerdp.basepopup.BasePopupWindow

/**
 * 提示popup
 */
class AttentionPopup(context: Context, title:String, listener: OnItemClickListener) : BasePopupWindow(context){

    private var tvPopupTitle: TextView by Delegates.notNull()
    private var tvPopupLeft: TextView by Delegates.notNull()
    private var tvPopupRight: TextView by Delegates.notNull()

    /**
     * Set once in init from the constructor argument, so the safe call in the right-button handler
     * always finds a listener.
     */
    private var mListener: OnItemClickListener? = null

    init {
        mListener = listener
        contentView = createPopupById(R.layout.popup_attention)
        tvPopupTitle = findViewById(R.id.tvPopupTitle)
        tvPopupLeft = findViewById(R.id.tvPopupLeft)
        tvPopupRight = findViewById(R.id.tvPopupRight)

        tvPopupTitle.setText(title)

        tvPopupLeft.setOnClickListener {
            dismiss()
        }

        tvPopupRight.setOnClickListener {
            // The popup does not dismiss itself here, so it stays open unless the listener closes
            // it.
            mListener?.setOnItemClick(it)
        }

        // Sets the background color drawn around the content from the main_pop_transparent color
        // resource.
        setBackgroundColor(context.resources.getColor(R.color.main_pop_transparent))
    }


}
