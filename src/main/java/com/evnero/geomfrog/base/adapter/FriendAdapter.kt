/*
 * Binds a contact list of NewFriendBean rows that show a name, a circular avatar and an alphabet
 * section tag. The tag logic relies on a second list passed in through setContactsData.
 * getPositionForSelection scans that list for the first entry whose initial matches, and a row
 * shows the tag only when its position equals that index. The list given to setContactsData must
 * therefore be in the same order as the displayed rows.
 */
package com.evnero.geomfrog.base.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import coil.transform.CircleCropTransformation
import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.NewFriendBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Locale

//联系人列表
class FriendAdapter(private var mContext: Context, data: MutableList<NewFriendBean>) :
        BaseQuickAdapter<NewFriendBean, BaseViewHolder>(R.layout.item_rv_user_contacts, data) {

    /**
     * Lookup list for section positions, kept apart from the adapter's data. It is null until
     * setContactsData is called, and while it is null or empty every tag is hidden.
     */
    private var mData: MutableList<NewFriendBean>? = null

    override fun convert(holder: BaseViewHolder, item: NewFriendBean) {
        val name = item.username
        val head = item.photo
        if (TextUtils.isEmpty(name)) {
            holder.setText(R.id.item_name, "")
        } else {
            holder.setText(R.id.item_name, name)
        }
        // An empty or null photo falls back to the bundled default head, cropped to a circle like
        // the network avatars.
        if (TextUtils.isEmpty(head)) {
            holder.getView<ImageView>(R.id.item_head).also { imageView ->

                imageView.load(R.mipmap.default_head) {
                    transformations(CircleCropTransformation())
                }
            }
        } else {
            holder.getView<ImageView>(R.id.item_head).also { imageView ->
                imageView.load(head) { transformations(CircleCropTransformation()) }
            }
        }

        // A null firstPinyin falls back to "#", as in getPositionForSelection. An empty one
        // throws out of get(0), and the catch then hides the tag view.
        try {
            val position = getPositionForSelection((item.firstPinyin ?: "#").uppercase(Locale.getDefault())[0].code)
            // If rows 0 to 2 have the initials A, A and B, then 'A' maps to 0. Only row 0 shows
            // the A tag, and row 2 shows B.
            if (holder.layoutPosition == position) {
                holder.getView<TextView>(R.id.item_tag).visibility = View.VISIBLE
                holder.setText(R.id.item_tag, item.firstPinyin)
            } else {
                holder.getView<TextView>(R.id.item_tag).visibility = View.GONE
            }
        } catch (e: Exception) {
            holder.getView<TextView>(R.id.item_tag).visibility = View.GONE
        }

    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    fun getPositionForSelection(selection: Int): Int {
        if (mData == null || mData!!.size == 0) {
            return -1
        }
        for (i in mData!!.indices) {
            val sortStr = mData!![i].firstPinyin ?: "#"
            // Entries are compared by the code of their uppercased first character, so 'a' and 'A'
            // fall in the same section. An entry with an empty initial is skipped.
            val firstChar = sortStr.uppercase(Locale.getDefault()).firstOrNull() ?: continue
            if (firstChar.code == selection) {
                return i
            }
        }
        return -1
    }

    fun setContactsData(peopleBeen: MutableList<NewFriendBean>) {
        mData = peopleBeen
    }
}
