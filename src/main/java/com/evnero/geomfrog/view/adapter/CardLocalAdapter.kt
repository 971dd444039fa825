/*
 * Binds a locally stored card into a list row. The row shows its name, a type badge chosen from
 * the upper-cased docType, a cover image, and the update time relative to now. The badge uses
 * smaller text for type strings longer than three characters. The cover loads through Glide with a
 * referer header and rounded corners, or a default image when there is no icon URL.
 */
package com.evnero.geomfrog.view.adapter

import android.widget.ImageView
import android.widget.TextView
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.utils.TimeMoreUtils
import com.evnero.geomfrog.model.bean.CardLocalBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.util.Locale

/**
 *    本地部件 Adapter
 */
class CardLocalAdapter : BaseQuickAdapter<CardLocalBean, BaseViewHolder>(R.layout.item_rv_card_local) {
    override fun convert(holder: BaseViewHolder, item: CardLocalBean) {
        holder.setText(R.id.title_tv, item.name)

        val icon = item.icon
        // Locale.ROOT keeps upper-casing independent of the device language, so "jpg", "Jpg" and
        // "JPG" all select the image badge.
        var docType = item.docType.toUpperCase(Locale.ROOT)
        if (docType == null) {
            docType = "JPG"
        }

        // Each type sets only the badge background. Any unlisted type, such as "ZIP", gets the
        // generic format badge, and its text still shows the type string.
        when (docType) {
            "JPG" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_image)
            "JPEG" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_image)
            "GIF" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_image)
            "PNG" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_image)
            "3DS" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_3ds)
            "AI" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_ai)
            "DOC" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_doc)
            "DOCS" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_doc)
            "DWG" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_dwg)
            "MP3" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_mp3)
            "PDF" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_pdf)
            "PPT" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_ppt)
            "PS" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_ps)
            "SKP" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_skp)
            "TXT" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_txt)
            "XML" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_doc)
            "XMLS" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_doc)
            else -> holder.setBackgroundResource(
                R.id.llItemType, R.mipmap.ic_file_format_other
            )
        }
        // Text size is in sp. Example: "JPEG" has 4 characters and gets 7sp; "PDF" has 3 and gets
        // 10sp. Both branches are set because rows are recycled.
        if (docType.length > 3) {
            holder.getView<TextView>(R.id.tvItemType).textSize = 7f
        } else {
            holder.getView<TextView>(R.id.tvItemType).textSize = 10f
        }
        // The badge shows the upper-cased type string unchanged, including types that fell through
        // to the generic background.
        holder.setText(R.id.tvItemType, docType)

        // A null or empty icon loads the bundled default image. Glide's into replaces any earlier
        // request on this view, so a recycled row cannot keep a stale cover.
        if (icon == null || icon.isEmpty()) {
            GlideApp.with(this.context).load(R.mipmap.ic_default_image)
                .into(holder.getView<ImageView>(R.id.coverIv))
        } else {
            // The icon URL is wrapped in a GlideUrl so the request carries a referer header.
            val glideUrl = GlideUrl(
                icon, LazyHeaders.Builder().addHeader(
                    "referer", "https://www.cdn-host.example"
                ).build()
            )

            // RoundedCornersTransformation(10, 0, ALL) means a 10 px radius, no margin, and all
            // corners rounded.
            GlideApp.with(this.context)
                .load(glideUrl)
                .transform(
                    RoundedCornersTransformation(
                        10, 0, RoundedCornersTransformation.CornerType.ALL
                    )
                )
                .into(holder.getView<ImageView>(R.id.coverIv))
        }
        val updateTime = item.updateTime
        // The relative text is computed at bind time, so it only changes when the row is bound
        // again.
        holder.setText(R.id.tvItemTime, TimeMoreUtils.getFriendlyTimeSpanByNow(updateTime))
    }
}
