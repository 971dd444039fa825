/*
 * Shows a full-width share sheet pinned to the bottom of the screen as soon as it is constructed.
 * The init block stores the listener and calls init. init inflates the layout, routes the three
 * share rows and the cancel text to onClick, and lets the blank area dismiss the dialog directly.
 * setDialog then attaches the view and shows it, and onClick hands each tapped view to the
 * listener.
 */
package com.evnero.geomfrog.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.R

class FolderShareDialog(context: Context,listener: OnItemClickListener) : Dialog(context, R.style.MyDialog), View.OnClickListener{

    private var mListener: OnItemClickListener?=null
    private lateinit var mContentView: View
    private lateinit var mContext: Context
    private lateinit var wx_ll: LinearLayout
    private lateinit var circle_ll: LinearLayout
    private lateinit var qq_ll: LinearLayout
    private lateinit var cancel_tv: TextView
    private lateinit var space_view: View

    init {
        mContext=context
        mListener=listener
        // Callers need no show call, because init ends in setDialog, which calls show.
        init()
    }
    private fun init() {
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_folder_share, null)
        wx_ll = mContentView.findViewById<LinearLayout>(R.id.item_wx_ll)
        circle_ll = mContentView.findViewById<LinearLayout>(R.id.item_circle_ll)
        qq_ll = mContentView.findViewById<LinearLayout>(R.id.item_qq_ll)
        cancel_tv = mContentView.findViewById<TextView>(R.id.cancel_tv)
        space_view = mContentView.findViewById<View>(R.id.space_view)

        wx_ll.setOnClickListener(this)
        circle_ll.setOnClickListener(this)
        qq_ll.setOnClickListener(this)
        cancel_tv.setOnClickListener(this)
        // Only this area closes the dialog itself; a tap on the cancel text only reaches the
        // listener.
        space_view.setOnClickListener { dismiss()}
        setDialog()
    }


    private fun setDialog() {
        // The view must be attached first so that its layout params exist before the width is set
        // to the screen width in pixels.
        setContentView(mContentView)
        mContentView.layoutParams.width=mContext.resources.displayMetrics.widthPixels
        val window = window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        show()
    }


    override fun onClick(v: View?) {
        // The view itself is passed on, so the listener tells the rows apart, for example by
        // comparing its id with R.id.item_qq_ll.
        if (null != v) mListener?.setOnItemClick(v)
    }
}
