/*
 * Shows a small popup with delete and reply actions for a comment. Delete is offered only when the
 * current user's uid matches creatorUid. Both actions pass the clicked view to the caller's
 * listener.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener

import kotlin.properties.Delegates

import razerdp.basepopup.BasePopupWindow

class CommentMorePopup(context: Context, creatorUid: Int, listener: OnItemClickListener) : BasePopupWindow(context) {

    private var llPopupDelete by Delegates.notNull<LinearLayout>()
    private var llPopupReply by Delegates.notNull<LinearLayout>()

    private var mListener = listener
    private var creatorUid = creatorUid

    init {
        setContentView(createPopupById(R.layout.popup_comment_more))
        llPopupDelete = findViewById(R.id.llPopupDelete)
        llPopupReply = findViewById(R.id.llPopupReply)

        // For example, if GlobalData.uid is 5 and creatorUid is 5, delete is shown. If creatorUid
        // is 7, it is gone.
        if (GlobalData.uid == creatorUid) {
            llPopupDelete.visibility = View.VISIBLE
        } else {
            llPopupDelete.visibility = View.GONE
        }

        llPopupDelete.setOnClickListener { listener.setOnItemClick(it) }
        llPopupReply.setOnClickListener { listener.setOnItemClick(it) }
        // Uses the transparent color resource as the popup's background.
        setBackgroundColor(context.resources.getColor(R.color.transparent))
    }
}
