/*
 * Searches files already stored in the local database by name, and uploads a chosen file as a card
 * through AddCardModel. start takes one snapshot of the stored files. searchFiles filters that
 * snapshot on an io thread and hands the matches back to the view on the main thread.
 */
package com.evnero.geomfrog.common.media.file

import android.text.TextUtils
import com.evnero.geomfrog.base.bean.CardEditBean
import com.evnero.geomfrog.base.bean.FileInfoBean
import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.card.AddCardModel
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SearchFilePresenter : MyPresenter<ISearchFileContract.View>(), ISearchFileContract.Presenter {

    private var model: AddCardModel? = null

    private var dbManager: DBManager? = null
    private var data: List<FileInfoBean>? = null

    override fun start() {
        super.start()
        model = mView?.getContext()?.let { AddCardModel(it) }
        dbManager = DBManager.getInstance(mView?.getContext())
        // The snapshot is taken once, so files saved later are not searched until start runs
        // again.
        data = dbManager?.queryFiles()
    }

    override fun uploadFile(path: String) {
        mView?.showToast("文件正在后台上传...")
        val cardEditBeans: MutableList<CardEditBean> = mutableListOf()
        val cardEditBean = CardEditBean(path)
        cardEditBeans.add(cardEditBean)
        // The folder id falls back to 0 when the view is gone, and result is called as soon as
        // addCard returns.
        model?.addCard(uid, mView?.getFolderId() ?: 0, cardEditBeans, 0)
        mView?.result()
    }

    override fun searchFiles(content: String) {
        if (TextUtils.isEmpty(content)) {
            mView?.showToast("搜索内容不能为空！")
            return
        }
        Observable.just(data)
                .map {
                    val datas = mutableListOf<FileInfoBean>()
                    it!!.iterator().forEach {
                        val name = it.name
                        // Case-sensitive substring match: "rep" finds "report.pdf" but not
                        // "Report.pdf".
                        if (name.contains(content)) {
                            datas.add(it)
                        }
                    }
                    datas
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<FileInfoBean>> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    // Any failure in the filter step is shown to the view as an empty result list.
                    override fun onError(e: Throwable) {
                        mView?.setSearchResultData(ArrayList())
                    }

                    override fun onNext(t: List<FileInfoBean>) {
                        if (t.isNotEmpty()) {
                            // The cast holds because map builds datas with mutableListOf.
                            mView?.setSearchResultData(t as MutableList<FileInfoBean>)
                        } else {
                            mView?.setSearchResultData(ArrayList())
                        }
                    }

                    override fun onComplete() {
                    }

                })

    }
}
