package com.evnero.geomfrog.model.bean

/**
 * files/addFiles 提交的数据，数字都以字符串提交
 */
class UploadCardBean {
    var files: List<FileBean?>? = null
    // Declared after files: callers strip a 0 or -1 id as the text ,"folderId":0 from the JSON.
    var folderId: Int = 0

    class FileBean {
        var hash: String? = null
        /** 缩略图地址 */
        var img: String? = null
        var origin: String? = null
        var type: String? = null
        var format: String? = null
        var size: String? = null
        var imageInfo: ImageInfoBean? = null
        var fileurl: String? = null
        /** 标签，逗号分隔 */
        var labels: String? = null
        var desc: String? = null
        var name: String? = null
    }

    class ImageInfoBean(var width: String, var height: String)
}
