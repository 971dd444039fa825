/*
 * Shows a share sheet with the given cards in a vertical list, two share rows and an editable
 * title. Both share rows hand their clicked view to the listener, which can tell them apart by id.
 * The sheet does not close itself on a share click. Tapping the title area asks the popup to show
 * the keyboard for the title field. The caller can then read the typed title with getInputText and
 * close the keyboard with hideSoftKeyBoard.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.view.adapter.ShareLongImageAdapter
import com.blankj.utilcode.util.KeyboardUtils
import kotlin.properties.Delegates
import razerdp.basepopup.BasePopupWindow

class ShareLongImagePopup(context: Context, cards: List<CardBean>, listener: OnItemClickListener): BasePopupWindow(context) {

    private var wxLl: LinearLayout by Delegates.notNull()
    private var friendLl: LinearLayout by Delegates.notNull()
    private var cancelTv: TextView by Delegates.notNull()
    private var llEditTitle: LinearLayout by Delegates.notNull()
    private var etInputTitle: EditText by Delegates.notNull()
    private var rvList: RecyclerView by Delegates.notNull()
    private var mListener: OnItemClickListener?= null

    private var adapter: ShareLongImageAdapter?= null

    init {
        mListener = listener
        contentView = createPopupById(R.layout.popup_share_long_image)
        wxLl = findViewById(R.id.item_wx_ll)
        friendLl = findViewById(R.id.item_friend_ll)
        cancelTv = findViewById(R.id.cancel_tv)
        llEditTitle = findViewById(R.id.llEditTitle)
        rvList = findViewById(R.id.rvList)
        etInputTitle = findViewById(R.id.etInputTitle)

        // The list is laid out vertically, one card per row.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        rvList.layoutManager = layoutManager
        adapter = ShareLongImageAdapter()
        rvList.adapter = adapter
        // The adapter receives the cards list exactly as passed in.
        adapter?.setList(cards)

        // Only cancel dismisses the sheet; share clicks leave it open for the listener to handle.
        wxLl.setOnClickListener {
            mListener?.setOnItemClick(it)
        }
        friendLl.setOnClickListener {
            mListener?.setOnItemClick(it)
        }
        cancelTv.setOnClickListener { dismiss() }

        llEditTitle.setOnClickListener {
            // This uses BasePopupWindow's keyboard handling and targets etInputTitle.
            setAutoShowKeyboard(etInputTitle, true)
        }
    }

    /**
     * Returns the field's current text, which is empty if nothing has been typed.
     */
    fun getInputText(): String{
        return etInputTitle.text.toString()
    }

    /**
     * Hides the keyboard through KeyboardUtils, using the title field.
     */
    fun hideSoftKeyBoard(){
        KeyboardUtils.hideSoftInput(etInputTitle)
    }
}
