/*
 * Shows a notice popup from the popup_team_folder_notice layout. Its only wiring is a cancel label
 * that dismisses it, and it reports nothing back to the caller.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.widget.TextView

import com.evnero.geomfrog.R

import razerdp.basepopup.BasePopupWindow

import kotlin.properties.Delegates

class TeamFolderNoticePopup(context: Context) : BasePopupWindow(context) {

    private var tvPopupCancel: TextView by Delegates.notNull()

    init {
        contentView = createPopupById(R.layout.popup_team_folder_notice)
        tvPopupCancel = findViewById(R.id.tvPopupCancel)
        tvPopupCancel.setOnClickListener {
            dismiss()
        }
    }
}
