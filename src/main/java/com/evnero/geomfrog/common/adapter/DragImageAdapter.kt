/*
 * Shows a list of image sources, each a web URL or a local file path, with optional click and
 * long-click callbacks. The setters only store the listeners. convert reads them each time a row
 * is bound, so a listener set after binding reaches a row only when that row is bound again. The
 * callbacks receive the holder's adapter position at event time, not at bind time.
 */
package com.evnero.geomfrog.common.adapter

import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.evnero.geomfrog.common.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.io.File

/**
 * 网格展示图片
 */
class DragImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recycler_drag_image, null) {

    var mItemLongClickListener: OnItemLongClickListener? = null
    var mItemClickListener: OnItemClickListener? = null

    interface OnItemLongClickListener {
        fun onItemLongClick(viewHolder: RecyclerView.ViewHolder, position: Int, view: View)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    /**
     * Implement this method and use the holder to adapt the view to the given item.
     *
     * @param holder A fully initialized holder.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        Log.i("---item---", "-----$item")

        if (!item.startsWith("http://") && !item.startsWith("https://")) {
            val file = File(item)
            holder.getView<ImageView>(R.id.ivItemDragImage).load(file)
        } else {
            holder.getView<ImageView>(R.id.ivItemDragImage).load(item)
        }

        // The handler is attached only if a listener exists at bind time. It reads the field again
        // on each click, so clearing the listener later turns the handler into a no-op.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener {
                // The position is read at click time, so it follows moves made after binding. It
                // can be RecyclerView.NO_POSITION while the item is being removed.
                val position = holder.adapterPosition
                mItemClickListener?.onItemClick(it, position)
            }
        }
        if (mItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener { v ->
                val position = holder.adapterPosition
                mItemLongClickListener?.onItemLongClick(holder, position, v)
                // Returning true consumes the long press, so no normal click fires after it.
                true
            }
        }
    }

    /**
     * 设置Item的点击事件
     *
     * @param itemClickListener
     */
    fun setOnCustItemClickListener(itemClickListener: OnItemClickListener?) {
        mItemClickListener = itemClickListener
    }

    /**
     * 设置Item的长按事件
     *
     * @param itemLongClickListener
     */
    fun setOnCustItemLongClickListener(itemLongClickListener: OnItemLongClickListener?) {
        mItemLongClickListener = itemLongClickListener
    }


}
