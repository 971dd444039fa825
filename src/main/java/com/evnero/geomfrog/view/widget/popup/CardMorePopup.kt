/*
 * Builds the "more" actions popup for a card. It inflates the layout, looks up each action row and
 * routes every click to the listener passed in. That listener gets the clicked view and must tell
 * the actions apart by its id. Which rows show is decided once, at construction, from userId
 * compared with GlobalData.uid and from isFromSearch; nothing here changes it afterward.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import razerdp.basepopup.BasePopupWindow
import kotlin.properties.Delegates

class CardMorePopup(
    context: Context,
    userId: Int,
    isFromSearch: Boolean,
    mListener: OnItemClickListener
) : BasePopupWindow(context), View.OnClickListener {

    /**
     * Copied from the constructor parameter of the same name in init. The same-named parameter
     * shadows it there, hence the explicit this.
     */
    private var mListener: OnItemClickListener? = null
    private var copyLl: LinearLayout by Delegates.notNull()
    private var ivCopy: ImageView by Delegates.notNull()
    private var tvCopy: TextView by Delegates.notNull()
    private var moveLl: LinearLayout by Delegates.notNull()
    private var deleteLl: LinearLayout by Delegates.notNull()
    private var shareLl: LinearLayout by Delegates.notNull()
    private var downLl: LinearLayout by Delegates.notNull()
    private var drawLl: LinearLayout by Delegates.notNull()
    private var folderLl: LinearLayout by Delegates.notNull()

    /**
     * Shared handler for all eight registered views. It forwards the clicked view unchanged and
     * does not dismiss the popup, so the listener decides both the action and whether to close.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            mListener?.setOnItemClick(v)
        }
    }

    init {
        this.mListener = mListener
        setContentView(createPopupById(R.layout.popup_card_more_more))
        copyLl = findViewById(R.id.llPopupCopy)
        tvCopy = findViewById(R.id.tvCopy)
        ivCopy = findViewById(R.id.ivCopy)
        moveLl = findViewById(R.id.llPopupMove)
        deleteLl = findViewById(R.id.llPopupDelete)
        shareLl = findViewById(R.id.llPopupShare)
        downLl = findViewById(R.id.llPopupDownload)
        drawLl = findViewById(R.id.llPopupDraw)
        folderLl = findViewById(R.id.llPopupFolder)

        copyLl.setOnClickListener(this)
        moveLl.setOnClickListener(this)
        deleteLl.setOnClickListener(this)
        shareLl.setOnClickListener(this)
        downLl.setOnClickListener(this)
        drawLl.setOnClickListener(this)
        folderLl.setOnClickListener(this)
        // The copy icon is registered as well as its row, so for that one action the listener may
        // receive either the row view or the icon view.
        ivCopy.setOnClickListener(this)

        // Only the owner may move or delete the card
        if (userId == GlobalData.uid) {
            moveLl.visibility = View.VISIBLE
            deleteLl.visibility = View.VISIBLE
        } else {
            moveLl.visibility = View.GONE
            deleteLl.visibility = View.GONE
        }
        // Runs after the owner check and overrides it. A userId of -1 hides move, delete and share
        // and swaps the copy row's text and icon to ic_save_white, even when GlobalData.uid is
        // also -1 and the owner branch had made move and delete visible.
        if (userId == -1) {
            tvCopy.text = "保存到"
            ivCopy.setImageResource(R.mipmap.ic_save_white)
            shareLl.visibility = View.GONE
            moveLl.visibility = View.GONE
            deleteLl.visibility = View.GONE
        }
        // The folder row depends only on isFromSearch, not on userId, so it can show even for a
        // userId of -1.
        if (isFromSearch) {
            folderLl.visibility = View.VISIBLE
        } else {
            folderLl.visibility = View.GONE

        }
    }


}
