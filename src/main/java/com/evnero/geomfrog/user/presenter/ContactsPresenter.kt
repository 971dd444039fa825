/*
 * Loads the user's friend list and sorts it by the first pinyin letter of each name on an IO
 * thread, then shows it on the main thread. The same presenter also counts unread new-friend
 * entries, sends and deletes friend requests, and looks up a user by id to open their profile. The
 * sorted result lives in the shared data field, which the background step replaces and the
 * main-thread observer passes to the view. Models come from start, so calls made before it do
 * nothing.
 */
package com.evnero.geomfrog.user.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.bean.NewFriendBean
import com.evnero.geomfrog.base.bean.RequestBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.utils.Cn2Spell
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.user.ContactsModel
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.user.contract.IContactsContact
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ContactsPresenter: MyPresenter<IContactsContact.View>(), IContactsContact.Presenter {

    private var model: ContactsModel? = null
    private var userModel: UserModel? = null
    /**
     * Written by getData on the IO thread and read in onNext on the main thread.
     */
    private var data = ArrayList<NewFriendBean>()

    override fun start() {
        super.start()
        model = ContactsModel()
        userModel = UserModel()
    }

    override fun getFriendList() {
        model?.myFriends3(getUid(), "get", "", object : OnResultLisenter<List<NewFriendBean>> {
            override fun success(t: List<NewFriendBean>?) {
                // A null or empty result still reaches the view as an empty list, while errors
                // leave the view as it was.
                if (t != null && t.isNotEmpty()){
                    analysisData(t)
                }else{
                    mView?.setFriendList(ArrayList())
                }
            }

            override fun error(code: Int, msg: String?) {
            }
        })

    }

    @SuppressLint("CheckResult")
    private fun analysisData(list: List<NewFriendBean>){

        Observable.create(ObservableOnSubscribe<String> { observableEmitter -> // 解析通讯录内容
            data.clear()
            getData(list, observableEmitter)
        })
            .subscribeOn(Schedulers.io()) //设置API运行的线程
            .observeOn(AndroidSchedulers.mainThread()) // 设置其它操作运行的线程
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    // The subscription is handed to addDisposable so that the base presenter can
                    // dispose of it.
                    addDisposable(d)
                }

                // getData emits once, after sorting, so each load gives the view a single update.
                // onError is empty, so a failure inside getData shows nothing.
                override fun onNext(s: String) {
                    mView?.setFriendList(data)
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            })
    }

    private fun getData(list: List<NewFriendBean>, emitter: ObservableEmitter<String>) {
        val data0 = ArrayList<NewFriendBean>()
        for (item in list) {
            item.apply {
                // A null or empty username falls back to uid.
                var name = if (username == null) "" else "$username"
                if (TextUtils.isEmpty(name)) name = "$uid"
                // Spaces become '#' before conversion, so "Li Ming" is converted as "Li#Ming".
                name = name.replace(" ", "#")
                var pinyin = ""
                try {
                    pinyin = Cn2Spell.getPinYin(name)
                }catch (e: Exception){
                    // A conversion failure gives "#", which puts the entry in the '#' group.
                    pinyin = "#"
                }
                // The first character is upper-cased, so a pinyin of "zhang" yields "Z".
                var firstPinYin = pinyin.substring(0, 1)
                firstPinYin = firstPinYin.uppercase()
                this.pinyin = pinyin

                // Any first character outside A–Z is grouped under "#".
                if (firstPinYin.matches("[A-Z]".toRegex())) { // 如果是A-Z就分
                    this.firstPinyin = firstPinYin
                } else {
                    this.firstPinyin = "#"
                }
                data0.add(this)
            }
        }
        if (data0.size > 1){
            // sortBy is stable and compares only the first letter, so names that share a letter
            // keep their server order. "#" sorts before "A" because its code point is lower.
            data0.sortBy {  it.firstPinyin }
        }
        data = data0
        emitter.onNext("")
    }

    override fun getNewFriendReadCount() {
        model?.myFriends3(getUid(), "newFriends", "", object : OnResultLisenter<List<NewFriendBean>> {
            override fun success(t: List<NewFriendBean>?) {
                if (t != null && t.isNotEmpty()){
                    var count = 0
                    for (item in t){
                        // Only entries with read_status 0 are counted, so statuses [0, 1, 0] give
                        // 2.
                        if (item.read_status == 0) count++
                    }
                    mView?.setFriendNotice(count)
                }else{
                    mView?.setFriendNotice(0)
                }
            }

            override fun error(code: Int, msg: String?) {
            }
        })
    }

    override fun requestAddFriend(fid: String) {
        model?.myFriends2(getUid(), "request", fid, object : OnResultLisenter<String> {
            override fun success(t: String?) {
                mView?.showToast("已发送，等待对方确认！")
            }

            override fun error(code: Int, msg: String?) {
            }
        })
    }

    override fun searchUser(targetId: Int){
        userModel?.getUserInfo(targetId, getUid(), object : OnResultLisenter<RequestBean<MyInfoBean>> {
            override fun success(t: RequestBean<MyInfoBean>?) {
                t?.run {
                    // With errorCode 0, a missing or non-positive uid is reported as a wrong QR
                    // code. A nonzero errorCode shows the server's error message instead.
                    if(this.errorCode == 0){
                        val id = data?.uid ?: 0
                        if (id > 0){
                            mView?.goUserCenterActivity(id)
                        }else{
                            mView?.showToast("识别到错误的二维码！")
                        }
                    }else{
                        mView?.showToast(errorInfo?.message)
                    }
                }

            }

            override fun error(code: Int, msg: String?) {
            }
        })
    }

    override fun deleteFriend(friendId: Int, position: Int) {
        // The position is passed back so the view removes that row only after the server confirms
        // the delete.
        model?.myFriends2(getUid(), "delete", friendId.toString(), object : OnResultLisenter<String> {
            override fun success(t: String?) {
                mView?.showToast("删除成功！")
                mView?.deleteSuccess(position)
            }

            override fun error(code: Int, msg: String?) {
            }
        })
    }

}
