package com.evnero.geomfrog.common.media.imagepicker

/** One album of the device's pictures: its name, the path of its cover picture, how many it holds. */
class AlbumListBean(var name: String?, var cover: String?, var size: Int = 0)
