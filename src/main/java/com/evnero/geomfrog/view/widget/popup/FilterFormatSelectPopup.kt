/*
 * Shows a popup that lists filter formats vertically, with the selection kept in a
 * FilterFormatAdapter. The constructor stores the full list, gives the adapter a copy of the
 * preselected items, and then gives it the list to show. The confirm and cancel buttons both send
 * their view to the listener. The listener tells them apart by id and gets the chosen formats from
 * selectList.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.model.bean.FilterFormatBean
import com.evnero.geomfrog.view.adapter.FilterFormatAdapter

import kotlin.properties.Delegates

import razerdp.basepopup.BasePopupWindow

class FilterFormatSelectPopup(context: Context, list: List<FilterFormatBean>, selectList: List<FilterFormatBean>, listener: OnItemClickListener) : BasePopupWindow(context), View.OnClickListener {

    private var tvPopupResult: TextView by Delegates.notNull()
    private var tvPopupCancel: TextView by Delegates.notNull()
    private var rvPopupList: RecyclerView by Delegates.notNull()

    private var mListener: OnItemClickListener? = null
    private var list: List<FilterFormatBean> = arrayListOf()
    private var adapter: FilterFormatAdapter? = null

    init {
        // The layout is inflated first because every findViewById below searches it. Reading a
        // Delegates.notNull view before it is assigned throws IllegalStateException.
        setContentView(createPopupById(R.layout.popup_filter_format))
        mListener = listener
        this.list = list
        tvPopupResult = findViewById(R.id.tvPopupResult)
        tvPopupCancel = findViewById(R.id.tvPopupCancel)
        rvPopupList = findViewById(R.id.rvPopupList)
        tvPopupResult.setOnClickListener(this)
        tvPopupCancel.setOnClickListener(this)
        rvPopupList.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        adapter = FilterFormatAdapter()
        rvPopupList.adapter = adapter
        // The selection is set before the list, so the adapter already has the preselected items
        // when it receives the rows.
        adapter?.setSelectData(selectList.toMutableList())
        adapter?.setList(this.list)
        setBackgroundColor(context.resources.getColor(R.color.transparent))
    }


    /**
     * Views that arrive as null are dropped. Neither button closes the popup here, so dismissing
     * is the listener's job.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            mListener?.setOnItemClick(v)
        }
    }

    val selectList: List<FilterFormatBean>
        get() {
            // If the adapter is missing, this returns an empty list instead of null.
            return adapter?.selectList ?: arrayListOf()
        }

}
