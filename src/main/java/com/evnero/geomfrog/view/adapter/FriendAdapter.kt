/*
 * Binds contact rows. Each row shows the remark or the name, a round avatar, and a letter tag that
 * appears only on the first row of its letter group. The tag position comes from
 * getPositionForSelection, which scans the list set by setContactsData and not the adapter's own
 * data, so that list must be set, in the same order as the rows, before binding. An empty photo
 * loads a bundled default image through Coil, and a remote photo loads through Glide with a
 * referer header.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.FriendBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.Locale

/**
 * 朋友
 */
class FriendAdapter: BaseQuickAdapter<FriendBean, BaseViewHolder>(R.layout.item_rv_user_contacts) {

    /**
     * Null until setContactsData is called; while it is null or empty, getPositionForSelection
     * returns -1, so no row shows a letter tag.
     */
    private var mData: List<FriendBean>? = null

    override fun convert(holder: BaseViewHolder, item: FriendBean) {

        val name = item.name
        val remark = item.remark
        val photo = item.photo

        // With a remark, the remark becomes the main text and the real name moves to the second
        // line in brackets, so remark R with name N shows R over (N).
        if(TextUtils.isEmpty(remark)) {
            holder.setText(R.id.item_name, name ?: "")
            holder.setText(R.id.item_remark, "")
        }else {
            holder.setText(R.id.item_name, remark)
            holder.setText(R.id.item_remark, "($name)")
        }

        if(TextUtils.isEmpty(photo)) {
            val iv: ImageView = holder.getView(R.id.item_head)
            val loader = iv.context.imageLoader
            val request = ImageRequest.Builder(iv.context)
                .data(R.mipmap.ic_default_head)
                .target(iv)
            request.transformations(CircleCropTransformation())
            loader.enqueue(request.build())
        }else {
            val glideUrl = GlideUrl(
                photo, LazyHeaders.Builder()
                    .addHeader(
                        "referer",
                        "https://www.app.example"
                    )
                    .build()
            )
            // Both crops apply: the image first fills the view and is then cut to a circle.
            GlideApp.with(context)
                .load(glideUrl)
                .centerCrop()
                .circleCrop()                // 切圆角
                .into(holder.getView(R.id.item_head))
        }

        // 根据position获取分类的首字母的char ascii值
        try {
            val firstPinyin = item.firstPinyin
            // The section is the character code of the uppercased first letter, and a null
            // firstPinyin counts as "#", as in getPositionForSelection. An empty string throws
            // here, and the catch below hides the tag.
            val section = (firstPinyin ?: "#").uppercase(Locale.getDefault())[0].code
            val position = getPositionForSelection(section)

            // Example: firstPinyin values "A", "A", "B" give section 65 for the first two rows,
            // and getPositionForSelection(65) returns 0, so only row 0 shows "A" and row 2 is the
            // first row to show "B".
            if(holder.layoutPosition == position) {
                holder.getView<TextView>(R.id.item_tag).visibility = View.VISIBLE
                holder.setText(R.id.item_tag, item.firstPinyin ?: "#")
            }else{
                holder.getView<TextView>(R.id.item_tag).visibility = View.GONE
            }
        } catch (e: Exception) {
            holder.getView<TextView>(R.id.item_tag).visibility = View.GONE
        }
    }

    /**
     * 获取首字母为 selection 的第一项的位置，没有时返回 -1
     */
    fun getPositionForSelection(selection:Int): Int {
        if(mData == null || mData!!.size == 0) {
            return -1
        }

        for (i in mData!!.indices) {
            val pyChar = if(mData!![i].firstPinyin != null) mData!![i].firstPinyin!!.uppercase(Locale.getDefault()) else "#"
            // Entries whose firstPinyin is empty are skipped rather than matched.
            val firstChar = pyChar.firstOrNull() ?: continue// 首字母
            if(firstChar.code == selection) {
                return i
            }
        }
        return -1
    }

    fun setContactsData(peopleBeen: List<FriendBean>?) {
        mData = peopleBeen
    }
}
