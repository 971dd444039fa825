/*
 * Scans the device-wide MediaStore Files table once and sorts each row that has a path into a
 * per-format bucket by its file suffix. Each bucket, and the full list, is exposed through a
 * paired mutable field and LiveData. getFiles runs the query on the IO dispatcher, swaps the list
 * fields on the main thread and then posts them. searchFile filters the current full list by
 * title, so it finds nothing until a getFiles run has replaced data.
 */
package com.evnero.geomfrog.viewmodel.state

import android.provider.MediaStore
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.model.bean.LocalFileBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocalFileViewModel : CommonViewModel() {

    /**
     * Set true at the end of getFiles, after every post is queued; nothing here sets it back.
     */
    var isLoaded = false

    /**
     * Every row whose path contains a dot, whatever its suffix, and the list searchFile filters.
     * getFiles replaces it rather than changing it.
     */
    var data: MutableList<LocalFileBean> = mutableListOf()
    val dataLiveData = MutableLiveData<List<LocalFileBean>>()

    var pdfList: MutableList<LocalFileBean> = mutableListOf()
    val pdfLiveData = MutableLiveData<List<LocalFileBean>>()

    var wordList: MutableList<LocalFileBean> = mutableListOf()
    val wordLiveData = MutableLiveData<List<LocalFileBean>>()

    var excelList: MutableList<LocalFileBean> = mutableListOf()
    val excelLiveData = MutableLiveData<List<LocalFileBean>>()

    var pptList: MutableList<LocalFileBean> = mutableListOf()
    val pptLiveData = MutableLiveData<List<LocalFileBean>>()

    var videoList: MutableList<LocalFileBean> = mutableListOf()
    val videoLiveData = MutableLiveData<List<LocalFileBean>>()

    var audioList: MutableList<LocalFileBean> = mutableListOf()
    val audioLiveData = MutableLiveData<List<LocalFileBean>>()

    var txtList: MutableList<LocalFileBean> = mutableListOf()
    val txtLiveData = MutableLiveData<List<LocalFileBean>>()

    var cadList: MutableList<LocalFileBean> = mutableListOf()
    val cadLiveData = MutableLiveData<List<LocalFileBean>>()

    var aiList: MutableList<LocalFileBean> = mutableListOf()
    val aiLiveData = MutableLiveData<List<LocalFileBean>>()

    /**
     * Columns the Files query returns; the loop looks each one up by name with
     * getColumnIndexOrThrow.
     */
    val projection = arrayOf(
        MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
        MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.SIZE,
        MediaStore.Files.FileColumns.TITLE
    )


    /**
     * Builds new lists from one query ordered newest-added first. The lists are filled on the IO
     * dispatcher and handed to the fields on the main thread, where searchFile reads them.
     */
    fun getFiles() {
        viewModelScope.launch(Dispatchers.IO) {
            val data = mutableListOf<LocalFileBean>()
            val wordList = mutableListOf<LocalFileBean>()
            val pdfList = mutableListOf<LocalFileBean>()
            val pptList = mutableListOf<LocalFileBean>()
            val excelList = mutableListOf<LocalFileBean>()
            val cadList = mutableListOf<LocalFileBean>()
            val videoList = mutableListOf<LocalFileBean>()
            val audioList = mutableListOf<LocalFileBean>()
            val txtList = mutableListOf<LocalFileBean>()
            val aiList = mutableListOf<LocalFileBean>()

            // The Files table on the "external" volume covers all file types, not only media,
            // which is how documents reach these lists.
            val uri = MediaStore.Files.getContentUri("external")
            // There is no selection, so every row the resolver returns comes back newest
            // DATE_ADDED first, and that order carries into every list.
            val cursor = MyApp.instance.contentResolver.query(
                uri,
                projection,
                null,
                null,
                "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
            )
            cursor?.let {
                while (it.moveToNext()) {
                    val id = it.getInt(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
                    val filePath = it.getString(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                    val name = it.getString(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE))
                    // Rows without a DATA path are dropped before any bean is built.
                    if (filePath != null) {
                        val type = it.getString(it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE))
                        val fileBean = LocalFileBean(id, name, filePath, type)
                        // Paths with no dot are left out of data as well as out of the buckets.
                        if (filePath.contains(".")) {
                            // The suffix runs from the last dot to the end, dot included:
                            // "/sdcard/Docs/Plan.DOCX" gives ".DOCX", which is lowercased to
                            // ".docx", so the bean goes to wordList. A dot only in a folder name,
                            // as in "/sdcard/v1.2/readme", gives ".2/readme", which matches no
                            // case.
                            val format = filePath.substring(filePath.lastIndexOf("."))
                            // Suffixes with no case fall through without effect, and such beans
                            // still reach data below.
                            when (format.lowercase()) {
                                ".doc", ".docx" -> wordList.add(fileBean)
                                ".pdf" -> pdfList.add(fileBean)
                                ".ppt", ".pptx" -> pptList.add(fileBean)
                                ".xls", ".xlsx" -> excelList.add(fileBean)
                                ".mp4", ".3gp" -> videoList.add(fileBean)

                                ".mp3", ".flac", ".aac", ".wav" -> audioList.add(fileBean)
                                ".txt" -> txtList.add(fileBean)
                                ".dwg" -> cadList.add(fileBean)
                                ".ai"-> aiList.add(fileBean)

                            }
                            // Added after the when, so each bean sits in data and in at most one
                            // bucket.
                            data.add(fileBean)
                        }
                    }
                }
                it.close()
            }
            // The swap runs on the main thread, where searchFile's coroutine also runs, so a
            // search never reads data partway through the swap.
            withContext(Dispatchers.Main) {
                this@LocalFileViewModel.data = data
                this@LocalFileViewModel.wordList = wordList
                this@LocalFileViewModel.pdfList = pdfList
                this@LocalFileViewModel.pptList = pptList
                this@LocalFileViewModel.excelList = excelList
                this@LocalFileViewModel.cadList = cadList
                this@LocalFileViewModel.videoList = videoList
                this@LocalFileViewModel.audioList = audioList
                this@LocalFileViewModel.txtList = txtList
                this@LocalFileViewModel.aiList = aiList
            }
            // Posts the list objects themselves, not copies. The next getFiles builds new
            // instances instead of changing these.
            dataLiveData.postValue(data)
            wordLiveData.postValue(wordList)
            pptLiveData.postValue(pptList)
            excelLiveData.postValue(excelList)
            pdfLiveData.postValue(pdfList)
            videoLiveData.postValue(videoList)
            audioLiveData.postValue(audioList)
            txtLiveData.postValue(txtList)
            cadLiveData.postValue(cadList)

            aiLiveData.postValue(aiList)

            // Written from the IO coroutine once the posts have been queued.
            isLoaded = true
        }
    }


    /**
     * One instance serves every search: it is cleared and refilled in place, then set on
     * searchLiveData again.
     */
    var searchList: MutableList<LocalFileBean> = mutableListOf()
    val searchLiveData = MutableLiveData<List<LocalFileBean>>()

    /**
     * Runs on viewModelScope's main dispatcher, so the filter runs synchronously on the UI thread.
     * A match is a case-insensitive substring of the title, so "plan" matches "Plan" and
     * "floorplan". Beans with a null or empty title never match, and an empty content matches
     * every other bean.
     */
    fun searchFile(content: String) {
        viewModelScope.launch {
            searchList.clear()
            data.forEach { local ->
                val name = local.title ?: ""
                if (!TextUtils.isEmpty(name) && name.contains(content, ignoreCase = true)) {
                    searchList.add(local)
                }
            }
            // Set with value rather than postValue because this already runs on the main thread;
            // the same list object is set each time.
            searchLiveData.value = searchList
        }
    }
}
