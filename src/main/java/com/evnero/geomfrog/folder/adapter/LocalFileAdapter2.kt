/*
 * Binds LocalFileBean entries for files on the device to rows showing the index, a friendly time,
 * the name and a thumbnail that Coil decodes from the file path. The size label is always cleared.
 * Any exception while requesting the thumbnail is swallowed, so binding still finishes.
 */
package com.evnero.geomfrog.folder.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.evnero.geomfrog.base.bean.LocalFileBean
import com.evnero.geomfrog.base.utils.TimeMoreUtils
import com.evnero.geomfrog.folder.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.io.File
import kotlin.properties.Delegates

class LocalFileAdapter2(context: Context, data: MutableList<LocalFileBean>) : BaseQuickAdapter<LocalFileBean, BaseViewHolder>(R.layout.item_recycler_folder3, data) {
    var mContext: Context by Delegates.notNull()

    init {
        mContext = context
    }

    private var identity = -1

    override fun convert(helper: BaseViewHolder, item: LocalFileBean) {
        helper.setText(R.id.count_tv, "" + item.index)

        // 时间
        try {
            // item.time is passed straight to TimeMoreUtils; an exception there leaves the time
            // blank.
            val timeStr = TimeMoreUtils.getFriendlyTimeSpanByNow(item.time)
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
        // A null name turns into the text "null", so only an empty name falls back to a single
        // space.
        if (!TextUtils.isEmpty(name)) {
            helper.setText(R.id.title_tv, name)
        } else {
            helper.setText(R.id.title_tv, " ")
        }

        // 文件大小
        helper.setText(R.id.size_tv, "")

        // 图片
        val path = item.path.toString()
        // A null path likewise becomes File("null"), which Coil requests like any other path.
        try {
            val imageView: ImageView = helper.getView(R.id.coverIv) as ImageView
            val file = File(path)
            Coil.imageLoader(imageView.context).enqueue(ImageRequest.Builder(imageView.context)
                    .data(file)
                    .target(imageView)
                    .build())
        } catch (e: Exception) {
        }

    }


}
