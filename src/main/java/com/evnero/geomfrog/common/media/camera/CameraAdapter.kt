/*
 * Binds each image path in the camera's thumbnail list by loading it through GlideUtils into the
 * item's `cover_iv` view; the list passed in becomes the adapter's data.
 */
package com.evnero.geomfrog.common.media.camera

import android.content.Context
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.common.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @ClassName CameraAdapter
 */
class CameraAdapter(context: Context, data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recycler_camera_list, data as MutableList<String>?) {

    override fun convert(helper: BaseViewHolder, item: String) {
        GlideUtils.loadImage(context, item, helper.getView(R.id.cover_iv))
    }
}
