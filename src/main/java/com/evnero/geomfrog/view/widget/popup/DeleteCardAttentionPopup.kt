/*
 * Builds a confirmation popup for deleting a card. The constructor inflates the layout, binds its
 * views and shows the title. It loads the cover through Glide with a referer header, or a default
 * image when no cover is given. Cancel dismisses the popup. Confirm passes the clicked view to the
 * supplied listener.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import kotlin.properties.Delegates
import razerdp.basepopup.BasePopupWindow

/**
 * 主要作用：删除卡片注意事项弹窗
 */
class DeleteCardAttentionPopup(
    context: Context,
    title: String,
    cover: String?,
    listener: OnItemClickListener
) :
    BasePopupWindow(context) {
    /**
     * Assigned in init by findViewById; Delegates.notNull throws if any of these is read before
     * that assignment.
     */
    private var tvPopupName: TextView by Delegates.notNull()
    private var ivItemCover: ImageView by Delegates.notNull()
    private var tvPopupCancel: TextView by Delegates.notNull()
    private var tvPopupResult: TextView by Delegates.notNull()
    private var mListener: OnItemClickListener? = null

    init {
        this.mListener = listener

        setContentView(createPopupById(R.layout.popup_delete_card_attention))

        tvPopupName = findViewById(R.id.tvPopupName)
        ivItemCover = findViewById(R.id.ivItemCover)
        tvPopupCancel = findViewById(R.id.tvPopupCancel)
        tvPopupResult = findViewById(R.id.tvPopupResult)

        if (TextUtils.isEmpty(title)) tvPopupName.text = ""
        else tvPopupName.text = title

        tvPopupCancel.setOnClickListener {
            dismiss()
        }

        tvPopupResult.setOnClickListener {
            // The popup does not dismiss itself on confirm, so closing it after the click is left
            // to the listener.
            mListener?.setOnItemClick(it)
        }

        // A cover holding the literal text "null" is treated like a null or empty one and falls
        // back to the default image.
        if (TextUtils.isEmpty(cover) || cover == "null") {
            GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCover)
        } else {
            val url = GlideUrl(
                cover,
                LazyHeaders.Builder().addHeader("referer", "https://www.site.example").build()
            )
            GlideApp.with(context).load(url).into(ivItemCover)
        }
    }
}
