/*
 * A popup with three tappable rows that stores a numeric code for the picked row in index and then
 * closes itself. The constructor inflates the layout, sends all three row clicks to one handler
 * and can hide the second row. Callers read index after the popup closes, and it stays 0 if no row
 * was tapped.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.evnero.geomfrog.R

import razerdp.basepopup.BasePopupWindow

class LibTypePopup(context: Context, index: Int, hideLocalLib: Boolean)
    : BasePopupWindow(context), View.OnClickListener {

    private lateinit var one_ll: LinearLayout
    private lateinit var two_ll: LinearLayout
    private lateinit var three_ll: LinearLayout
    private lateinit var one_iv: ImageView
    private lateinit var two_iv: ImageView
    private lateinit var three_iv: ImageView
    private lateinit var one_tv: TextView
    private lateinit var two_tv: TextView
    private lateinit var three_tv: TextView

    /**
     * Readable from outside but set only by onClick. Rows one, two and three give 2, 4 and 3, so
     * the code does not follow row order.
     */
    var index: Int = 0
        private set

    init {
        setContentView(createPopupById(R.layout.popup_lib_type))
        one_ll = findViewById(R.id.select_one_ll)
        two_ll = findViewById(R.id.select_two_ll)
        three_ll = findViewById(R.id.select_three_ll)
        one_iv = findViewById(R.id.select_one_iv)
        two_iv = findViewById(R.id.select_two_iv)
        three_iv = findViewById(R.id.select_three_iv)
        one_tv = findViewById(R.id.select_one_tv)
        two_tv = findViewById(R.id.select_two_tv)
        three_tv = findViewById(R.id.select_three_tv)
        one_ll.setOnClickListener(this)
        two_ll.setOnClickListener(this)
        three_ll.setOnClickListener(this)

        // With hideLocalLib true the second row is gone from the layout, so code 4 cannot be
        // picked.
        if (hideLocalLib) two_ll.visibility = View.GONE

    }

    /**
     * Every label is reset to white first, so only the tapped row keeps the bar color. A null view
     * or an unmatched id leaves index unchanged, and the popup is dismissed either way.
     */
    override fun onClick(v: View?) {
        one_tv.setTextColor(context.resources.getColor(R.color.white))
        two_tv.setTextColor(context.resources.getColor(R.color.white))
        three_tv.setTextColor(context.resources.getColor(R.color.white))

        when (v?.id) {
            R.id.select_one_ll -> {
                one_tv.setTextColor(context.resources.getColor(R.color.bar))
                this.index = 2
            }
            R.id.select_two_ll -> {
                two_tv.setTextColor(context.resources.getColor(R.color.bar))
                this.index = 4
            }
            R.id.select_three_ll -> {
                three_tv.setTextColor(context.resources.getColor(R.color.bar))
                this.index = 3
            }
        }
        dismiss()
    }
}
