/*
 * Shows a popup with three selectable rows and marks the current one with a check icon. The
 * selection lives in the shared GlobalData.searchType: the init block reads it to decide which
 * icon to show, and onClick writes the new choice back to it. A new instance therefore opens
 * showing whatever the last click stored. Each click on a row sets the icon and the value
 * together, then closes the popup.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import kotlin.properties.Delegates
import razerdp.basepopup.BasePopupWindow

class SearchTypePopup(context: Context): BasePopupWindow(context), View.OnClickListener {

    private var one_ll: RelativeLayout by Delegates.notNull()
    private var three_ll: RelativeLayout by Delegates.notNull()
    private var four_ll: RelativeLayout by Delegates.notNull()

    private var one_iv: ImageView by Delegates.notNull()
    private var three_iv: ImageView by Delegates.notNull()
    private var four_iv: ImageView by Delegates.notNull()

    init {
        contentView = createPopupById(R.layout.popup_search_type)
        one_ll = findViewById(R.id.select_one_ll)
        three_ll = findViewById(R.id.select_three_ll)
        four_ll = findViewById(R.id.select_four_ll)

        one_iv = findViewById(R.id.select_one_iv)
        three_iv = findViewById(R.id.select_three_iv)
        four_iv = findViewById(R.id.select_four_iv)

        one_ll.setOnClickListener(this)
        three_ll.setOnClickListener(this)
        four_ll.setOnClickListener(this)

        // All icons start hidden, so a searchType other than 1, 3 or 4 leaves no row marked.
        one_iv.visibility = View.GONE
        three_iv.visibility = View.GONE
        four_iv.visibility = View.GONE
        // For example, a stored searchType of 3 shows only three_iv. Each branch writes back the
        // same value it matched.
        when(GlobalData.searchType){
            1 -> {
                one_iv.visibility = View.VISIBLE
                three_iv.visibility = View.GONE
                four_iv.visibility = View.GONE
                GlobalData.searchType = 1
            }
            3 -> {
                one_iv.visibility = View.GONE
                three_iv.visibility = View.VISIBLE
                four_iv.visibility = View.GONE
                GlobalData.searchType = 3
            }
            4 -> {
                one_iv.visibility = View.GONE
                three_iv.visibility = View.GONE
                four_iv.visibility = View.VISIBLE
                GlobalData.searchType = 4
            }
        }

        // The popup's backdrop is set to the transparent color, so nothing dims the screen behind
        // it.
        setBackgroundColor(context.resources.getColor(R.color.transparent))
    }

    /**
     * Only the three row layouts register this listener.
     */
    override fun onClick(v: View?) {
        // Clearing every icon first keeps at most one check visible after the click.
        one_iv.visibility = View.GONE
        three_iv.visibility = View.GONE
        four_iv.visibility = View.GONE
        // A null view or an unmatched id leaves every icon hidden and searchType unchanged, but
        // the popup still dismisses.
        when(v?.id){
            R.id.select_one_ll -> {
                one_iv.visibility = View.VISIBLE
                GlobalData.searchType = 1
            }
            R.id.select_three_ll -> {
                three_iv.visibility = View.VISIBLE
                GlobalData.searchType = 3
            }
            R.id.select_four_ll -> {
                four_iv.visibility = View.VISIBLE
                GlobalData.searchType = 4
            }
        }
        dismiss()
    }
}
