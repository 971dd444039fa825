/*
 * Shows a full-width consent dialog that cannot be cancelled, and its body text holds two
 * clickable ranges that open CommonWebViewActivity. The constructor builds it through init and
 * shows it through setDialog. Both bottom buttons share one click handler that forwards the view
 * to the listener without dismissing. The caller must tell the buttons apart by id and close the
 * dialog itself.
 */
package com.evnero.geomfrog.view.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.view.ui.webview.CommonWebViewActivity
import kotlin.properties.Delegates

class UserAgreementDialog(context: Context, listener: OnItemClickListener) : Dialog(context, R.style.MyDialog), View.OnClickListener {

    private var tvLeftSelect: TextView by Delegates.notNull()
    private var tvRightSelect: TextView by Delegates.notNull()
    private var mContentView: View by Delegates.notNull()
    private var mContext: Context by Delegates.notNull()
    private var values: Array<String> = arrayOf()
    private var mListener: OnItemClickListener? = null
    private var tvContent: TextView by Delegates.notNull()

    init {
        mContext = context
        values = values
        mListener = listener
        init()
    }

    private fun init() {
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_user_agreement, null);
        tvLeftSelect = mContentView.findViewById<TextView>(R.id.tvLeftSelect)
        tvRightSelect = mContentView.findViewById<TextView>(R.id.tvRightSelect)
        tvContent = mContentView.findViewById<TextView>(R.id.tvContent)

        tvLeftSelect.setOnClickListener(this)
        tvRightSelect.setOnClickListener(this)

        // The span offsets below are fixed character positions in this resource text; if the text
        // changes, the links cover the wrong characters, and if it is shorter than 34 characters,
        // setSpan throws.
        val content = context.resources.getString(R.string.user_privacy)

        // Clickable links to the user agreement and the privacy policy
        val style = SpannableStringBuilder(content)
        // Covers characters 14 through 24, because the end offset of 25 is exclusive.
        style.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                goWebCommonWebViewActivity(
                        "\u7528\u6237\u534f\u8bae",
                        "https://www.app-site.example/protocol/userv3.html"
                )
            }
        }, 14, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Starts at 26, one past the first range's exclusive end of 25, so the two links never
        // overlap.
        style.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                goWebCommonWebViewActivity(
                        "\u9690\u79c1\u4fdd\u62a4",
                        "https://www.app-site.example/protocol/privacyv3.html"
                )
            }
        }, 26, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        // Makes the spans in the TextView clickable
        tvContent.text = style
        // Without LinkMovementMethod the TextView ignores taps on ClickableSpan ranges.
        tvContent.movementMethod = LinkMovementMethod.getInstance();
        setDialog()
    }

    private fun setDialog() {
        // Full screen width, centered
        this.setContentView(mContentView)
        // setContentView must come first, because it gives the null-parent inflated view its
        // layout params.
        mContentView.layoutParams.width = mContext.resources.displayMetrics.widthPixels
        val dialogWindow = this.window
        dialogWindow?.setGravity(Gravity.CENTER)
        // Back presses and outside taps do not close it, and this class never calls dismiss, so
        // closing is left to the click handler.
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        this.show()
    }

    /**
     * Null views are dropped; the listener receives the tapped TextView itself and must compare
     * its id to decide which button was pressed.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            mListener?.setOnItemClick(v)
        }

    }

    /**
     * Passes the title and address as string extras under the keys title and url.
     */
    private fun goWebCommonWebViewActivity(title: String, url: String) {
        val intent = Intent(mContext, CommonWebViewActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        mContext.startActivity(intent);
    }
}
