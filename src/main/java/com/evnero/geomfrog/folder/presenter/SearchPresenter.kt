/*
 * Keeps a local search history in the database behind DBManager and shows it in the view. start()
 * binds DBManager to the view's context. Every history method goes through a null-safe reference,
 * so calls made before start() do nothing. Saving a term refreshes the displayed list, but
 * deleting does not.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.base.javabean.LocalSearchBean
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.FolderModel
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.folder.contract.ISearchContract

class SearchPresenter : MyPresenter<ISearchContract.View>(), ISearchContract.Presenter {
    private var userModel: UserModel? = null
    private var model: FolderModel? = null
    private var dbManager: DBManager? = null
    override fun start() {
        super.start()
        model = FolderModel()
        userModel = UserModel()
        dbManager = DBManager.getInstance(mView?.getContext())
    }

    override fun saveSearchHistory(content: String) {
        val bean = LocalSearchBean()
        bean.content = content
        // The entry is stamped with the save time in epoch milliseconds.
        bean.time = System.currentTimeMillis()
        dbManager?.insertLocalSearchBean(bean)
        lookSearchhistory()
    }

    override fun deleteSearchHistory() {
        dbManager?.cleanAllSearchBean()
    }

    /**
     * Removes one entry by its database id, whereas the no-argument overload clears all of them.
     */
    override fun deleteSearchHistory(id: Long) {

        dbManager?.cleanSearchBean(id)
    }

    override fun lookSearchhistory() {
        val list = dbManager?.localSearchList

        mView?.setLookSearchHistory(list)
    }
}
