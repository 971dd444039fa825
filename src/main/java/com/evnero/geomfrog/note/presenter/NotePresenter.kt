/*
 * Joins MemoModel's remote memo operations with a count of notes stored locally through DBManager.
 * start creates both dependencies and must come before the other calls. Completing, deleting and
 * saving each end in a call to flushData on the view when they succeed, and failures show the
 * model's message as a toast. getLocalNoteCount counts the local rows on an IO thread and posts
 * the number to the main thread. The private createNotice builds a broadcast to NoticeReceiver and
 * sets it with AlarmManager directly.
 */
package com.evnero.geomfrog.note.presenter

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.evnero.geomfrog.base.bean.Memo
import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.common.clock.AlarmManagerUtils
import com.evnero.geomfrog.common.receiver.NoticeReceiver
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.note.MemoModel
import com.evnero.geomfrog.note.contract.INoteContract

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Present实现类
 */
class NotePresenter : MyPresenter<INoteContract.View>(),INoteContract.Presenter {

    private var memoModel: MemoModel? = null
    /**
     * This comes from the view's context, so it stays null if start has not run.
     */
    private var dbManager: DBManager? = null

    override fun start() {
        super.start()
        memoModel = MemoModel()
        dbManager = DBManager.getInstance(mView?.getContext())
    }

    override fun getMomeList(page: Int) {
        val uid = uid
        memoModel?.getMemoList(uid,"-1",page,object : OnResultLisenter<List<Memo>>{
            override fun success(t: List<Memo>?) {
                mView?.setMemoList(t)
            }
            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    /**
     * The toast and flushData come only after the model reports success. A failure shows just the
     * error message.
     */
    override fun result(id: Long) {
        val uid = uid
        memoModel?.markCompleted(id, uid, object : OnResultLisenter<String>{
            override fun success(t: String?) {
                mView?.showToast("备忘已完成，您可以在我的-备忘历史中查看")
                mView?.flushData()
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    override fun delete(id: Long) {
        memoModel?.delete(id,object : OnResultLisenter<String>{
            // A successful delete refreshes the view with no toast.
            override fun success(t: String?) {
                mView?.flushData()
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }

    override fun saveMemo(memo: Memo?) {
        if(memo == null){return}
        memoModel?.save(memo,object : OnResultLisenter<String>{
            override fun success(t: String?) {
                mView?.showToast("设置成功！")
                mView?.flushData()
                // The reminder alarm follows the save. It is skipped for a non-positive
                // remindTimestamp or when the view has no context.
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

    private fun createNotice(memo: Memo) {
        // The first detail's content is the notice name, so a non-null detailList needs at least
        // one entry. Titles over 20 characters keep their first 15 plus "...". A 25-character
        // title becomes an 18-character name, while a title of 16 to 20 characters stays whole.
        var title = memo.detailList?.get(0)?.content
        var name = title
        if (title != null && title.length > 20) {
            name = title.substring(0, 15) + "..."
        }
        val intent = Intent(mView?.getContext(), NoticeReceiver::class.java)
        intent.action = "com.evnero.geomfrog.alarm.memo"
        intent.putExtra("name", name)
        // Request code 0 with the same action and receiver makes each call match the same
        // PendingIntent. setExact on that PendingIntent replaces any alarm already set with it.
        val pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val manager = mView?.getContext()?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val nowTime = System.currentTimeMillis()
        // A reminder time that is now or already past sets no alarm.
        if (nowTime < memo.remindTimestamp) {
            manager.setExact(AlarmManager.RTC_WAKEUP, memo.remindTimestamp, pi)
        }
    }

    override fun getLocalNoteCount() {
        val d: Disposable = Observable.create(ObservableOnSubscribe<Int> { e ->
            val list =  dbManager?.queryLocalNootes()
            // A null list, as when dbManager is unset, is reported as a count of 0.
            if (list != null) {
                e.onNext(list.size)
            }else{
                e.onNext(0)
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            Consumer {t ->
                mView?.setLocalNoteCount(t)
            }
        )
        addDisposable(d)
    }

}
