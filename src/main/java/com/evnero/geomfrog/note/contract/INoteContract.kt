/*
 * MVP contract for the main note screen: the presenter loads memo pages, reports the local note
 * count, deletes, saves, and calls result by id, while the view shows the list and count.
 */
package com.evnero.geomfrog.note.contract

import com.evnero.geomfrog.base.bean.Memo
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface INoteContract {
    interface View : BaseView {
        fun setMemoList(list: List<Memo>?)
        fun setLocalNoteCount(count: Int)
        fun flushData()//刷新数据
    }

    interface Presenter : BasePresenter<View> {
        fun getMomeList(page: Int)
        fun result(id: Long)
        fun getLocalNoteCount()
        fun delete(id: Long)

        fun saveMemo(memo: Memo?)
    }
}
