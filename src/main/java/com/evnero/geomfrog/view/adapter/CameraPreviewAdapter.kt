/*
 * Shows captured photos from local file paths, each string loaded as a File into the cell image
 * through Coil.
 */
package com.evnero.geomfrog.view.adapter

import android.widget.ImageView
import coil.load
import com.evnero.geomfrog.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.io.File

class CameraPreviewAdapter(  ) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rv_camera_priview){

    override fun convert(holder: BaseViewHolder, item: String) {
        val file = File(item)
        holder.getView<ImageView>(R.id.ivItemCover).load(file)
    }

}
