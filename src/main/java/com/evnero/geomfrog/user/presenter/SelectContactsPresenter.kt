/*
 * Loads the user's friends, gives each a pinyin string and an upper-case initial on a background
 * thread, sorts them by that initial and hands the list to the view. It then sends the selected
 * friends' uids either to a folder invitation or to a memo share. start() must run first, because
 * it creates both models and reads the mode from the view, using 1 when the view is absent.
 * getFriendList fills `data` through analysisData and getData; searchResult and setOriginData only
 * read `data`, so they show nothing until that work has emitted. itemClick joins the selected uids
 * and dispatches on `type`, which setType can overwrite.
 */
package com.evnero.geomfrog.user.presenter

import android.text.TextUtils
import android.util.Log
import com.evnero.geomfrog.base.bean.NewFriendBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.utils.Cn2Spell
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.data.model.user.ContactsModel
import com.evnero.geomfrog.user.contract.ISelectContactsContact
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SelectContactsPresenter:MyPresenter<ISelectContactsContact.View>(),ISelectContactsContact.Presenter {
    /**
     * Created in start(); while it is null, every request made through it is silently skipped.
     */
    private var model:ContactsModel?=null
    /**
     * Holds the last processed friend list. getData replaces it as a whole, and searchResult and
     * setOriginData read it.
     */
    private var data= mutableListOf<NewFriendBean>()
    private var type=0//1，邀请好友  2，分享memo
    private var newFolderModel:NewFolderModel?=null
    override fun start() {
        super.start()
        model= ContactsModel()
        type=mView?.getType()?:1
        newFolderModel= NewFolderModel()
    }

    override fun getFriendList() {
        // Failures are ignored, so on error the view keeps whatever list it already had.
        model?.myFriends3(getUid(),"get","",object : OnResultLisenter<List<NewFriendBean>> {
            override fun success(t: List<NewFriendBean>?) {
                // A null or empty reply shows an empty list at once and leaves `data` untouched.
                if (t==null||t.size==0){
                    mView?.setFriendList(arrayListOf())
                }else{
                    analysisData(t)
                }
            }
            override fun error(code: Int, msg: String?) {

            }

        })
    }
    private  fun analysisData(list:List<NewFriendBean>){
        // The emitted string carries nothing and only signals completion. The work runs on the io
        // scheduler, and onNext is delivered on the main thread.
        Observable.create<String> { emitter->
            data.clear()
            getData(list,emitter)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: String) {
                    // Reads the field rather than the emitted value, so the view gets whatever
                    // list getData last assigned.
                    mView?.setFriendList(data)
                }

                // Errors thrown in getData end the stream here, and the view is not updated.
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })

    }
    /**
     * Builds a new annotated list from the reply, assigns it to `data` and emits exactly once; it
     * never calls onComplete.
     */
    private fun getData(list:List<NewFriendBean>,emitter: ObservableEmitter<String>){
        val tempList = mutableListOf<NewFriendBean>()
        for (i in list.indices) {
            val bean = list[i]
            var name= bean.username.toString()
            // Falls back to the uid as the name only when the name string is empty.
            if (TextUtils.isEmpty(name)){
                name= bean.uid.toString()
            }
            // Spaces are replaced with "#" before the lookup, so a name that starts with a space
            // gets "#" as its initial.
            var pinyin = Cn2Spell.getPinYin(name.replace(" ", "#"))        //  根据好友名称获取拼音
            val firstPinyin = pinyin.substring(0, 1)      //  提取出汉字拼音的首字母
            val firstPinyin2 = firstPinyin.uppercase()     //  将汉字首字母转为大写字母

            bean.pinyin = pinyin
            // Only an upper-case Latin letter is kept as the initial. For example, "z" becomes "Z"
            // and is kept, while a leading digit such as "7" gives "#".
            if(firstPinyin2.matches(Regex("[A-Z]"))){
                bean.firstPinyin=firstPinyin2
            }else{
                bean.firstPinyin="#"
            }
            tempList.add(bean)
        }
        if (tempList.size>1) {
            // sortBy is stable, so friends with the same initial keep their reply order. "#" sorts
            // before "A" because '#' has a lower character code.
            tempList.sortBy {  it.firstPinyin}
        }
        data=tempList
        emitter.onNext("")
    }

    override fun requestAddFriend(fid: String) {
        // Only success is reported, with a toast; an error gives no feedback.
        model?.myFriends2(getUid(),"request",fid,object : OnResultLisenter<String> {
            override fun success(t: String?) {
                mView?.showToast("已发送，等待对方确认！")
            }

            override fun error(code: Int, msg: String?) {
            }

        })
    }

    override fun searchResult(content: String) {
        // The match is a case-insensitive substring test on username. A bean with a null username
        // never matches, and empty content matches every non-null name.
        val temp= mutableListOf<NewFriendBean>()
        for (item in data){
            if (item.username?.contains(content,true)==true){
                temp.add(item)
            }
        }
        mView?.setFriendList(temp)
    }

    private fun invateFriend(folderId:Int,users:String){
        // Sends the comma-joined uids with the "invited" action for this folder; an error gives no
        // feedback.
        newFolderModel?.teamMember(getUid(),"invited",users,folderId,object : OnResultLisenter<String> {
            override fun success(t: String?) {
                mView?.showToast("已发出邀请，等待好友确认！")
                mView?.invateSuccess()
            }

            override fun error(code: Int, msg: String?) {
            }

        })
    }
    private fun shareMemo(memoId:String,users:String){
        // For example, "12,15" sends two share requests, one for memo "12" and one for memo "15",
        // each to the same user list.
        val list=memoId.split(",")
        if (list.isNotEmpty()){
            for (item in list){
                share(users,item)
            }
            // The toast and invateSuccess run as soon as the requests are issued, without waiting
            // for any reply.
            mView?.showToast("分享成功，等待好友查看！")
            mView?.invateSuccess()
        }

    }
    private fun share(users:String,memoId:String){
        // Both replies are ignored; the result of each individual share is not reported.
        model?.shareMemo(getUid(),users,memoId,object : OnResultLisenter<String> {
            override fun success(t: String?) {
            }

            override fun error(code: Int, msg: String?) {
            }

        })
    }

    /**
     * Restores the full list after searchResult has narrowed it.
     */
    override fun setOriginData() {
        mView?.setFriendList(data)
    }

    override fun itemClick(list: MutableList<NewFriendBean>?) {
        if (list==null||list.size==0){
            mView?.showToast("还没有选择好友！")
            return
        }
        // For example, uids 3 and 8 build ",3,8", and substring(1) turns that into "3,8".
        var uids=""
        try {
            for (item in list){
                uids = "$uids,${item.uid}"
            }
            uids = uids.substring(1)
        } catch (e: Exception) {
            Log.i("--error--", "${e.message}---")
        }
        // Guards against a failed or empty join, so no request is ever sent with an empty user
        // list.
        if (TextUtils.isEmpty(uids)){
            return
        }
        // Any type other than 1 or 2 does nothing. If the view is detached, its folder id or memo
        // id is null and nothing is sent.
        if (type==1){
            val fid=mView?.getFolderId()
            fid?.let {
                Log.i("----", "----4----")
                invateFriend(it,uids)
            }
        }else if (type==2){
            val memoId=mView?.getMemoId()
            memoId?.let {
                Log.i("----", "----5----")
                shareMemo(it,uids)
            }
        }

    }

    /**
     * Overrides the value read in start(); calling start() again would read the type from the view
     * once more.
     */
    override fun setType(type: Int) {
        this.type=type
    }
}
