/*
 * Tree view holder for rows that contain an item_title_tv text view: it looks the title view up
 * once when built and leaves node binding to the base TreeViewHolder.
 */
package com.evnero.geomfrog.view.adapter.tv

import android.view.View
import android.widget.TextView

import com.evnero.geomfrog.R
import com.evnero.geomfrog.view.widget.treeview.TreeNode
import com.evnero.geomfrog.view.widget.treeview.TreeViewHolder

class SbOneViewHolder(itemView: View) : TreeViewHolder(itemView) {

    private val tvTitle: TextView = itemView.findViewById(R.id.item_title_tv)

    override fun bindTreeNode(node: TreeNode?) {
        super.bindTreeNode(node)
        node?.value
    }
}
