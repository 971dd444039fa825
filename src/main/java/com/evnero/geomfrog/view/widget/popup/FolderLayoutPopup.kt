/*
 * Shows a three-row chooser popup that marks the row for the current layout code and reports a
 * newly picked code back. The constructor inflates the content, binds the rows, routes their
 * clicks to this object and marks the starting code. A click maps its row to a code, re-marks,
 * tells the optional listener and closes the popup.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.evnero.geomfrog.R

import kotlin.properties.Delegates

import razerdp.basepopup.BasePopupWindow

/**
 * layout holds the current code, and only 0, 1 and 2 mark a row; any other value leaves every row
 * unmarked.
 */
class FolderLayoutPopup(context: Context ,private var layout :Int , listener: FolderSortListener?) : BasePopupWindow(context), View.OnClickListener {

    private var one_ll: LinearLayout by Delegates.notNull()
    private var two_ll: LinearLayout by Delegates.notNull()
    private var three_ll: LinearLayout by Delegates.notNull()
    private var one_iv: ImageView by Delegates.notNull()
    private var two_iv: ImageView by Delegates.notNull()
    private var three_iv: ImageView by Delegates.notNull()
    private var one_tv: TextView by Delegates.notNull()
    private var two_tv: TextView by Delegates.notNull()
    private var three_tv: TextView by Delegates.notNull()

    private var listener: FolderSortListener? = null
    interface FolderSortListener{
        fun layout(layout :Int)
    }
    init {
        this.listener = listener
        // The content must be set before the lookups below, because findViewById searches it and
        // each notNull field throws if it is read before it is assigned.
        setContentView(createPopupById(R.layout.popup_folder_layout))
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
        setSelect()
    }

    /**
     * Only shows the chosen row's icon and recolours its text; it does not hide or reset the other
     * rows.
     */
    private fun setSelect(){

        // layout 0, 1 and 2 highlight the second, third and first row
        when(layout){
            0 -> {
                two_iv.visibility = View.VISIBLE
                two_tv.setTextColor(context.resources.getColor(R.color.bar))
            }
            1 -> {
                three_iv.visibility = View.VISIBLE
                three_tv.setTextColor(context.resources.getColor(R.color.bar))
            }
            2 -> {
                one_iv.visibility = View.VISIBLE
                one_tv.setTextColor(context.resources.getColor(R.color.bar))
            }
        }
    }
    override fun onClick(v: View?) {
        // Rows map to codes out of order: the first row gives 2, the second gives 0 and the third
        // gives 1, matching setSelect so the tapped row is the one marked.
        when(v?.id){
            R.id.select_one_ll ->{
                layout = 2
                setSelect()
                listener?.layout(layout)
            }
            R.id.select_two_ll ->{
                layout = 0
                setSelect()
                listener?.layout(layout)
            }
            R.id.select_three_ll -> {
                layout = 1
                setSelect()
                listener?.layout(layout)
            }
        }

        // Runs after any click, even one with an unknown id, and always after the listener has
        // been told.
        this.dismiss()
    }
}
