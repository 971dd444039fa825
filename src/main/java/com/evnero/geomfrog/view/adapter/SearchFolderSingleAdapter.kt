/*
 * Shows only each folder's name, writing an empty string for a null or empty name so that a
 * recycled row never keeps an earlier title.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils

import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.FolderBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchFolderSingleAdapter: BaseQuickAdapter<FolderBean, BaseViewHolder>(R.layout.item_rv_search_folder_single) {
    override fun convert(holder: BaseViewHolder, item: FolderBean) {
        val title = item.name
        if (TextUtils.isEmpty(title)) {
            holder.setText(R.id.item_title_tv, "")
        } else {
            holder.setText(R.id.item_title_tv, title)
        }
    }
}
