/*
 * Binds user search results to rows with a name, a round avatar and a relationship label. Avatars
 * with a URL load through Glide with a referer header, a center crop and a circle crop. Empty ones
 * load the default head through Coil with a circle crop. The label's text, text color and
 * background are all set in each of its three branches, so no styling carries over from a recycled
 * row.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils
import android.widget.ImageView

import coil.load
import coil.transform.CircleCropTransformation

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.SearchUserBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @description 搜索用户的适配器
 */
class SearchUserAdapter :
    BaseQuickAdapter<SearchUserBean, BaseViewHolder>(R.layout.item_rv_search_user) {

    override fun convert(holder: BaseViewHolder, item: SearchUserBean) {
        val userName: String? = item.name //用户名
        val userImg: String? = item.photo //用户头像

        // A null name is shown as an empty string.
        holder.setText(R.id.tvSearchUserName, userName ?: "")

        //加载用户头像
        if (TextUtils.isEmpty(userImg)) { //头像是空的  加载普通的头像
            // Clearing Glide's request on this view first stops an earlier Glide load from a
            // recycled row from finishing over the default avatar that Coil sets.
            GlideApp.with(context).clear(holder.getView<ImageView>(R.id.ivSearchUserHead))
            holder.getView<ImageView>(R.id.ivSearchUserHead)
                .load(R.mipmap.ic_default_head) {
                    transformations(CircleCropTransformation())
                }
        } else {
            val glideUrl = GlideUrl(userImg, LazyHeaders
                .Builder()
                .addHeader("referer", "https://www.sample-site.example")
                .build())
            GlideApp.with(context).load(glideUrl).centerCrop().circleCrop().into(holder.getView<ImageView>(R.id.ivSearchUserHead))
        }

        // The own-account check comes before isFriend, so the user's own row shows the self label
        // even if it is marked as a friend.
        if (item.userid == GlobalData.uid) {
            holder.setText(R.id.tvSearchUserFriendState, "自己")
            holder.setTextColorRes(R.id.tvSearchUserFriendState, R.color.gray)
            holder.setBackgroundResource(R.id.tvSearchUserFriendState, R.color.transparent)
        } else if (item.isFriend) { //好友
            holder.setText(R.id.tvSearchUserFriendState, "好友")
            holder.setTextColorRes(R.id.tvSearchUserFriendState, R.color.gray)
            holder.setBackgroundResource(R.id.tvSearchUserFriendState, R.color.transparent)
        } else { //不是好友
            holder.setText(R.id.tvSearchUserFriendState, "添加好友")
            holder.setTextColorRes(R.id.tvSearchUserFriendState, R.color.white)
            holder.setBackgroundResource(R.id.tvSearchUserFriendState, R.drawable.shape_bar_round)
        }
    }
}
