/*
 * Binds CardBean items to rows with a time, title, cover, selection checkbox and move handle, and
 * supports dragging through DraggableModule. Selection lives in select_data and is matched by
 * CardBean equality. Each bind restores the checkbox from that list, and the checkbox listener
 * writes changes back to it. setIdentity and setAllCheck change adapter state and then trigger a
 * full rebind.
 */
package com.evnero.geomfrog.folder.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.base.utils.TimeMoreUtils
import com.evnero.geomfrog.folder.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.properties.Delegates

class FolderManagerAdapter(context: Context, data: MutableList<CardBean>) : BaseQuickAdapter<CardBean, BaseViewHolder>(R.layout.item_recycler_folder_manager, data), DraggableModule {
    var mContext: Context by Delegates.notNull()

    init {
        mContext = context
    }

    private var identity = -1

    /**
     * Holds the chosen items across rebinds; getSelectData hands out this same list, so callers
     * see later changes.
     */
    private val select_data: MutableList<CardBean> = ArrayList()
    private var isAllCheck = false

    override fun convert(helper: BaseViewHolder, item: CardBean) {
        if (item.cardId <= 0) {
            return
        }
        val checkBox = helper.getView<CheckBox>(R.id.cbx)

        // Detaching the old listener first stops the isChecked assignment below from firing a
        // recycled row's listener, which would add or remove the previous item.
        checkBox.setOnCheckedChangeListener(null)

        // 时间
        try {
            // addedTime must be a Double; any other type throws, and the catch leaves the time
            // blank.
            val millis = (item.addedTime as Double).toLong()
            val timeStr = TimeMoreUtils.getFriendlyTimeSpanByNow(millis)
            if (TextUtils.isEmpty(timeStr)) {
                helper.setText(R.id.time_tv, "")
            } else {
                helper.setText(R.id.time_tv, timeStr)
            }
        } catch (e: Exception) {
            helper.setText(R.id.time_tv, "")
        }

        // 标题
        val name = item.name.toString()
        // A null name becomes the text "null" through toString, so the blank fallback only covers
        // an empty name.
        if (!TextUtils.isEmpty(name)) {
            helper.setText(R.id.title_tv, name)
        } else {
            helper.setText(R.id.title_tv, " ")
        }

        // 图片
        val imageUrl = item.fileUrl.toString()
        GlideUtils.loadImage(context, imageUrl, helper.getView<ImageView>(R.id.coverIv))

        if (select_data.contains(item)) {
            checkBox.isChecked = true
        } else {
            checkBox.isChecked = false
        }


        // 选中
        checkBox.setOnCheckedChangeListener { _, b -> if (b) select_data.add(item) else select_data.remove(item) }

        // 点击按钮
        helper.getView<RelativeLayout>(R.id.check_rl).setOnClickListener {
            // Tapping the row area toggles the checkbox, which runs its listener and so updates
            // select_data.
            if (checkBox.isChecked) {
                checkBox.isChecked = false
            } else {
                checkBox.isChecked = true
            }
        }

        // 身份为0时显示move_rl
        if (identity == 0) {
            helper.getView<RelativeLayout>(R.id.move_rl).visibility = View.VISIBLE
        } else {
            helper.getView<RelativeLayout>(R.id.move_rl).visibility = View.GONE
        }
    }

    /**
     * 设置身份
     */
    fun setIdentity(identity: Int) {
        this.identity = identity
        notifyDataSetChanged()
    }

    /**
     * 全选或者全不选
     *
     * @param isAllCheck 是否
     */
    fun setAllCheck(isAllCheck: Boolean) {
        select_data.clear()
        this.isAllCheck = isAllCheck
        notifyDataSetChanged()
        // The rebind requested above runs on a later layout pass, by which time select_data
        // already holds every item, so all boxes show as checked.
        if (isAllCheck) {
            //全部选中
            select_data.addAll(data)
        }
    }

    fun getSelectData(): List<CardBean> {
        return select_data
    }
}
