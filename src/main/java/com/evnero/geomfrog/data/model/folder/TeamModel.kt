/*
 * Wraps four team-folder requests from TeamFolderApi in one repeated RxJava pattern: each call
 * runs on the io scheduler, delivers on the Android main thread, and hands its Disposable to the
 * inherited addDisposable. Each response arrives as a raw JSON string and is parsed with Gson into
 * a response object. An errorCode of 0 goes to lisenter.success, and any other code goes through
 * the inherited handleErrorCode before lisenter.error. Parse failures and stream errors both
 * report the inherited errorCode and errorMsg fields rather than anything taken from the response
 * or the exception.
 */
package com.evnero.geomfrog.data.model.folder

import android.util.Log
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.bean.RequestBean
import com.evnero.geomfrog.base.bean.RequestBean2
import com.evnero.geomfrog.base.bean.TeamInvitedBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.mvp.BaseModel
import com.evnero.geomfrog.data.api.TeamFolderApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TeamModel : BaseModel() {
    /**
     * 根据文件创建人id  UID 生成邀请码
     */
    fun generateCode(uid: Int, folderId: Int, lisenter: OnResultLisenter<TeamInvitedBean>) {
        // Because of observeOn, every lisenter callback below runs on the main thread, so callers
        // may touch UI from success or error.
        TeamFolderApi.generateCode(uid, folderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        // The Disposable is handed to the base class here; no method in this class
                        // keeps or disposes it itself.
                        addDisposable(d)
                    }

                    override fun onNext(string: String) {
                        Log.i("---onNext---", "===$string")
                        try {
                            // The anonymous TypeToken subclass keeps the generic argument
                            // TeamInvitedBean at runtime, which a plain class literal would lose
                            // to erasure, so bean.data is deserialised as TeamInvitedBean.
                            val beanType = object : TypeToken<RequestBean<TeamInvitedBean>>() {

                            }.type
                            val bean: RequestBean<TeamInvitedBean> = Gson().fromJson(string, beanType)
                            // For example, a body with errorCode 0 passes bean.data to success,
                            // while errorCode 5 calls handleErrorCode(5) and then error(5,
                            // errorMsg), so errorMsg is read only after that call.
                            if (0 == bean.errorCode) {
                                lisenter.success(bean.data)
                            } else {
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode, errorMsg)
                            }
                        } catch (e: Exception) {
                            // Malformed or unexpected JSON makes Gson throw; that is reported with
                            // the model's current errorCode and errorMsg, without calling
                            // handleErrorCode.
                            lisenter.error(errorCode, errorMsg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // The Throwable is not inspected; the inherited errorCode field is passed
                        // to handleErrorCode and then reported along with errorMsg.
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    // Results are delivered from onNext, so completion needs no action.
                    override fun onComplete() {

                    }
                })
    }

    /**
     * 获取邀请信息
     */
    fun searchInvitedCode(uid: Int, code: String, lisenter: OnResultLisenter<FolderBean>) {
        TeamFolderApi.searchInviteCode(uid, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(string: String) {
                        Log.i("---onNext---", "===$string")
                        try {
                            // Same decoding as generateCode, but the payload is read as a
                            // FolderBean.
                            val beanType = object : TypeToken<RequestBean<FolderBean>>() {

                            }.type
                            val bean: RequestBean<FolderBean> = Gson().fromJson(string, beanType)
                            if (0 == bean.errorCode) {
                                lisenter.success(bean.data)
                            } else {
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode, errorMsg)
                            }
                        } catch (e: Exception) {
                            lisenter.error(errorCode, errorMsg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * 加入团队
     */
    fun addTeamFolder(uid: Int, folderId: Int, lisenter: OnResultLisenter<String>) {
        TeamFolderApi.addTeamFolder(uid, folderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(string: String) {
                        try {
                            // No typed payload is needed, so the non-generic RequestBean2 is
                            // parsed with a class literal and success receives an empty string
                            // purely as a signal.
                            val bean: RequestBean2 = Gson().fromJson(string, RequestBean2::class.java)
                            if (0 == bean.errorCode) {
                                lisenter.success("")
                            } else {
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode, errorMsg)
                            }
                        } catch (e: Exception) {
                            lisenter.error(errorCode, errorMsg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * 退出团队
     */
    fun rmTeamFolder(uid: Int, folderId: Int, memberId: Int, lisenter: OnResultLisenter<String>) {
        // memberId is forwarded along with uid and folderId; the response is decoded and routed
        // exactly as in addTeamFolder.
        TeamFolderApi.rmTeamFolder(uid, folderId, memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(string: String) {
                        try {
                            val bean: RequestBean2 = Gson().fromJson(string, RequestBean2::class.java)
                            if (0 == bean.errorCode) {
                                lisenter.success("")
                            } else {
                                handleErrorCode(bean.errorCode)
                                lisenter.error(bean.errorCode, errorMsg)
                            }
                        } catch (e: Exception) {
                            lisenter.error(errorCode, errorMsg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        handleErrorCode(errorCode)
                        lisenter.error(errorCode, errorMsg)
                    }

                    override fun onComplete() {

                    }
                })
    }

}
