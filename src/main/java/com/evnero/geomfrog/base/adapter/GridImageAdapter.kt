/*
 * Shows a grid of image paths loaded with Glide and passes taps and long presses to the listeners
 * the caller sets. The list is held by reference. setList swaps it without any notify call, so
 * refreshing the grid after it is up to the caller. delete removes one item and signals that
 * single removal.
 */
package com.evnero.geomfrog.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evnero.geomfrog.R
import me.panpf.sketch.SketchImageView

/** A grid of picked pictures (local paths): a tap and a long press report the cell. */
class GridImageAdapter(private val context: Context) : RecyclerView.Adapter<GridImageAdapter.ViewHolder>() {

    var data: MutableList<String> = ArrayList()
    private var onItemClickListener: OnItemClickListener? = null
    private var onItemLongClickListener: OnItemLongClickListener? = null

    fun setList(list: MutableList<String>) {
        data = list
    }

    /**
     * position must be a valid index, or removeAt throws IndexOutOfBoundsException. Because data
     * is the caller's own list, the removal changes that list as well.
     */
    fun delete(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun setItemLongClickListener(listener: OnItemLongClickListener) {
        onItemLongClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_image3, parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(context).load(data[position]).into(holder.image)
        // adapterPosition is read when the tap happens, not at bind time, so the reported position
        // stays right after a delete shifts the items. While a change is pending it can be
        // RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(it, holder.adapterPosition) }
        holder.itemView.setOnLongClickListener {
            onItemLongClickListener?.onItemLongClick(holder, holder.adapterPosition, it)
            // Returning true consumes the long press, so no click follows it, even when no
            // listener is set.
            true
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: SketchImageView = view.findViewById(R.id.imageIv)
    }

    interface OnItemClickListener {
        fun onItemClick(v: View, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(holder: RecyclerView.ViewHolder, position: Int, v: View)
    }
}
