/*
 * MVP contract for a memo list with paged loading, a saveMemo call, and deleteMemo and resultMemo
 * overloads that take either one id or a whole nullable list.
 */
package com.evnero.geomfrog.note.contract

import com.evnero.geomfrog.base.bean.Memo
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IMemoContract {
    interface Presenter : BasePresenter<View> {
        fun getMomeList(page: Int)

        fun deleteMemo(id: Long)

        fun deleteMemo(list: List<Memo>?)

        fun resultMemo(id: Long)

        fun resultMemo(list: List<Memo>?)

        fun saveMemo(memo: Memo?)
    }

    interface View : BaseView {
        fun setMemoList(list: List<Memo>?)

        fun refreshMemo()
    }
}
