/*
 * Compresses a captured photo with Luban into the app's files directory, asks the media scanner to
 * index the compressed file, then puts its path at the front of a list that is republished through
 * LiveData. The compression callback and manual deletes both change this one list, and each change
 * sets the LiveData value to it again.
 */
package com.evnero.geomfrog.viewmodel.state

import android.media.MediaScannerConnection
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.common.base.CommonViewModel

import java.io.File
import java.io.FileNotFoundException

import kotlinx.coroutines.launch

import timber.log.Timber

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class CustomCameraViewModel : CommonViewModel() {
    var images: MutableList<String> = ArrayList()
    var imageLiveData: MutableLiveData<List<String>> = MutableLiveData()

    fun addData(path: String){
        // Newest path goes to index 0, so the latest photo shows first.
        images.add(0,path)
        imageLiveData.value = images
    }

    fun deleteData(position: Int){
        images.removeAt(position)
        imageLiveData.value = images
    }

    fun handleImage(path:String){
        viewModelScope.launch {
            // ignoreBy(100) makes Luban leave images under 100 KB uncompressed, and the result is
            // written to the files directory.
            Luban.with(MyApp.instance).load(path).ignoreBy(100).setTargetDir(MyApp.instance.filesDir.path).setCompressListener(object : OnCompressListener{
                override fun onSuccess(file: File?) {
                    try {
                        val path = file?.path
                        Timber.i("--------path=${path}----=${file?.absolutePath}")
                        // A null or empty path from Luban is skipped, so nothing is scanned or
                        // added for it.
                        if (!TextUtils.isEmpty(path)) {
                            saveImageToGallery(File(path))
                            addData(path!!)
                        }
                    } catch (e: Exception) {

                    }
                }
                override fun onError(e: Throwable?) {

                }

                override fun onStart() {
                }

            }).launch()
        }
    }

    fun saveImageToGallery(file: File) {
        try {
            // Passing null for the MIME types lets the scanner infer the type from the file
            // extension.
            MediaScannerConnection.scanFile(
                MyApp.instance.applicationContext,
                arrayOf<String>(file.absolutePath),
                null
            ) { path, uri -> }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
    }
}
