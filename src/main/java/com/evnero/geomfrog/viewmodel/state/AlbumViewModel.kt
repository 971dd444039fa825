/*
 * Loads the device's shared-storage images newest first, in pages of 100, on the IO dispatcher,
 * and turns each row into an AlbumBean. loadAlbumList is the entry point: it picks a Bundle-based
 * paged query on Android 10 and above, or puts limit and offset into the sort-order string on
 * older releases. Both paths share the same column set, row mapping and result handling. Asking
 * for page 0 empties the accumulated files list. Each load then appends its page to files and
 * posts only that page to fileLiveData.
 */
package com.evnero.geomfrog.viewmodel.state

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.database.Cursor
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

class AlbumViewModel: CommonViewModel() {

    /**
     * Holds every page loaded since the last page-0 request, while fileLiveData carries only the
     * most recent page, so observers are expected to append rather than replace.
     */
    val files = mutableListOf<AlbumBean>()
    val fileLiveData = MutableLiveData<MutableList<AlbumBean>>()
    /**
     * Page n covers rows n*100 through n*100+99 of the newest-first order, e.g. page 2 starts at
     * offset 200.
     */
    val mPageSize = 100

    val projection: Array<String> = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.MIME_TYPE,
        MediaStore.Images.Media.SIZE,
        MediaStore.Images.Media.TITLE
    )

    /**
     * Both branches return at once and deliver the result later through fileLiveData.
     */
    fun loadAlbumList(currentPage: Int) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            loadAlbumListByNew(currentPage)
        } else {
            loadAlbumByOld(currentPage)
        }
    }

    fun loadAlbumByOld(currentPage: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // A page-0 request restarts the listing, so the accumulated list is emptied before any
            // new rows are added.
            if (currentPage == 0) {
                files.clear()
            }
            val nList = mutableListOf<AlbumBean>()
            try {
                val queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI 
                // Paging is appended to the sort order on older platforms
                val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC limit $mPageSize offset ${(currentPage * mPageSize)}"
                // A null cursor skips the loop, and the empty page is still posted below.
                val cursor: Cursor? = MyApp.instance.contentResolver.query(queryUri, projection, null, null, sortOrder)
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        val id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                        val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                        val name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE))
                        // Rows without a DATA path are skipped, so a page can hold fewer than
                        // mPageSize entries even when more images exist; a short page is therefore
                        // not on its own proof that the end was reached.
                        if (path != null) {
                            val type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE))
                            val fileBean = AlbumBean()
                            fileBean.name = name
                            fileBean.path = path
                            fileBean.id = id
                            fileBean.type = type
                            nList.add(fileBean)
                        }
                    }
                    cursor.close()
                }
            } catch (e: Exception) {
            }
            files.addAll(nList)
            // postValue is used because this runs on an IO thread. It may post an empty list when
            // the query fails or matches nothing.
            fileLiveData.postValue(nList)
        }
    }

    /**
     * This method is reached through loadAlbumList only on Android 10 and above. The annotation
     * silences the lint check for the Bundle query API.
     */
    @SuppressLint("NewApi")
    fun loadAlbumListByNew(currentPage: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            if (currentPage == 0) {
                files.clear()
            }
            val nList = mutableListOf<AlbumBean>()
            try {
                val queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI 
                // Sorting and paging go in as query arguments instead of SQL text, giving the same
                // order and window as the older path: page 1 yields offset 100 and limit 100.
                val queryArgs = Bundle().apply {
                    putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
                    putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(MediaStore.Images.Media.DATE_ADDED))
                    putInt(ContentResolver.QUERY_ARG_OFFSET, (currentPage * mPageSize))
                    putInt(ContentResolver.QUERY_ARG_LIMIT, mPageSize)
                }
                val cursor: Cursor? = MyApp.instance.contentResolver.query(queryUri, projection, queryArgs, null)
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        val id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                        val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                        val name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE))
                        if (path != null) {
                            val type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE))
                            val fileBean = AlbumBean()
                            fileBean.name = name
                            fileBean.path = path
                            fileBean.id = id
                            fileBean.type = type
                            nList.add(fileBean)
                        }
                    }
                    cursor.close()
                }
            } catch (e: Exception) {
            }
            files.addAll(nList)
            fileLiveData.postValue(nList)
        }
    }
}
