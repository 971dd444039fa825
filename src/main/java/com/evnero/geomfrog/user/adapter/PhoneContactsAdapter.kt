/*
 * Binds each PhoneContactBean to an item_rv_user_phone_contacts row through BaseQuickAdapter's
 * convert callback, showing the contact's name and a state label. The label reads 好友 (friend) when
 * isFriend is set and 添加好友 (add friend) otherwise.
 */
package com.evnero.geomfrog.user.adapter

import android.text.TextUtils
import android.widget.TextView

import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.PhoneContactBean
import com.evnero.geomfrog.data.model.user.ContactsModel
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PhoneContactsAdapter : BaseQuickAdapter<PhoneContactBean, BaseViewHolder>(R.layout.item_rv_user_phone_contacts) {

    private var uid: Int = SpMyInfo.getUid()
    private var model = ContactsModel()

    override fun convert(holder: BaseViewHolder, item: PhoneContactBean) {
        val userName = item.name
        val userPhone = item.phoneNumber
        // An empty or null name is written as an empty string, so a recycled row never keeps the
        // previous contact's name.
        if (TextUtils.isEmpty(userName)) {
            holder.setText(R.id.item_name, "")
        } else {
            holder.setText(R.id.item_name, userName)
        }
        if (item.isFriend) {
            holder.getView<TextView>(R.id.tvItemState).text = "好友"
        } else {
            holder.getView<TextView>(R.id.tvItemState).text = "添加好友"
        }
    }
}
