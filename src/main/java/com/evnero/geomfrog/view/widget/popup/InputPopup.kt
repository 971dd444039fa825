/*
 * Popup with one text field and two buttons, preset with either an existing value or a hint. The
 * left button dismisses the popup. The right button passes its view to the listener, which can
 * read the text through getInputContent; the popup stays open until the caller dismisses it. The
 * keyboard opens automatically, and the window adapts to it.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import kotlin.properties.Delegates
import razerdp.basepopup.BasePopupWindow

class InputPopup(context: Context, maxEms: Int, hint: String, value: String, lisenter: OnItemClickListener) : BasePopupWindow(context) {
    private var etPopupInput: EditText by Delegates.notNull()
    private var tvPopupLeft: TextView by Delegates.notNull()
    private var tvPopupRight: TextView by Delegates.notNull()
    private var mLisenter: OnItemClickListener? = null

    init {
        mLisenter = lisenter
        contentView = createPopupById(R.layout.popup_input)
        etPopupInput = findViewById<EditText>(R.id.etPopupInput)
        tvPopupLeft = findViewById<TextView>(R.id.tvPopupLeft)
        tvPopupRight = findViewById<TextView>(R.id.tvPopupRight)

        etPopupInput.maxEms = maxEms
        // maxEms sets both the field's width in ems and a character cap: with 10, an eleventh
        // typed character is rejected.
        etPopupInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxEms))

        // With a non-empty value the field is prefilled and the cursor set at its end; a
        // four-character value gives selection 4.
        if (TextUtils.isEmpty(value)) {
            etPopupInput.hint = hint
        } else {
            etPopupInput.setText(value)
            etPopupInput.setSelection(value.length)
        }

        tvPopupLeft.setOnClickListener { dismiss() }
        tvPopupRight.setOnClickListener {
            mLisenter?.setOnItemClick(it)
        }
        setKeyboardAdaptive(true)
        setAutoShowKeyboard(etPopupInput, true)

        setBackgroundColor(context.resources.getColor(R.color.main_pop_transparent))
    }

    fun getInputContent(): String {
        return etPopupInput.text.toString()
    }
}
