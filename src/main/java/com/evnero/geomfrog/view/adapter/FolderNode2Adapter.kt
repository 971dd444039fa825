package com.evnero.geomfrog.view.adapter

import com.evnero.geomfrog.R

/**
 * Sub-folder row of the three-column grid layout (layout 1 of the folder screens): FolderNodeAdapter's
 * binding on the grid item layout, which has no notice badge.
 */
open class FolderNode2Adapter(layoutResId: Int = R.layout.item_rv_folder_node_node_two) : FolderNodeAdapter(layoutResId)
