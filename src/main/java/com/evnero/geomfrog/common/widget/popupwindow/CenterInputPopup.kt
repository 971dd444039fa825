/*
 * Shows a centered input popup built from R.layout.popup_center_input, with an EditText and two
 * text buttons. The popup can prefill the text and caps the length at max characters. It raises
 * the soft keyboard when it opens. The left button closes the popup; the right button hands itself
 * to the listener, which reads the typed text through getContent(). The two init blocks run in
 * source order, so the layout is set before the views are looked up.
 */
package com.evnero.geomfrog.common.widget.popupwindow

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.R
import razerdp.basepopup.BasePopupWindow

/**
 * 居中弹窗
 */
class CenterInputPopup(context: Context, max: Int, text: String?, lisenter: OnItemClickListener) : BasePopupWindow(context) {

    private var mLisenter: OnItemClickListener? = null
    private lateinit var etIput: EditText
    private lateinit var tvLeft: TextView
    private lateinit var tvRight: TextView

    /**
     * This must run before the next init block: findViewById there only finds views once the
     * content view is set.
     */
    init { setContentView(onCreateContentView()) }
    fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_center_input)
    }

    init {
        mLisenter = lisenter
        etIput = findViewById(R.id.etPopupInput)
        tvLeft = findViewById(R.id.tvPopupLeft)
        tvRight = findViewById(R.id.tvPopupRight)

        // maxEms caps the field's width in ems, not the number of characters; the character count
        // is limited by the length filter set below.
        etIput.maxEms = max
        if (!TextUtils.isEmpty(text)) {
            etIput.setText(text)
            // Moves the cursor past the prefilled text, so typing appends. The null fallback
            // cannot be reached, because the text is known to be non-empty here.
            etIput.setSelection((text?.length) ?: 0)
        }
        // The filter is set after setText, so a prefilled text longer than max is kept whole; only
        // later edits are capped at max characters.
        etIput.filters = arrayOf(InputFilter.LengthFilter(max))

        setAdjustInputMethod(true)
        setAutoShowInputMethod(etIput, true)

        tvLeft.setOnClickListener { dismiss() }
        // The popup stays open after this tap; dismissing it is left to the listener.
        tvRight.setOnClickListener { mLisenter?.setOnItemClick(tvRight) }
    }

    fun getContent(): String = etIput.text.toString()
}
