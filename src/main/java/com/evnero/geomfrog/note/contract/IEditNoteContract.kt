/*
 * MVP contract for editing one memo: the presenter saves, fetches, deletes and restores memos and
 * builds web cards, while the view receives the memo, its assigned id and success or close
 * callbacks.
 */
package com.evnero.geomfrog.note.contract

import com.evnero.geomfrog.base.bean.Memo
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IEditNoteContract {
    interface View : BaseView {
        fun setMemoData(bean: Memo?) //设置数据
        fun isClickSaveBtn(flag: Boolean)
        fun updateMemoId(id: Long)
        fun saveSuccess()
        fun deleteSucess()
        val active: Boolean
        fun close()
    }

    interface Presenter : BasePresenter<View> {
        /**
         * Takes both a server id and a local id; images and loc may be null.
         */
        fun save(
            type: Int,
            id: Long,
            localId: Long,
            content: String,
            selectColorRes: Int,
            memoType: Int,
            deadTime: Long,
            remaindTime: Long,
            remaindType: Int,
            images: MutableList<String>?,
            loc: String?
        )

        //删除笔记
        fun deleteMemo(id: Long)
        fun result(id: Long)
        /**
         * Local deletes are keyed by localId, not by the server id.
         */
        fun deleteLocalMemo(localId: Long)
        fun deleteLocalLastMemo()
        fun getMemo(id: Long)
        fun createWebCard(icon: String, memoId: Int)
    }
}
