/*
 * Callback told the new count of picked local items.
 */
package com.evnero.geomfrog.common.listener

/**
 * 相册/本地文件选中数量变化回调
 */
interface AlbumSelectCheckListener {
    fun setCount(count: Int)
}
