/*
 * Sends memo list, completion, deletion and save requests to MemoModel and reports each outcome to
 * the view through OnResultLisenter callbacks. start creates memoModel, and until it runs every
 * call is a no-op through ?. . Completing or deleting a single memo shows a toast only on failure.
 * The list variants loop over those single calls and then toast and refresh right away. saveMemo
 * also schedules a reminder alarm after a successful save.
 */
package com.evnero.geomfrog.note.presenter

import com.evnero.geomfrog.base.bean.Memo
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.common.clock.AlarmManagerUtils
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.note.MemoModel
import com.evnero.geomfrog.note.contract.IMemoContract

class MemoPresenter : MyPresenter<IMemoContract.View>(),IMemoContract.Presenter {

    private var memoModel: MemoModel? = null

    override fun start() {
        super.start()
        memoModel = MemoModel()
    }

    override fun getMomeList(page: Int) {
        val uid = uid
        // The page number is passed through unchanged. On success the list, which may be null,
        // goes straight to setMemoList. On error the model's message becomes a toast.
        memoModel?.getMemoList(uid,"-1",page,object : OnResultLisenter<List<Memo>>{
            override fun success(t: List<Memo>?) {
                mView?.setMemoList(t)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })

    }

    override fun resultMemo(id: Long) {
        val uid = uid
        memoModel?.markCompleted(id, uid, object : OnResultLisenter<String>{
            // Success is silent, so that a bulk completion through resultMemo(list) gives one
            // toast and one refresh rather than one per memo.
            override fun success(t: String?) {}
            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    /**
     * One request is sent per memo without waiting for replies. The toast and refreshMemo run
     * right after sending, so the refreshed list may not reflect them yet, and each per-item
     * failure shows its own toast. A null or empty list returns with no toast.
     */
    override fun resultMemo(list: List<Memo>?) {
        if(list == null || list.size == 0){return}
        for (it in list){
            resultMemo(it.id)
        }
        mView?.showToast("即时贴已完成，您可以在已完成中查看")
        mView?.refreshMemo()
    }

    override fun deleteMemo(id: Long) {
        memoModel?.delete(id,object : OnResultLisenter<String>{
            override fun success(t: String?) {}

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }

    override fun deleteMemo(list: List<Memo>?) {
        if(list == null || list.size == 0){return}
        // This works the same way as the bulk completion: one delete request per memo id, then the
        // toast and refresh, without waiting for replies.
        for (it in list){
            deleteMemo(it.id)
        }
        mView?.showToast("已删除！")
        mView?.refreshMemo()
    }

    override fun saveMemo(memo: Memo?) {
        if(memo == null){return}
        memoModel?.save(memo,object : OnResultLisenter<String>{
            override fun success(t: String?) {
                mView?.showToast("设置成功！")
                mView?.refreshMemo()
                // An alarm is set only after the save succeeds, only when remindTimestamp is
                // positive, and only when the view still has a context.
                if(memo.remindTimestamp > 0){
                    val mContext = mView?.getContext()
                    if(mContext != null){
                        AlarmManagerUtils.createMemoAlarm(mContext,memo)
                    }
                }
            }
            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

}
