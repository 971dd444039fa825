/*
 * Shows a popup listing file formats in a vertical RecyclerView, with confirm and cancel views
 * whose clicks go unchanged to the caller's OnItemClickListener. The init block inflates the
 * layout, finds the views, and wires the list to a FilterStyleAdapter. It then parses the format
 * options from JSON text built into the code and gives the adapter both the caller's current
 * selection and those options. The caller reacts to the click and then reads the chosen items back
 * with getSelectList, which asks the adapter, so the adapter holds the selection state while the
 * popup is open.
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

import kotlin.properties.Delegates

import razerdp.basepopup.BasePopupWindow

/**
 * Built from the caller's current selection and a listener; the options themselves do not come
 * from the caller but from the JSON parsed in init.
 */
class FilterSubscriptionFormatSelectPopup(
    context: Context,
    selectList: List<SubscriptionAttributeBean>,
    listener: OnItemClickListener
) : BasePopupWindow(context),
    View.OnClickListener {


    private var tvPopupResult by Delegates.notNull<TextView>()

    private var tvPopupCancel by Delegates.notNull<TextView>()

    private var rvPopupList by Delegates.notNull<RecyclerView>()

    /**
     * Options shown in the list; stays empty when the built-in JSON cannot be parsed or has no
     * children.
     */
    private var list: List<SubscriptionAttributeBean> = arrayListOf()

    private var mListener: OnItemClickListener? = null


    /**
     * Nullable, but assigned in init before any use; the data setup and getSelectList both read it
     * through safe calls.
     */
    private var adapter: FilterStyleAdapter? = null

    init {
        setContentView(createPopupById(R.layout.popup_filter_format))
        mListener = listener

        // These lookups come after setContentView, so they search the layout just inflated from
        // popup_filter_format.
        tvPopupResult = findViewById(R.id.tvPopupResult)

        tvPopupCancel = findViewById(R.id.tvPopupCancel)

        rvPopupList = findViewById(R.id.rvPopupList)


        // Confirm and cancel share this popup as their listener, so both reach onClick below.
        tvPopupResult.setOnClickListener(this)

        tvPopupCancel.setOnClickListener(this)

        // Rows stack top to bottom, one option per row.
        rvPopupList.layoutManager = LinearLayoutManager(context).also {
            it.orientation = RecyclerView.VERTICAL
        }

        adapter = FilterStyleAdapter()

        rvPopupList.adapter = adapter

        // Built-in file format options shown in the filter list
        list = try {
            // One parent object whose children array holds 22 options, and each child's pId
            // repeats the parent id; the parent's key field is not read in this class. Each
            // child's id and name hold one extension, while value can list several joined by
            // commas: the ppt entry carries ppt,pptx, so that single row stands for two
            // extensions, and the same holds for doc and xls.
            val json =
                "{\n" +
                        "      \"id\": \"格式\",\n" +
                        "      \"name\": \"格式\",\n" +
                        "      \"pId\": \"\",\n" +
                        "      \"value\": \"格式\",\n" +
                        "      \"children\": [\n" +
                        "        {\n" +
                        "          \"id\": \"jpg\",\n" +
                        "          \"name\": \"jpg\",\n" +
                        "          \"pId\": \"格式\",\n" +
                        "          \"value\": \"jpg\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "          \"id\": \"png\",\n" +
                        "          \"name\": \"png\",\n" +
                        "          \"pId\": \"格式\",\n" +
                        "          \"value\": \"png\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "          \"id\": \"pdf\",\n" +
                        "          \"name\": \"pdf\",\n" +
                        "          \"pId\": \"格式\",\n" +
                        "          \"value\": \"pdf\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "          \"id\": \"ppt\",\n" +
                        "          \"name\": \"ppt\",\n" +
                        "          \"pId\": \"格式\",\n" +
                        "          \"value\": \"ppt,pptx\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "          \"id\": \"doc\",\n" +
                        "          \"name\": \"doc\",\n" +
                        "          \"pId\": \"格式\",\n" +
                        "          \"value\": \"doc,docx\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "          \"id\": \"xls\",\n" +
                        "          \"name\": \"xls\",\n" +
                        "          \"pId\": \"格式\",\n" +
                        "          \"value\": \"xls,xlsx\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "          \"id\": \"zip\",\n" +
                        "          \"name\": \"zip\",\n" +
                        "          \"pId\": \"格式\",\n" +
                        "          \"value\": \"zip\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "          \"id\": \"dwg\",\n" +
                        "          \"name\": \"dwg\",\n" +
                        "          \"pId\": \"格式\",\n" +
                        "          \"value\": \"dwg\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "          \"id\": \"skp\",\n" +
                        "          \"name\": \"skp\",\n" +
                        "          \"pId\": \"格式\",\n" +
                        "          \"value\": \"skp\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "          \"id\": \"psd\",\n" +
                        "          \"name\": \"psd\",\n" +
                        "          \"pId\": \"格式\",\n" +
                        "          \"value\": \"psd\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "          \"id\": \"max\",\n" +
                        "          \"name\": \"max\",\n" +
                        "          \"pId\": \"格式\",\n" +
                        "          \"value\": \"max\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "          \"id\": \"mp4\",\n" +
                        "          \"name\": \"mp4\",\n" +
                        "          \"pId\": \"格式\",\n" +
                        "          \"value\": \"mp4\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "          \"id\": \"wmv\",\n" +
                        "          \"name\": \"wmv\",\n" +
                        "          \"pId\": \"格式\",\n" +
                        "          \"value\": \"wmv\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "          \"id\": \"ai\",\n" +
                        "          \"name\": \"ai\",\n" +
                        "          \"pId\": \"格式\",\n" +
                        "          \"value\": \"ai\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "          \"id\": \"jfif\",\n" +
                        "          \"name\": \"jfif\",\n" +
                        "          \"pId\": \"格式\",\n" +
                        "          \"value\": \"jfif\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "          \"id\": \"ies\",\n" +
                        "          \"name\": \"ies\",\n" +
                        "          \"pId\": \"格式\",\n" +
                        "          \"value\": \"ies\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "          \"id\": \"tga\",\n" +
                        "          \"name\": \"tga\",\n" +
                        "          \"pId\": \"格式\",\n" +
                        "          \"value\": \"tga\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "          \"id\": \"txt\",\n" +
                        "          \"name\": \"txt\",\n" +
                        "          \"pId\": \"格式\",\n" +
                        "          \"value\": \"txt\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "          \"id\": \"spr\",\n" +
                        "          \"name\": \"spr\",\n" +
                        "          \"pId\": \"格式\",\n" +
                        "          \"value\": \"spr\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "          \"id\": \"sva\",\n" +
                        "          \"name\": \"sva\",\n" +
                        "          \"pId\": \"格式\",\n" +
                        "          \"value\": \"sva\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "          \"id\": \"tif\",\n" +
                        "          \"name\": \"tif\",\n" +
                        "          \"pId\": \"格式\",\n" +
                        "          \"value\": \"tif\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "          \"id\": \"7z\",\n" +
                        "          \"name\": \"7z\",\n" +
                        "          \"pId\": \"格式\",\n" +
                        "          \"value\": \"7z\"\n" +
                        "        }\n" +
                        "      ],\n" +
                        "      \"key\": \"format\"\n" +
                        "    }"
            // Gson maps the text onto AttributeListBean and only its children list is kept, so the
            // parent entry itself never appears as a row. A null children field falls back to an
            // empty list.
            Gson().fromJson(
                json, AttributeListBean::class.java
            ).children ?: arrayListOf()
        } catch (e: Exception) {
            // Any parse failure is swallowed here and leaves the popup with no options rather than
            // failing construction.
            arrayListOf()
        }

        // toMutableList hands the adapter a new list, so the adapter's later changes to its
        // selection do not show up in the caller's list; getSelectList is the way to read them
        // back.
        adapter?.setSelectData(selectList.toMutableList())

        adapter?.setList(list)

        // Makes the popup's own background transparent, so only the inflated layout shows.
        setBackgroundColor(context.resources.getColor(R.color.transparent))
    }


    /**
     * A null view is ignored; otherwise the clicked view goes to the listener as it is, so the
     * caller must check which view was hit, for example by its id, to tell confirm from cancel.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            mListener?.setOnItemClick(v)
        }
    }

    /**
     * Reads the selection from the adapter at call time, so call it after the user has finished
     * choosing; it yields an empty list when the adapter or its selectList is null.
     */
    fun getSelectList(): List<SubscriptionAttributeBean> {
        return adapter?.selectList ?: arrayListOf()
    }
}
