/*
 * Builds a full-width bottom dialog with two folder sort rows and a cancel button, and shows it as
 * soon as it is constructed. The init block stores the context, listener and current sort. It then
 * inflates the layout, highlights the row matching the sort, wires the clicks, and sets up and
 * shows the window. Row and cancel clicks go to the listener as the tapped view, while the spacer
 * closes the dialog itself.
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
import kotlin.properties.Delegates

/**
 * 文件夹排序方式的底部dialog
 */

class FolderSortDialog (context: Context, sort: String, listener: OnItemClickListener) : Dialog(context, R.style.MyDialog), View.OnClickListener {

        private var mContentView: View by Delegates.notNull()
        private var mContext: Context by Delegates.notNull()
        private var mListener: OnItemClickListener? = null
        private var one_ll: LinearLayout by Delegates.notNull()
        private var two_ll: LinearLayout by Delegates.notNull()
        private var cancel_tv: TextView by Delegates.notNull()
        private var space_view: View by Delegates.notNull()
        /**
         * The init block overwrites this default with the constructor's sort, because property
         * initializers declared above it run first.
         */
        private var sort: String = "positive"

        init {
            mContext = context
            mListener = listener
            this.sort = sort
            init()
        }


        private fun init() {
            mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_folder_sort, null)
            one_ll = mContentView.findViewById(R.id.item_one_ll)
            two_ll = mContentView.findViewById(R.id.item_two_ll)
            cancel_tv = mContentView.findViewById(R.id.cancel_tv)
            space_view = mContentView.findViewById(R.id.space_view)

            // 高亮当前选中的排序方式
            when (sort) {
                "reverse" -> {
                    // A sort other than "reverse" or "positive" matches neither branch, so neither
                    // row's background is set here.
                    one_ll.setBackgroundResource(R.color.itembg)
                    two_ll.setBackgroundResource(R.drawable.item_select_bg)
                }
                "positive" -> {
                    one_ll.setBackgroundResource(R.drawable.item_select_bg)
                    two_ll.setBackgroundResource(R.color.itembg)
                }


            }
            // All three views share this dialog's onClick, so the listener must tell them apart by
            // the view it receives, for example by its id.
            one_ll.setOnClickListener(this)
            two_ll.setOnClickListener(this)
            cancel_tv.setOnClickListener(this)
            // The spacer skips the listener and only closes the dialog.
            space_view.setOnClickListener { dismiss() }


            setDialog()
        }

        private fun setDialog() {
            setContentView(mContentView)
            // This has to come after setContentView, because a view inflated with a null parent
            // has no layout params until it is attached.
            mContentView.layoutParams.width = mContext.resources.displayMetrics.widthPixels
            window?.setGravity(Gravity.BOTTOM)
            window?.setWindowAnimations(R.style.BottomDialog_Animation)
            setCancelable(true)
            setCanceledOnTouchOutside(true)

            // Because show() runs during construction, creating the dialog is enough to display
            // it.
            show()
        }


        override fun onClick(v: View?) {
            //点击事件
            v?.let { mListener?.setOnItemClick(v) }
        }

}
