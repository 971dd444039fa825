/*
 * Shows a centered dialog with three text choices: the views pop_select_left, pop_select_right and
 * pop_select_cancel. The constructor inflates the layout, routes all three clicks through this
 * class's onClick and shows the dialog at once. The listener tells the choices apart by the View
 * it receives. This code never dismisses the dialog on a tap; only back presses and outside
 * touches cancel it.
 */
package com.evnero.geomfrog.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.R
import kotlin.properties.Delegates

//选择保存方式的dialog
class SelectSaveMemoDialog(context: Context, listener: OnItemClickListener) : Dialog(context, R.style.MyDialog), View.OnClickListener {

    private var mContentView: View by Delegates.notNull()

    private var pop_one_tv: TextView by Delegates.notNull()
    private var pop_two_tv: TextView by Delegates.notNull()
    private var pop_three_tv: TextView by Delegates.notNull()

    private var mContext: Context by Delegates.notNull()
    private var mListener: OnItemClickListener? = null


    init {
        this.mContext = context
        this.mListener = listener
        init()

    }

    private fun init() {
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_select_save_memo, null)
        pop_one_tv = mContentView.findViewById(R.id.pop_select_left)
        pop_two_tv = mContentView.findViewById(R.id.pop_select_right)
        pop_three_tv = mContentView.findViewById(R.id.pop_select_cancel)


        pop_one_tv.setOnClickListener(this)
        pop_two_tv.setOnClickListener(this)
        pop_three_tv.setOnClickListener(this)

        setDialog()
    }

    /**
     * 设置dialog
     */
    private fun setDialog() {
        setContentView(mContentView)
        // The layoutParams exist only once setContentView has attached the view, so the screen
        // width is applied after that call.
        mContentView.layoutParams.width = mContext.resources.displayMetrics.widthPixels
        window?.setGravity(Gravity.CENTER)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        show()
    }

    override fun onClick(v: View?) {
        // A null view is ignored, and the listener receives the tapped View itself, not an index.
        v?.let {
            mListener?.setOnItemClick(v)
        }
    }


}
