/*
 * Scans one fixed folder under external storage on the io scheduler and keeps files with common
 * image extensions as LocalFileBean items. The list is then delivered to the listener on the main
 * thread, and the type argument of each call picks the folder. Each run of the scan emits exactly
 * one list, even on failure, so the listener's success is the normal outcome even for a missing
 * folder.
 */
package com.evnero.geomfrog.data.model.folder

import android.content.Context
import android.os.Environment
import android.util.Log

import com.evnero.geomfrog.base.bean.LocalFileBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.blankj.utilcode.util.FileUtils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LocalFilesModel(
    private var context: Context?
){
    /**
     * Replaced by each loadImage subscription, so only the latest one is held and disposed.
     */
    private var disposable: Disposable? = null
    private var type = 0
    private val data: MutableList<LocalFileBean> = mutableListOf()
    /**
     * These folder paths are fixed when the model is constructed, from the external storage root
     * at that moment.
     */
    private val WECHAT_IMAGES = Environment.getExternalStorageDirectory().toString() + "/Pictures/WeiXin"
    private val QQ_IMAGES = Environment.getExternalStorageDirectory().toString() + "/Tencent/QQ_Images"
    private val QQ_IMAGES2 = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.tencent.mobileqq/Tencent/QQ_Images"
    private val QQ_FILES = Environment.getExternalStorageDirectory().toString() + "/Tencent/QQfile_recv"
    private val QQ_FILES2 = Environment.getExternalStorageDirectory().toString() + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv"

    fun loadImage(type: Int, lisenter: OnResultLisenter<MutableList<LocalFileBean>>) {
        this.type = type
        Observable.create<MutableList<LocalFileBean>> {
            // Each load builds its own list, so results already delivered are left untouched.
            val result: MutableList<LocalFileBean> = mutableListOf()
            // type 0 读取微信图片目录，其余读取QQ图片目录
            val path = if (type == 0){
                WECHAT_IMAGES
            }else{
                QQ_IMAGES
            }

            // An exception ends the scan; the images found so far are still sent.
            try {
                // A null or empty listing takes the else branch and sends an empty list.
                val list = FileUtils.listFilesInDir(path)
                if (null != list && list.size != 0) {
                    Log.i("--list--", "-------" + list.size)
                    // fid numbers only the accepted images, starting at 1, in listing order.
                    // Example: a listing [a.txt, b.jpg, c.PNG] gives b.jpg fid 1 and c.PNG fid 2,
                    // and because each item is inserted at index 0 the result is [c.PNG, b.jpg].
                    var fid = 1
                    for (file in list) {
                        val name = file.name
                        Log.i("---file---", "$name----${file.absolutePath}---${file.length()}")
                        val filePath = file.absolutePath
                        val fileName = file.name
                        val fileSize = file.length()
                        val fileDate = file.lastModified()
                        // The suffix test ignores case, so .JPG and .Png pass; the dot is part of
                        // the suffix, so a name that ends in jpg without one is skipped.
                        if(fileName.endsWith(".jpg", ignoreCase = true) || fileName.endsWith(".png", ignoreCase = true)
                            || fileName.endsWith(".jpeg", ignoreCase = true) || fileName.endsWith(".webp", ignoreCase = true)
                            || fileName.endsWith(".gif", ignoreCase = true)){
                            val item = LocalFileBean(fileName,filePath,fileDate,fileSize,fid)
                            fid++
                            result.add(0,item)
                        }
                    }
                    // Sent even when no file passed the filter, so an empty list still reaches the
                    // listener; a missing or empty folder sends an empty list too.
                    it.onNext(result)
                } else {
                    Log.i("--list--", "----null---")
                    it.onNext(result)
                }
            } catch (e: Exception) {
                it.onNext(result)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<MutableList<LocalFileBean>>{
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: MutableList<LocalFileBean>) {
                    // The list built by this load is passed, so a later loadImage() does not
                    // change what the listener holds.
                    lisenter.success(t)
                }

                // Reports a fixed code 0 with no message text, then disposes the stored
                // subscription.
                override fun onError(e: Throwable) {
                    lisenter.error(0,"")
                    disposable?.dispose()
                }

                // Releases the stored handle once the stream completes.
                override fun onComplete() {
                    disposable?.dispose()
                }

            })
    }
}
