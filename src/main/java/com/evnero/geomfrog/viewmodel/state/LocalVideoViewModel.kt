/*
 * Reads one page of external videos, newest added first, on the IO dispatcher. Each row with a
 * path becomes an AlbumBean carrying id, title, path, MIME type and duration. Every getFiles call
 * appends its page to files, so files holds all pages loaded so far, while fileLiveData receives
 * only the latest page.
 */
package com.evnero.geomfrog.viewmodel.state

import android.content.ContentResolver
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.model.bean.AlbumBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocalVideoViewModel : CommonViewModel() {

    val files: MutableList<AlbumBean> = mutableListOf()
    val fileLiveData = MutableLiveData<List<AlbumBean>>()

    /**
     * Rows per page. The offset is mPageSize * page, so page 0 covers rows 0–99 and page 2 starts
     * at row 200.
     */
    val mPageSize = 100

    val projection = arrayOf(
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.TITLE,
        MediaStore.Video.Media.ALBUM,
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.MIME_TYPE,
        MediaStore.Video.Media.DURATION,
    )


    fun getFiles(page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val beans = mutableListOf<AlbumBean>()
            try {
                val uri =MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                // Paging is done through limit/offset appended to the sort order on older platforms;
                // from Q the provider takes it as query arguments, as in AlbumViewModel.
                val sortOrder = "${MediaStore.Video.Media.DATE_ADDED} DESC limit $mPageSize offset ${mPageSize*page}"
                // From Q the Bundle carries the same request as the string form: DATE_ADDED
                // descending, offset 100 * page, limit 100.
                val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MyApp.instance.contentResolver.query(uri, projection, Bundle().apply {
                        putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
                        putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(MediaStore.Video.Media.DATE_ADDED))
                        putInt(ContentResolver.QUERY_ARG_OFFSET, mPageSize*page)
                        putInt(ContentResolver.QUERY_ARG_LIMIT, mPageSize)
                    }, null)
                } else {
                    MyApp.instance.contentResolver.query(
                        uri,
                        projection,
                        null,
                        null,
                        sortOrder
                    )
                }
                cursor?.let {
                    while (it.moveToNext()) {
                        val id = it.getInt(it.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                        val filePath = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                        val name = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE))
                        // Rows without a DATA path are skipped, so a page can hold fewer than 100
                        // beans even when more videos exist.
                        if (filePath != null){
                            val type = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE))
                            // Read as text with getString and stored on the bean unparsed.
                            val duration = it.getString(it.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                            val bean = AlbumBean()
                            bean.name = name
                            bean.path = filePath
                            bean.id = id
                            bean.type = type
                            bean.duration = duration
                            beans.add(bean)
                        }
                    }
                    // Reached only when the loop finishes; an exception inside the loop goes
                    // straight to the catch.
                    cursor.close()
                }
            }catch (e: Exception){}

            // The empty catch means a failed query still ends here, with whatever beans were built
            // before the failure, possibly none, and that list is still appended and posted.
            files.addAll(beans)
            fileLiveData.postValue(beans)
        }
    }
}
