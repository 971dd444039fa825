package com.evnero.geomfrog.viewmodel.request

import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.constants.Constants
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.common.utils.FileMD5Utils
import com.blankj.utilcode.util.FileUtils

import org.json.JSONObject

/**
 * 上传成功增加文件hash
 */
internal suspend fun UploadManager.addHashCode(url: String, thumb: String, path: String) {
    val deviceInfoJson = JSONObject()
    deviceInfoJson.put("source", url)
    deviceInfoJson.put("icon", thumb)
    deviceInfoJson.put("uid", GlobalData.uid)
    val deviceInfo = deviceInfoJson.toString()
    // The hash is taken from the file contents at path.
    val hashcode = FileMD5Utils.md5HashCode32File(path)
    val hasResult = libRepository.fileHash(hashcode, "add", deviceInfo)
    if (hasResult is Results.Success) {
        // Only files under the cache path are deleted, and only after the server accepts the hash;
        // on failure the file is kept.
        if (path.startsWith(Constants.CACHE_PATH)) {
            FileUtils.delete(path)
        }
    } else if (hasResult is Results.Failure) {
        // 失败时不做处理
    }
}
