/*
 * Shows a centered input dialog with one text field and two buttons, and it builds and displays
 * itself from the constructor. The left button hides the soft keyboard and dismisses the dialog.
 * The right button passes its view to the listener and does not close the dialog. That listener
 * then reads the typed text through getInputContent.
 */
package com.evnero.geomfrog.view.widget.dialog

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.blankj.utilcode.util.KeyboardUtils
import kotlin.properties.Delegates

/**
 *   @desc   : 积分兑换dialog
 */
class ExchangeInputDialog(context: Context, lisenter: OnItemClickListener) : Dialog(context,R.style.MyDialog){

    private var etPopupInput: EditText by Delegates.notNull()
    private var tvPopupLeft: TextView by Delegates.notNull()
    private var tvPopupRight: TextView by Delegates.notNull()
    private var mContentView: View by Delegates.notNull()
    private var mContext: Context by Delegates.notNull()
    private var mLisenter : OnItemClickListener? = null

    init {
        mLisenter = lisenter
        mContext = context
        // The view is inflated with no parent, so it has no layout params until setContentView in
        // setDialog attaches it.
        mContentView = LayoutInflater.from(context).inflate(R.layout.popup_input_exchange, null)
        etPopupInput = mContentView.findViewById<EditText>(R.id.etPopupInput)
        tvPopupLeft = mContentView.findViewById<TextView>(R.id.tvPopupLeft)
        tvPopupRight = mContentView.findViewById<TextView>(R.id.tvPopupRight)
        tvPopupLeft.setOnClickListener{
            KeyboardUtils.hideSoftInput(etPopupInput)
            dismiss()
        }
        tvPopupRight.setOnClickListener{
            mLisenter?.setOnItemClick(it)
        }
        // The keyboard is requested here, before show() runs at the end of setDialog.
        KeyboardUtils.showSoftInput(etPopupInput)
        // This must run last, because setDialog uses every view field assigned above and ends by
        // calling show().
        this.setDialog()
    }

    private fun setDialog(){
        setContentView(mContentView)
        // These params exist only because setContentView has just attached the view. The width
        // becomes the full screen width in pixels, for example 1080 on a 1080-pixel-wide display.
        val win = mContentView.layoutParams
        val display: DisplayMetrics = mContext.resources.displayMetrics
        val width = display.widthPixels
        win.width = width
        window?.setGravity(Gravity.CENTER)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        show()
    }

    /**
     * Returns the current text, or an empty string if nothing was typed.
     */
    fun getInputContent():String{
        return etPopupInput.text.toString()
    }
}
