/*
 * Shows a popup with minimum and maximum text fields plus confirm and cancel views, and forwards
 * clicks on those two views to the caller's OnItemClickListener. The caller then tells the views
 * apart and reads the typed bounds through getMinValue and getMaxValue.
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

class FilterSizeSelectPopup(context: Context, listener: OnItemClickListener) : BasePopupWindow(context),
    View.OnClickListener {
    /**
     * Assigned in init from the inflated layout; notNull makes any read before that throw
     * IllegalStateException.
     */
    private var tvPopupResult by Delegates.notNull<TextView>()
    private var etPopupMinValue by Delegates.notNull<EditText>()
    private var etPopupMaxValue by Delegates.notNull<EditText>()
    private var tvPopupCancel by Delegates.notNull<TextView>()
    private var mListener: OnItemClickListener? = null

    init {
        setContentView(createPopupById(R.layout.popup_filter_size))
        mListener = listener
        tvPopupResult = findViewById(R.id.tvPopupResult)
        etPopupMinValue = findViewById(R.id.etPopupMinValue)
        etPopupMaxValue = findViewById(R.id.etPopupMaxValue)
        tvPopupCancel = findViewById(R.id.tvPopupCancel)


        tvPopupResult.setOnClickListener(this)
        tvPopupCancel.setOnClickListener(this)




        setBackgroundColor(context.resources.getColor(R.color.transparent))


    }


    /**
     * A null view is ignored; otherwise the clicked view goes to the listener as it is, so the
     * caller must check which view was hit to tell confirm from cancel.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            mListener?.setOnItemClick(v)
        }
    }

    /**
     * Returns the raw text without parsing it: an empty field gives an empty string, and
     * non-numeric text or a minimum above the maximum is left to the caller.
     */
    fun getMinValue(): String {
        return etPopupMinValue.text.toString()
    }

    fun getMaxValue(): String {
        return etPopupMaxValue.text.toString()
    }

}
