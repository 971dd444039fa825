/*
 * Scans a storage directory tree on a background thread for office, PDF, text, dwg, ai and eps
 * files, and saves each match into the local database through DBManager. It then regroups every
 * stored file into per-type lists for the view. start must run first, because it obtains the
 * context and the database manager. search reloads the lists from the database and then launches
 * the scan. Save results post to a Handler, which calls getData again so the view can read fresh
 * lists through the getters.
 */
package com.evnero.geomfrog.common.media.file

import android.content.Context
import android.os.Handler
import android.os.Message
import com.evnero.geomfrog.base.bean.CardEditBean
import com.evnero.geomfrog.base.bean.FileInfoBean
import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.card.AddCardModel
import java.io.File

class FilesPresenter : MyPresenter<IFilesContract.View>(), IFilesContract.Presenter {

    private var addCardModel: AddCardModel? = null
    private var dbManager: DBManager? = null

    /**
     * Must run before search: without it dbManager stays null, so getData yields empty lists and
     * the scan saves nothing.
     */
    override fun start() {
        super.start()
        mContext = mView?.getContext()
        dbManager = DBManager.getInstance(mContext)
        addCardModel = mContext?.let { AddCardModel(it) }
    }

    private var path: String? = null

    private var mContext: Context? = null

    override fun search(path: String) {
        this.path = path
        getData()
        // Each call starts a new thread and overwrites myThread, so finidhThread can interrupt
        // only the most recent scan.
        myThread = Thread(Runnable { doSearch(path) })
        myThread!!.start()
    }

    /**
     * Buckets filled by getData; the getters hand out these same list objects, so a later getData
     * clears and refills lists the view already holds.
     */
    private val word_data = mutableListOf<FileInfoBean>()
    private val excel_data = mutableListOf<FileInfoBean>()
    private val ppt_data = mutableListOf<FileInfoBean>()
    private val pdf_data = mutableListOf<FileInfoBean>()
    private val txt_data = mutableListOf<FileInfoBean>()
    private val dwg_data = mutableListOf<FileInfoBean>()
    private val ai_data = mutableListOf<FileInfoBean>()
    private val eps_data = mutableListOf<FileInfoBean>()

    private var data: List<FileInfoBean> = ArrayList()

    private fun getData() {
        word_data.clear()
        excel_data.clear()
        ppt_data.clear()
        pdf_data.clear()
        txt_data.clear()
        dwg_data.clear()
        ai_data.clear()
        eps_data.clear()
        // The lists are cleared even when the view is gone, then the method returns before
        // querying the database.
        mView ?: return
        data = dbManager?.queryFiles() as List<FileInfoBean>? ?: listOf()
        data.iterator().forEach {
            // Matching is on the exact stored type string, so "PDF" and "pdf" both go to pdf_data,
            // but "DOCX" would land in no bucket; unmatched types stay only in data.
            when (it.type) {
                "doc" -> word_data.add(it)
                "docx" -> word_data.add(it)
                "xls" -> excel_data.add(it)
                "xlsx" -> excel_data.add(it)
                "ppt" -> ppt_data.add(it)
                "PDF" -> pdf_data.add(it)
                "pdf" -> pdf_data.add(it)
                "pptx" -> ppt_data.add(it)
                "txt" -> txt_data.add(it)
                "dwg" -> dwg_data.add(it)
                "ai" -> ai_data.add(it)
                "eps" -> eps_data.add(it)
            }
        }
        mView?.result()
    }

    private fun doSearch(path: String) {
        try {
            if (Thread.currentThread().isInterrupted) return
            val file = File(path)
            if (file.exists()) {
                if (file.isDirectory) {
                    // If listFiles returns null, iterating it throws and the outer catch ends just
                    // this call; a parent call keeps going with its other entries.
                    val files = file.listFiles()//返回文件夹中有的数据
                    for (file1 in files) {
                        if (file1.isDirectory) {
                            doSearch(file1.path)//是文件夹，进行递归
                        } else {
                            val name = file1.name
                            // The extension test is case-sensitive and only PDF is accepted in
                            // upper case, so a name like "A.DOCX" is skipped.
                            if (name.endsWith(".ppt")
                                    || name.endsWith(".pptx")
                                    || name.endsWith(".docx")
                                    || name.endsWith(".xls")
                                    || name.endsWith(".xlsx")
                                    || name.endsWith(".doc")
                                    || name.endsWith(".pdf")
                                    || name.endsWith(".PDF")
                                    || name.endsWith(".dwg")
                                    || name.endsWith(".ai")
                                    || name.endsWith(".eps")
                                    || name.endsWith(".txt")) {
                                try {
                                    val name = file1.name
                                    val isDir = file1.isDirectory
                                    val itemBean = FileInfoBean()
                                    itemBean.name = name
                                    itemBean.path = file1.absolutePath
                                    // Size is the byte length as a decimal string, e.g. a length
                                    // of 2048 becomes "2048".
                                    itemBean.size = file1.length().toString() + ""
                                    // Stamps the scan time, not the file's modification time.
                                    itemBean.updateTime = System.currentTimeMillis()
                                    itemBean.isDir = isDir
                                    if (!isDir) {
                                        // Type is the text after the last dot: "notes.v2.txt"
                                        // gives "txt", which getData then puts into txt_data.
                                        val itype: String = name.substring(name.lastIndexOf(".") + 1)
                                        itemBean.type = itype
                                    }
                                    val insertOrUpdateFile = dbManager?.insertOrUpdate(itemBean)
                                    // Any result other than true, including null when dbManager is
                                    // unset, posts message 1 so the handler reruns getData.
                                    if (insertOrUpdateFile == true) {
                                    } else {
                                        handler.sendEmptyMessage(1)
                                    }
                                } catch (ex: Exception) {
                                    // A failure on one file is printed, and the loop moves on to
                                    // the next entry.
                                    ex.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
        } catch (ignore: Exception) {
        }
    }


    override fun getWordData(): List<FileInfoBean> {
        return word_data
    }

    override fun getExcelData(): List<FileInfoBean> {
        return excel_data
    }

    override fun getPptData(): List<FileInfoBean> {
        return ppt_data
    }

    override fun getPdfData(): List<FileInfoBean> {
        return pdf_data
    }

    override fun getTxtDate(): List<FileInfoBean> {
        return txt_data
    }

    override fun getAIDate(): List<FileInfoBean> {
        return ai_data
    }

    override fun getDwgDate(): List<FileInfoBean> {
        return dwg_data
    }

    override fun getEsp(): List<FileInfoBean> {
        return eps_data
    }

    private var myThread: Thread? = null

    /**
     * doSearch stops at its next directory once interrupted.
     */
    override fun finidhThread() {
        try {
            myThread?.interrupt()
        } catch (ignore: Exception) {
        }
    }



    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that
     * constructs the presenter; getData triggered from here runs there, not on the scan thread.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                getData()
            }
            if (msg.what == 2) {
                mView?.showLoading("正在扫描本地文件...")
            }
        }
    }

    override fun addFileCard(insideFolderId: Int, folderId: Int, cateId: Int, type: Int, data: MutableList<CardEditBean>) {
    }
}
