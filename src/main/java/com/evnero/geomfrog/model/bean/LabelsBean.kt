package com.evnero.geomfrog.model.bean

/**
 * 标签数据
 */
class LabelsBean {

    /**
     * 标签列表
     */
    var labels: MutableList<LabelStateBean>? = null

    /**
     * 标签分组
     */
    val groups: MutableList<LabelGroupBean>? = null

}
