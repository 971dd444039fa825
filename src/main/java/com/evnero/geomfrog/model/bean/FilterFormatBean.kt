package com.evnero.geomfrog.model.bean

/**
 * 文件夹中存在的文件格式。选中列表用equals比较，所以是data class
 */
data class FilterFormatBean(var key: String? = null)
