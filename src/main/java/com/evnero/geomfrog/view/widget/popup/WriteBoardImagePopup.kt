/*
 * Shows a whiteboard image popup with a delete entry, sending delete taps to the supplied
 * listener. On each layout pass it compares the centers of the popup and its anchor and shifts the
 * arrow image horizontally to match.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener

import kotlin.properties.Delegates.notNull

import razerdp.basepopup.BasePopupWindow

import timber.log.Timber

/**
 * 白板图片弹窗
 */
class WriteBoardImagePopup(context: Context, mListener: OnItemClickListener) : BasePopupWindow(context), View.OnClickListener {
    private var deleteLl: LinearLayout by notNull()
    private var mIvArrow: ImageView by notNull()
    private var mListener: OnItemClickListener? = null

    init {
        this.mListener = mListener
        contentView = createPopupById(R.layout.popup_write_board_image)

        deleteLl = findViewById(R.id.llPopupDelete)
        mIvArrow = findViewById(R.id.iv_arrow)
        deleteLl.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v?.let {
            mListener?.setOnItemClick(it)
        }
    }

    /**
     * The arrow offset comes from the horizontal centers and widths of the two rects, choosing one
     * of three cases below.
     */
    override fun onPopupLayout(popupRect: Rect, anchorRect: Rect) {
        computeGravity(popupRect, anchorRect)
        var x = anchorRect.centerX()
        var x2 = popupRect.centerX()
        var w = anchorRect.width()
        var w2 = popupRect.width()
        Timber.i("-----------x=" + x + "=====x2=" + x2 + "=======w=" + w + "========w2=" + w2)
        // Equal centers give half the popup width minus 8dp; with w2=200px and 8dp=16px that is
        // 84px.
        if (x == x2) {
            var l = w2 / 2 - dipToPx(8f).toFloat()
            Timber.i("--------------1=" + l)
            mIvArrow.translationX = l
        } else if (x < x2) {
            var l = (w / 2).toFloat()
            Timber.i("--------------2=" + l)
            mIvArrow.translationX = l
        } else {
            var l = (w2 / 2 + (x - x2) - dipToPx(8f)).toFloat()
            Timber.i("--------------3=" + l)
            mIvArrow.translationX = l
        }
    }
}
