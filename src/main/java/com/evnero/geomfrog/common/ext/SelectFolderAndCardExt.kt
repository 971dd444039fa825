/*
 * Keeps the multi-select state in one companion shared by the whole process: the picked cards,
 * folders and inner folders, the listeners for their counts, and an optional cap. Java callers
 * reach the lists and listeners through renamed accessors and plain functions.
 */
package com.evnero.geomfrog.common.ext

import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.common.listener.FolderSelectCheckListener
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.bean.InsideFolderBean

/**
 * 多选时选中的文件、文件夹和子文件夹，以及选中数量变化的监听，全局共用一份
 */
class SelectFolderAndCardExt {
    companion object {
        /**
         * The getter's JVM name is cardSelectList(), so it does not clash with the function
         * getCardSelectList() below.
         */
        @get:JvmName("cardSelectList")
        var cardSelectList: MutableList<CardBean> = mutableListOf()
        var folderSelectList: MutableList<FolderBean> = mutableListOf()
        @get:JvmName("nodeSelectList")
        var nodeSelectList: MutableList<InsideFolderBean> = mutableListOf()

        /**
         * Renaming the setter frees the JVM name setCardSelectListener for the function below. The
         * same holds for nodeSelectListener.
         */
        @set:JvmName("cardSelectListener")
        var cardSelectListener: CardSelectCheckListener? = null
        var folderSelectListener: FolderSelectCheckListener? = null
        @set:JvmName("nodeSelectListener")
        var nodeSelectListener: FolderSelectCheckListener? = null

        /** 最多可选的文件数，limit为true时生效 */
        var selectMax = 0
        var limit = false
        /**
         * A Boolean property named isLimit would get the getter isLimit(), which would clash with
         * the function below, so the getter is renamed limitOn.
         */
        val isLimit: Boolean
            @JvmName("limitOn") get() = limit

        fun isLimit() = limit

        fun getCardSelectList() = cardSelectList

        fun getNodeSelectList() = nodeSelectList

        fun setCardSelectListener(listener: CardSelectCheckListener?) {
            cardSelectListener = listener
        }

        fun setNodeSelectListener(listener: FolderSelectCheckListener?) {
            nodeSelectListener = listener
        }

        /** 清空选中项和数量限制，监听保留 */
        fun clear() {
            // The lists are emptied in place, so anyone holding the same list instance also sees
            // it empty.
            cardSelectList.clear()
            folderSelectList.clear()
            nodeSelectList.clear()
            selectMax = 0
            limit = false
        }
    }
}
