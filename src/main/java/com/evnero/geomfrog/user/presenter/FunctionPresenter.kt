/*
 * Backs a screen that shows the user's profile, points and memo list, and that finds other users
 * by id. start() creates the user, folder and memo models, and any call made before it does
 * nothing. Marking a memo complete, deleting it and saving it each call flushData on success, so
 * the view reloads its list. Saving also schedules an alarm when the memo has a reminder time.
 * getUserInfo applies the same uid check as the edit screen but also caches the profile through
 * SpMyInfo before handing it to the view.
 */
package com.evnero.geomfrog.user.presenter

import com.evnero.geomfrog.base.bean.Memo
import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.bean.RequestBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.common.clock.AlarmManagerUtils
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.FolderModel
import com.evnero.geomfrog.data.model.note.MemoModel
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.user.contract.IFunctionContract

class FunctionPresenter:MyPresenter<IFunctionContract.View>(),IFunctionContract.Presenter{

    var userModel: UserModel? = null
    var folderModel: FolderModel? = null
    private var memoModel: MemoModel?=null

    override fun start() {
        super.start()
        userModel = UserModel()
        folderModel = FolderModel()
        memoModel = MemoModel()
    }

    override fun getUserInfo() {
        userModel?.getUserInfo(getUid(), getUid(), object : OnResultLisenter<RequestBean<MyInfoBean>> {
            override fun success(t: RequestBean<MyInfoBean>?) {
                t?.also {
                    val errorCode = t.errorCode

                    if (errorCode == 0) {
                        // The profile is cached and shown only when errorCode is 0 and uid is
                        // positive.
                        if (t.data?.uid != null && (t.data?.uid!! > 0)) {
                            t.data?.let {
                                //保存个人信息到sp文件
                                SpMyInfo.saveMyInfo(it)
                                mView?.setUserInfo(it)
                            }
                        }
                    } else {
                        mView?.showToast(t.errorInfo?.message)
                    }
                }
            }
            override fun error(code: Int, msg: String?) {
            }
        })
    }

    override fun getUserPoint() {
        userModel?.getUserPoint(getUid(), object :OnResultLisenter<Int>{
            override fun success(t: Int?) {
                // A null result is skipped, but zero is still passed to setUserPoint.
                t?.let {
                    mView?.setUserPoint(it)
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    override fun logout() {
        //注销账号
        userModel?.logoutAccout(getUid(), object : OnResultLisenter<String>{
            override fun success(t: String?) {
            }

            override fun error(code: Int, msg: String?) {

            }

        })
    }

    override fun getMomeList(page: Int) {
        // A null list is forwarded as null; otherwise the result is copied into a mutable list for
        // the view.
        memoModel?.getMemoList(getUid(), "-1", page, object : OnResultLisenter<List<Memo>>{
            override fun success(t: List<Memo>?) {
                mView?.setMemoList(t?.toMutableList())
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }

    override fun result(id: Long) {
        // markCompleted takes the memo id and the caller's uid, while delete below takes only the
        // id.
        memoModel?.markCompleted(id, getUid(), object :OnResultLisenter<String>{
            override fun success(t: String?) {
                mView?.showToast("备忘已完成，您可以在我的-备忘历史中查看")
                mView?.flushData()
            }

            override fun error(code: Int, msg: String?) {

            }

        })
    }

    override fun delete(id: Long) {
        memoModel?.delete(id, object : OnResultLisenter<String>{
            override fun success(t: String?) {
                mView?.flushData()
            }

            override fun error(code: Int, msg: String?) {

            }

        })
    }

    override fun saveMemo(memo:Memo?) {
        // A null memo returns at once, without a request or any message to the view.
        if (memo == null) return
        memoModel?.save(memo, object : OnResultLisenter<String>{
            override fun success(s: String?) {
                mView?.showToast("设置成功！")
                mView?.flushData()
                // The alarm is created only after the save succeeds and only for a positive
                // remindTimestamp (0 means no reminder). It is also skipped when the view has no
                // context.
                if (memo.remindTimestamp > 0){
                    mView?.getContext()?.let {
                        AlarmManagerUtils.createMemoAlarm(it, memo)
                    }
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }


        })
    }

    override fun searchUser(targetId: Int) {
        // Here targetId goes first and the caller's uid second, unlike getUserInfo, which passes
        // the caller in both positions.
        userModel?.getUserInfo(targetId, getUid(), object : OnResultLisenter<RequestBean<MyInfoBean>> {
            override fun success(t: RequestBean<MyInfoBean>?) {
                t?.let {
                    if (t.errorCode == 0) {
                        // A missing data or uid becomes 0. Any non-positive value then shows the
                        // wrong-QR-code toast instead of opening the user center.
                        val uid: Int = t.data?.uid ?: 0
                        if (uid > 0) {
                            mView?.goUserCenterActivity(uid)
                        } else {
                            mView?.showToast("识别到错误的二维码！")
                        }
                    } else {
                        mView?.showToast(t.errorInfo?.message)
                    }
                }
            }
            override fun error(code: Int, msg: String?) {
            }
        })
    }

}
