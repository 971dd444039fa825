/*
 * Clears the given view's selected state whenever the popup it listens to is dismissed.
 */
package com.evnero.geomfrog.view.ui.lib.subscription

import android.view.View
import razerdp.basepopup.BasePopupWindow

class CardItemDismissListener(val view: View) :
    BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        view.isSelected = false
    }
}
