/*
 * Binds each SignBean to a label row by setting its name as the row's text, with no other per-item
 * state or listeners.
 */
package com.evnero.geomfrog.common.adapter

import android.content.Context
import com.evnero.geomfrog.base.bean.SignBean
import com.evnero.geomfrog.common.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FolderCoverLabelAdapter(private var mContext: Context) :
        BaseQuickAdapter<SignBean, BaseViewHolder>(R.layout.item_recycler_label_folder_cover, null) {

    override fun convert(helper: BaseViewHolder, item: SignBean) {
        helper.setText(R.id.sign_tv, item.name)
    }

}
