/*
 * Builds and immediately shows a non-cancelable dialog with one text field and two buttons, all
 * from inside the constructor. Both constructors store the hint, initial content, length limit,
 * button labels and listener, then call init(). init() inflates the layout, applies the limit,
 * hint and initial text, wires both buttons and shows the dialog, then opens the keyboard after a
 * delay. Either button hides the keyboard, dismisses the dialog and passes the clicked view to the
 * listener, so the caller tells the buttons apart by view and reads the text through
 * getEditContent().
 */
package com.evnero.geomfrog.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.R
import com.blankj.utilcode.util.KeyboardUtils
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

class EditDialog {
    /**
     * Set by both constructors before init() reads it.
     */
    private lateinit var hint: String
    private var imm: InputMethodManager? = null

    private var context: Context by Delegates.notNull()
    private var dialog: Dialog by Delegates.notNull()
    private var content_edit: EditText by Delegates.notNull()
    private var resume_tv: TextView by Delegates.notNull()
    private var cancel_tv: TextView by Delegates.notNull()
    /**
     * Index 0 labels the left view and index 1 the right one, so the list needs at least two
     * entries or init() throws.
     */
    private var texts: ArrayList<String> = arrayListOf()
    private var lisenter: OnItemClickListener? = null
    private var content: String = ""

    constructor(context: Context, hint: String, content: String, maxLen: Int, listener: OnItemClickListener) {
        this.context = context
        this.hint = hint
        this.content = content
        this.maxLen = maxLen
        listener.let {
            this.lisenter = it
        }
        // Default labels used when the caller supplies none.
        texts = arrayListOf("取消", "确定")

        init()
    }

    constructor(context: Context, hint: String, content: String, maxLen: Int, texts: ArrayList<String>, listener: OnItemClickListener) {
        this.context = context
        this.hint = hint
        this.content = content
        this.maxLen = maxLen
        listener.let {
            this.lisenter = it
        }
        this.texts = texts

        init()
    }

    /**
     * This default is applied before either constructor body runs, so the constructor argument
     * always replaces it.
     */
    private var maxLen: Int = 10

    private fun init() {


        dialog = Dialog(context)
        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null)

        content_edit = contentView.findViewById<EditText>(R.id.pop_select_edit)
        resume_tv = contentView.findViewById<TextView>(R.id.pop_select_left)
        cancel_tv = contentView.findViewById<TextView>(R.id.pop_select_right)

        resume_tv.text = texts[0]
        cancel_tv.text = texts[1]
        // Only positive values are applied. maxEms limits the field width in ems; the length
        // filter caps the number of characters, the content set below included.
        maxLen.let {
            if (it > 0) {
                content_edit.maxEms = maxLen
                content_edit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLen))
            }
        }

        // An empty hint falls back to a fixed default text.
        if (!TextUtils.isEmpty(hint)) {
            content_edit.hint = hint
            content_edit.setSelection(0)

        } else {
            content_edit.hint = "开始输入"
            content_edit.setSelection(0)

        }

        // Setting the text after the filters means the length filter trims it; the cursor is then
        // placed after the given content.
        if (!TextUtils.isEmpty(content)) {
            content_edit.setText(content)
            content_edit.setSelection(content.length)
        }

        // Both buttons behave the same; the dialog is dismissed before the listener runs, but the
        // field can still be read in the callback.
        resume_tv.setOnClickListener {
            KeyboardUtils.hideSoftInput(content_edit);
            dialog.dismiss()
            lisenter?.setOnItemClick(it)
        }
        cancel_tv.setOnClickListener {
            KeyboardUtils.hideSoftInput(content_edit);
            dialog.dismiss()
            lisenter?.setOnItemClick(it)
        }

        dialog.setContentView(contentView)
        // Back press and outside taps are disabled, so only the two buttons close the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener {
        }
        dialog?.show()
        content_edit?.requestFocus()
        content_edit?.requestFocus()
        // Open the keyboard shortly after the dialog is shown
        Observable.timer(600, TimeUnit.MILLISECONDS).subscribe {
            // The RxJava timer emits on a background scheduler, so the keyboard call is posted to
            // the field's UI thread.
            content_edit?.post { imm?.showSoftInput(content_edit, 0) }
        }
    }

    /**
     * Returns the field's current text, including after the dialog has been dismissed.
     */
    fun getEditContent(): String {
        return content_edit.text.toString()
    }
}
