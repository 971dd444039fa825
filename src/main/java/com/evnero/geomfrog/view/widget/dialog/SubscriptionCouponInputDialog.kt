/*
 * Shows a centered, full-width dialog with one text field for a coupon code, and it is built and
 * shown entirely from the constructor. The left text view hides the keyboard and dismisses the
 * dialog. The right one hides the keyboard and hands the clicked view to the listener without
 * dismissing. The caller then reads the text through getInputContent and closes the dialog itself.
 */
package com.evnero.geomfrog.view.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.blankj.utilcode.util.KeyboardUtils
import kotlin.properties.Delegates

class SubscriptionCouponInputDialog(context: Context, lisenter: OnItemClickListener) : Dialog(context, R.style.MyDialog) {
    private var etPopupInput: EditText by Delegates.notNull()
    private var tvPopupLeft: TextView by Delegates.notNull()
    private var tvPopupRight: TextView by Delegates.notNull()
    private var mContentView: View by Delegates.notNull()
    private var mContext: Context by Delegates.notNull()
    /**
     * Nullable, but init assigns it from the non-null constructor argument.
     */
    private var mLisenter: OnItemClickListener? = null

    init {
        mLisenter = lisenter
        mContext = context

        mContentView = LayoutInflater.from(context).inflate(R.layout.popup_input_subscription_coupon, null)
        etPopupInput = mContentView.findViewById<EditText>(R.id.etPopupInput)
        tvPopupLeft = mContentView.findViewById<TextView>(R.id.tvPopupLeft)
        tvPopupRight = mContentView.findViewById<TextView>(R.id.tvPopupRight)
        tvPopupLeft.setOnClickListener {
            KeyboardUtils.hideSoftInput(etPopupInput)
            this@SubscriptionCouponInputDialog.dismiss()
        }
        tvPopupRight.setOnClickListener {
            KeyboardUtils.hideSoftInput(etPopupInput)
            mLisenter?.setOnItemClick(it)
        }
        // The keyboard is requested here, before setDialog shows the dialog.
        KeyboardUtils.showSoftInput(etPopupInput)
        setDialog()
    }

    private fun setDialog() {
        // Full screen width, centered
        this.setContentView(mContentView)
        // The view was inflated with a null parent, so it has layout params only after
        // setContentView above; swapping these two lines would dereference null.
        mContentView.layoutParams.width = mContext.resources.displayMetrics.widthPixels
        val dialogWindow = this.window
        dialogWindow?.setGravity(Gravity.CENTER)
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
        this.show()
    }

    /**
     * Reads the field at call time, so a listener can call it from the right button's click.
     */
    fun getInputContent():String {
        return etPopupInput.text.toString()
    }
}
