/*
 * Builds a share confirmation popup that lists the recipient friends in a grid, shows either a
 * text summary or cover images of what is being shared, and collects an optional message. All
 * setup happens in the constructor: the layout is inflated, views are bound, click handlers and
 * the user adapter are wired, and then one of three preview modes is picked from the counts of
 * cards and nodes. Remote images load through Glide with a referer header, while empty image slots
 * get a default drawable through Coil. The caller receives the right-button click through the
 * listener and reads the typed message with getInputText.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.FriendBean
import com.evnero.geomfrog.model.bean.InsideFolderBean
import com.evnero.geomfrog.view.adapter.UserAdapter
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

import kotlin.properties.Delegates

import razerdp.basepopup.BasePopupWindow

/**
 * The cards and nodes lists only decide the preview at construction; they are not kept, so later
 * changes to them do not update the popup.
 */
class SharePreviewPopup(context: Context, cards: List<CardBean>, nodes: List<InsideFolderBean>, users: ArrayList<FriendBean>, listener: OnItemClickListener)
    : BasePopupWindow(context){

    /**
     * Each view field uses a notNull delegate, so reading it before the init block assigns it
     * throws IllegalStateException; init assigns all eleven before any use.
     */
    private var tvTitle by Delegates.notNull<TextView>()
    private var tvPopupLeft by Delegates.notNull<TextView>()
    private var tvPopupRight by Delegates.notNull<TextView>()
    private var rvUserList by Delegates.notNull<RecyclerView>()
    private var etMessage by Delegates.notNull<EditText>()
    private var llCover by Delegates.notNull<LinearLayout>()
    private var ivCoverOne by Delegates.notNull<ImageView>()
    private var ivCoverTwo by Delegates.notNull<ImageView>()
    private var ivCoverThree by Delegates.notNull<ImageView>()
    private var llCover2 by Delegates.notNull<LinearLayout>()
    private var ivCoverCard by Delegates.notNull<ImageView>()

    /**
     * Held so the right button can forward its click; it is only assigned in init, so it stays the
     * same for the popup's life.
     */
    private var mListener: OnItemClickListener? = null
    private var adapter: UserAdapter? = null

    init {
        this.mListener = listener
        // The content view must be set before the findViewById calls below, which look up ids
        // inside this layout.
        contentView = createPopupById(R.layout.popup_share_preview)
        tvTitle = findViewById(R.id.tvTitle)
        tvPopupLeft = findViewById(R.id.tvPopupLeft)
        tvPopupRight = findViewById(R.id.tvPopupRight)
        llCover = findViewById(R.id.llPreviewCover)
        ivCoverOne = findViewById(R.id.ivCoverOne)
        ivCoverTwo = findViewById(R.id.ivCoverTwo)
        ivCoverThree = findViewById(R.id.ivCoverThree)
        llCover2 = findViewById(R.id.llPreviewCover2)
        ivCoverCard = findViewById(R.id.ivCoverCard)
        rvUserList = findViewById(R.id.rvUserList)
        etMessage = findViewById(R.id.etMessage)

        // The left button only closes the popup; the right button does not dismiss on its own, so
        // closing after sending is left to the listener.
        tvPopupLeft.setOnClickListener { dismiss() }
        tvPopupRight.setOnClickListener { mListener?.setOnItemClick(it) }

        // Recipients are laid out five per row.
        val manager = GridLayoutManager(context, 5)
        rvUserList.layoutManager = manager
        adapter = UserAdapter()
        rvUserList.adapter = adapter
        adapter?.setList(users)

        // More than one item in total gives the text title; exactly one card gives the single-card
        // cover; otherwise the three-image cover of the first node is used.
        val count = cards.size + nodes.size
        if (count > 1) {
            llCover.visibility = View.GONE
            llCover2.visibility = View.GONE
            tvTitle.visibility = View.VISIBLE
            // The title is a prefix, then the node count with its label, a joiner only when both
            // kinds are present, then the card count with its label; 2 nodes and 3 cards give
            // prefix, 2, node label, joiner, 3, card label, while 0 nodes and 2 cards skip the
            // node part and the joiner.
            var text = "发送"
            if (nodes.isNotEmpty()) {
                text += "${nodes.size}个文件板"
            }
            if (cards.isNotEmpty()) {
                if (nodes.isNotEmpty()) text += "和"
                text += "${cards.size}个文件"
            }
            tvTitle.text = text
        } else if (cards.size == 1) {
            llCover.visibility = View.GONE
            llCover2.visibility = View.VISIBLE
            tvTitle.visibility = View.GONE
            val icon = cards[0].icon
            // A null or empty icon loads nothing, so ivCoverCard keeps whatever the layout gives
            // it.
            if (!TextUtils.isEmpty(icon)) {
                val mGlideUrl = GlideUrl(
                    icon,
                    LazyHeaders.Builder().addHeader("referer", "https://www.app-site.example").build()
                )
                GlideApp.with(context)
                    .load(mGlideUrl)
                    .into(ivCoverCard)
            }
        } else {
            // Reached when no card is present and count is at most 1. The first node, if any, is
            // read below whenever the cover is empty.
            llCover.visibility = View.VISIBLE
            llCover2.visibility = View.GONE
            tvTitle.visibility = View.GONE
            // Starts empty so that, with no node, the empty-cover branch runs and, finding no
            // cards, leaves all three URLs null.
            var iconUrls: String? = ""
            if (nodes.isNotEmpty()) {
                iconUrls = nodes[0].cover
            }
            var url1: String? = null
            var url2: String? = null
            var url3: String? = null
            // An empty cover falls back to the first node's cards; with more than three cards only
            // the first three icons are used.
            if (TextUtils.isEmpty(iconUrls)) {
                // no cover set: use the icons of the first cards
                val cards = nodes.getOrNull(0)?.cards ?: ArrayList()
                when (cards.size) {
                    0 -> {
                        //全是默认
                    }
                    1 -> {
                        url1 = cards[0].icon
                    }
                    2 -> {
                        url1 = cards[0].icon
                        url2 = cards[1].icon
                    }
                    else -> {
                        url1 = cards[0].icon
                        url2 = cards[1].icon
                        url3 = cards[2].icon
                    }
                }
            } else if (iconUrls.toString().contains(",")) {
                val arr = iconUrls!!.split(",")
                when (arr.size) {
                    0 -> {
                        //全是默认
                    }
                    1 -> {
                        url1 = arr[0]
                    }
                    2 -> {
                        url1 = arr[0]
                        url2 = arr[1]
                    }
                    else -> {
                        url1 = arr[0]
                        url2 = arr[1]
                        url3 = arr[2]
                    }
                }
            } else {
                // A cover without a comma is taken as one URL for the first slot, so the other two
                // slots show the default image.
                url1 = iconUrls
            }
            // Each of the three slots follows the same rule: a null or empty URL gets the default
            // drawable through Coil, any other URL is loaded through Glide with the referer
            // header.
            if (TextUtils.isEmpty(url1)) {
                val imageLoader = Coil.imageLoader(ivCoverOne.context)
                val request = ImageRequest.Builder(ivCoverOne.context).data(R.mipmap.ic_default_image).target(ivCoverOne).build()
                imageLoader.enqueue(request)
            } else {
                val mGlideUrl = GlideUrl(
                    url1,
                    LazyHeaders.Builder().addHeader("referer", "https://www.app-site.example").build()
                )
                GlideApp.with(context)
                    .load(mGlideUrl)
                    .into(ivCoverOne)
            }
            if (TextUtils.isEmpty(url2)) {
                val imageLoader = Coil.imageLoader(ivCoverTwo.context)
                val request = ImageRequest.Builder(ivCoverTwo.context).data(R.mipmap.ic_default_image).target(ivCoverTwo).build()
                imageLoader.enqueue(request)
            } else {
                val mGlideUrl = GlideUrl(
                    url2,
                    LazyHeaders.Builder().addHeader("referer", "https://www.app-site.example").build()
                )
                GlideApp.with(context)
                    .load(mGlideUrl)
                    .into(ivCoverTwo)
            }
            if (TextUtils.isEmpty(url3)) {
                val imageLoader = Coil.imageLoader(ivCoverThree.context)
                val request = ImageRequest.Builder(ivCoverThree.context).data(R.mipmap.ic_default_image).target(ivCoverThree).build()
                imageLoader.enqueue(request)
            } else {
                val mGlideUrl = GlideUrl(
                    url3,
                    LazyHeaders.Builder().addHeader("referer", "https://www.app-site.example").build()
                )
                GlideApp.with(context)
                    .load(mGlideUrl)
                    .into(ivCoverThree)
            }
        }
        // Turns on the base popup's keyboard adaptation, so the content can respond when the soft
        // keyboard opens for etMessage.
        setKeyboardAdaptive(true)
    }

    /**
     * Reads the field's text at call time, so calling it from the right-button listener gets what
     * the user typed; an untouched field yields an empty string.
     */
    fun getInputText(): String {
        return etMessage.text.toString()
    }

}
