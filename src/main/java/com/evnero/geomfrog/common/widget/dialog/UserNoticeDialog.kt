/*
 * Centered dialog that shows the user agreement text with two tappable links and two buttons whose
 * clicks go to an OnItemClickListener. The constructor runs init, which inflates the layout, wires
 * both buttons and builds the linked text. init then calls setDialog, which widens the window to
 * screen width, centers it and shows it, so an instance is visible once created. The dialog never
 * dismisses itself; the listener receives the clicked view and decides what follows.
 */
package com.evnero.geomfrog.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.R
import kotlin.properties.Delegates

class UserNoticeDialog(context: Context, listener: OnItemClickListener) :
    Dialog(context, R.style.MyDialog), View.OnClickListener {

    /**
     * Global View Object
     */
    private var mContext: Context by Delegates.notNull()
    private var mContentView: View by Delegates.notNull()

    private var mListener: OnItemClickListener? = null

    /**
     * 界面声明
     */
    private var cancelTv: TextView by Delegates.notNull()
    private var okTv: TextView by Delegates.notNull()
    private var contentTv: TextView by Delegates.notNull()

    /**
     * 资源声明
     */
    private var values = arrayOf<String>()


    init {
        // mContext is set before init() because setDialog reads it, and a Delegates.notNull
        // property throws if read while unassigned.
        mContext = context
        this.values = values
        mListener = listener

        init()
    }

    private fun init() {
        mContentView = LayoutInflater.from(context).inflate(
            R.layout.dialog_user_agreement,
            null
        )
        cancelTv = mContentView.findViewById<View>(R.id.pop_select_left) as TextView
        okTv = mContentView.findViewById<View>(R.id.pop_select_right) as TextView
        contentTv = mContentView.findViewById<View>(R.id.content_tv) as TextView

        // Both buttons share this class's onClick, so the listener tells them apart by the view it
        // receives.
        cancelTv.setOnClickListener(this)
        okTv.setOnClickListener(this)

        val str = context.resources.getString(R.string.user_privacy);
        val ssb = SpannableStringBuilder(str)
        // Offsets 14 to 25 and 26 to 34 are character positions inside the user_privacy string, so
        // they must be kept in step with that text; setSpan throws if the string is shorter than
        // 34 characters.
        ssb.setSpan(object: ClickableSpan(){
            override fun onClick(widget: View) {
                ARouter.getInstance().build("/user/AppUserAgreementActivity").navigation()
            }
        }, 14, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The two ranges don't overlap, since the first ends at 25 and this one starts at 26.
        ssb.setSpan(object: ClickableSpan(){
            override fun onClick(widget: View) {
                ARouter.getInstance().build("/user/AppPrivacyActivity").navigation()
            }
        }, 26, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentTv.text = ssb
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        contentTv.movementMethod = LinkMovementMethod.getInstance()
        /**
         * 设置Dialog
         */
        setDialog()
    }

    private fun setDialog() {
        setContentView(mContentView)
        /**
         * 获取单前window的宽高
         */
        val dm = mContext.resources.displayMetrics
        // This works only after setContentView above has attached the view and given it layout
        // params.
        mContentView.layoutParams.width = dm.widthPixels
        /**
         * 获取单前Window对象
         */
        val window = window
        if (window != null) {
            /**
             * Dialog根据gravity显示位置
             */
            window.setGravity(Gravity.CENTER)
        }
        // With both switched off, Back and outside touches do nothing, so the user must press one
        // of the two buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        show()
    }


    override fun onClick(v: View?) {
        if (v != null) {
            mListener?.setOnItemClick(v)
        }
    }

}
