/*
 * Binds UserAccountBean accounts into item_user_account_list rows: a phone number, a
 * circle-cropped avatar loaded through Coil, and a status label. The label is chosen by comparing
 * each item's uid with the uid read from SpMyInfo on every bind, and then by the item's state.
 */
package com.evnero.geomfrog.user.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import com.evnero.geomfrog.base.R
import com.evnero.geomfrog.base.bean.UserAccountBean
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserAccountAdapter(context: Context, data: MutableList<UserAccountBean>) : BaseQuickAdapter<UserAccountBean, BaseViewHolder>(R.layout.item_user_account_list, data) {


    private var mContext: Context = context

    override fun convert(holder: BaseViewHolder, item: UserAccountBean) {
        val phone = item.phone
        val head = item.photo
        val uid = item.uid

        val myUid = SpMyInfo.getUid()

        val state = item.state
        Log.i("---state---", state.toString())

        if (!TextUtils.isEmpty(phone)) {
            holder.setText(R.id.tvItemUserPhoneNumber, phone)
        } else {
            holder.setText(R.id.tvItemUserPhoneNumber, "")
        }
        if (!TextUtils.isEmpty(head)) {
            val view = holder.getView<ImageView>(R.id.ivItemUserHead)
            val loader = Coil.imageLoader(view.context)
            val request = ImageRequest.Builder(view.context)
                .data(head)
                .target(view)
                .transformations(CircleCropTransformation())
                .build()
            loader.enqueue(request)
        } else {
            // Without a photo the view is cleared, and a null-data request on the same target
            // replaces any pending load, so an earlier row's avatar cannot land on this recycled
            // view.
            val view = holder.getView<ImageView>(R.id.ivItemUserHead)
            view.setImageDrawable(null)
            Coil.imageLoader(view.context).enqueue(ImageRequest.Builder(view.context).data(null).target(view).build())
        }
        // The current-account check wins over state: an item whose uid matches the stored uid
        // shows 当前账号 (current account) even when its state is 1.
        if (uid == myUid.toLong()) {
            holder.getView<TextView>(R.id.tvItemUserState).visibility = View.VISIBLE
            holder.setText(R.id.tvItemUserState, "当前账号")
        } else if (state == 1) {
            holder.getView<TextView>(R.id.tvItemUserState).visibility = View.VISIBLE
            holder.setText(R.id.tvItemUserState, "正在登录...")
        } else {
            // Other states hide the label with GONE, so a recycled row never keeps an old label.
            holder.getView<TextView>(R.id.tvItemUserState).visibility = View.GONE
        }
    }
}
