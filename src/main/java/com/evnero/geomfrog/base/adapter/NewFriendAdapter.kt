/*
 * Lists incoming friend requests. Each row gets the requester's name, a circle-cropped avatar
 * loaded with Coil, and action buttons chosen by read_status.
 */
package com.evnero.geomfrog.base.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import coil.load
import coil.transform.CircleCropTransformation

import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.NewFriendBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

//新朋友申请

class NewFriendAdapter(context: Context, data: MutableList<NewFriendBean>) : BaseQuickAdapter<NewFriendBean, BaseViewHolder>(R.layout.item_rv_user_contacts_new_friend, data) {

    //上下文连接
    private var mContext = context

    override fun convert(holder: BaseViewHolder, item: NewFriendBean) {
        val username = item.username
        val photo = item.photo
        val read_status = item.read_status

        //设置用户名
        if (TextUtils.isEmpty(username)) {
            // A null or empty username clears the text, so a recycled row drops the earlier name.
            holder.setText(R.id.tvItemUserName, "")
        } else {
            holder.setText(R.id.tvItemUserName, username)
        }

        //设置头像
        if (TextUtils.isEmpty(photo)) {
            //空就设置默认加载的图片
            holder.getView<ImageView>(R.id.ivItemUserHead).load(R.mipmap.default_head) {
                // The default head is circle-cropped too, so the placeholder and loaded avatars
                // look alike.
                transformations(CircleCropTransformation())
            }
        } else {
            holder.getView<ImageView>(R.id.ivItemUserHead).load(photo) {
                transformations(CircleCropTransformation())
            }
        }

        //设置状态
        if (read_status == 0) {
            // Only a read_status of 0 shows the refuse button and a white-on-bar add label. Any
            // other value, not only 1, hides refuse and shows the handled label in gray on a
            // transparent background.
            holder.getView<TextView>(R.id.tvItemRefuse).visibility = View.VISIBLE
            holder.setText(R.id.tvItemAdd, "添加")
            holder.setTextColorRes(R.id.tvItemAdd, R.color.white)
            holder.setBackgroundResource(R.id.tvItemAdd, R.color.bar)
        } else {
            // Every view is set in both branches, so rebinding a row after its status changes
            // fully replaces the old button state.
            holder.getView<TextView>(R.id.tvItemRefuse).visibility = View.GONE
            holder.setText(R.id.tvItemAdd, "已处理")
            holder.setTextColorRes(R.id.tvItemAdd, R.color.gray)
            holder.setBackgroundResource(R.id.tvItemAdd, R.color.transparent)
        }
    }
}
