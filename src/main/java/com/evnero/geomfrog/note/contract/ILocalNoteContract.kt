/*
 * MVP contract for local memos: the presenter loads the full list without paging, deletes one by
 * id or clears everything, and the view shows the list.
 */
package com.evnero.geomfrog.note.contract

import com.evnero.geomfrog.base.bean.Memo
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface ILocalNoteContract {
    interface View : BaseView {
        fun setMemoList(list: MutableList<Memo>?)
    }

    interface Presenter : BasePresenter<View> {
        fun getMomeList()
        fun delete(id: Long) //删除
        fun cleanAll()
    }
}
