/*
 * Clears the selected state of the given view when the popup this listener is registered on is
 * dismissed.
 */
package com.evnero.geomfrog.view.ui.lib.subscription

import android.view.View
import razerdp.basepopup.BasePopupWindow

class CardItemLongClickDismissListener(
    private val view: View
) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        view.isSelected = false
    }
}
