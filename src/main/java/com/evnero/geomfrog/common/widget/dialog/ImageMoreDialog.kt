/*
 * Builds a full-width bottom dialog with one action row and a cancel button for an image, and
 * shows it as soon as it is constructed. The init block stores the context and listener, inflates
 * the layout and sends both views' clicks to this dialog's onClick. It then places the window at
 * the bottom, sets its animation and shows it. Each click reaches the listener as the tapped view.
 */
package com.evnero.geomfrog.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.common.R
import kotlin.properties.Delegates

/**
 * 图片更多操作的底部dialog
 */

class ImageMoreDialog (context: Context, listener: OnItemClickListener2)  : Dialog(context, R.style.MyDialog), View.OnClickListener {

        private var mContentView: View by Delegates.notNull()
        private var mContext: Context by Delegates.notNull()
        private var mListener: OnItemClickListener2? = null
        private var down_ll: LinearLayout by Delegates.notNull()

        private var cancel_tv: TextView by Delegates.notNull()

        init {
            mContext = context
            mListener = listener
            init()
        }


        private fun init() {
            mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_image_more, null)
            down_ll = mContentView.findViewById(R.id.down_ll)
            cancel_tv = mContentView.findViewById(R.id.cancel_tv)

            // Both views share onClick, so the listener must tell them apart by the view it gets,
            // and this class does not dismiss the dialog on either click.
            down_ll.setOnClickListener(this)
            cancel_tv.setOnClickListener(this)

            setDialog()
        }

        private fun setDialog() {
            setContentView(mContentView)
            // This has to come after setContentView, since the inflated view only gets layout
            // params once it is attached.
            mContentView.layoutParams.width = mContext.resources.displayMetrics.widthPixels
            window?.setGravity(Gravity.BOTTOM)
            window?.setWindowAnimations(R.style.BottomDialog_Animation)
            setCancelable(true)
            setCanceledOnTouchOutside(true)

            show()
        }


        override fun onClick(v: View?) {
            //点击事件
            v?.let { mListener?.setOnItemClick(v) }
        }

}
