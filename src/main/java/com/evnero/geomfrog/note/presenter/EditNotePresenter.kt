/*
 * Presents the note editor. save checks the input and puts one text entry into the shared
 * contentList. uploadImages then adds one image entry if the upload returns paths, and saveMemo
 * builds a Memo from that list. Types 0 and 2 send the memo to the server through MemoModel, then
 * set an alarm, remove the local draft and report the new id. Any other type turns the memo into
 * JSON and stores it as a local draft through DBManager on an IO thread. start must run first,
 * because it creates the model, upload model and database handle that the other methods reach
 * through nullable fields.
 */
package com.evnero.geomfrog.note.presenter

import android.text.TextUtils
import android.util.Log
import com.evnero.geomfrog.base.bean.Memo
import com.evnero.geomfrog.base.bean.MemoContentBean
import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.base.javabean.LocalNoteBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.common.clock.AlarmManagerUtils
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.function.UploadFileModel
import com.evnero.geomfrog.data.model.note.MemoModel
import com.evnero.geomfrog.note.contract.IEditNoteContract
import com.blankj.utilcode.util.ColorUtils
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditNotePresenter : MyPresenter<IEditNoteContract.View>(), IEditNoteContract.Presenter {
    /**
     * Set in start. Before that, every call through it is silently skipped by the safe call.
     */
    private var memoModel: MemoModel? = null
    override fun start() {
        super.start()
        memoModel = MemoModel()
        uploadModel = mView?.getContext()?.let { UploadFileModel(it) }
        dbManager = DBManager.getInstance(mView?.getContext())
    }

    /**
     * Rebuilt on each save: it is cleared, given the text entry, and may get one image entry in
     * the upload callback. saveMemo then hands it to memo.detailList by reference.
     */
    var contentList: MutableList<MemoContentBean> = ArrayList()


    var uploadModel: UploadFileModel? = null
    var dbManager: DBManager? = null
    override fun save(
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
    ) {
        this.type = type
        // 无文字且图片列表为空时不保存
        if (content.isEmpty() && images.isNullOrEmpty()) {
            mView?.showToast("内容不能为空！")
            return
        }
        val memoContentBean = MemoContentBean()
        // An image-only note still gets a text entry holding a single space, so the content list
        // always starts with one contentType 1 entry.
        val text = if (content.isEmpty()) {
            " "
        } else {
            content
        }
        memoContentBean.content = text
        memoContentBean.contentType = 1
        memoContentBean.state = 1
        contentList.clear()
        contentList.add(memoContentBean)
        images?.size.let {
            if (mView?.active == true) {
                mView?.showToast("正在保存...")
            }

        }
        // Turned back on with true in the cloud success and error callbacks and after the draft
        // insert emits.
        mView?.isClickSaveBtn(false)
        uploadImages(type,
                id, localId, content, selectColorRes,
                memoType, deadTime, remaindTime, remaindType, images, loc)

    }

    private fun uploadImages(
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
    ) {
        images.let {
            if (it != null && it.size > 0) {
                // All images go up in one call, and the callback gets a single string. A leading
                // comma is removed, so ",a.jpg,b.jpg" becomes "a.jpg,b.jpg", and that whole string
                // is stored as one image entry with contentType 2. A null or empty result adds no
                // image entry, but the memo is still saved.
                uploadModel?.uploadListFiles(it, object : OnResultLisenter<String> {
                    override fun success(t: String?) {
                        var path = t
                        if (!TextUtils.isEmpty(t)) {
                            if (t?.startsWith(",") == true) {
                                path = t.replaceFirst(",", "")
                            }
                            val memoContentBean = MemoContentBean()
                            memoContentBean.imagePath = path
                            memoContentBean.contentType = 2
                            contentList.add(memoContentBean)
                        }

                        saveMemo(type,
                                id, localId, content, selectColorRes,
                                memoType, deadTime, remaindTime, remaindType, loc)
                    }

                    override fun error(code: Int, msg: String?) {
                        // 图片上传失败时仍保存文字内容
                        saveMemo(type,
                                id, localId, content, selectColorRes,
                                memoType, deadTime, remaindTime, remaindType, loc)
                    }

                })
            } else {
                // With no images, the memo is saved at once with only the text entry.
                saveMemo(type,
                        id, localId, content, selectColorRes,
                        memoType, deadTime, remaindTime, remaindType, loc)
            }

        }

    }

    private var type = 0
    private fun saveMemo(
        type: Int,
        id: Long, localId: Long,
        content: String,
        selectColorRes: Int,
        memoType: Int,
        deadTime: Long,
        remaindTime: Long,
        remaindType: Int,
        loc: String?
    ) {
        val memo = Memo()
        // Any failure reading uid is swallowed, and the memo is saved without setting it.
        try {
            memo.uid = uid
        } catch (e: Exception) {
        }
        memo.id = id
        memo.localId = localId
        memo.title = ""
        memo.location = loc ?: ""
        try {
            // Turns the color resource id into a color and then into an RGB string. If this
            // throws, bgColorStr stays unset and the save goes on. bgColor is filled from memoType
            // below, not from the selected color.
            val colorInt2RgbString = ColorUtils.int2RgbString(ColorUtils.getColor(selectColorRes))
            memo.bgColorStr = colorInt2RgbString
        } catch (e: Exception) {
            Log.i("-----err----", e.message.toString())
        }
        memo.remindTimestamp = remaindTime
        memo.repeatType = remaindType
        memo.bgColor = memoType
        memo.endTime = deadTime

        memo.detailList = contentList
        Log.i("----id----", "${memo.id}-------${memo.localId}")
        // Types 0 and 2 go to the server. Every other value is stored as a local draft.
        if (type == 0 || type == 2) {
            //云端
            memoModel?.save(memo, object : OnResultLisenter<String> {
                override fun success(t: String?) {

                    // An alarm is set only for a positive reminder time, and only when the view
                    // still gives a context.
                    if (remaindTime > 0) {
                        if (memo.remindTimestamp > 0) {
                            mView?.getContext()?.let {
                                AlarmManagerUtils.createMemoAlarm(it, memo)

                            }
                        }
                    }
                    // A positive localId means the memo began as a local draft. Once the server
                    // has it, that draft row is deleted on the IO scheduler.
                    if (memo.localId > 0) {
                        val disposable = Observable.create<String> {
                            dbManager?.deleteLocalNootes(memo.localId)
                        }?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe {
                            it?.let {

                            }
                        }
                        disposable?.let { it1 -> addDisposable(it1) }
                    }
                    mView?.isClickSaveBtn(true);

                    try {
                        // The server reply is read as the memo id. A null reply skips the update,
                        // and a reply that is not a number sends 0.
                        t?.toLong()?.let { mView?.updateMemoId(it) }
                    } catch (e: Exception) {
                        mView?.updateMemoId(0L)
                    }

                    mView?.saveSuccess()
                }

                override fun error(code: Int, msg: String?) {
                    mView?.isClickSaveBtn(true)
                    mView?.showToast(msg)
                }

            })
        } else {
            // 本地草稿
            val localNoteBean = LocalNoteBean()

            // The whole Memo, including detailList, is stored as one JSON string in the draft's
            // result field.
            var result = Gson().toJson(memo)
            localNoteBean.result = result
            // Carries an existing draft's id into the bean. A new draft, with localId 0 or less,
            // keeps the bean's default id.
            if (memo.localId > 0L) {
                localNoteBean.id = memo.localId
            }
            Log.i("----result----", result)
            val disposable = Observable.create<String> {
                dbManager?.insertLocalNoteBean(localNoteBean)
                // Emitting the empty string is what runs the main-thread block. That block turns
                // saving back on, shows the toast only while the view is active, and closes the
                // view.
                it.onNext("")

            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                it?.let {
                    mView?.isClickSaveBtn(true)
                    if (mView?.active == true) {
                        mView?.showToast("已保存到草稿箱！");
                    }
                    mView?.close()
                }
            }
            disposable?.let { it1 -> addDisposable(it1) }
        }

    }

    override fun deleteMemo(id: Long) {
        // 删除
        if (id > 0) {
            memoModel?.delete(id, object : OnResultLisenter<String> {
                override fun success(t: String?) {
                    mView?.showToast("已删除该备忘！")
                    mView?.deleteSucess()
                }

                override fun error(code: Int, msg: String?) {
                    mView?.showToast(msg)
                }

            })
        }
    }

    override fun deleteLocalMemo(localId: Long) {
        // Only positive local ids are deleted, and the work is done on the IO scheduler.
        if (localId > 0) {
            val disposable = Observable.create<String> {
                dbManager?.deleteLocalNootes(localId)
                mView?.showToast("已删除该备忘！")
                mView?.deleteSucess()
            }?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe {
                it?.let {

                }
            }
            disposable?.let { it1 -> addDisposable(it1) }
        }
    }

    /**
     * Deletes the most recent local draft in the background, with no feedback to the view.
     */
    override fun deleteLocalLastMemo() {
        val disposable = Observable.create<String> {

            dbManager?.deleteLocalLastNotes()
        }?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe {
            it?.let {

            }
        }
        disposable?.let { it1 -> addDisposable(it1) }
    }

    override fun getMemo(id: Long) {
        memoModel?.getMemoData(id, object : OnResultLisenter<Memo> {
            override fun success(t: Memo?) {
                // The fetched memo is passed on as is, even when it is null.
                mView?.setMemoData(t)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }

    override fun result(id: Long) {
        // Marks the memo as completed for the current uid. On success the user is told and the
        // view closes, and on failure only the message is shown.
        memoModel?.markCompleted(id, uid, object : OnResultLisenter<String> {
            override fun success(t: String?) {
                mView?.showToast("备忘已完成，您可以在我的-备忘历史中查看")
                mView?.close()
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    /**
     * Disposes both the presenter's Rx subscriptions and the model's own, so background draft work
     * started here no longer calls back into the detached view.
     */
    override fun detachView() {
        super.detachView()
        memoModel?.clearDisposable()
        clearDisposable()

    }

    override fun createWebCard(icon: String, memoId: Int) {
    }

}
