/*
 * Binds local media items into a grid that shows a thumbnail, a duration label for video types
 * and, in batch mode, a checkbox. The selection lives in the shared SelectLocalFileExt.selectList,
 * capped at selectMax, and every change reports the new count to selectListener. setModel switches
 * batch mode and rebinds all rows so their checkboxes appear or disappear.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.ext.SelectLocalFileExt
import com.evnero.geomfrog.model.bean.AlbumBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import es.dmoral.toasty.Toasty
import timber.log.Timber

class AlbumAdapter : BaseQuickAdapter<AlbumBean, BaseViewHolder>(R.layout.item_rv_album) {

    /**
     * Read on every bind; changed only through setModel.
     */
    private var multiSelectModel = false //是否批量模式

    override fun convert(holder: BaseViewHolder, item: AlbumBean) {
        // Detach the old listener first, so restoring isChecked for a recycled row does not add or
        // remove the previous item in selectList.
        holder.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener(null)

        GlideApp.with(context)
            .load(item.path)
            .into(holder.getView<ImageView>(R.id.ivItemImage))
        try {
            val type = item.type ?: ""
            Timber.i("------type=" + type)
            if (TextUtils.isEmpty(type)) {
                holder.setText(R.id.tvDuration, "")
            } else if (type.startsWith("video/")) {
                val duration = item.duration?.toLong() ?: 0L
                Timber.i("------type1=" + duration)
                if (duration > 0) {
                    // Duration is in milliseconds; e.g. 125000 gives " 02:05", and minutes are not
                    // wrapped into hours, so 3723000 gives " 62:03".
                    var showTime =
                        String.format(" %02d:%02d", duration / 1000 / 60, duration / 1000 % 60)
                    holder.setText(R.id.tvDuration, showTime)
                } else {
                    holder.setText(R.id.tvDuration, "")
                }
            } else {
                holder.setText(R.id.tvDuration, "")
            }
        } catch (e: Exception) {
            // Any exception while reading the type or duration leaves the label empty instead of
            // failing the bind.
            holder.setText(R.id.tvDuration, "")
            Timber.i("------error=" + e.message)
        }

        //判断是否需要多选
        if (multiSelectModel) {
            holder.setVisible(R.id.llItemSelect, true)
            // Membership uses contains, so whether a row shows as checked depends on AlbumBean
            // equality.
            if (SelectLocalFileExt.selectList.contains(item)) {
                holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = true
            } else {
                holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = false
            }
            holder.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    Timber.i("---size="+SelectLocalFileExt.selectList.size)
                    Timber.i("---size2="+SelectLocalFileExt.selectMax)
                    //判断是否大于最大选择数量
                    if (SelectLocalFileExt.selectList.size >= SelectLocalFileExt.selectMax) {
                        Toasty.normal(context, "最多只能选择" + SelectLocalFileExt.selectMax + " 个文件").show()
                        holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = false
                        return@setOnCheckedChangeListener
                    }
                    SelectLocalFileExt.selectList.add(item)
                } else {
                    SelectLocalFileExt.selectList.remove(item)
                }
                SelectLocalFileExt.selectListener?.setCount(SelectLocalFileExt.selectList.size)

            }
            // Tapping the overlay toggles the checkbox, which goes through the same listener and
            // its cap check.
            holder.getView<LinearLayout>(R.id.llItemSelect).setOnClickListener {
                if (holder.getView<CheckBox>(R.id.cbItemSelect).isChecked) {
                    holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = false
                } else {
                    holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = true
                }
            }

        } else {
            holder.setVisible(R.id.llItemSelect, false)
        }
    }

    //更新切换多选模式
    fun setModel(multiMode: Boolean) {
        this.multiSelectModel = multiMode
        // notifyDataSetChanged rebinds every visible row, so each shows or hides its selection
        // overlay.
        notifyDataSetChanged()
    }
}
