/*
 * Builds and immediately shows a centered, cancelable dialog with a title and two buttons, taking
 * their texts from the first three entries of the given array. Construction drives everything: the
 * init block stores the arguments, then init binds the inflated views and setDialog attaches the
 * content and calls show, so callers need no separate show call. Taps on either button are passed
 * on as the clicked View to the listener, and the title is not clickable.
 */
package com.evnero.geomfrog.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.R
import kotlin.properties.Delegates

class AttentionDialog(context: Context, values: Array<String>, listener: OnItemClickListener) :
    Dialog(context, R.style.MyDialog), View.OnClickListener {

    private var pop_one_tv: TextView by Delegates.notNull()
    private var pop_two_tv: TextView by Delegates.notNull()
    private var pop_three_tv: TextView by Delegates.notNull()
    private var pop_line: View by Delegates.notNull()
    private var mContentView: View by Delegates.notNull()
    private var mContext: Context by Delegates.notNull()
    /**
     * Declared before the init block, so this initializer runs first and the constructor's
     * assignment is not overwritten.
     */
    private var values: Array<String> = arrayOf()
    private var mListener: OnItemClickListener? = null

    init {
        mContext = context
        this.values = values
        this.mListener = listener
        init()
    }

    private fun init() {
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_select, null)
        pop_one_tv = mContentView.findViewById(R.id.pop_select_title)
        pop_two_tv = mContentView.findViewById(R.id.pop_select_left)
        pop_three_tv = mContentView.findViewById(R.id.pop_select_right)
        pop_line = mContentView.findViewById(R.id.pop_line)
        // Indexes 0 to 2 are read directly, so an array with fewer than three entries throws here.
        pop_one_tv.text = values[0]
        pop_two_tv.text = values[1]
        pop_three_tv.text = values[2]
        pop_two_tv.setOnClickListener(this)
        pop_three_tv.setOnClickListener(this)
        // A literal "null" second entry hides the left button and its divider
        if ("null".equals(values[1])) {
            pop_two_tv.visibility = View.GONE
            pop_line.visibility = View.GONE
        }
        setDialog()
    }

    private fun setDialog() {
        setContentView(mContentView)
        val displayMetrics: DisplayMetrics = mContext.resources.displayMetrics
        // Runs after setContentView, which gives the view its layout params; an inflated view with
        // no parent has none. Stretches the content to the full screen width in pixels.
        mContentView.layoutParams.width = displayMetrics.widthPixels
        window?.setGravity(Gravity.CENTER)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        show()
    }


    override fun onClick(v: View?) {
        // A null view is dropped; otherwise the listener tells the buttons apart by the view it
        // receives.
        if (v != null) {
            mListener?.setOnItemClick(v)
        }
    }
}
