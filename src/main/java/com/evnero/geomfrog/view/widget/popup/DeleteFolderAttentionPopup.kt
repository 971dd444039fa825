/*
 * Builds a confirmation popup for deleting a collection folder, previewing up to three cover
 * images taken from a comma-separated string. The constructor binds the views and splits the
 * covers into oneUrl, twoUrl and threeUrl. isNode then picks which of two cover rows is visible: a
 * two-slot row when true, a three-slot row otherwise. Each slot loads its URL through Glide with a
 * referer header, or the default image when the URL is missing. Cancel dismisses the popup;
 * confirm forwards the clicked view to the listener without dismissing.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import kotlin.properties.Delegates
import razerdp.basepopup.BasePopupWindow
import timber.log.Timber

/**
 * 主要作用：删除收藏夹注意事项弹窗
 */
class DeleteFolderAttentionPopup(
    context: Context,
    title: String,
    cover: String?,
    isNode: Boolean,
    listener: OnItemClickListener
) :
    BasePopupWindow(context) {
    /**
     * All view fields are assigned in init by findViewById; Delegates.notNull throws if one is
     * read before that.
     */
    private var tvPopupName: TextView by Delegates.notNull()
    private var llItemCover: LinearLayout by Delegates.notNull()
    private var ivItemCover: ImageView by Delegates.notNull()
    private var ivItemCover2: ImageView by Delegates.notNull()
    private var ivItemCover3: ImageView by Delegates.notNull()
    private var llItem2Cover: LinearLayout by Delegates.notNull()
    private var ivItem2Cover: ImageView by Delegates.notNull()
    private var ivItem2Cover2: ImageView by Delegates.notNull()
    private var tvPopupCancel: TextView by Delegates.notNull()
    private var tvPopupResult: TextView by Delegates.notNull()
    private var mListener: OnItemClickListener? = null
    /**
     * Cover URLs parsed from the cover string in init; any of them judged missing is reset to ""
     * before its slot gets the default image.
     */
    private var oneUrl: String? = null
    private var twoUrl: String? = null
    private var threeUrl: String? = null

    init {
        this.mListener = listener

        setContentView(createPopupById(R.layout.popup_delete_folder_attention))

        tvPopupName = findViewById(R.id.tvPopupName)
        llItemCover = findViewById(R.id.llItemCover)
        ivItemCover = findViewById(R.id.ivItemCover)
        ivItemCover2 = findViewById(R.id.ivItemCover2)
        ivItemCover3 = findViewById(R.id.ivItemCover3)
        llItem2Cover = findViewById(R.id.llItem2Cover)
        ivItem2Cover = findViewById(R.id.ivItem2Cover)
        ivItem2Cover2 = findViewById(R.id.ivItem2Cover2)
        tvPopupCancel = findViewById(R.id.tvPopupCancel)
        tvPopupResult = findViewById(R.id.tvPopupResult)

        if (TextUtils.isEmpty(title)) tvPopupName.text = ""
        else tvPopupName.text = title

        tvPopupCancel.setOnClickListener {
            dismiss()
        }

        // The popup stays open after confirm; dismissing it is up to the listener.
        tvPopupResult.setOnClickListener {
            mListener?.setOnItemClick(it)
        }
        // A null cover gives a null list, which skips parsing and leaves all three URLs null, so
        // every slot shows the default image.
        val list = cover?.split(",")
        if (!TextUtils.isEmpty(cover) && list != null && list.isNotEmpty()) {
            // split always yields at least one part, so else covers three or more: "a,b,c,d" sets
            // oneUrl=a, twoUrl=b, threeUrl=c and drops d, while "a" sets only oneUrl=a.
            when (list.size) {
                1 -> {
                    oneUrl = list[0]
                }
                2 -> {
                    oneUrl = list[0]
                    twoUrl = list[1]
                }
                else -> {
                    oneUrl = list[0]
                    twoUrl = list[1]
                    threeUrl = list[2]
                }
            }
        }
        // The node row has only two slots, so threeUrl is not used in this branch.
        if (isNode) {
            llItemCover.visibility = View.GONE
            llItem2Cover.visibility = View.VISIBLE
            Timber.i("----------cover=${oneUrl}=-------=${twoUrl}")
            // Null, empty or the literal text "null" counts as missing, so the slot gets the
            // default image instead of a network load.
            if (TextUtils.isEmpty(oneUrl) || oneUrl == "null") {
                oneUrl = ""
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItem2Cover)
            } else {
                val url = GlideUrl(
                    oneUrl,
                    LazyHeaders.Builder().addHeader("referer", "https://www.site.example").build()
                )
                GlideApp.with(context).load(url).into(ivItem2Cover)
            }

            // With a single cover such as "a", twoUrl is still null here, so the second node slot
            // shows the default image.
            if (TextUtils.isEmpty(twoUrl) || twoUrl == "null") {
                twoUrl = ""
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItem2Cover2)
            } else {
                val url = GlideUrl(
                    twoUrl,
                    LazyHeaders.Builder().addHeader("referer", "https://www.site.example").build()
                )
                GlideApp.with(context).load(url).into(ivItem2Cover2)
            }
        } else {
            // The three slots are filled from oneUrl, twoUrl and threeUrl in order. A folder with
            // fewer covers, such as "a,b", leaves the remaining slot (ivItemCover3 here) on the
            // default image.
            llItemCover.visibility = View.VISIBLE
            llItem2Cover.visibility = View.GONE
            if (TextUtils.isEmpty(oneUrl) || oneUrl == "null") {
                oneUrl = ""
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCover)
            } else {
                val url = GlideUrl(
                    oneUrl,
                    LazyHeaders.Builder().addHeader("referer", "https://www.site.example").build()
                )
                GlideApp.with(context).load(url).into(ivItemCover)
            }

            if (TextUtils.isEmpty(twoUrl) || twoUrl == "null") {
                twoUrl = ""
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCover2)
            } else {
                val url = GlideUrl(
                    twoUrl,
                    LazyHeaders.Builder().addHeader("referer", "https://www.site.example").build()
                )
                GlideApp.with(context).load(url).into(ivItemCover2)
            }

            // threeUrl is set only when the cover string has three or more parts, so shorter lists
            // always reach the default-image branch.
            if (TextUtils.isEmpty(threeUrl) || threeUrl == "null") {
                threeUrl = ""
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCover3)
            } else {
                val url = GlideUrl(
                    threeUrl,
                    LazyHeaders.Builder().addHeader("referer", "https://www.site.example").build()
                )
                GlideApp.with(context).load(url).into(ivItemCover3)
            }
        }
    }
}
