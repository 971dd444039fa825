/*
 * Lets the user pick one of up to three current cover images to replace with a new value, then
 * rebuilds the comma-joined cover string from that choice. The constructor splits cover on commas
 * into oneUrl, twoUrl and threeUrl. It then shows either the two-slot layout (when isNode is true)
 * or the three-slot layout. Each slot is loaded with Glide, and a default image is used when its
 * URL is empty. Clicking a slot sets selectIndex and highlights that slot. The cancel and confirm
 * rows both go to the listener, and coverValue builds its result from selectIndex and the stored
 * URLs.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import razerdp.basepopup.BasePopupWindow

class FolderCoverSetPopup(
    context: Context,
    cover: String?,
    isNode: Boolean,
    value: String?,
    mListener: OnItemClickListener
) : BasePopupWindow(context), View.OnClickListener {

    private val llItemCover: LinearLayout
    private val ivItemCover: ImageView
    private val ivItemCover2: ImageView
    private val ivItemCover3: ImageView
    private val llItem2Cover: LinearLayout
    private val ivItem2Cover: ImageView
    private val ivItem2Cover2: ImageView
    private val llPopupCancel: LinearLayout
    private val llPopupResult: LinearLayout
    private var mListener: OnItemClickListener? = null
    private var cover: String? = null
    private var isNode = false
    private var value: String? = null
    /**
     * Set from the split cover. Any shown slot whose part is missing or empty is reset to "", so
     * coverValue writes an empty segment for it rather than null.
     */
    private var oneUrl: String? = null
    private var twoUrl: String? = null
    private var threeUrl: String? = null

    // 0: nothing selected; 1-3: slot in the three-image layout; 4-5: slot in the two-image (node) layout
    var selectIndex = 0
        private set

    init {
        contentView = createPopupById(R.layout.popup_folder_cover_select)
        this.mListener = mListener
        this.cover = cover
        this.isNode = isNode
        this.value = value
        llItemCover = findViewById(R.id.llItemCover)
        ivItemCover = findViewById(R.id.ivItemCover)
        ivItemCover2 = findViewById(R.id.ivItemCover2)
        ivItemCover3 = findViewById(R.id.ivItemCover3)
        llItem2Cover = findViewById(R.id.llItem2Cover)
        ivItem2Cover = findViewById(R.id.ivItem2Cover)
        ivItem2Cover2 = findViewById(R.id.ivItem2Cover2)
        llPopupCancel = findViewById(R.id.llPopupCancel)
        llPopupResult = findViewById(R.id.llPopupResult)
        // Each three-layout slot gives itself the selection background and resets the other two to
        // the plain background, so only one slot looks selected at a time.
        ivItemCover.setOnClickListener { v: View? ->
            selectIndex = 1
            ivItemCover.setBackgroundResource(R.drawable.selector_item_select_bg)
            ivItemCover2.setBackgroundResource(R.color.bg)
            ivItemCover3.setBackgroundResource(R.color.bg)
        }
        ivItemCover2.setOnClickListener { v: View? ->
            selectIndex = 2
            ivItemCover2.setBackgroundResource(R.drawable.selector_item_select_bg)
            ivItemCover.setBackgroundResource(R.color.bg)
            ivItemCover3.setBackgroundResource(R.color.bg)
        }
        ivItemCover3.setOnClickListener { v: View? ->
            selectIndex = 3
            ivItemCover3.setBackgroundResource(R.drawable.selector_item_select_bg)
            ivItemCover2.setBackgroundResource(R.color.bg)
            ivItemCover.setBackgroundResource(R.color.bg)
        }
        // The two-image slots use indexes 4 and 5 so coverValue can tell them apart from the
        // three-image slots.
        ivItem2Cover.setOnClickListener { v: View? ->
            selectIndex = 4
            ivItem2Cover.setBackgroundResource(R.drawable.selector_item_select_bg)
            ivItem2Cover2.setBackgroundResource(R.color.bg)
        }
        ivItem2Cover2.setOnClickListener { v: View? ->
            selectIndex = 5
            ivItem2Cover2.setBackgroundResource(R.drawable.selector_item_select_bg)
            ivItem2Cover.setBackgroundResource(R.color.bg)
        }
        // Both rows go to the same onClick, so the listener must tell cancel from confirm by the
        // view it receives.
        llPopupCancel.setOnClickListener(this)
        llPopupResult.setOnClickListener(this)
        // Example: cover "a,b,c,d" gives oneUrl a, twoUrl b and threeUrl c, and the fourth part is
        // dropped. A null cover leaves list and all three URLs null.
        var list: List<String>? = null
        if (cover != null) {
            list = cover.split(",")
        }
        // An empty cover still splits into one empty part, so the isEmpty check stops that part
        // from being taken as a URL.
        if (!TextUtils.isEmpty(cover) && list != null && list.isNotEmpty()) {
            when (list.size) {
                1 -> oneUrl = list[0]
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
        // Node mode shows only the first two URLs. threeUrl is not loaded here, and coverValue
        // does not use it in this mode.
        if (isNode) {
            llItemCover.visibility = View.GONE
            llItem2Cover.visibility = View.VISIBLE
            // An empty slot stores "" and shows the default image. Otherwise the URL is loaded
            // with a referer header added to the image request.
            if (TextUtils.isEmpty(oneUrl)) {
                oneUrl = ""
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItem2Cover)
            } else {
                val url = GlideUrl(
                    oneUrl,
                    LazyHeaders.Builder().addHeader("referer", "https://www.picture-site.example").build()
                )
                GlideApp.with(context).load(url).into(ivItem2Cover)
            }
            if (TextUtils.isEmpty(twoUrl)) {
                twoUrl = ""
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItem2Cover2)
            } else {
                val url = GlideUrl(
                    twoUrl,
                    LazyHeaders.Builder().addHeader("referer", "https://www.picture-site.example").build()
                )
                GlideApp.with(context).load(url).into(ivItem2Cover2)
            }
        } else {
            // The three-slot branch follows the same empty-or-load rule for all three URLs.
            llItemCover.visibility = View.VISIBLE
            llItem2Cover.visibility = View.GONE
            if (TextUtils.isEmpty(oneUrl)) {
                oneUrl = ""
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCover)
            } else {
                val url = GlideUrl(
                    oneUrl,
                    LazyHeaders.Builder().addHeader("referer", "https://www.picture-site.example").build()
                )
                GlideApp.with(context).load(url).into(ivItemCover)
            }
            if (TextUtils.isEmpty(twoUrl)) {
                twoUrl = ""
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCover2)
            } else {
                val url = GlideUrl(
                    twoUrl,
                    LazyHeaders.Builder().addHeader("referer", "https://www.picture-site.example").build()
                )
                GlideApp.with(context).load(url).into(ivItemCover2)
            }
            if (TextUtils.isEmpty(threeUrl)) {
                threeUrl = ""
                GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCover3)
            } else {
                val url = GlideUrl(
                    threeUrl,
                    LazyHeaders.Builder().addHeader("referer", "https://www.picture-site.example").build()
                )
                GlideApp.with(context).load(url).into(ivItemCover3)
            }
        }
    }

    /**
     * Forwards only non-null clicks from the cancel or confirm row. Dismissing the popup is left
     * to the listener.
     */
    override fun onClick(p0: View?) {
        if (p0 != null) mListener?.setOnItemClick(p0)
    }

    // The selected slot is replaced by value: 1 -> *,2,3  2 -> 1,*,3  3 -> 1,2,*  4 -> *,2  5 -> 1,*
    val coverValue: String
        get() {
            // With no slot chosen, the result is an empty string, not the original cover.
            if (selectIndex == 0) return ""
            // Example: not node, oneUrl a, twoUrl b, threeUrl "", value x and selectIndex 2 give
            // "a,x,". An index that belongs to the other layout falls to else and gives "".
            return if (isNode) {
                when (selectIndex) {
                    4 -> "$value,$twoUrl"
                    5 -> "$oneUrl,$value"
                    else -> ""
                }
            } else {
                when (selectIndex) {
                    1 -> "$value,$twoUrl,$threeUrl"
                    2 -> "$oneUrl,$value,$threeUrl"
                    3 -> "$oneUrl,$twoUrl,$value"
                    else -> ""
                }
            }
        }

}
