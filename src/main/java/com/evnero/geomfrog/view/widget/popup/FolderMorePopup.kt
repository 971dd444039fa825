/*
 * Shows a folder action menu whose visible rows depend on the caller's identity code, and hands
 * each tapped row's view to a shared item-click listener. The constructor inflates the content,
 * binds twelve views and routes eleven rows' clicks to this object. It then hides every row but
 * copy and share, and shows move and delete again when identity is 0. Clicks are only forwarded,
 * and the popup does not close itself here.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener

import kotlin.properties.Delegates

import razerdp.basepopup.BasePopupWindow

class FolderMorePopup(context: Context, identity: Int, private var mListener: OnItemClickListener) :
        BasePopupWindow(context), View.OnClickListener {
    private var isSubscribed = false

    private var copyLl: LinearLayout by Delegates.notNull()
    private var moveLl: LinearLayout by Delegates.notNull()
    private var deleteLl: LinearLayout by Delegates.notNull()
    private var shareLl: LinearLayout by Delegates.notNull()
    private var teamLl: LinearLayout by Delegates.notNull()
    private var setLl: LinearLayout by Delegates.notNull()
    private var addLl: LinearLayout by Delegates.notNull()
    private var exchangeLl: LinearLayout by Delegates.notNull()
    private var tvPopupDelete: TextView by Delegates.notNull()
    private var upgradeLl: LinearLayout by Delegates.notNull()
    private var subscriptionInfoLl: LinearLayout by Delegates.notNull()
    private var subscriptionCopyLl: LinearLayout by Delegates.notNull()

    init {
        // The content must be assigned before the lookups, because findViewById searches it and
        // each notNull field throws if it is read before it is assigned.
        contentView = createPopupById(R.layout.popup_folder_more)
        copyLl = findViewById(R.id.llPopupCopy)
        moveLl = findViewById(R.id.llPopupMove)
        deleteLl = findViewById(R.id.llPopupDelete)
        shareLl = findViewById(R.id.llPopupShare)
        teamLl = findViewById(R.id.llPopupTeam)
        setLl = findViewById(R.id.llPopupSet)
        addLl = findViewById(R.id.llPopupAdd)
        exchangeLl = findViewById(R.id.llPopupExchange)
        tvPopupDelete = findViewById(R.id.tvPopupDelete)
        upgradeLl = findViewById(R.id.llPopupUpgrade)
        subscriptionInfoLl = findViewById(R.id.llPopupSubscriptionInfo)
        subscriptionCopyLl = findViewById(R.id.llPopupSubscriptionCopy)


        // Hidden rows keep their click wiring, so making one visible later needs no extra setup.
        copyLl.setOnClickListener(this)
        moveLl.setOnClickListener(this)
        deleteLl.setOnClickListener(this)
        shareLl.setOnClickListener(this)
        teamLl.setOnClickListener(this)
        setLl.setOnClickListener(this)
        addLl.setOnClickListener(this)
        exchangeLl.setOnClickListener(this)
        upgradeLl.setOnClickListener(this)
        subscriptionInfoLl.setOnClickListener(this)
        subscriptionCopyLl.setOnClickListener(this)

        // This is the default menu with only copy and share shown; for identity 1 or any other
        // non-zero value, it stays the final set.
        copyLl.visibility = View.VISIBLE
        moveLl.visibility = View.GONE
        deleteLl.visibility = View.GONE
        shareLl.visibility = View.VISIBLE
        teamLl.visibility = View.GONE
        setLl.visibility = View.GONE
        addLl.visibility = View.GONE
        exchangeLl.visibility = View.GONE
        upgradeLl.visibility = View.GONE
        subscriptionInfoLl.visibility = View.GONE
        subscriptionCopyLl.visibility = View.GONE

        // identity 0 also allows moving and deleting
        if (identity == 0){
            moveLl.visibility = View.VISIBLE
            deleteLl.visibility = View.VISIBLE
        }


    }


    /**
     * Passes the clicked view itself rather than an action code, so the listener must tell rows
     * apart from the view, for example by its id; a null view is dropped.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            mListener?.setOnItemClick(v)
        }
    }
}
