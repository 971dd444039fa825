package com.evnero.geomfrog.model.bean.type

/**
 * String keys for folder setting operations. Some values differ from their names: collect is
 * "copy", delTop is "deltop", addLebel is "addLabel" and folderType is "foldertype", so send the
 * value.
 */
object FolderSetType {
    /**
     * The desc constant below holds this same string, so either compares equal.
     */
    const val description = "description"
    const val layout = "layout"
    const val top = "top"
    const val delTop = "deltop"
    const val cover = "cover"
    const val move = "move"
    const val remove = "remove"
    const val name = "name"
    const val label = "label"
    const val collect = "copy"
    const val lock = "lock"
    const val addLebel = "addLabel"
    const val delLabel = "delLabel"
    const val price = "price"
    const val folderType = "foldertype"
    //更新文件夹描述用
    const val desc = "description"
}
