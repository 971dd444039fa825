package com.evnero.geomfrog.model.bean

/**
 * files/fileHash 的返回数据：查询(get)时为该hash已上传文件的cos地址与缩略图（与 add 时提交的 source、icon 对应）
 */
class RequestHashCodeBean {
    var source: String? = null
    var icon: String? = null
}
