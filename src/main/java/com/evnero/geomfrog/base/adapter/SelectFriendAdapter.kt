/*
 * Binds contact rows for a picker, each with a name, a circular avatar, an initial-letter header
 * and a checkbox whose state the adapter keeps. Header rows come from getPositionForSelection,
 * which scans the list passed to setContactsData, so that list must match the displayed rows in
 * order. Checked items collect in a selection list that convert reads to restore each row's
 * checkbox and that getSelectList returns; setContactsData empties it.
 */
package com.evnero.geomfrog.base.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import coil.load
import coil.transform.CircleCropTransformation

import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.NewFriendBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.Locale

class SelectFriendAdapter(context: Context, data: MutableList<NewFriendBean>) : BaseQuickAdapter<NewFriendBean, BaseViewHolder>(R.layout.item_rv_user_contacts_select, data) {
    private var mContext = context
    //dataList
    private var mData: List<NewFriendBean> ? = null
    //select user data
    private var mSelectList:MutableList<NewFriendBean> = mutableListOf()

    override fun convert(holder: BaseViewHolder, item: NewFriendBean) {

        val mCheckBox = holder.getView<CheckBox>(R.id.select_check)

        // Cleared before isChecked is set below, so restoring a recycled row does not fire the
        // listener left by the row's previous item and add or remove that item.
        mCheckBox.setOnCheckedChangeListener(null)
            val name = item.username
            val imgurl = item.photo
            // A null or empty name sets empty text, so a recycled row never keeps the previous
            // name.
            if (TextUtils.isEmpty(name)) {
                holder.setText(R.id.item_name, "")
            } else {
                holder.setText(R.id.item_name, name)
            }

            if (TextUtils.isEmpty(imgurl)) {
                holder.getView<ImageView>(R.id.item_head).load(R.mipmap.default_head) {
                    transformations(CircleCropTransformation())
                }
            } else {
                holder.getView<ImageView>(R.id.item_head).load(imgurl) {
                    transformations(CircleCropTransformation())
                }
            }

            try {
                val firstPinyin = (item.firstPinyin ?: "#").uppercase(Locale.getDefault())[0]
                // The letter header shows only on the first row of its letter. A null firstPinyin
                // counts as "#", as in getPositionForSelection. An empty one throws and the catch
                // hides the tag.
                val section = getPositionForSelection(firstPinyin.code)
                // layoutPosition counts adapter rows, so the header shows only where that index
                // matches the setContactsData list; if that list was never set, the scan returns
                // -1 and every header stays hidden.
                if (holder.layoutPosition == section) {
                    holder.getView<TextView>(R.id.item_tag).visibility = View.VISIBLE
                    // Shows firstPinyin as stored, not uppercased.
                    holder.setText(R.id.item_tag,item.firstPinyin)
                } else {
                    holder.getView<TextView>(R.id.item_tag).visibility = View.GONE
                }
            } catch (_: Exception) { /*firstPinyin can be empty*/
                holder.getView<TextView>(R.id.item_tag).visibility = View.GONE
            }
        if (mSelectList.contains(item)){
            holder.getView<CheckBox>(R.id.select_check).isChecked = true
        }else{
            holder.getView<CheckBox>(R.id.select_check).isChecked = false
        }

        holder.getView<CheckBox>(R.id.select_check).setOnCheckedChangeListener { _, isChecked ->

            if(isChecked){
                mSelectList.add(item)
            }else{
                mSelectList.remove(item)
            }
        }

    }


    /**
     * Scans mData for the first entry whose uppercased first character has the code selection, or
     * returns -1. Example: firstPinyin values "b", null, "B" give 0 for 'B'.code 66 and 1 for
     * '#'.code 35.
     */
    fun getPositionForSelection(selection: Int): Int {
        if (mData == null || mData!!.isEmpty()) {
            return -1
        }
        val list = mData
        for (i in list!!.indices) {
            val sortStr = list[i].firstPinyin ?: "#"
            // An empty firstPinyin has no first character and is skipped.
            val firstChar = sortStr.uppercase(Locale.getDefault()).firstOrNull() ?: continue
            if (firstChar.code == selection) {
                return i
            }
        }
        return -1
    }

    fun setContactsData(peopleBeen: List<NewFriendBean>?) {
        mData = peopleBeen
        // A new list, so a list taken earlier from getSelectList keeps the old picks.
        mSelectList = mutableListOf()
    }
    fun getSelectList():List<NewFriendBean> {
        return mSelectList
    }
}
