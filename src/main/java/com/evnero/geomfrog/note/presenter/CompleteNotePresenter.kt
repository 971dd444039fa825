/*
 * Presenter that loads and deletes memos through MemoModel and passes each result or error message
 * on to the attached view. start must run first, because until then model is null and every call
 * is skipped without any notice. All callbacks use mView null-safely, so a detached view is
 * ignored.
 */
package com.evnero.geomfrog.note.presenter

import com.evnero.geomfrog.base.bean.Memo
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.note.MemoModel
import com.evnero.geomfrog.note.contract.ICompleteNoteContract

class CompleteNotePresenter : MyPresenter<ICompleteNoteContract.View>(), ICompleteNoteContract.Presenter {
    private var model: MemoModel? = null

    override fun start() {
        super.start()
        model = MemoModel()
    }

    override fun getMomeList(page: Int) {
        // Queries with the current uid and the fixed filter "1", then copies the list to a mutable
        // one for the view.
        model?.getMemoList(uid, "1", page, object : OnResultLisenter<List<Memo>> {
            override fun success(data: List<Memo>?) {
                mView?.setMemoList(data?.toMutableList())
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }

    override fun delete(id: Long) {
        model?.delete(id, object : OnResultLisenter<String> {
            override fun success(data: String?) {
                // After a delete, the view is told to refresh.
                mView?.flushData()
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }
}
