/*
 * Scans one or two download folders on a background coroutine and builds an AlbumBean for every
 * regular file found. It then sorts those beans into category lists by file extension. dataType
 * picks the folders, and getFiles fills the shared mutable lists, which are cleared at the start
 * of each call. When the scan ends, each list is posted to its paired LiveData as a copy. isLoaded
 * turns true only after all these posts.
 */
package com.evnero.geomfrog.viewmodel.state

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.constants.Constants
import com.evnero.geomfrog.model.bean.AlbumBean
import com.blankj.utilcode.util.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OtherLocalFilesViewModel : CommonViewModel() {
    var dataType = 0 //本地文件数据类型，0：手机微信文件，1：手机外部存储文件
    /**
     * Holds every regular file in scan order, including files whose extension matches no category.
     */
    var data =  mutableListOf<AlbumBean>()
    val dataLiveData: MutableLiveData<List<AlbumBean>> = MutableLiveData()

    /**
     * Each category list below is filled only by getFiles and is paired with the LiveData right
     * after it, which receives a copy once the scan ends.
     */
    var pdfList = mutableListOf<AlbumBean>()
    val pdfLiveData: MutableLiveData<List<AlbumBean>> = MutableLiveData()

    var wordList = mutableListOf<AlbumBean>()
    val wordLiveData: MutableLiveData<List<AlbumBean>> = MutableLiveData()

    var excelList = mutableListOf<AlbumBean>()
    val excelLiveData: MutableLiveData<List<AlbumBean>> = MutableLiveData()

    var pptList = mutableListOf<AlbumBean>()
    val pptLiveData: MutableLiveData<List<AlbumBean>> = MutableLiveData()

    var videoList = mutableListOf<AlbumBean>()
    val videoLiveData: MutableLiveData<List<AlbumBean>> = MutableLiveData()

    var audioList = mutableListOf<AlbumBean>()
    val audioLiveData: MutableLiveData<List<AlbumBean>> = MutableLiveData()

    var txtList = mutableListOf<AlbumBean>()
    val txtLiveData: MutableLiveData<List<AlbumBean>> = MutableLiveData()

    var cadList = mutableListOf<AlbumBean>()
    val cadLiveData: MutableLiveData<List<AlbumBean>> = MutableLiveData()

    var aiList = mutableListOf<AlbumBean>()
    val aiLiveData: MutableLiveData<List<AlbumBean>> = MutableLiveData()

    /**
     * Set true after the first getFiles run has posted its results, even when the scan threw;
     * nothing here sets it back to false.
     */
    var isLoaded = false

    fun getFiles() {
        viewModelScope.launch(Dispatchers.IO) {
            // These lists are reused across calls, so clearing them first keeps a repeated
            // getFiles from duplicating entries.
            data.clear()
            wordList.clear()
            pdfList.clear()
            pptList.clear()
            excelList.clear()
            cadList.clear()
            videoList.clear()
            audioList.clear()
            txtList.clear()
            aiList.clear()
            val directoryList1: List<File>
            val directoryList2: MutableList<File>
            var directoryList: MutableList<File> = mutableListOf<File>()
            val directoryListAll:MutableList<File> =  mutableListOf<File>()
            val fileGroup: MutableList<AlbumBean> =  mutableListOf<AlbumBean>()
            try {
                var path = ""
                var path2 = ""
                // dataType 0 reads both WEIXIN paths and 1 reads only DOWNLOAD_PATH; any other
                // value leaves path empty.
                when (dataType) {
                    0 -> {
                        path = Constants.download_WEIXIN_PATH
                        path2 = Constants.download_WEIXIN_PATH2
                    }
                    1 -> {
                        path = Constants.DOWNLOAD_PATH
                    }
                }

                directoryList1 = FileUtils.listFilesInDir(path)
                // path2 is only filled for dataType 0, so for other types directoryList stays the
                // empty list created above.
                if (!TextUtils.isEmpty(path2)) {
                    directoryList2 = FileUtils.listFilesInDir(path2)
                    directoryList = directoryList2
                }
                // Only the second folder's files are sorted, newest modification first; files from
                // path keep their listing order and are placed after them.
                if (directoryList!!.size > 1)
                    directoryList.sortByDescending {
                        it.lastModified()
                    }
                directoryListAll!!.addAll(directoryList!!)
                directoryListAll!!.addAll(directoryList1!!)


                for (file in directoryListAll) {
                    if (!file.isDirectory) {
                        val albumBean = AlbumBean()
                        albumBean.name = file.name
                        albumBean.path = file.path
                        val path = file.path
                        // The suffix starts at the last dot of the full path, so "report.PDF"
                        // gives ".PDF", which becomes ".pdf" after lowercasing and goes to
                        // pdfList, while "x.tar.gz" gives ".gz" and joins no category.
                        if (path.contains(".")) {
                            val fileType = path.substring(path.lastIndexOf("."))
                            when (fileType.lowercase()) {
                                PDF -> pdfList.add(albumBean)
                                DOC, DOCX -> wordList.add(albumBean)
                                PPT, PPTX -> pptList.add(albumBean)
                                XLS, XLSX -> excelList.add(albumBean)
                                AI-> aiList.add(albumBean)
                                DWG -> cadList.add(albumBean)
                                TXT -> txtList.add(albumBean)
                                MP3, AAC, FLAC, WAV -> audioList.add(albumBean)
                                MP4, GP3 -> videoList.add(albumBean)
                            }
                        }
                        // Added whether or not the extension matched a category, so data is a
                        // superset of every category list.
                        fileGroup.add(albumBean)
                    }

                }
                // data is filled only after the loop completes, so an exception leaves it empty
                // while category lists keep what was added before the throw.
                data.addAll(fileGroup)
            } catch (e: Exception) {

            }
            // postValue is used because this runs on the IO dispatcher; toList hands observers a
            // snapshot that the next call's clear() will not change.
            dataLiveData.postValue(data.toList())
            wordLiveData.postValue(wordList.toList())
            pptLiveData.postValue(pptList.toList())
            excelLiveData.postValue(excelList.toList())
            pdfLiveData.postValue(pdfList.toList())
            videoLiveData.postValue(videoList.toList())
            audioLiveData.postValue(audioList.toList())
            txtLiveData.postValue(txtList.toList())
            cadLiveData.postValue(cadList.toList())
            aiLiveData.postValue(aiList.toList())
            isLoaded = true
        }
    }

    /**
     * Each value keeps its leading dot and is lowercase, to match the lowercased suffix taken in
     * getFiles.
     */
    companion object {
        const val DOC = ".doc"
        const val DOCX = ".docx"
        const val PPT = ".ppt"
        const val PPTX = ".pptx"
        const val XLS = ".xls"
        const val XLSX = ".xlsx"
        const val PDF = ".pdf"
        const val GP3 = ".3gp"
        const val MP4 = ".mp4"
        const val MP3 = ".mp3"
        const val AAC = ".aac"
        const val FLAC = ".flac"
        const val WAV = ".wav"
        const val TXT = ".txt"
        const val AI = ".ai"
        const val DWG = ".dwg"
    }
}
