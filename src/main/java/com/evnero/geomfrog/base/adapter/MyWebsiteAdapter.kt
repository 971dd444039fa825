/*
 * Lists the user's saved websites, showing each name and loading its icon into the cover image
 * with Coil.
 */
package com.evnero.geomfrog.base.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView

import coil.load

import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.WebsiteBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

//我的网站

class MyWebsiteAdapter(context: Context, data: MutableList<WebsiteBean>?)
    : BaseQuickAdapter<WebsiteBean, BaseViewHolder>(R.layout.item_recycler_my_website_list, data) {

    //上下文连接
    private var mContext = context

    override fun convert(holder: BaseViewHolder, item: WebsiteBean) {
        val name = item.name
        val icon = item.icon

        // A null or empty name writes an empty string, so a recycled row never shows the previous
        // site's name.
        if (TextUtils.isEmpty(name)) {
            holder.setText(R.id.tvWebsiteName, "")
        } else {
            holder.setText(R.id.tvWebsiteName, name)
        }

        Log.i("--icon---","----$icon")
        // With a null icon the drawable is cleared rather than left alone, so an earlier item's
        // cover doesn't linger on a reused view.
        if (icon != null) {
            holder.getView<ImageView>(R.id.ivWebsiteCover)
                .load(icon)
        } else {
            holder.getView<ImageView>(R.id.ivWebsiteCover).setImageDrawable(null)
        }
    }
}
