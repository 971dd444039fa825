/*
 * Shows a message popup from the popup_toast layout, with the given title on a transparent
 * background. A tap anywhere on the root layout passes that root view to the listener. The popup
 * does not dismiss itself, so the listener decides whether to close it.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener

import razerdp.basepopup.BasePopupWindow

import kotlin.properties.Delegates

class ToastPopup(context: Context, title: String, listener: OnItemClickListener) : BasePopupWindow(context) {
    private var mListener: OnItemClickListener? = null

    private var tvPopupTitle : TextView by Delegates.notNull()
    private var llPopupRoot : LinearLayout by Delegates.notNull()

    init {
        mListener = listener
        contentView = createPopupById(R.layout.popup_toast)
        tvPopupTitle = findViewById(R.id.tvPopupTitle)
        llPopupRoot = findViewById(R.id.llPopupRoot)
        tvPopupTitle.text = title
        llPopupRoot.setOnClickListener { mListener?.setOnItemClick(it) }
        setBackgroundColor(context.resources.getColor(R.color.transparent))
    }
}
