/*
 * Compresses the image at path to at most 200 by 200 pixels at quality 90, logs the new file's
 * length and posts its path to thumbLiveData.
 */
package com.evnero.geomfrog.viewmodel.state

import com.evnero.geomfrog.MyApp
import com.blankj.utilcode.util.FileUtils
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import timber.log.Timber
import java.io.File

suspend fun CardViewModel.cropImageWork(path:String){
    val file = Compressor
        .compress(MyApp.instance.applicationContext, File(path)) {
            resolution(200, 200)
            quality(90)
        }

    val len = FileUtils.getFileLength(file.path)
    Timber.i("-----path=" + file.path + "------s=" + len)
    // postValue can be called from any thread, so the path is delivered wherever the compression
    // finishes.
    thumbLiveData.postValue(file.path)
}
