/*
 * Shows a popup that lists update entries for a folder and lets the user open an entry or mark all
 * of them as read. Construction loads the layout, wires the list and buttons, and requests the
 * entries through NewFolderModel.folderHistory. Choosing an entry opens either the root folder
 * screen or an inner node screen, based on its ids. The read button sends delete messages over the
 * default WebSocket for the ids stored in MyApplication.wsResults under the folder id, then closes
 * the popup.
 */
package com.evnero.geomfrog.common.widget.popupwindow

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.MyApplication
import com.evnero.geomfrog.base.bean.CardUpdateBean
import com.evnero.geomfrog.base.bean.WSFolderBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.common.R
import com.evnero.geomfrog.common.adapter.CardUpdateAdapter
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.zhangke.websocket.WebSocketHandler

import razerdp.basepopup.BasePopupWindow

class CardUpdatePopup(context: Context, private val rootId: Int, private val folderId: Int, type: String) :
    BasePopupWindow(context), View.OnClickListener {
    private lateinit var llPopupRead: LinearLayout
    private lateinit var llPopupClose: LinearLayout
    private lateinit var rvPopupList: RecyclerView
    /**
     * Passed to folderHistory as the level of the folder. The constructor value replaces this
     * default.
     */
    private var type = "root"  //是根还是节点
    private val model = NewFolderModel()
    private var adapter: CardUpdateAdapter? = null

    /**
     * This block must run before the next one, because findViewById there needs the content view
     * to be set.
     */
    init { setContentView(onCreateContentView()) }
    init {
        this.type = type
        llPopupRead = findViewById(R.id.llPopupRead)
        llPopupClose = findViewById(R.id.llPopupClose)
        rvPopupList = findViewById(R.id.rvPopupList)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        rvPopupList.layoutManager = manager
        adapter = CardUpdateAdapter()
        rvPopupList.adapter = adapter
        // Inside this listener, folderId is the item's own folder id, not the constructor's. A
        // missing item gives 0 for every id, which then matches the root case.
        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position)
            val insideFolderId = item?.insideFolderId ?: 0
            val parentId = item?.parentId ?: 0
            val folderId = item?.folderId ?: 0
            // Equal ids mean the entry is the root folder itself. Otherwise the inner folder id is
            // passed as folderId and the item's folderId is passed as rootId.
            if (insideFolderId == folderId) {
                //跳转到根节点
                ARouter.getInstance().build("/folder/FolderActivity")
                    .withInt("folderId", folderId)
                    .navigation()
            } else {
                //跳转到内部节点
                ARouter.getInstance().build("/folder/NodeFolderActivity")
                    .withInt("parentId", parentId)
                    .withInt("folderId", insideFolderId)
                    .withInt("rootId", folderId)
                    .withInt("folderClass", 2)
                    .withBoolean("isTeamFolder", true)
                    .navigation()
            }
        }

        llPopupClose.setOnClickListener { dismiss() }
        // Uses the constructor's folderId as the key into the stored WebSocket results.
        llPopupRead.setOnClickListener { sendWSMessage(folderId) }
        setBackground(R.color.black_e6)
        getCardUpdate()
    }

    /**
     * Sends one delmessage per stored id and then a single getmessage to refresh. Nothing is sent
     * if the key is missing or the list is empty, but the popup closes in every case.
     */
    private fun sendWSMessage(id: Int) {
        val webSocketHandler = WebSocketHandler.getDefault()
        //发送所有ids
        if (MyApplication.wsResults.containsKey(id)) {
            val wsBean = MyApplication.wsResults[id] ?: WSFolderBean()
            val ids = wsBean.allIds
            if (ids != null && ids.size > 0) {
                ids.forEach {
                    webSocketHandler.send("{\"type\": \"delmessage\",\"value\": \"$it\"}")
                }
                webSocketHandler.send("{\"type\": \"getmessage\"}")
            }
        }
        dismiss()
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_card_update)
    }

    /**
     * On success the adapter's list is replaced with the result. A null result keeps the current
     * list, and errors are ignored.
     */
    private fun getCardUpdate() {
        val uid = SpMyInfo.getUid()
        model.folderHistory(uid, folderId, type, object : OnResultLisenter<List<CardUpdateBean>> {
            override fun success(t: List<CardUpdateBean>?) {
                if (t != null) {
                    adapter?.setNewInstance(t as MutableList<CardUpdateBean>)
                }
            }

            override fun error(code: Int, msg: String?) {
            }
        })
    }

    override fun onClick(v: View?) {
    }

}
