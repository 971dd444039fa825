/*
 * Loads the standards list through AppModel and turns a standard's source into a local file path
 * for the view. start() creates both models, and the download model needs an attached view for its
 * context; before start runs, every call here silently does nothing. A remote http source is saved
 * under Constants.DOWNLOAD_PATH using the last segment of its URL as the file name. A non-empty
 * file already saved there is reused. Any other source goes to the view unchanged.
 */
package com.evnero.geomfrog.function.ui.standard

import com.evnero.geomfrog.base.bean.StandardBean
import com.evnero.geomfrog.base.common.Constants
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.lisenter.OnResultLisenter3
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.card.DownloadModel
import com.evnero.geomfrog.data.model.function.AppModel
import com.blankj.utilcode.util.FileUtils

class StandardPresenter : MyPresenter<IStandardContract.View>(), IStandardContract.Presenter {

    private var appModel: AppModel? = null
    private var downloadModel: DownloadModel? = null
    override fun start() {
        super.start()
        appModel = AppModel()
        // Stays null when no view is attached, and then every download silently does nothing.
        downloadModel = mView?.getContext()?.let { DownloadModel(it) }
    }
    override fun getStandardList() {
        appModel?.getBuildingCode(object : OnResultLisenter<List<StandardBean>> {
            override fun success(t: List<StandardBean>?) {
                mView?.setData(t as MutableList<StandardBean>?)
            }

            override fun error(code: Int, msg: String?) {
                // A null message is shown as the text "null".
                mView?.showToast(msg.toString())
            }
        })
    }

    override fun downloadFile(url: String?) {
        if (url.isNullOrEmpty()) return
        if (url.startsWith("http")) {
            val substring = url.substring(url.lastIndexOf("/") + 1)
            val path = Constants.DOWNLOAD_PATH + "/" + substring
            // Requiring a length above zero means an empty file left by an earlier attempt is
            // downloaded again, not opened.
            if (FileUtils.isFileExists(path) && FileUtils.getFileLength(path) > 0) {
                mView?.openFile(path)
            } else {
                // Creates the target file, and any missing parent folders, before the download
                // writes to it.
                FileUtils.createOrExistsFile(path)
                downloadModel?.dowloadFile(url, object : OnResultLisenter3<String> {
                    override fun success(t: String) {
                        // An empty path from the download counts as a failure.
                        if (t.isNullOrEmpty()) mView?.showToast("打开文件失败，请重试！")
                        else mView?.openFile(t)
                    }

                    override fun error(msg: String?) {
                        // Removes the file made before downloading, so no partial copy is kept.
                        java.io.File(path).delete()
                        mView?.showToast(msg ?: "下载失败，请重试！")
                    }

                    override fun setProgressRate(total: Long, current: Long) {

                    }
                })
            }
        }else{
            // A source that does not start with "http" is treated as a path the reader can open
            // directly.
            mView?.openFile(url)
        }
    }
}
