/*
 * Shows a popup where the user picks a folder layout, a sort field with direction, and a display
 * style. The constructor's current values are cached in fields, and setSelect() marks the matching
 * rows from them. Each tap on a row updates the matching field, calls setSelect() again, reports
 * the new value through the FolderSortListener, and then closes the popup. The same listener
 * method is used for a whole group, so the caller receives the full sort and order pair on every
 * sort tap.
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
 * layout holds 0, 1 or 2, and setSelect() maps these to rows two, three and one. The mutable
 * constructor properties hold the current choices for the popup's whole life, and onClick changes
 * them.
 */
class FolderSortPopup(
    context: Context,
    private var layout: Int,
    private var order: String, // asc 升序，desc 降序
    private var sort: String, // created_at,name,size
    private var style: Int, // 0 normal，1 scale
    private var listener: FolderSortListener? // 布局、排序、样式监听
) : BasePopupWindow(context), View.OnClickListener {

    /**
     * The notNull delegates throw if one is read before init assigns it, so every view lookup has
     * to run before the first read, including the one in setSelect().
     */
    private var one_ll: LinearLayout by Delegates.notNull()
    private var two_ll: LinearLayout by Delegates.notNull()
    private var three_ll: LinearLayout by Delegates.notNull()
    private var four_ll: LinearLayout by Delegates.notNull()
    private var five_ll: LinearLayout by Delegates.notNull()
    private var six_ll: LinearLayout by Delegates.notNull()
    private var normal_ll: LinearLayout by Delegates.notNull()
    private var scale_ll: LinearLayout by Delegates.notNull()
    private var one_iv: ImageView by Delegates.notNull()
    private var two_iv: ImageView by Delegates.notNull()
    private var three_iv: ImageView by Delegates.notNull()
    private var four_iv: ImageView by Delegates.notNull()
    private var five_iv: ImageView by Delegates.notNull()
    private var six_iv: ImageView by Delegates.notNull()
    private var normal_iv: ImageView by Delegates.notNull()
    private var scale_iv: ImageView by Delegates.notNull()
    /**
     * Only the three sort rows have a direction arrow, because only sort has an order to show.
     */
    private var four_sort_iv: ImageView by Delegates.notNull()
    private var five_sort_iv: ImageView by Delegates.notNull()
    private var six_sort_iv: ImageView by Delegates.notNull()
    private var one_tv: TextView by Delegates.notNull()
    private var two_tv: TextView by Delegates.notNull()
    private var three_tv: TextView by Delegates.notNull()
    private var four_tv: TextView by Delegates.notNull()
    private var five_tv: TextView by Delegates.notNull()
    private var six_tv: TextView by Delegates.notNull()
    private var normal_tv: TextView by Delegates.notNull()
    private var scale_tv: TextView by Delegates.notNull()

    init {
        // The content view has to be set before the findViewById calls below, or they have no
        // layout to search.
        setContentView(createPopupById(R.layout.popup_folder_sort))

        one_ll = findViewById(R.id.select_one_ll)
        two_ll = findViewById(R.id.select_two_ll)
        three_ll = findViewById(R.id.select_three_ll)
        four_ll = findViewById(R.id.select_four_ll)
        five_ll = findViewById(R.id.select_five_ll)
        six_ll = findViewById(R.id.select_six_ll)
        normal_ll = findViewById(R.id.select_normal_ll)
        scale_ll = findViewById(R.id.select_scale_ll)
        one_iv = findViewById(R.id.select_one_iv)
        two_iv = findViewById(R.id.select_two_iv)
        three_iv = findViewById(R.id.select_three_iv)
        four_iv = findViewById(R.id.select_four_iv)
        five_iv = findViewById(R.id.select_five_iv)
        six_iv = findViewById(R.id.select_six_iv)
        normal_iv = findViewById(R.id.select_normal_iv)
        scale_iv = findViewById(R.id.select_scale_iv)
        four_sort_iv = findViewById(R.id.select_four_sort_iv)
        five_sort_iv = findViewById(R.id.select_five_sort_iv)
        six_sort_iv = findViewById(R.id.select_six_sort_iv)
        one_tv = findViewById(R.id.select_one_tv)
        two_tv = findViewById(R.id.select_two_tv)
        three_tv = findViewById(R.id.select_three_tv)
        four_tv = findViewById(R.id.select_four_tv)
        five_tv = findViewById(R.id.select_five_tv)
        six_tv = findViewById(R.id.select_six_tv)
        normal_tv = findViewById(R.id.select_normal_tv)
        scale_tv = findViewById(R.id.select_scale_tv)

        one_ll.setOnClickListener(this)
        two_ll.setOnClickListener(this)
        three_ll.setOnClickListener(this)
        four_ll.setOnClickListener(this)
        five_ll.setOnClickListener(this)
        six_ll.setOnClickListener(this)
        normal_ll.setOnClickListener(this)
        scale_ll.setOnClickListener(this)

        // The sort rows are hidden only when both sort and order are empty. If just one of them is
        // empty, the rows stay visible.
        if (sort.isEmpty() && order.isEmpty()) {
            four_ll.visibility = View.GONE
            five_ll.visibility = View.GONE
            six_ll.visibility = View.GONE
        }

        // Marks the choices passed to the constructor before the popup is first shown.
        setSelect()
    }

    /**
     * Shows the check icon and applies the bar colour to one row in each of the three groups,
     * chosen from the current fields. This method never hides icons or resets text colours. A
     * value that no branch matches, such as layout 5, marks nothing in that group.
     */
    private fun setSelect() {
        when (layout) {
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

        // For the sort row that matches, the arrow points down for "desc" and up for "asc". Any
        // other order still makes the arrow visible but leaves its image as the layout file sets
        // it.
        when (sort) {
            "created_at" -> {
                four_iv.visibility = View.VISIBLE
                four_tv.setTextColor(context.resources.getColor(R.color.bar))
                four_sort_iv.visibility = View.VISIBLE
                if (order == "desc") {
                    four_sort_iv.setImageResource(R.mipmap.ic_sort_arrow_down)
                } else if (order == "asc") {
                    four_sort_iv.setImageResource(R.mipmap.ic_sort_arrow_up)
                }
            }
            "name" -> {
                five_iv.visibility = View.VISIBLE
                five_tv.setTextColor(context.resources.getColor(R.color.bar))
                five_sort_iv.visibility = View.VISIBLE
                if (order == "desc") {
                    five_sort_iv.setImageResource(R.mipmap.ic_sort_arrow_down)
                } else if (order == "asc") {
                    five_sort_iv.setImageResource(R.mipmap.ic_sort_arrow_up)
                }
            }
            "size" -> {
                six_iv.visibility = View.VISIBLE
                six_tv.setTextColor(context.resources.getColor(R.color.bar))
                six_sort_iv.visibility = View.VISIBLE
                if (order == "desc") {
                    six_sort_iv.setImageResource(R.mipmap.ic_sort_arrow_down)
                } else if (order == "asc") {
                    six_sort_iv.setImageResource(R.mipmap.ic_sort_arrow_up)
                }
            }
        }

        // Style 0 marks the normal row and style 1 marks the scale row.
        when (style) {
            0 -> {
                normal_iv.visibility = View.VISIBLE
                normal_tv.setTextColor(context.resources.getColor(R.color.bar))
            }
            1 -> {
                scale_iv.visibility = View.VISIBLE
                scale_tv.setTextColor(context.resources.getColor(R.color.bar))
            }
        }
    }

    /**
     * Every branch follows the same steps: change the field, refresh the marks, then notify the
     * listener. If v is null or its id matches no row, no state changes, but the popup is still
     * dismissed.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.select_one_ll -> {
                // Row one stands for layout value 2, not 0, which matches the mapping in
                // setSelect().
                layout = 2
                setSelect()
                listener?.layout(layout)
            }
            R.id.select_two_ll -> {
                layout = 0
                setSelect()
                listener?.layout(layout)
            }
            R.id.select_three_ll -> {
                layout = 1
                setSelect()
                listener?.layout(layout)
            }
            R.id.select_four_ll -> {
                // Tapping the sort field that is already active flips the direction. For example,
                // created_at with desc becomes created_at with asc. Tapping a different field
                // switches to it and always starts at desc, so name with asc becomes created_at
                // with desc.
                if (sort == "created_at") {
                    order = if (order == "desc") "asc" else "desc"
                } else {
                    sort = "created_at"
                    order = "desc"
                }
                setSelect()
                listener?.sort(sort, order)
            }
            R.id.select_five_ll -> {
                if (sort == "name") {
                    order = if (order == "desc") "asc" else "desc"
                } else {
                    sort = "name"
                    order = "desc"
                }
                setSelect()
                listener?.sort(sort, order)
            }
            R.id.select_six_ll -> {
                if (sort == "size") {
                    order = if (order == "desc") "asc" else "desc"
                } else {
                    sort = "size"
                    order = "desc"
                }
                setSelect()
                listener?.sort(sort, order)
            }
            R.id.select_normal_ll -> {
                style = 0
                setSelect()
                listener?.setStyle(style)
            }
            R.id.select_scale_ll -> {
                style = 1
                setSelect()
                listener?.setStyle(style)
            }
        }
        // The popup closes after every click, including clicks that changed nothing.
        dismiss()
    }

    /**
     * The host implements these callbacks to apply each choice. Each callback receives only the
     * group that was tapped.
     */
    interface FolderSortListener {
        fun layout(layout: Int)
        fun sort(sort: String, order: String)
        fun setStyle(style: Int)
    }
}
