/*
 * Reads the phone's contacts through PhoneModel, then sends one server "search" per contact with
 * its phone number. Each match gets its friend flag and uid filled in and is added to the view one
 * at a time, so rows appear in reply order rather than list order. Contacts with no number, or
 * with no result or an error, are never shown.
 */
package com.evnero.geomfrog.user.presenter

import com.evnero.geomfrog.base.bean.PhoneContactBean
import com.evnero.geomfrog.base.bean.SearchUserBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.user.ContactsModel
import com.evnero.geomfrog.data.model.user.PhoneModel
import com.evnero.geomfrog.user.contract.IPhoneContactsContract

class PhoneContactsPresenter : MyPresenter<IPhoneContactsContract.View>(), IPhoneContactsContract.Presenter {
     private var phoneModel: PhoneModel? = null
    private var model: ContactsModel? = null

    override fun start() {
        super.start()
        // PhoneModel needs a context; if no view is attached when start runs, phoneModel stays
        // null and getPhoneContacts does nothing.
        phoneModel = mView?.getContext()?.let { PhoneModel(it) }
        model = ContactsModel()
    }

    override fun getPhoneContacts() {
        phoneModel?.getPhoneContactsList(object : OnResultLisenter<List<PhoneContactBean>> {
            override fun success(t: List<PhoneContactBean>?) {
                t?.let {
                    for (bean in it) {
                        searchUser(bean)
                    }
                }
            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }

    // 搜寻每个手机通讯录的用户
    private fun searchUser(bean: PhoneContactBean) {
        bean.phoneNumber?.let {
            model?.myFriends(uid, "search", it, object : OnResultLisenter<SearchUserBean> {
                override fun success(t: SearchUserBean?) {
                    t?.let {
                        bean.friend = it.isFriend
                        bean.uid = it.uid
                        mView?.addData(bean)
                    }
                }

                override fun error(code: Int, msg: String?) {

                }
            })
        }
    }

    // 存在，向他发送好友请求
    override fun requestAddFriend(friendId: Int) {
        // Skips a request to oneself, for example when the matched contact returns the user's own
        // uid.
        if (friendId == uid) return
        model?.myFriends2(uid, "request", friendId.toString(), object : OnResultLisenter<String> {
            override fun success(t: String?) {
                mView?.showToast("已发送，等待对方确认！")
            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }
}
