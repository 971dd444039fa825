/*
 * Builds the app's folder paths on external storage from one root, and holds the help-center page
 * address.
 */
package com.evnero.geomfrog.common.constants

import android.os.Environment

/**
 * 文件保存位置和固定的网页地址
 */
object Constants {
    /**
     * Read once, on the first use of Constants, and every path below is built from it, so they all
     * share this root.
     */
    private val ROOT: String = Environment.getExternalStorageDirectory().path

    /** 下载的文件 */
    @JvmField
    val DOWNLOAD_PATH = "$ROOT/${Environment.DIRECTORY_DOWNLOADS}/GeomFrog"

    /** 下载的图片 */
    @JvmField
    val PICTURES_PATH = "$ROOT/${Environment.DIRECTORY_PICTURES}/GeomFrog"
    /**
     * Pictures_PATH and pictures_PATH are the same string as PICTURES_PATH under other spellings.
     */
    @JvmField
    val Pictures_PATH = PICTURES_PATH
    @JvmField
    val pictures_PATH = PICTURES_PATH

    /** 临时文件 */
    @JvmField
    val CACHE_PATH = "$DOWNLOAD_PATH/.cache"

    /** 手机截图 */
    @JvmField
    val pictures_SCREENSHOTS_PATH = "$ROOT/${Environment.DIRECTORY_PICTURES}/Screenshots"

    /** 微信保存的图片和接收的文件 */
    @JvmField
    val pictures_WEIXIN_PATH = "$ROOT/${Environment.DIRECTORY_PICTURES}/WeiXin"
    /**
     * Lies under Android/data of the root, unlike its neighbours, which sit in the public Pictures
     * or Downloads folders.
     */
    @JvmField
    val download_WEIXIN_PATH = "$ROOT/Android/data/com.tencent.mm/MicroMsg/Download"
    /**
     * A second download folder, inside the public Downloads folder.
     */
    @JvmField
    val download_WEIXIN_PATH2 = "$ROOT/${Environment.DIRECTORY_DOWNLOADS}/WeiXin"

    /** 帮助中心 */
    const val HELP_CENTER = "https://www.appsite.example/help/index.html"
}
