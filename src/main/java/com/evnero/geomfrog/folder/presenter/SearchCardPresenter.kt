/*
 * Runs a card search for the current user and shows the results. start must create the model
 * first, because search goes through a null-safe call and does nothing before that.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.MoreCardBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.folder.contract.ISearchCardContract

class SearchCardPresenter: MyPresenter<ISearchCardContract.View>(),
                           ISearchCardContract.Presenter {

    private var newFileModel: NewFolderModel? = null

    override fun start() {
        super.start()
        newFileModel = NewFolderModel()
    }

    override fun search(content: String, type: String) {
        // The type goes before the content in the searchCard call; a non-null result reaches the
        // view as a new mutable list, while errors leave the view unchanged.
        newFileModel?.searchCard(uid, type, content, object : OnResultLisenter<List<MoreCardBean.Card>?> {
            override fun success(result: List<MoreCardBean.Card>?) {
                if (result != null)
                    mView?.setCards(result.toMutableList())
            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }

}
