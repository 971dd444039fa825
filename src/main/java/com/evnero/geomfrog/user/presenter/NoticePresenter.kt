/*
 * Loads the user's notices through ContactsModel, shows them, and at once tells the server that
 * each unread one was seen, using the "other" mark. A confirm click acts by type. For type 3 the
 * title is parsed as a team folder id to join, and for type 4 as a memo id to collect. Success of
 * either ends with a "finish" mark. All callbacks read and change the shared data list by
 * position, and every request goes through models created in start, so start must run first.
 */
package com.evnero.geomfrog.user.presenter

import com.evnero.geomfrog.base.bean.NoticeBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.data.model.folder.TeamModel
import com.evnero.geomfrog.data.model.user.ContactsModel
import com.evnero.geomfrog.user.contract.INoticeContact

class NoticePresenter : MyPresenter<INoticeContact.View>(), INoticeContact.Presenter {
    private var model: ContactsModel? = null
    /**
     * Holds the last list from getTeamMessage; every position-based method indexes into this list
     * and changes read_status on its items in place.
     */
    internal var data: List<NoticeBean>? = null
    private var teamModel: TeamModel? = null
    private var newFolderModel: NewFolderModel? = null


    override fun start() {
        super.start()
        model = ContactsModel()
        teamModel = TeamModel()
        newFolderModel = NewFolderModel()
    }

    override fun getTeamMessage() {
        model?.getTeamMessage(uid, "get", "", object : OnResultLisenter<List<NoticeBean>> {
            override fun success(t: List<NoticeBean>?) {
                data = t
                mView?.setData(data)
                // Runs after the view has the list, so unread items still show as unread; the -1
                // position it passes makes markNotice inform only the server.
                handlerCommonNotice(t)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    private fun handlerCommonNotice(t: List<NoticeBean>?) {
        if (t == null || t.isEmpty()) return
        for (bean in t) {
            //处理所有未读的通知
            if (bean.read_status == 0) markNotice(bean.msg_id, -1)
        }
    }

    override fun itemOkClick(position: Int) {
        val bean: NoticeBean? = data?.get(position)
        // Only notices with status 1 take a confirm; a missing bean defaults to 1 but then matches
        // no type below.
        if ((bean?.status ?: 1) !== 1) return
        when (bean?.type) {
            3 -> {
                // A title that does not parse as a number throws and is swallowed, so the notice
                // is still marked below without joining anything.
                try {
                    //通知关于团队的动态
                    bean?.title?.toInt()?.let {
                        //加入该团队，并标记该通知为已读
                        addTeamFolder(it, position, bean.msg_id)
                    }
                } catch (e: Exception) {
                }
                //仅标记
                bean?.let { markNotice(it.msg_id, position) }
            }

            4 -> {
                try {
                    // This works as in type 3, but the title must parse as a Long memo id; a parse
                    // failure again falls through to marking only.
                    bean?.title?.toLong()?.let {
                        //收藏此条备忘录
                        collectMemo(it, position, bean.msg_id)
                    }
                } catch (e: Exception) {
                }
                //仅标记
                bean?.let { markNotice(it.msg_id, position) }
            }
        }
    }

    override fun itemCancelClick(position: Int) {
        val bean: NoticeBean? = data?.get(position)
        // Cancel marks only unread notices (read_status 0); notices already marked or finished are
        // left alone.
        if ((bean?.read_status ?: 0) !== 0) return
        bean?.let { markNotice(it.msg_id, position) }
    }

    // 标记通知状态
    private fun markNotice(msgId: Int, position: Int) {
        model?.markFriendNotice(uid, msgId, "other", object : OnResultLisenter<String> {
            override fun success(t: String?) {
                // A negative position changes nothing locally. The status-3 check matters because
                // this request races with finishNotice: if the finish reply arrives first, setting
                // 2 here would undo it. Example: position 4 with read_status 0 becomes 2, and the
                // view gets the list again.
                if (position >= 0 && data?.get(position)?.read_status != 3) {
                    data?.get(position)?.read_status = 2
                    mView?.setData(data)
                }
            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }

    // 回复通知
    private fun addTeamFolder(folderId: Int, position: Int, msgId: Int) {
        newFolderModel?.teamMember(uid, "join", "", folderId, object : OnResultLisenter<String> {
            override fun success(t: String?) {
                mView?.showToast("你已加入该团队图板")
                finishNotice(msgId, position)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    // 回复通知
    private fun collectMemo(memoId: Long, position: Int, msgId: Int) {
        model?.collectMemo(uid, memoId, object : OnResultLisenter<String> {
            override fun success(t: String?) {
                mView?.showToast("已收藏该备忘！")
                finishNotice(msgId, position)
            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }

    private fun finishNotice(msgId: Int, position: Int) {
        model?.markFriendNotice(uid, msgId, "finish", object : OnResultLisenter<String> {
            override fun success(t: String?) {
                // Status 3 is final; once it is set, markNotice no longer lowers it to 2.
                data?.get(position)?.read_status = 3
                mView?.finishNotice(position)
            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }


    /**
     * Sends the request without the self-check that PhoneContactsPresenter does; only success is
     * reported to the user.
     */
    override fun requestAddFriend(fid: String) {
        model?.myFriends2(uid, "request", fid, object : OnResultLisenter<String>{
            override fun success(t: String?) {
                mView?.showToast("已发送，等待对方确认！")
            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }

    override fun detachView() {
        super.detachView()
        model?.clearDisposable()
    }
}
