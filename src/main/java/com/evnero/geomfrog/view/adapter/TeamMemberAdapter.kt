/*
 * Binds team member rows: an entry with uid 0 or below shows an add-member layout in place of the
 * member layout, while any other entry shows a name and avatar. Avatars load through Glide with a
 * fixed referer header, center-cropped and then circle-cropped. A null or empty photo shows the
 * default head image through Coil instead.
 */
package com.evnero.geomfrog.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import coil.Coil
import coil.request.ImageRequest

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.MemberBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TeamMemberAdapter :
    BaseQuickAdapter<MemberBean, BaseViewHolder>(R.layout.item_rv_team_member) {

    override fun convert(holder: BaseViewHolder, item: MemberBean) {
        // Both layouts' visibility is set in each branch, so a reused holder never shows both at
        // once.
        if (item.uid <= 0) {
            holder.getView<LinearLayout>(R.id.llItemOne).visibility = View.GONE
            holder.getView<LinearLayout>(R.id.llItemAdd).visibility = View.VISIBLE

        } else {
            holder.getView<LinearLayout>(R.id.llItemOne).visibility = View.VISIBLE
            holder.getView<LinearLayout>(R.id.llItemAdd).visibility = View.GONE

            // A null name becomes an empty string, so a reused holder does not keep the previous
            // name.
            holder.setText(R.id.tvTeamMemberName, item.name ?: "")

            val photo = item.photo

            if (photo.isNullOrEmpty()) {
                val ivTeamMemberHead = holder.getView<ImageView>(R.id.ivTeamMemberHead)
                // Clearing Glide here stops a pending avatar load from an earlier binding of this
                // view from replacing the default head.
                GlideApp.with(context).clear(ivTeamMemberHead)
                Coil.imageLoader(ivTeamMemberHead.context).enqueue(
                    ImageRequest.Builder(ivTeamMemberHead.context)
                        .data(R.mipmap.ic_default_head)
                        .target(ivTeamMemberHead)
                        .build()
                )
            } else {
                val glideUrl = GlideUrl(
                    photo,
                    LazyHeaders.Builder()
                        .addHeader("referer", "https://www.imagehost.example")
                        .build()
                )
                GlideApp.with(context)
                    .load(glideUrl)
                    .centerCrop()
                    .circleCrop()
                    .into(holder.getView<ImageView>(R.id.ivTeamMemberHead))
            }

        }
    }
}
