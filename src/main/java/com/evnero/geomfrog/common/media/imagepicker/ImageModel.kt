/*
 * Reads the device's images from MediaStore on an RxJava io thread and reports back on the main
 * thread through OnResultLisenter. loaderImage fills the shared data list with paths of one album,
 * or of all images, newest first. loaderAlbumList builds one entry per bucket, with its newest
 * existing file as cover and its row count as size, plus an all-images entry in front. Both return
 * the model's own lists, which each new call clears and refills. Both store their subscription in
 * the one disposable field.
 */
package com.evnero.geomfrog.common.media.imagepicker

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore

import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.model.bean.AlbumBean

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

class ImageModel(context: Context?) {
    private var context: Context? = null
    private var images: ArrayList<AlbumBean>? = null
    private var disposable: Disposable? = null
    private val projection = arrayOf(
        MediaStore.Images.ImageColumns._ID,
        MediaStore.Images.ImageColumns.DISPLAY_NAME,
        MediaStore.Images.ImageColumns.DATA
    )
    private val projection2 = arrayOf(
        MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
        MediaStore.Images.ImageColumns.DATA
    )
    /**
     * This same instance is passed to success, so a caller holding it sees it cleared and refilled
     * by the next loaderImage.
     */
    private val data: MutableList<String> = ArrayList()
    private var cursor: Cursor? = null
    private var albums: MutableList<AlbumListBean>? = ArrayList()

    private var position: Int = 0
    private var title = "所有图片"

    init {
        this.context = context
    }

    fun loaderImage(title: String, position: Int, lisenter: OnResultLisenter<List<String>>) {
        this.title = title
        this.position = position
        // The emitted empty string is only a signal; the result is read from data in onNext.
        val observable = Observable.create<String> {
            val selectImages: MutableSet<Any?> = HashSet()
            images?.let {
                for (i in it) {
                    val f = File(i.path)
                    if (f.exists() && i.isSelected) {
                        selectImages.add(i.id)
                    }
                }
            }
            // Position 0 queries every image; any other position filters on BUCKET_DISPLAY_NAME
            // equal to title. Rows are sorted by DATE_ADDED ascending.
            cursor = if (position == 0) { //从第一个相册获取数据
                MediaStore.Images.Media.query(
                    context!!.contentResolver,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED
                )
            } else {
                context!!.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + "=?",
                    arrayOf(title), MediaStore.Images.ImageColumns.DATE_ADDED
                )
            }
            // data is cleared only after this check, so a null cursor delivers the paths left from
            // the previous call.
            if (cursor == null) {
                it.onNext("")
                return@create
            }
            try {
            data.clear()
            // Walking from the last row back gives newest first, e.g. images added at t1, t2, t3
            // yield [t3, t2, t1].
            if (cursor!!.moveToLast()) {
                do {
                    val id = cursor!!.getLong(cursor!!.getColumnIndex(projection[0])) // 图片的Id
                    val name = cursor!!.getString(cursor!!.getColumnIndex(projection[1]))
                    val imagePath = cursor!!.getString(cursor!!.getColumnIndex(projection[2]))
                    val isSelected = selectImages.contains(id)
                    val f = File(imagePath)
                    // Rows whose file no longer exists on disk are skipped.
                    if (f.exists()) {
                        data.add(imagePath)
                    }
                } while (cursor!!.moveToPrevious())
            }
            } finally {
                cursor!!.close()
            }
            it.onNext("")
        }
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: String) {
                    lisenter.success(data)
                }

                // Any exception thrown while querying ends up here as error(0, "").
                override fun onError(e: Throwable) {
                    lisenter.error(0, "")
                    disposable?.dispose()
                }

                override fun onComplete() {
                    disposable?.dispose()
                }
            })
    }

    /**
     * Total row count of the query, used as the size of the all-images entry; it includes rows
     * whose file is missing.
     */
    private var image_count = 0
    private val map_count: MutableMap<String, Int> = HashMap()
    fun loaderAlbumList(lisenter: OnResultLisenter<List<AlbumListBean>>) {
        val observable = Observable.create<String> {
            val cursor = context?.contentResolver?.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection2, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED
            )
            if (cursor == null) {
                it.onNext("")
                return@create
            }
            image_count = cursor.count
            map_count.clear()
            val listTmp: ArrayList<AlbumListBean> = ArrayList(cursor.count)
            // Bucket names that already have a cover.
            var list: HashSet<String> = HashSet()
            if (cursor.moveToLast()) {
                do {
                    // An interrupted worker closes the cursor and returns without emitting, so the
                    // listener is never called.
                    if (Thread.interrupted()) {
                        cursor.close()
                        return@create
                    }
                    val imageName = cursor.getString(cursor.getColumnIndex(projection2[0]))
                    val imagePath = cursor.getString(cursor.getColumnIndex(projection2[1]))

                    // Counts every row of the bucket, while the cover comes only from an existing
                    // file: a bucket with 3 rows whose newest file is gone gets size 3 and its
                    // second newest image as cover.
                    if (map_count.containsKey(imageName)) {
                        val count = map_count[imageName]!!
                        map_count.put(imageName, count + 1)
                    } else {
                        map_count[imageName] = 1
                    }

                    // 相册第一张图片的相关信息
                    val file = File(imagePath)
                    // Buckets with no existing file get no entry at all.
                    if (file.exists() && !list.contains(imageName)) {
                        listTmp.add(AlbumListBean(imageName, imagePath))
                        list.add(imageName)
                    }
                } while (cursor.moveToPrevious())
            }
            cursor.close()
            if (albums == null) {
                albums = ArrayList()
            }
            albums?.clear()
            albums?.addAll(listTmp)

            for (image in albums!!) {
                if (map_count.containsKey(image?.name)) {
                    val count = map_count[image?.name]
                    image?.size = count!!
                }
            }
            // The all-images entry goes in front and takes the cover of the first listed bucket,
            // the one whose newest existing image is most recent. With no buckets listed, get(0)
            // throws, which reaches onError and the listener's error.
            albums?.add(0, AlbumListBean("所有图片", albums!!.get(0)?.cover, image_count))
            it.onNext("")
        }
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: String) {
                    lisenter.success(albums)
                }

                override fun onError(e: Throwable) {
                    lisenter.error(0, "")
                    disposable?.dispose()
                }

                override fun onComplete() {
                    disposable?.dispose()
                }
            })
    }

}
