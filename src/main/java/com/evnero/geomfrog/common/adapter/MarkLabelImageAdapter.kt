/*
 * Renders mark-label image rows in one of three looks picked by item.type. Type 0 shows only the
 * linear layout. Type 1 shows the image block and loads a picture with Coil from a local path or a
 * URL. Type 2 shows the image block filled with the bg colour resource.
 */
package com.evnero.geomfrog.common.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import coil.Coil
import coil.request.ImageRequest
import com.evnero.geomfrog.base.bean.MarkLabelImageBean
import com.evnero.geomfrog.common.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.io.File

class MarkLabelImageAdapter: BaseQuickAdapter<MarkLabelImageBean, BaseViewHolder>(R.layout.item_rv_mark_label_image) {

    override fun convert(holder: BaseViewHolder, item: MarkLabelImageBean) {
        // Both blocks are hidden first because holders are reused. Each type then turns on only
        // its own block, and any other type value leaves both hidden.
        holder.getView<ConstraintLayout>(R.id.clMarkLabelImageOne).visibility = View.GONE
        holder.getView<LinearLayout>(R.id.llMarkLabelImageOne).visibility = View.GONE

        when(item.type){
            0->{
                holder.getView<LinearLayout>(R.id.llMarkLabelImageOne).visibility = View.VISIBLE
            }
            1->{
                holder.getView<ConstraintLayout>(R.id.clMarkLabelImageOne).visibility = View.VISIBLE
                // Without a local path the image is loaded from its URL
                if (item.path.isNullOrEmpty()){
                    val view = holder.getView<ImageView>(R.id.ivMarkLabelImageOne)
                    Coil.imageLoader(view.context).enqueue(
                        ImageRequest.Builder(view.context).data(item.url).target(view).build()
                    )
                }else{
                    // A non-empty path is wrapped in a File and loaded from disk.
                    val view = holder.getView<ImageView>(R.id.ivMarkLabelImageOne)
                    Coil.imageLoader(view.context).enqueue(
                        ImageRequest.Builder(view.context).data(File(item.path)).target(view).build()
                    )
                }
            }
            2->{
                holder.getView<ConstraintLayout>(R.id.clMarkLabelImageOne).visibility = View.VISIBLE
                // No Coil load is enqueued here; the image is set directly from a resource.
                holder.setImageResource(R.id.ivMarkLabelImageOne,R.color.bg)
            }
        }
    }
}
