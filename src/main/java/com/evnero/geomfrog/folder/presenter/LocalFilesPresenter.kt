/*
 * Loads local files of a given type through LocalFilesModel and lets the view reorder them by
 * their index field. The list from the last successful load is kept in data and sent to the view
 * again after each sort.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.LocalFileBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.LocalFilesModel
import com.evnero.geomfrog.folder.contract.ILocalFilesContract

class LocalFilesPresenter : MyPresenter<ILocalFilesContract.View>(), ILocalFilesContract.Presenter {
    private var localModel: LocalFilesModel? = null
    private var data: MutableList<LocalFileBean>? = null

    override fun start() {
        super.start()
        // Built with the view's context during start, so getLocalFiles does nothing before start.
        localModel = LocalFilesModel(mView?.context)
    }

    override fun getLocalFiles(type: Int) {
        localModel?.loadImage(type, object :OnResultLisenter<MutableList<LocalFileBean>> {
            override fun success(t: MutableList<LocalFileBean>?) {
                data = t
                mView?.setLocalFiles(t)
            }

            override fun error(code: Int, msg: String?) {
            }
        })
    }

    /**
     * Sorts data in place by index: descending for "reverse" and ascending for "positive". Any
     * other value, or an empty or unloaded list, leaves it unchanged and sends nothing.
     */
    override fun setSort(sort: String) {
        if (data == null || data?.size == 0)
            return
        if (sort == "reverse"){
            if (data != null && data!!.size > 1)
                data!!.sortByDescending { it.index }
            mView?.setLocalFiles(data)
        }
        else if (sort == "positive"){
            if (data != null && data!!.size>1)
                data!!.sortBy { it.index }
            mView?.setLocalFiles(data)
        }
    }
}
