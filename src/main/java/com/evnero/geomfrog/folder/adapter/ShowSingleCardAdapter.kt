/*
 * List items are card ids. Each bind fetches the card through NewFolderModel and displays its
 * picture when the result arrives. A tag on the image view records the id it was last bound to, so
 * results arriving after the view has been recycled for another id are dropped.
 */
package com.evnero.geomfrog.folder.adapter

import android.util.Log
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.folder.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.panpf.sketch.SketchImageView

class ShowSingleCardAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_rv_card_show, null) {
    private var newFolderModel: NewFolderModel? = NewFolderModel()
    /**
     * The user id is read once, when the adapter is created, and is used for every fetch.
     */
    private val uid = SpMyInfo.getUid()

    override fun convert(holder: BaseViewHolder, item: Any) {
         // A non-Int item fails here with a ClassCastException.
         convert(holder, item as Int)
    }

    protected fun convert(holder: BaseViewHolder, item: Int) {
        Log.i("---convert---", "------" + item)
        getCard(item, holder.getView(R.id.imageIv))
    }

    /**
     * 获取图片
     */
    private fun getCard(cardId: Int, imageIv: SketchImageView) {
        // The tag must be set before the request so that the callback can tell whether this view
        // still belongs to this id.
        imageIv.setTag(R.id.imageIv, cardId)
        newFolderModel?.getCard(uid, cardId, 0, object : OnResultLisenter<CardBean> {
            override fun success(cardBean: CardBean?) {
                cardBean ?: return
                // For example, a view bound to id 5 and then rebound to 9 has tag 9, so a late
                // response for 5 is ignored.
                if (imageIv.getTag(R.id.imageIv) != cardId) return
                //禁止放大
                imageIv.isZoomEnabled = false
                var icon: String? = cardBean.icon
                if ("jpg".equals(cardBean.documenttype, true) || "png".equals(cardBean.documenttype, true)) {
                    icon = cardBean.fileUrl.toString()
                }
                icon?.let {
                    imageIv.displayImage(it)
                }
            }

            // Errors are ignored, and the image view keeps whatever it showed before.
            override fun error(errorCode: Int, error: String?) {
            }
        })
    }
}
