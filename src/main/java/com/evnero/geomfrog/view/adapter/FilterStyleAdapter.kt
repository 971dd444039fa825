/*
 * Shows subscription attributes as checkable rows, labelled with their upper-cased value, and
 * keeps the chosen ones in selectList, which setSelectData can replace. The checkbox listener is
 * the only code that adds or removes items. A tap on the row just flips the box, and the listener
 * then records the change.
 */
package com.evnero.geomfrog.view.adapter

import android.view.View
import android.widget.CheckBox
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.SubscriptionAttributeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

/**
 * @fileName FilterStyleAdapter
 * @packageName com.evnero.geomfrog.view.adapter
 */
class FilterStyleAdapter :
    BaseQuickAdapter<SubscriptionAttributeBean, BaseViewHolder>(R.layout.item_rv_filter_format) {

    var selectList: MutableList<SubscriptionAttributeBean> = mutableListOf()

    override fun convert(holder: BaseViewHolder, item: SubscriptionAttributeBean) {
        // The earlier item's listener must be cleared before isChecked is restored below;
        // otherwise that old item would be toggled in the list.
        holder.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener(null)

        // A null value shows as "null", since toString runs on the nullable upper-cased result.
        holder.setText(R.id.tvPopupContent, item.value?.toUpperCase().toString())
        // Checked state comes from SubscriptionAttributeBean equality via contains, not from the
        // checkbox's previous state.
        if (selectList.contains(item)) {
            holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = true
        } else {
            holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = false
        }

        // This listener fires only on an actual change, so restoring the state above adds nothing
        // to the list.
        holder.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectList.add(item)
            } else {
                selectList.remove(item)
            }
        }

        // The row tap sets the box against the list's membership, and the listener then adds or
        // removes the item.
        holder.getView<View>(R.id.llItem).clickNoRepeat {
            if (selectList.contains(item)) {
                holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = false
            } else {
                holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = true
            }
        }
    }

    fun setSelectData(list: MutableList<SubscriptionAttributeBean>) {
        // Stored by reference, so toggles write straight into the passed list; visible rows are
        // not refreshed by this call.
        selectList = list
    }
}
