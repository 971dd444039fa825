/*
 * Keeps the local-file picks, their count listener and a cap of 20 by default in one companion for
 * the whole process.
 */
package com.evnero.geomfrog.common.ext

import com.evnero.geomfrog.common.listener.AlbumSelectCheckListener
import com.evnero.geomfrog.model.bean.AlbumBean

/**
 * 选择本地图片、视频和文件时选中的项、最多可选数和选中数量变化的监听，全局共用一份
 */
class SelectLocalFileExt {
    companion object {
        var selectList: MutableList<AlbumBean> = mutableListOf()

        /**
         * The setter is renamed so that its JVM name does not clash with setSelectListener below.
         */
        @set:JvmName("selectListener")
        var selectListener: AlbumSelectCheckListener? = null

        @set:JvmName("selectMax")
        var selectMax = 20

        fun setSelectListener(listener: AlbumSelectCheckListener?) {
            selectListener = listener
        }

        fun setSelectMax(max: Int) {
            selectMax = max
        }

        /** 清空选中项，监听和最多可选数保留 */
        fun clear() {
            selectList.clear()
        }
    }
}
