/*
 * Shows filter formats as checkable rows and keeps the chosen items in selectList, which a caller
 * can replace through setSelectData. Checking a box adds its item and unchecking removes it.
 * Tapping the row flips the box, which updates the list through the same checkbox listener.
 */
package com.evnero.geomfrog.view.adapter

import android.view.View
import android.widget.CheckBox
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.FilterFormatBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

/**
 * @fileName FilterFormatAdapter
 * @packageName com.evnero.geomfrog.view.adapter
 */
class FilterFormatAdapter :
    BaseQuickAdapter<FilterFormatBean, BaseViewHolder>(R.layout.item_rv_filter_format) {

    var selectList: MutableList<FilterFormatBean> = mutableListOf()

    override fun convert(holder: BaseViewHolder, item: FilterFormatBean) {
        // The listener left by the item last bound to this holder is removed first; otherwise
        // setting isChecked below would add or remove that old item.
        holder.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener(null)

        // A null key becomes the text "null", because toString is called on the nullable result.
        holder.setText(R.id.tvPopupContent, item.key?.toUpperCase().toString())
        // Membership is decided by contains, so it follows FilterFormatBean's equals.
        if (selectList.contains(item)) {
            holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = true
        } else {
            holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = false
        }

        holder.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectList.add(item)
            } else {
                selectList.remove(item)
            }
        }

        // clickNoRepeat ignores rapid repeat taps. The branch reads the list rather than the box,
        // so the box flips to the opposite of the item's current membership.
        holder.getView<View>(R.id.llItem).clickNoRepeat {
            if (selectList.contains(item)) {
                holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = false
            } else {
                holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = true
            }
        }
    }

    fun setSelectData(list: MutableList<FilterFormatBean>) {
        // The list is kept by reference, so later toggles change the caller's list; rows already
        // shown are not rebound here.
        selectList = list
    }
}
