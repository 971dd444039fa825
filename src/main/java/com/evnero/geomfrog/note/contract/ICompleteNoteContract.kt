/*
 * MVP contract pairing a view that shows completed memos and can refresh with a presenter that
 * loads memo pages and deletes by id.
 */
package com.evnero.geomfrog.note.contract

import com.evnero.geomfrog.base.bean.Memo
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface ICompleteNoteContract {
    interface View : BaseView {
        fun setMemoList(list: MutableList<Memo>?)

        fun flushData()//刷新数据
    }

    interface Presenter : BasePresenter<View> {
        fun getMomeList(page: Int)
        fun delete(id: Long) //删除
    }

}
