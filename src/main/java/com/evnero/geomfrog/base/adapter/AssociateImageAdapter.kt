/*
 * Shows each associated image as one cover picture, loaded by Glide from the item's cover string.
 */
package com.evnero.geomfrog.base.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evnero.geomfrog.R
import com.evnero.geomfrog.base.bean.AssociateImageBean

/** The images found like a card's picture, each shown by its cover. */
class AssociateImageAdapter : BaseQuickAdapter<AssociateImageBean, BaseViewHolder>(R.layout.item_rv_associate) {

    override fun convert(holder: BaseViewHolder, item: AssociateImageBean) {
        // Name, description and cardId are not bound; only the cover reaches the view.
        Glide.with(context).load(item.cover).into(holder.getView<ImageView>(R.id.ivItemCover))
    }
}
