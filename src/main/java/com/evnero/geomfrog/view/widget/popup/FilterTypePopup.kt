/*
 * Offers a two-option choice in a popup, marks the option given by the constructor's type, and
 * records the tapped option in result. Tapping either row shows only that row's check image, sets
 * result to 1 for the first row or 0 for the second, and then dismisses. Callers read result after
 * the popup closes.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.evnero.geomfrog.R
import razerdp.basepopup.BasePopupWindow

class FilterTypePopup(context: Context, type: Int) : BasePopupWindow(context), View.OnClickListener {

    /**
     * Starts at 0 whatever type is, so it already means the second option until a row is tapped.
     */
    var result: Int = 0

    private lateinit var one_ll: RelativeLayout
    private lateinit var two_ll: RelativeLayout
    private lateinit var one_iv: ImageView
    private lateinit var two_iv: ImageView

    init {
        setContentView(createPopupById(R.layout.popup_filter_type))
        one_ll = findViewById(R.id.select_one_ll)
        two_ll = findViewById(R.id.select_two_ll)
        one_iv = findViewById(R.id.select_one_iv)
        two_iv = findViewById(R.id.select_two_iv)
        one_ll.setOnClickListener(this)
        two_ll.setOnClickListener(this)
        one_iv.visibility = View.GONE
        two_iv.visibility = View.GONE
        // type 1 marks the first option, type 0 the second
        when(type){
            0 -> two_iv.visibility = View.VISIBLE
            1 -> one_iv.visibility = View.VISIBLE
        }
    }

    /**
     * A click on any other view still hides both images and dismisses, leaving result unchanged.
     */
    override fun onClick(v: View?) {
        one_iv.visibility = View.GONE
        two_iv.visibility = View.GONE
        when(v?.id){
            R.id.select_one_ll -> {
                one_iv.visibility = View.VISIBLE
                two_iv.visibility = View.GONE
                result = 1
            }
            R.id.select_two_ll -> {
                one_iv.visibility = View.GONE
                two_iv.visibility = View.VISIBLE
                result = 0
            }
        }
        dismiss()
    }

}
