/*
 * Shows a popup of actions for one card and passes whichever action row is tapped back to the
 * caller. Each constructor inflates the same layout, looks up the rows, and points them all at
 * this class's single click handler. It then hides rows based on the team flag and on how
 * creatorID compares with GlobalData.uid and with -1. The five-argument constructor also wires a
 * folder row and sets its visibility from showFolder.
 */
package com.evnero.geomfrog.view.widget.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener

import kotlin.properties.Delegates

import razerdp.basepopup.BasePopupWindow

class CardMorePopup : BasePopupWindow, View.OnClickListener {

    /**
     * Delegates.notNull makes these fields throw IllegalStateException if they are read before a
     * constructor assigns them.
     */
    private var copyLl: LinearLayout by Delegates.notNull()
    private var moveLl: LinearLayout by Delegates.notNull()
    private var deleteLl: LinearLayout by Delegates.notNull()

    private var shareLl: LinearLayout by Delegates.notNull()

    private var downloadLl: LinearLayout by Delegates.notNull()
    private var paintLl: LinearLayout by Delegates.notNull()
    private var collectLl: LinearLayout by Delegates.notNull()
    /**
     * Only the five-argument constructor assigns this field, so after the four-argument
     * constructor any read of it throws.
     */
    private var folderLl: LinearLayout by Delegates.notNull()

    /**
     * Both constructors store a non-null listener here, and onClick hands it the tapped row view.
     */
    private var mListener: OnItemClickListener? = null

    constructor(context: Context, isTeam: Boolean, creatorID: Int, mListener: OnItemClickListener) : super(context) {
        this.mListener = mListener
        setContentView(createPopupById(R.layout.dialog_card_more))
        copyLl = findViewById(R.id.llPopupCopy)
        moveLl = findViewById(R.id.llPopupMove)
        deleteLl = findViewById(R.id.llPopupDelete)
        shareLl = findViewById(R.id.llPopupShare)
        downloadLl = findViewById(R.id.llPopupDown)
        paintLl = findViewById(R.id.llPopupPaint)
        collectLl = findViewById(R.id.llPopupCollect)
        copyLl.setOnClickListener(this)
        moveLl.setOnClickListener(this)
        deleteLl.setOnClickListener(this)
        shareLl.setOnClickListener(this)
        downloadLl.setOnClickListener(this)
        paintLl.setOnClickListener(this)
        collectLl.setOnClickListener(this)
        if (isTeam) {
            shareLl.visibility = View.GONE
        }
        // Cards created by someone other than the current user cannot be moved or deleted from
        // this popup.
        if (creatorID != GlobalData.uid) {
            moveLl.visibility = View.GONE
            deleteLl.visibility = View.GONE
        }
        // This check runs last, so it overrides the earlier rules. For example, with creatorID -1
        // and GlobalData.uid 7, the previous check already hides move and delete. This block also
        // hides copy, paint and share, and shows collect. The download row is never hidden here.
        if (creatorID == -1) { //说明是分享的卡片
            collectLl.visibility = View.VISIBLE
            copyLl.visibility = View.GONE
            paintLl.visibility = View.GONE
            shareLl.visibility = View.GONE
            moveLl.visibility = View.GONE
            deleteLl.visibility = View.GONE
        }
    }

    constructor(context: Context, isTeam: Boolean, creatorID: Int, showFolder: Boolean, mListener: OnItemClickListener) : super(context) {
        this.mListener = mListener
        setContentView(createPopupById(R.layout.dialog_card_more))
        copyLl = findViewById(R.id.llPopupCopy)
        moveLl = findViewById(R.id.llPopupMove)
        deleteLl = findViewById(R.id.llPopupDelete)
        shareLl = findViewById(R.id.llPopupShare)
        downloadLl = findViewById(R.id.llPopupDown)
        paintLl = findViewById(R.id.llPopupPaint)
        collectLl = findViewById(R.id.llPopupCollect)
        folderLl = findViewById(R.id.llPopupFolder)
        copyLl.setOnClickListener(this)
        moveLl.setOnClickListener(this)
        deleteLl.setOnClickListener(this)
        shareLl.setOnClickListener(this)
        downloadLl.setOnClickListener(this)
        paintLl.setOnClickListener(this)
        collectLl.setOnClickListener(this)
        folderLl.setOnClickListener(this)
        if (isTeam) {
            shareLl.visibility = View.GONE
        }
        if (creatorID != GlobalData.uid) {
            moveLl.visibility = View.GONE
            deleteLl.visibility = View.GONE
        }
        if (creatorID == -1) { //说明是分享的卡片
            collectLl.visibility = View.VISIBLE
            copyLl.visibility = View.GONE
            paintLl.visibility = View.GONE
            shareLl.visibility = View.GONE
            moveLl.visibility = View.GONE
            deleteLl.visibility = View.GONE
        }
        // Visibility is set in both branches, so the folder row follows showFolder whatever the
        // layout's default is.
        if (showFolder){
            folderLl.visibility = View.VISIBLE
        }else{
            folderLl.visibility = View.GONE
        }
    }

    /**
     * Every row shares this handler, so the listener must tell rows apart by the view's id, such
     * as R.id.llPopupCopy. A null view is ignored.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            this.mListener?.setOnItemClick(v)
        }
    }

}
