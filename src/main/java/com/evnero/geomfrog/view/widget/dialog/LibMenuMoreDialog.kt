/*
 * Shows a bottom sheet with four menu rows and a cancel text as soon as it is constructed. After
 * the content is inflated and bound, every click, cancel included, reaches onClick, which passes
 * the tapped view to the listener. The listener must work out which row was tapped and close the
 * dialog, since nothing here calls dismiss.
 */
package com.evnero.geomfrog.view.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener

class LibMenuMoreDialog (context: Context, listener: OnItemClickListener) : Dialog(context, R.style.MyDialog)
    , View.OnClickListener{

    private lateinit var mContentView : View
    private lateinit var one_ll: LinearLayout
    private lateinit var two_ll: LinearLayout
    private lateinit var three_ll: LinearLayout
    private lateinit var four_ll: LinearLayout
    private lateinit var cancel_tv: TextView
    private var mContext: Context
    private var mListener: OnItemClickListener? = null

    init {
        mContext = context
        this.mListener = listener
        init()
    }

    /**
     * The layout is inflated with a null root, so it has no layout params until setContentView in
     * setDialog attaches it.
     */
    private fun init(){
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_lib_menu_more, null)
        one_ll = mContentView.findViewById(R.id.item_one_ll)
        two_ll = mContentView.findViewById(R.id.item_two_ll)
        three_ll = mContentView.findViewById(R.id.item_three_ll)
        four_ll = mContentView.findViewById(R.id.item_four_ll)
        cancel_tv = mContentView.findViewById(R.id.cancel_tv)

        one_ll.setOnClickListener(this)
        two_ll.setOnClickListener(this)
        three_ll.setOnClickListener(this)
        four_ll.setOnClickListener(this)
        cancel_tv.setOnClickListener(this)
        setDialog()
    }

    private fun setDialog() {
        setContentView(mContentView)
        // This runs after setContentView, so the params exist, and the sheet is widened to the
        // full screen width.
        mContentView.layoutParams.width = mContext.resources.displayMetrics.widthPixels
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialog_Animation) //添加动画
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Building the dialog already displays it.
        show()
    }

    override fun onClick(v: View?) {
        // A null view or a missing listener drops the click silently.
        if(v != null &&  mListener != null){
            mListener!!.setOnItemClick(v)
        }
    }
}
