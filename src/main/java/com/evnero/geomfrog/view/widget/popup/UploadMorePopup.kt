/*
 * Shows an upload menu popup inflated from popup_upload_more and passes taps on its entries to a
 * caller-supplied OnItemClickListener. The init block sets the content view, looks up each entry
 * view and registers the popup itself as their click handler. onClick then hands the tapped View
 * straight to the listener, so the listener tells entries apart by view id. The close entry is
 * handled inside the popup and only dismisses it.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener

import kotlin.properties.Delegates.notNull

import razerdp.basepopup.BasePopupWindow

class UploadMorePopup(context: Context, isTeam: Boolean, isShowSubscription: Boolean, mListener: OnItemClickListener) : BasePopupWindow(context), View.OnClickListener {

    /**
     * These notNull delegates throw IllegalStateException if read before assignment; init assigns
     * each of them right after the content view is set.
     */
    private var llMenuFolder: LinearLayout by notNull()
    private var ivMenuFolder: ImageView by notNull()
    private var tvMenuFolder: TextView by notNull()
    private var llMenuCamera: LinearLayout by notNull()
    private var llMenuCamera2: LinearLayout by notNull()
    private var llMenuAlbum: LinearLayout by notNull()
    private var llMenuFile: LinearLayout by notNull()
    private var llMenuVideo: LinearLayout by notNull()
    private var llMenuAudio: LinearLayout by notNull()
    private var llMenuClose: LinearLayout by notNull()
    private var llMenuText: LinearLayout by notNull()
    private var llMenuDraw: LinearLayout by notNull()
    /**
     * Nullable, so onClick quietly does nothing when no listener is held.
     */
    private var mListener: OnItemClickListener? = null

    init {
        this.mListener = mListener
        // This must come before the findViewById calls below, because the ids are looked up in
        // this layout.
        contentView = createPopupById(R.layout.popup_upload_more)

        llMenuFolder = findViewById(R.id.llMenuFolder)
        ivMenuFolder = findViewById(R.id.ivMenuFolder)

        tvMenuFolder = findViewById(R.id.tvMenuFolder)

        llMenuCamera = findViewById(R.id.llMenuCamera)
        llMenuCamera2 = findViewById(R.id.llMenuCamera2)
        llMenuAlbum = findViewById(R.id.llMenuAlbum)

        llMenuFile = findViewById(R.id.llMenuFile)

        llMenuVideo = findViewById(R.id.llMenuVideo)

        llMenuAudio = findViewById(R.id.llMenuAudio)

        llMenuClose = findViewById(R.id.llMenuClose)

        llMenuText = findViewById(R.id.llMenuText)

        llMenuDraw = findViewById(R.id.llMenuDraw)

        // 点击代理
        llMenuFolder.setOnClickListener(this)
        // Every entry except close shares this popup as its handler, and the popup does not
        // dismiss itself after forwarding.
        llMenuCamera.setOnClickListener(this)
        llMenuCamera2.setOnClickListener(this)
        llMenuAlbum.setOnClickListener(this)
        llMenuFile.setOnClickListener(this)
        llMenuVideo.setOnClickListener(this)
        llMenuAudio.setOnClickListener(this)
        llMenuText.setOnClickListener(this)
        llMenuDraw.setOnClickListener(this)
        // 点击关闭
        llMenuClose.setOnClickListener { dismiss() }
    }

    /**
     * A null view is ignored; otherwise the exact View that was clicked is forwarded.
     */
    override fun onClick(v: View?) {
        v?.let {
            mListener?.setOnItemClick(it)
        }
    }


}
