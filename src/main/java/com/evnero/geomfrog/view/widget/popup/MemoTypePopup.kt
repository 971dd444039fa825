/*
 * Shows a three-choice picker that marks the current choice with a check image, and records a new
 * choice in the readable index property before closing. The constructor index, meant as 1, 2 or 3,
 * picks which image starts visible; any other value leaves none shown while index keeps that
 * value. No listener is called, so the choice is only available through index.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.evnero.geomfrog.R
import razerdp.basepopup.BasePopupWindow
import kotlin.properties.Delegates

class MemoTypePopup(context: Context, index: Int) : BasePopupWindow(context), View.OnClickListener{
    /**
     * Public read, private write: only onClick changes it, so tapping the second row sets it to 2.
     */
    var index = index
        private set

    private var one_ll: RelativeLayout by Delegates.notNull()
    private var two_ll: RelativeLayout by Delegates.notNull()
    private var three_ll: RelativeLayout by Delegates.notNull()
    private var one_iv: ImageView by Delegates.notNull()
    private var two_iv: ImageView by Delegates.notNull()
    private var three_iv: ImageView by Delegates.notNull()

    init {
        setContentView(createPopupById(R.layout.popup_memo_type))

        one_ll = findViewById(R.id.select_one_ll)
        two_ll = findViewById(R.id.select_two_ll)
        three_ll = findViewById(R.id.select_three_ll)
        one_iv = findViewById(R.id.select_one_iv)
        two_iv = findViewById(R.id.select_two_iv)
        three_iv = findViewById(R.id.select_three_iv)

        one_ll.setOnClickListener(this)
        two_ll.setOnClickListener(this)
        three_ll.setOnClickListener(this)

        // All three images are hidden first, so at most one is visible after the when below.
        one_iv.visibility = View.GONE
        two_iv.visibility = View.GONE
        three_iv.visibility = View.GONE
        when (index) {
            1 -> one_iv.visibility = View.VISIBLE
            2 -> two_iv.visibility = View.VISIBLE
            3 -> three_iv.visibility = View.VISIBLE
        }

        // Makes the popup's background layer transparent.
        setBackgroundColor(context.resources.getColor(R.color.transparent))
    }

    override fun onClick(v: View?) {
        one_iv.visibility = View.GONE
        two_iv.visibility = View.GONE
        three_iv.visibility = View.GONE

        when (v?.id) {
            R.id.select_one_ll -> {
                one_iv.visibility = View.VISIBLE
                two_iv.visibility = View.GONE
                three_iv.visibility = View.GONE
                index = 1
            }

            R.id.select_two_ll -> {
                one_iv.visibility = View.GONE
                two_iv.visibility = View.VISIBLE
                three_iv.visibility = View.GONE
                index = 2
            }

            R.id.select_three_ll -> {
                one_iv.visibility = View.GONE
                two_iv.visibility = View.GONE
                three_iv.visibility = View.VISIBLE
                index = 3
            }
            else -> {
            }
        }
        // Dismissal follows any click; one whose id matches no row leaves index unchanged but all
        // images hidden.
        dismiss()
    }
}
