/*
 * Scans the external media store newest first and sorts each file by extension into document,
 * media, text, CAD and ai groups, each kept as a list with a matching LiveData. getFiles builds
 * fresh lists on an IO coroutine, then on the main thread copies them into the public lists, posts
 * each one and sets isLoaded. searchFile filters the combined data list by name, so it only finds
 * something once a getFiles run has finished.
 */
package com.evnero.geomfrog.viewmodel.state

import android.provider.MediaStore
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.model.bean.AlbumBean

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocalFile2ViewModel : CommonViewModel() {
    /**
     * Becomes true only after a getFiles pass has published its results; nothing here resets it.
     */
    var isLoaded = false

    var data = mutableListOf<AlbumBean>()
    val dataLiveData = MutableLiveData<List<AlbumBean>>()

    var pdfList = mutableListOf<AlbumBean>()
    val pdfLiveData = MutableLiveData<List<AlbumBean>>()

    var wordList = mutableListOf<AlbumBean>()
    val wordLiveData = MutableLiveData<List<AlbumBean>>()

    var excelList = mutableListOf<AlbumBean>()
    val excelLiveData = MutableLiveData<List<AlbumBean>>()

    var pptList = mutableListOf<AlbumBean>()
    val pptLiveData = MutableLiveData<List<AlbumBean>>()

    var videoList = mutableListOf<AlbumBean>()
    val videoLiveData = MutableLiveData<List<AlbumBean>>()

    var audioList = mutableListOf<AlbumBean>()
    val audioLiveData = MutableLiveData<List<AlbumBean>>()

    var txtList = mutableListOf<AlbumBean>()
    val txtLiveData = MutableLiveData<List<AlbumBean>>()

    var cadList = mutableListOf<AlbumBean>()
    val cadLiveData = MutableLiveData<List<AlbumBean>>()

    var aiList = mutableListOf<AlbumBean>()
    val aiLiveData = MutableLiveData<List<AlbumBean>>()

    /**
     * Columns read from each row; the loop looks each one up by name, so their order here does not
     * matter.
     */
    val projection =
        arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.TITLE)


    fun getFiles() {
        viewModelScope.launch(Dispatchers.IO) {
            // Rows are collected into local lists here and copied into the shared lists on the main thread.
            val data = mutableListOf<AlbumBean>()
            val wordList = mutableListOf<AlbumBean>()
            val pdfList = mutableListOf<AlbumBean>()
            val pptList = mutableListOf<AlbumBean>()
            val excelList = mutableListOf<AlbumBean>()
            val cadList = mutableListOf<AlbumBean>()
            val videoList = mutableListOf<AlbumBean>()
            val audioList = mutableListOf<AlbumBean>()
            val txtList = mutableListOf<AlbumBean>()
            val aiList = mutableListOf<AlbumBean>()
            // 指定要查询的媒体类型和输出的列

            val queryUri = MediaStore.Files.getContentUri("external")
            // 发起查询请求，并获取游标对象
            val cursor = MyApp.instance.contentResolver.query(queryUri, projection, null, null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC")
            // 遍历查询结果，按扩展名归类每个文件
            while (cursor?.moveToNext() == true) {
                // The loop only runs while the cursor is non-null and has rows, so a null cursor
                // from the query leaves every list empty.
                var id =
                    cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
                var path =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                var title =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE))
                // Rows without a path are dropped before a bean is built, since the grouping
                // depends on the path.
                if (path == null) continue
                var type =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE))
                var bean = AlbumBean(id, title, path, type)
                if (path.contains(".")) {
                    // The text after the last dot may include folder names, so /a.b/readme yields
                    // .b/readme, which matches no group but still reaches data.
                    val lastIndexOf = path.lastIndexOf(".")
                    val suffix = path.substring(lastIndexOf)
                    // Lowercasing with Locale.ROOT makes matching case-insensitive whatever the
                    // device language, so .DOCX goes to wordList.
                    when (suffix.lowercase(Locale.ROOT)) {
                        ".pdf" -> {
                            pdfList.add(bean)
                        }
                        ".doc" -> {
                            wordList.add(bean)
                        }
                        ".docx" -> {
                            wordList.add(bean)
                        }
                        ".ppt" -> {
                            pptList.add(bean)
                        }
                        ".pptx" -> {
                            pptList.add(bean)
                        }
                        ".xls" -> {
                            excelList.add(bean)
                        }
                        ".xlsx" -> {
                            excelList.add(bean)
                        }
                        ".mp4" -> {
                            videoList.add(bean)
                        }
                        ".3gp" -> {
                            videoList.add(bean)
                        }
                        ".mp3" -> {
                            audioList.add(bean)
                        }
                        ".aac" -> {
                            audioList.add(bean)
                        }
                        ".wav" -> {
                            audioList.add(bean)
                        }
                        ".flac" -> {
                            audioList.add(bean)
                        }
                        ".txt" -> {
                            txtList.add(bean)
                        }

                        ".dwg" -> {
                            cadList.add(bean)
                        }

                        ".ai" -> {
                            aiList.add(bean)
                        }
                        else -> {
                        }
                    }
                    // Every dotted path is added whether or not it matched a group, so data holds
                    // all entries of the group lists plus unmatched ones.
                    data.add(bean)
                }
            }
            cursor?.close()
            // Switching to Main before touching the shared lists keeps them written on the same
            // thread that searchFile reads them on.
            withContext(Dispatchers.Main) {
                val vm = this@LocalFile2ViewModel
                // refill keeps each shared list object and replaces its contents, so anyone
                // holding a reference sees the new rows.
                refill(vm.data, data)
                refill(vm.wordList, wordList)
                refill(vm.pptList, pptList)
                refill(vm.excelList, excelList)
                refill(vm.pdfList, pdfList)
                refill(vm.videoList, videoList)
                refill(vm.audioList, audioList)
                refill(vm.txtList, txtList)
                refill(vm.cadList, cadList)
                refill(vm.aiList, aiList)
                // postValue on the main thread still defers delivery to a later loop pass, so
                // observers get the lists after this block ends, when isLoaded is already true.
                dataLiveData.postValue(vm.data)
                wordLiveData.postValue(vm.wordList)
                pptLiveData.postValue(vm.pptList)
                excelLiveData.postValue(vm.excelList)
                pdfLiveData.postValue(vm.pdfList)
                videoLiveData.postValue(vm.videoList)
                audioLiveData.postValue(vm.audioList)
                txtLiveData.postValue(vm.txtList)
                cadLiveData.postValue(vm.cadList)
                aiLiveData.postValue(vm.aiList)
                isLoaded = true
            }
        }
    }

    /**
     * Replaces target's contents with source's in place; target and source must be different
     * lists, since clearing target first would otherwise empty the source.
     */
    private fun refill(target: MutableList<AlbumBean>, source: List<AlbumBean>) {
        target.clear()
        target.addAll(source)
    }

    var searchList = mutableListOf<AlbumBean>()
    val searchLiveData = MutableLiveData<List<AlbumBean>>()

    /**
     * Case-insensitive substring match on each name in data, keeping data's newest-first order; an
     * empty content matches every entry with a non-empty name.
     */
    fun searchFile(content: String) {
        viewModelScope.launch {
            searchList.clear()
            data.forEach {
                if (!TextUtils.isEmpty(it.name) && it.name?.contains(content, true) == true) {
                    searchList.add(it)
                }
            }
            // setValue works here because viewModelScope runs on the main thread by default.
            searchLiveData.value = searchList
        }
    }
}
