/*
 * Shows a popup listing a fixed set of scale options, parsed from the embedded JSON tree, in a
 * vertical RecyclerView driven by a FilterStyleAdapter that also receives the caller's earlier
 * selections. Clicks on the result and cancel views are passed unchanged to the
 * OnItemClickListener, which tells them apart by view. The caller then reads the current choice
 * back through getSelectList. All setup runs in init, so the popup is ready once it is
 * constructed.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.model.bean.AttributeListBean
import com.evnero.geomfrog.model.bean.SubscriptionAttributeBean
import com.evnero.geomfrog.view.adapter.FilterStyleAdapter
import com.google.gson.Gson
import razerdp.basepopup.BasePopupWindow

class FilterSubscriptionScopeSelectPopup(context: Context, selectList: List<SubscriptionAttributeBean>, listener: OnItemClickListener) :
    BasePopupWindow(context), View.OnClickListener {

    private lateinit var tvPopupResult: TextView
    private lateinit var tvPopupCancel: TextView
    private lateinit var rvPopupList: RecyclerView
    /**
     * Holds the children of the parsed JSON root and stays empty if parsing fails, in which case
     * the list shows no rows.
     */
    private var list: List<SubscriptionAttributeBean> = ArrayList()

    // Built-in project scale options shown in the list
    private val json = "{\n" +
            "      \"id\": \"规模\",\n" +
            "      \"name\": \"规模\",\n" +
            "      \"pId\": \"\",\n" +
            "      \"value\": \"规模\",\n" +
            "      \"children\": [\n" +
            "        {\n" +
            "          \"id\": \"小型项目\",\n" +
            "          \"name\": \"小型项目\",\n" +
            "          \"pId\": \"规模\",\n" +
            "          \"value\": \"小型项目\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"中型项目\",\n" +
            "          \"name\": \"中型项目\",\n" +
            "          \"pId\": \"规模\",\n" +
            "          \"value\": \"中型项目\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"大型项目\",\n" +
            "          \"name\": \"大型项目\",\n" +
            "          \"pId\": \"规模\",\n" +
            "          \"value\": \"大型项目\"\n" +
            "        },\n" +
            "        {\n" +
            "          \"id\": \"超大型项目\",\n" +
            "          \"name\": \"超大型项目\",\n" +
            "          \"pId\": \"规模\",\n" +
            "          \"value\": \"超大型项目\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"key\": \"area\"\n" +
            "    }"

    private var mListener: OnItemClickListener? = null

    private var adapter: FilterStyleAdapter? = null

    /**
     * A non-null click is forwarded without dismissing the popup, so nothing here closes it
     * whichever view was tapped.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            mListener?.setOnItemClick(v)
        }
    }

    /**
     * Returns the adapter's live selection, or a new empty list while the adapter is null. Read it
     * after a result click to get the chosen entries.
     */
    fun getSelectList(): List<SubscriptionAttributeBean> {
        return adapter?.selectList ?: ArrayList()
    }

    init {
        setContentView(createPopupById(R.layout.popup_filter_format))
        this.mListener = listener
        tvPopupResult = findViewById(R.id.tvPopupResult)
        tvPopupCancel = findViewById(R.id.tvPopupCancel)
        rvPopupList = findViewById(R.id.rvPopupList)
        tvPopupResult.setOnClickListener(this)
        tvPopupCancel.setOnClickListener(this)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        rvPopupList.layoutManager = layoutManager
        adapter = FilterStyleAdapter()
        rvPopupList.adapter = adapter
        // A parse error is swallowed and leaves list empty, so the popup still opens, just with no
        // rows.
        try {
            val gson = Gson()
            val attributeListBean = gson.fromJson<AttributeListBean>(json, AttributeListBean::class.java)
            list = attributeListBean.children ?: ArrayList()
        } catch (e: Exception) {}
        // Hands the adapter a new mutable copy, so changes the adapter makes to its selection do
        // not write into the caller's list. It is set before the rows are supplied.
        adapter?.setSelectData(selectList.toMutableList())
        adapter?.setList(list)
        setBackgroundColor(context.resources.getColor(R.color.transparent))
    }
}
