package com.evnero.geomfrog.view.adapter

import com.evnero.geomfrog.R

/**
 * Sub-folder row of the vertical list layout (layout 2 of the folder screens): FolderNode2Adapter's
 * binding on the list item layout.
 */
class FolderNode3Adapter : FolderNode2Adapter(R.layout.item_rv_folder_node_node_three)
