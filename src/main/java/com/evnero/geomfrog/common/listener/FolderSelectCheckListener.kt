/*
 * Callback told the new count of selected folders.
 */
package com.evnero.geomfrog.common.listener

/**
 * 文件夹选中数量变化回调
 */
interface FolderSelectCheckListener {
    fun setSelectFolderCount(count: Int)
}
