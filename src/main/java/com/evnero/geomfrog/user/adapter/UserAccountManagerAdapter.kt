/*
 * Binds UserAccountBean accounts into item_user_account_manager rows: a phone number, a
 * circle-cropped Coil avatar, a delete action and a status label. Whether the delete action or the
 * label is visible depends only on whether the item's uid equals the uid read from SpMyInfo on
 * each bind.
 */
package com.evnero.geomfrog.user.adapter

import android.content.Context
import android.text.TextUtils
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

class UserAccountManagerAdapter(context: Context, data: MutableList<UserAccountBean>) : BaseQuickAdapter<UserAccountBean, BaseViewHolder>(R.layout.item_user_account_manager, data) {


    private var mContext: Context = context

    override fun convert(holder: BaseViewHolder, item: UserAccountBean) {
        val phone = item.phone
        val head = item.photo
        val uid = item.uid

        val myUid = SpMyInfo.getUid()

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
            val view = holder.getView<ImageView>(R.id.ivItemUserHead)
            // A new request on the same target replaces any pending one for this view.
            Coil.imageLoader(view.context).enqueue(ImageRequest.Builder(view.context).data(null).target(view).build())
            // The drawable is cleared so that no earlier row's avatar stays visible on this
            // recycled view.
            view.setImageDrawable(null)
        }
        // The signed-in account is never offered for deletion: its delete action is hidden and the
        // 当前账号 (current account) label is shown instead.
        if (uid == myUid.toLong()) {
            holder.getView<TextView>(R.id.tvItemDelete).visibility = View.GONE
            holder.setText(R.id.tvItemUserState, "当前账号")
            holder.getView<TextView>(R.id.tvItemUserState).visibility = View.VISIBLE
        } else {
            // Every other account shows the delete action and hides the label, so a recycled row
            // that was the current account is fully reset.
            holder.getView<TextView>(R.id.tvItemDelete).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tvItemUserState).visibility = View.GONE
        }
    }
}
