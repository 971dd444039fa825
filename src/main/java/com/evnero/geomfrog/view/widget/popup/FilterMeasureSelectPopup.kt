/*
 * Shows a popup with minimum and maximum inputs for width and height, plus confirm and cancel
 * buttons. Both buttons forward their view to the listener, which tells them apart by id. On
 * confirm, the listener can read the four fields through the getters, which return the typed text
 * as it is.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener

import kotlin.properties.Delegates

import razerdp.basepopup.BasePopupWindow

class FilterMeasureSelectPopup(context: Context, listener: OnItemClickListener) : BasePopupWindow(context), View.OnClickListener {

    private var tvPopupResult: TextView by Delegates.notNull()
    private var etPopupMinValueW: EditText by Delegates.notNull()
    private var etPopupMaxValueW: EditText by Delegates.notNull()
    private var etPopupMinValueH: EditText by Delegates.notNull()
    private var etPopupMaxValueH: EditText by Delegates.notNull()
    private var tvPopupCancel: TextView by Delegates.notNull()

    private var mListener: OnItemClickListener? = null

    init {
        // The content view has to be set before the lookups below. The EditText fields only exist
        // once the layout is inflated.
        setContentView(createPopupById(R.layout.popup_filter_measure))
        mListener = listener
        tvPopupResult = findViewById(R.id.tvPopupResult)
        etPopupMinValueW = findViewById(R.id.etPopupMinValueW)
        etPopupMaxValueW = findViewById(R.id.etPopupMaxValueW)
        etPopupMinValueH = findViewById(R.id.etPopupMinValueH)
        etPopupMaxValueH = findViewById(R.id.etPopupMaxValueH)
        tvPopupCancel = findViewById(R.id.tvPopupCancel)
        tvPopupResult.setOnClickListener(this)
        tvPopupCancel.setOnClickListener(this)
        setBackgroundColor(context.resources.getColor(R.color.transparent))
    }

    /**
     * A null view is ignored. The popup does not dismiss itself on either button.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            mListener?.setOnItemClick(v)
        }
    }

    /**
     * Returns the text unparsed, so an empty field gives an empty string and "12.5" stays a
     * string. Converting to a number and checking min against max are left to the caller.
     */
    fun getMinWValue(): String {
        return etPopupMinValueW.text.toString()
    }
    fun getMaxWValue(): String {
        return etPopupMaxValueW.text.toString()
    }

    /**
     * Works the same way as the width getters, reading the height fields.
     */
    fun getMinHValue(): String {
        return etPopupMinValueH.text.toString()
    }
    fun getMaxHValue(): String {
        return etPopupMaxValueH.text.toString()
    }

}
