/*
 * Notice contract whose items have ok and cancel actions addressed by position. The view can
 * finish one item or refresh the whole list.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.base.bean.NoticeBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface INoticeContact {
    interface View : BaseView {
        fun setData(t: List<NoticeBean>?)
        fun finishNotice(position: Int)
        fun refresh()
    }

    interface Presenter : BasePresenter<View> {

        fun getTeamMessage()

        fun requestAddFriend(fid: String)
        fun itemOkClick(position: Int)

        fun itemCancelClick(position: Int)
    }
}
