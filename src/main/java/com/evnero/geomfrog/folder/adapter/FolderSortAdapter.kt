/*
 * Binds CardBean items to draggable sort rows showing the position index, added date, size in MB,
 * upper-cased file type, title and a Coil-loaded cover with a placeholder colour. Each field is
 * formatted in its own try block, so a bad value blanks that field or falls back to a default
 * without affecting the others.
 */
package com.evnero.geomfrog.folder.adapter

import android.text.TextUtils
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.folder.R
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Locale

class FolderSortAdapter : BaseQuickAdapter<CardBean, BaseViewHolder>(R.layout.item_recycler_folder_sort), DraggableModule {
    override fun convert(helper: BaseViewHolder, item: CardBean) {
        if (item.cardId <= 0) {
            return
        }
        helper.setText(R.id.count_tv, "" + item.index)
        // 时间
        try {
            // A non-Double addedTime throws ClassCastException, and the catch then shows its raw
            // toString instead of a formatted date.
            val millis = (item.addedTime as Double).toLong()
            val timeStr = TimeUtils.millis2String(millis, SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()))
            if (TextUtils.isEmpty(timeStr)) {
                helper.setText(R.id.time_tv, "")
            } else {
                helper.setText(R.id.time_tv, timeStr)
            }
        } catch (e: Exception) {
            helper.setText(R.id.time_tv, item.addedTime.toString())
        }

        // 文件大小
        try {
            val size = item.size

            // The size is shown with two decimals in the default locale, e.g. 1.234 becomes
            // "1.23MB"; a non-floating size makes String.format throw, and the size is blanked.
            val str = String.format("%.2f", size)
            if (TextUtils.isEmpty(str)) {
                helper.setText(R.id.size_tv, "")
            } else {
                helper.setText(R.id.size_tv, str + "MB")
            }
        } catch (e: Exception) {
            helper.setText(R.id.size_tv, "")
        }

        // 类型格式
        val name = item.name.toString()
        // A missing document type is shown as JPG.
        val type = item.documenttype ?: "JPG"
        helper.setText(R.id.type_tv, type.toUpperCase())

        // 标题
        if (!TextUtils.isEmpty(name)) {
            helper.setText(R.id.title_tv, name)
        } else {
            helper.setText(R.id.title_tv, " ")
        }

        // 图片
        val imageUrl = item.icon.toString()
        Coil.imageLoader(helper.getView<ImageView>(R.id.coverIv).context).enqueue(ImageRequest.Builder(helper.getView<ImageView>(R.id.coverIv).context)
                .data(imageUrl)
                .target(helper.getView<ImageView>(R.id.coverIv))
                .apply {
                    // The placeholder colour fills the cover until the icon arrives, so a recycled
                    // row does not show the previous image in the meantime.
                    placeholder(R.color.card_placeholder_bg)
                }
                .build())
    }
}
