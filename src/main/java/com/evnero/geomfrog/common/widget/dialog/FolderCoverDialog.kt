/*
 * Shows a bottom sheet offering two choices and a cancel action as soon as the dialog is
 * constructed. The init block stores the context and listener and calls init(), which inflates the
 * layout, binds the click handlers and hands off to setDialog() for sizing, placement and showing.
 * Clicks on the two choices and on cancel all go through onClick() to the listener with the
 * clicked view, and the dialog does not dismiss itself for them. Tapping the spacer area dismisses
 * it without notifying the listener.
 */
package com.evnero.geomfrog.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evnero.geomfrog.base.adapter.MenuAdapter
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.R
import kotlin.properties.Delegates

class FolderCoverDialog(context: Context, listener: OnItemClickListener) : Dialog(context, R.style.MyDialog), View.OnClickListener {

    private var image_ll: LinearLayout by Delegates.notNull()
    private var folder_ll: LinearLayout by Delegates.notNull()
    private var cancel_tv: TextView by Delegates.notNull()
    private var space_view: View by Delegates.notNull()
    private var mContentView: View by Delegates.notNull()
    var adapter : MenuAdapter? = null

    private var mContext: Context by Delegates.notNull()
    private var mListener: OnItemClickListener? = null

    init {
        this.mContext = context
        this.mListener = listener
        init()
    }

    private fun init() {
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_folder_cover, null)

        image_ll = mContentView.findViewById<LinearLayout>(R.id.item_image_ll)
        folder_ll = mContentView.findViewById<LinearLayout>(R.id.item_folder_ll)
        cancel_tv = mContentView.findViewById<TextView>(R.id.cancel_tv)
        space_view = mContentView.findViewById<View>(R.id.space_view)

        image_ll.setOnClickListener(this)
        folder_ll.setOnClickListener(this)
        cancel_tv.setOnClickListener(this)

        // The spacer area closes the sheet silently, with no callback.
        space_view.setOnClickListener {
            dismiss()
        }

        setDialog()
    }

    private fun setDialog() {
        setContentView(mContentView)
        // Must follow setContentView(): the view was inflated without a parent, so it has layout
        // params only once attached; the width then spans the full screen.
        mContentView.layoutParams.width = mContext.resources.displayMetrics.widthPixels
        val window = window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        show()

    }

    /**
     * Forwards only non-null views; the sheet stays open, so the listener must dismiss it if
     * needed.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            mListener?.setOnItemClick(v)
        }
    }


}
