/*
 * Shows a bottom-anchored dialog with three folder display options and a cancel button, built and
 * displayed from the constructor. The incoming mode highlights one option row with a selector
 * drawable and paints the other two rows with the plain background color. The three options and
 * cancel all go through onClick, which hands the clicked view to the listener. The listener must
 * tell the views apart and decide whether to dismiss. Tapping the space view is the only path here
 * that dismisses without notifying the listener.
 */
package com.evnero.geomfrog.view.widget.dialog

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import kotlin.properties.Delegates

/**
 *   @desc   : 文件夹显示方式dialog
 */
class FolderLookDialog(context: Context, mode: Int, listener: OnItemClickListener) : Dialog(context,R.style.MyDialog),View.OnClickListener {

    private var one_ll: RelativeLayout by Delegates.notNull()
    private var two_ll: LinearLayout by Delegates.notNull()
    private var three_ll: LinearLayout by Delegates.notNull()
    private var cancel_tv: TextView by Delegates.notNull()
    private var space_view: View by Delegates.notNull()
    private var mContentView: View by Delegates.notNull()
    private var mContext: Context by Delegates.notNull()
    private var mListener: OnItemClickListener? = null
    /**
     * Expected to be 0, 1 or 2, selecting which row is highlighted; any other value leaves every
     * row background as the layout defines it.
     */
    private var mode: Int = 0

    init {
        mContext = context
        mListener = listener
        // The property initializer sets 0 before this init block runs. Assigning here, before
        // init(), makes the when block see the caller's value.
        this.mode = mode
        init()
    }

    private fun init() {
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_folder_look, null)
        one_ll = mContentView.findViewById(R.id.item_one_ll) as RelativeLayout
        two_ll = mContentView.findViewById(R.id.item_two_ll) as LinearLayout
        three_ll = mContentView.findViewById(R.id.item_three_ll) as LinearLayout
        cancel_tv = mContentView.findViewById(R.id.cancel_tv) as TextView
        space_view = mContentView.findViewById(R.id.space_view) as View
        // For example, mode 1 gives the second row the selector background, while rows one and
        // three get R.color.bg.
        when (mode) {
            0 -> {
                one_ll.setBackgroundResource(R.drawable.selector_item_select_bg)
                two_ll.setBackgroundResource(R.color.bg)
                three_ll.setBackgroundResource(R.color.bg)
            }
            1 -> {
                two_ll.setBackgroundResource(R.drawable.selector_item_select_bg)
                one_ll.setBackgroundResource(R.color.bg)
                three_ll.setBackgroundResource(R.color.bg)
            }
            2 -> {
                three_ll.setBackgroundResource(R.drawable.selector_item_select_bg)
                one_ll.setBackgroundResource(R.color.bg)
                two_ll.setBackgroundResource(R.color.bg)
            }
        }
        one_ll.setOnClickListener(this)
        two_ll.setOnClickListener(this)
        three_ll.setOnClickListener(this)
        // Cancel shares the listener path, so tapping it only notifies the listener and does not
        // dismiss the dialog here.
        cancel_tv.setOnClickListener(this)
        // A tap on the space area closes the dialog directly, without telling the listener.
        space_view.setOnClickListener {
            dismiss()
        }
        setDialog()
    }

    private fun setDialog() {
        setContentView(mContentView)
        // These params exist only after setContentView above. The width is stretched to the full
        // screen width in pixels.
        val win = mContentView.layoutParams
        val display: DisplayMetrics = mContext.resources.displayMetrics
        val width = display.widthPixels
        win.width = width
        window?.setGravity(Gravity.BOTTOM)
        // Bottom gravity together with this animation style presents the dialog as a sheet rising
        // from the bottom.
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        show()
    }

    override fun onClick(v: View?) {
        // The listener receives the clicked row or cancel view itself, so it can branch on the
        // view's id.
        if (v!=null) {
            mListener?.setOnItemClick(v)
        }
    }
}
