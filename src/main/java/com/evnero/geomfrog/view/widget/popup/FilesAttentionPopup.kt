/*
 * Shows a confirmation popup with a caller-supplied title and two buttons. The left button only
 * closes the popup. The right button passes the clicked view to the listener and leaves closing
 * the popup to the listener.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.widget.TextView

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener

import kotlin.properties.Delegates

import razerdp.basepopup.BasePopupWindow

class FilesAttentionPopup(context: Context, title: String, listener: OnItemClickListener) : BasePopupWindow(context) {

    private var tvPopupTitle: TextView by Delegates.notNull()
    private var tvPopupLeft: TextView by Delegates.notNull()
    private var tvPopupRight: TextView by Delegates.notNull()

    private var mListener: OnItemClickListener? = null

    init {
        mListener = listener
        setContentView(createPopupById(R.layout.popup_files_attention))
        tvPopupTitle = findViewById(R.id.tvPopupTitle)
        tvPopupLeft = findViewById(R.id.tvPopupLeft)
        tvPopupRight = findViewById(R.id.tvPopupRight)
        tvPopupTitle.text = title
        tvPopupLeft.setOnClickListener { dismiss() }
        // The popup stays open after this click, so the listener has to call dismiss itself if the
        // popup should close.
        tvPopupRight.setOnClickListener { mListener?.setOnItemClick(it) }
        setBackgroundColor(context.resources.getColor(R.color.main_pop_transparent))
    }
}
