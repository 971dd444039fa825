/*
 * Shows a folder-actions popup built from popup_lib_folder_set, whose rows are chosen once in the
 * constructor from isNode, isTop and identity and then left unchanged. Every row click goes
 * through onClick to the supplied listener as the row view itself. When the popup library lays out
 * the window, onPopupLayout keeps its gravity step and then slides the arrow sideways toward the
 * anchor.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import kotlin.properties.Delegates
import razerdp.basepopup.BasePopupWindow

class LibFolderSetPopup(
    context: Context,
    identity: Int,
    isTeam: Boolean,
    isTop: String,
    isNode: Boolean,
    mListener: OnItemClickListener
) : BasePopupWindow(context), View.OnClickListener {
    private var isNode = false
    private var isTeam = false

    private var topLl: LinearLayout by Delegates.notNull()
    private var topCancelLl: LinearLayout by Delegates.notNull()
    private var deleteLl: LinearLayout by Delegates.notNull()
    private var setLl: LinearLayout by Delegates.notNull()
    private var moveLl: LinearLayout by Delegates.notNull()
    private var mIvArrow: ImageView by Delegates.notNull()
    private var copyLl: LinearLayout by Delegates.notNull()
    private var selectLl: LinearLayout by Delegates.notNull()

    private var identity = 4
    private var isTop = "false"

    private var mListener: OnItemClickListener? = null


    /**
     * In this block, identity, isTop and isNode are the constructor parameters, not the same-named
     * properties.
     */
    init {
        this.mListener = mListener

        val popupView = createPopupById(R.layout.popup_lib_folder_set)

        contentView = popupView
        topLl = findViewById(R.id.llPopupTop)
        deleteLl = findViewById(R.id.llPopupDelete)
        topCancelLl = findViewById(R.id.llPopupTopCancel)
        setLl = findViewById(R.id.llPopupSet)
        moveLl = findViewById(R.id.llPopupMove)
        mIvArrow = findViewById(R.id.iv_arrow)
        copyLl = findViewById(R.id.llPopupCopy)
        selectLl = findViewById(R.id.llPopupSelect)

        topLl.setOnClickListener(this)
        deleteLl.setOnClickListener(this)
        topCancelLl.setOnClickListener(this)
        setLl.setOnClickListener(this)
        moveLl.setOnClickListener(this)
        copyLl.setOnClickListener(this)
        selectLl.setOnClickListener(this)


        // A node hides both pin rows. Otherwise exactly one shows: isTop equal to the string
        // "false" shows the pin row, and any other value, such as "true", shows the cancel row.
        if (isNode) {
            topLl.visibility = View.GONE
            topCancelLl.visibility = View.GONE
        } else {
            if (isTop.equals("false")) {
                topLl.visibility = View.VISIBLE
                topCancelLl.visibility = View.GONE
            } else {
                topLl.visibility = View.GONE
                topCancelLl.visibility = View.VISIBLE
            }
        }

        // A lower identity shows more rows: 0 adds copy, move, set and delete; 1, 2 or any
        // negative value adds only set and delete; 3 or more adds neither. Rows not set here keep
        // their layout visibility.
        if (identity <= 2) {
            if (identity == 0) {
                copyLl.visibility = View.VISIBLE
                moveLl.visibility = View.VISIBLE
            }
            setLl.visibility = View.VISIBLE
            deleteLl.visibility = View.VISIBLE
        }
        selectLl.visibility = View.VISIBLE
    }

    /**
     * The listener gets the row view unchanged, so it must tell actions apart by the view; a null
     * view is ignored.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        mListener?.setOnItemClick(v)
    }

    override fun onPopupLayout(popupRect: Rect, anchorRect: Rect) {
        computeGravity(popupRect, anchorRect)
        val clickedViewCenterX = anchorRect.centerX()
        val popupViewCenterX = popupRect.centerX()
        val clickedViewWidth = anchorRect.width()
        val popupViewWidth = popupRect.width()

        // Shift the arrow so it points at the anchor view's center
        if (clickedViewCenterX == popupViewCenterX) {
            // Centers line up, e.g. a 300 px popup with 8 dp at density 1 gives 150 - 8 = 142.
            mIvArrow.translationX = popupViewWidth / 2 - dipToPx(8f).toFloat()
        } else if (clickedViewCenterX < popupViewCenterX) {
            // When the anchor lies left of center, the offset is half the anchor width, e.g. 40 px
            // gives 20.
            mIvArrow.translationX = (clickedViewWidth / 2).toFloat()
        } else {
            // Integer math, then float: a 300 px popup centered at 150, an anchor at 200 and 8 dp
            // = 8 px give 150 + 50 - 8 = 192.
            val x: Float = (popupViewWidth / 2 + (clickedViewCenterX - popupViewCenterX) - dipToPx(8f)).toFloat()
            mIvArrow.translationX = x
        }
    }
}
