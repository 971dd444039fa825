/*
 * Builds a full-width dialog from the dialog_lib_more layout and shows it at the bottom of the
 * screen, with a slide animation, as soon as it is constructed. The constructor stores its
 * arguments in fields. init() then inflates the layout, binds the rows, wires the clicks and sets
 * the visibility of the top row group. setDialog() attaches the view to the window and calls
 * show(). Each click on a wired view is passed unchanged to the OnItemClickListener2, which must
 * tell the items apart by the View it gets; the dialog does not dismiss itself on click.
 */
package com.evnero.geomfrog.view.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.widget.LinearLayout
import android.widget.TextView
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import kotlin.properties.Delegates

/**
 * Dialog  更多弹出框
 */
class LibMoreDialog(context: Context, identity: Int, isTeam: Boolean, isTop: String, isNode: Boolean, listener: OnItemClickListener2) :
    Dialog(context, R.style.MyDialog), OnClickListener {
    /**
     * Delegates.notNull() fields throw IllegalStateException if read before the init chain assigns
     * them, so mContext must be set before setDialog() reads it.
     */
    private var mContext: Context by Delegates.notNull()
    private var mContentView: View by Delegates.notNull()
    private var tvDialogCancel: TextView by Delegates.notNull() // 取消 按钮
    private var llDialogTop: LinearLayout by Delegates.notNull()
    private var llDialogTopOne: LinearLayout by Delegates.notNull()
    private var llDialogTopTwo: LinearLayout by Delegates.notNull()
    private var llDialogTopThree: LinearLayout by Delegates.notNull()
    private var llDialogTopFour: LinearLayout by Delegates.notNull()
    private var llDialogTopSet: LinearLayout by Delegates.notNull()
    private var identity = 4
    private var isTop = "false"
    private var isTeam = false
    private var isNode = false
    private var mListener: OnItemClickListener2? = null

    /**
     * This block comes after all property declarations, so their defaults (for example identity =
     * 4) are applied first and then overwritten here. init() must run last because it reads isNode
     * and mContext.
     */
    init {
        mContext = context
        this.identity = identity
        this.isTeam=isTeam
        this.isTop=isTop
        this.isNode = isNode
        mListener = listener
        init()
    }

    private fun init() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_lib_more, null)
        tvDialogCancel = mContentView.findViewById(R.id.tvDialogCancel)
        llDialogTop = mContentView.findViewById(R.id.llDialogTop)
        llDialogTopOne = mContentView.findViewById(R.id.llDialogTopOne)
        llDialogTopTwo = mContentView.findViewById(R.id.llDialogTopTwo)
        llDialogTopThree= mContentView.findViewById(R.id.llDialogTopThree)
        llDialogTopFour= mContentView.findViewById(R.id.llDialogTopFour)
        llDialogTopSet=mContentView.findViewById(R.id.llDialogTopSet)
        llDialogTopOne.setOnClickListener(this)
        llDialogTopTwo.setOnClickListener(this)
        llDialogTopThree.setOnClickListener(this)
        llDialogTopFour.setOnClickListener(this)
        tvDialogCancel.setOnClickListener(this)
        // When isNode is true, the whole llDialogTop group is hidden, so its four clickable rows
        // cannot be reached.
        if(isNode){//node
            llDialogTop.visibility=View.GONE
        } else {
            llDialogTop.visibility=View.VISIBLE
        }
        setDialog()
    }

    private fun setDialog() {
        setContentView(mContentView)
        val dm = mContext.resources.displayMetrics
        mContentView.layoutParams.width = dm.widthPixels
        val window = window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        show()
    }

    override fun onClick(v: View?) {
        v?.let { if (mListener != null) mListener!!.setOnItemClick(v) }
    }
}
