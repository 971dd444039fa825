/*
 * Shows a popup that lists subscription attributes vertically, with the checked state kept in a
 * FilterStyleAdapter. The constructor gives the adapter the preselected items first, then the full
 * list. Both buttons send their view to one shared listener, which tells them apart by view id and
 * reads the final choice from selectList.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.model.bean.SubscriptionAttributeBean
import com.evnero.geomfrog.view.adapter.FilterStyleAdapter

import kotlin.properties.Delegates

import razerdp.basepopup.BasePopupWindow

class FilterAttributePopup(context: Context, selectList: List<SubscriptionAttributeBean>, list: List<SubscriptionAttributeBean>, listener: OnItemClickListener) : BasePopupWindow(context), View.OnClickListener {

    private var tvPopupResult: TextView by Delegates.notNull()
    private var tvPopupCancel: TextView by Delegates.notNull()
    private var rvPopupList: RecyclerView by Delegates.notNull()

    private var mListener: OnItemClickListener? = null
    private var list: List<SubscriptionAttributeBean> = arrayListOf()
    private var adapter: FilterStyleAdapter? = null

    init {
        // The content has to be set before the findViewById calls below, because the views are
        // looked up in it. Reading a notNull view before it is assigned throws.
        setContentView(createPopupById(R.layout.popup_filter_format))
        mListener = listener
        tvPopupResult = findViewById(R.id.tvPopupResult)
        tvPopupCancel = findViewById(R.id.tvPopupCancel)
        rvPopupList = findViewById(R.id.rvPopupList)
        tvPopupResult.setOnClickListener(this)
        tvPopupCancel.setOnClickListener(this)
        rvPopupList.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        adapter = FilterStyleAdapter()
        rvPopupList.adapter = adapter
        // toMutableList makes a new list, so the adapter does not hold the caller's selectList
        // object.
        adapter?.setSelectData(selectList.toMutableList())
        adapter?.setList(list)
        setBackgroundColor(context.resources.getColor(R.color.transparent))
    }


    override fun onClick(v: View?) {
        if (v != null) {
            mListener?.setOnItemClick(v)
        }
    }

    /**
     * This reads the adapter's current selection each time. If the adapter is null, it returns an
     * empty list.
     */
    val selectList: List<SubscriptionAttributeBean>
        get() {
            return adapter?.selectList ?: arrayListOf()
        }

}
