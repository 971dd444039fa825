package com.evnero.geomfrog.common.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import com.evnero.geomfrog.base.bean.Memo
import com.evnero.geomfrog.common.R
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Memo rows: the text, the reminder time and the memo's colour; in multi-select mode each row
 * shows whether it is in selectData.
 */
class MemoListAdapter(context: Context, data: MutableList<Memo>) :
    BaseQuickAdapter<Memo, BaseViewHolder>(R.layout.item_list_memo, data) {

    private var mLisenter: CardSelectCheckListener? = null
    private var multiMode = false

    /**
     * The chosen memos; setting it (all or none) reports the count and rebinds the rows.
     */
    var selectData: MutableList<Memo> = ArrayList()
        set(value) {
            field = value
            mLisenter?.setCount(value.size)
            notifyDataSetChanged()
        }

    fun setCardSelectCheckLisenter(lisenter: CardSelectCheckListener) {
        mLisenter = lisenter
    }

    /**
     * Entering or leaving multi-select drops the selection.
     */
    fun setMulitMode(flag: Boolean) {
        multiMode = flag
        selectData = ArrayList()
    }

    /**
     * Toggles the memo's selection.
     */
    fun addSelectCard(memo: Memo) {
        if (selectData.contains(memo)) selectData.remove(memo) else selectData.add(memo)
        mLisenter?.setCount(selectData.size)
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: Memo) {
        holder.setText(R.id.contentTv, item.detailList?.firstOrNull { it.contentType == 1 }?.content ?: "")
        holder.setGone(R.id.remainLl, item.remindTimestamp <= 0)
        if (item.remindTimestamp > 0) {
            holder.setText(R.id.remaindTv, TimeUtils.millis2String(item.remindTimestamp,
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())))
        }
        try {
            holder.setBackgroundColor(R.id.main_ll, Color.parseColor(item.bgColorStr))
        } catch (e: Exception) {
            holder.setBackgroundResource(R.id.main_ll, R.color.color_3)
        }
        val check = holder.getView<CheckBox>(R.id.cbItemSelect)
        check.visibility = if (multiMode) View.VISIBLE else View.GONE
        check.isChecked = selectData.contains(item)
    }
}
