/*
 * Shows the cards of one folder in a paged, pull-to-refresh list and lets the user select cards to
 * download, copy, move or delete them, or drag a card to reorder it. The activity reads the folder
 * ids from its intent, builds the list and its click handlers, then creates a
 * FolderManagerPresenter and hands it those ids. Each resume calls refresh, which clears the list
 * and asks the presenter for page 0. The presenter answers through setCards, which fills or
 * extends the list, and through setFolderIdentity, which decides which actions and whether
 * dragging are shown.
 */
package com.evnero.geomfrog.folder.ui.folder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.adapter.FolderManagerAdapter
import com.evnero.geomfrog.folder.contract.IFolderManagerContract
import com.evnero.geomfrog.folder.presenter.FolderManagerPresenter
import com.evnero.geomfrog.folder.ui.card.CardActivity
import com.evnero.geomfrog.folder.ui.folder.select.SelectFolderActivity
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.properties.Delegates

class FolderManagerActivity : BaseActivity(),IFolderManagerContract.View {
    /**
     * Assigned in initView, which onCreate runs before anything reads it; reading it earlier
     * throws.
     */
    private var swipeRefreshLayout: SmartRefreshLayout by Delegates.notNull()
    private var data: MutableList<CardBean> = ArrayList()
    private var adapter: FolderManagerAdapter? = null
    /**
     * Page number of the last request; 0 means the next setCards replaces the list instead of
     * appending to it.
     */
    private var page = 0
    private var presenter: FolderManagerPresenter? = null
    private var folderId = 0
    private var insideFolderId = 0
    private var isAllSelected //标记当前是否是全选状态
            = false
    private var attentionDialog: AttentionDialog? = null
    private var dragListener // 拖动监听器
            : OnItemDragListener? = null
    /**
     * startIndex and endIndex are written by dragListener when a drag starts and ends, and
     * compared to tell whether a drag moved the card.
     */
    private var startIndex = 0 // 一次拖动事件记录的起始位置
    private var endIndex = 0 // 一次拖动事件记录的终点位置
    /**
     * Chooses the sign used in onItemDragEnd when turning a drag distance into the card's new
     * index.
     */
    private var sort = "positive" //正序 positive  /反序  reverse


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_folder_manager)
        // A missing folderId reads as -1, a missing insideFolderId as 0.
        folderId = intent.getIntExtra("folderId", -1)
        insideFolderId = intent.getIntExtra("insideFolderId", 0)
        initView()
        // initView runs first, so the view handlers already exist when the presenter is created;
        // they reach it with presenter?. and do nothing before then.
        initData()
    }

    private fun initView() {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = mLayoutManager
        adapter = FolderManagerAdapter(this, data)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RelativeLayout>(R.id.toolbar_back_rl).setOnClickListener {
            finish()
        }
        // Toggles select-all: the flag, the toolbar label and the adapter's check marks are kept
        // in step, and refresh resets all three.
        findViewById<RelativeLayout>(R.id.toolbar_right_rl).setOnClickListener{
            if (isAllSelected) {
                isAllSelected = false
                findViewById<TextView>(R.id.toolbar_right_tv).text = "全选"
                adapter?.setAllCheck(false)
            } else {
                isAllSelected = true
                findViewById<TextView>(R.id.toolbar_right_tv).text = "全不选"
                adapter?.setAllCheck(true)
            }
        }
        // Each of the four action buttons first asks the adapter for the checked cards and shows a
        // toast instead of acting when none are checked.
        findViewById<LinearLayout>(R.id.one_tv).setOnClickListener {
            //下载所选的卡片
            val data = adapter?.getSelectData()
            if (data == null || data.size == 0) {
                showToast("你还没有选择文件！")
                return@setOnClickListener
            }
            presenter?.downloadCard(data)
        }

        findViewById<LinearLayout>(R.id.two_tv).setOnClickListener {
            //复制这一组卡片到文件夹
            val data = adapter?.getSelectData()
            if (data == null || data.size == 0) {
                showToast("你还没有选择文件！")
                return@setOnClickListener
            }
            // The ids are joined as ",a,b" and the leading comma is cut off, so ids 3 and 7 give
            // "3,7", which is passed to SelectFolderActivity with the source folder and the mode
            // "copy".
            val cardIds=StringBuffer()
            for (cardBean in data) {
                cardIds.append(",").append(cardBean.cardId)
            }
            var cardIdString: String = cardIds.toString()
            if (cardIdString.startsWith(",")) {
                cardIdString = cardIdString.substring(1)
            }
            if (!TextUtils.isEmpty(cardIdString)) {
                val intent = Intent(this, SelectFolderActivity::class.java)
                intent.putExtra("cardId", cardIdString)
                intent.putExtra("folderid_from", folderId)
                intent.putExtra("type", "copy")
                startActivity(intent)
            }
        }
        findViewById<LinearLayout>(R.id.three_tv).setOnClickListener {
            //移动这一组卡片到文件夹
            val data = adapter?.getSelectData()
            if (data == null || data.size == 0) {
                showToast("你还没有选择文件！")
                return@setOnClickListener
            }
            // Same id joining as the copy button; only the "type" extra differs, set to "move".
            val cardIds=StringBuffer()
            for (cardBean in data) {
                cardIds.append(",").append(cardBean.cardId)
            }
            var cardIdString: String = cardIds.toString()
            if (cardIdString.startsWith(",")) {
                cardIdString = cardIdString.substring(1)
            }
            if (!TextUtils.isEmpty(cardIdString)) {
                val intent = Intent(this, SelectFolderActivity::class.java)
                intent.putExtra("cardId", cardIdString)
                intent.putExtra("folderid_from", folderId)
                intent.putExtra("type", "move")
                startActivity(intent)
            }
        }
        findViewById<LinearLayout>(R.id.four_tv).setOnClickListener {
            //删除这一组卡片
            val data = adapter?.getSelectData()
            if (data == null || data.size == 0) {
                showToast("你还没有选择文件！")
                return@setOnClickListener
            }
            showDeleteCardDialog(data)
        }
        // Pull-down reloads from page 0; pull-up asks for the next page.
        swipeRefreshLayout.let {
            it.setOnRefreshListener { refresh() }
            it.setOnLoadMoreListener { loadData() }
        }
        // Only the tapped position and the folder id are passed, so CardActivity opens the card at
        // that index.
        adapter?.setOnItemClickListener { _, _, position ->
            val cardBean = data[position]
            val intent = Intent(this, CardActivity::class.java)
            intent.putExtra("index", position)
            intent.putExtra("folderId", folderId)
            startActivity(intent)
        }
        dragListener = object : OnItemDragListener {
            override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {
                Log.i("---move---", "$from----$to")
            }

            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                startIndex = pos
            }

            // When the drag ends, the item now at pos is the dragged card; its stored index is
            // shifted by the drag distance. Example: start 2, end 5, stored index 10 gives
            // difference 3, so "positive" gives 7 and "reverse" gives 13. If neither card field is
            // available, no move is sent.
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                endIndex = pos
                if (endIndex == startIndex) { //说明位置没有改变
                    return
                }
                var index=adapter?.getItem(pos)?.index
                val cardId=adapter?.getItem(pos)?.cardId
                var difference = endIndex - startIndex
                if (sort=="positive") {//正序
                    index = index?.minus(difference)
                } else if (sort=="reverse") {//反序
                    index = index?.plus(difference)
                }
                if (index != null && cardId != null) {
                    presenter?.moveIndex(startIndex, index, cardId)
                }
            }
        }
    }

    private fun initData() {
        presenter = FolderManagerPresenter()
        // The view is attached before start and before the folder ids are set.
        presenter?.attachView(this)
        presenter?.start()
        presenter?.setInsideFolderId(insideFolderId)
        presenter?.setFolderId(folderId)
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen comes back, so changes made in SelectFolderActivity or
        // CardActivity show up without a manual refresh.
        refresh()
    }

    /**
     * Identity 0 shows move and delete and turns on dragging with dragListener. Any other identity
     * hides move and delete; outside a team folder download is hidden as well, leaving only copy.
     * Dragging is only ever turned on here, never off.
     */
    override fun setFolderIdentity(identity: Int, teamFolder: Boolean) {
        adapter?.setIdentity(identity)
        when (identity) {
            0 -> { //自己文件夹
                findViewById<LinearLayout>(R.id.three_tv).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.four_tv).visibility = View.VISIBLE
                adapter?.draggableModule?.run{
                    isDragEnabled=true
                    setOnItemDragListener(dragListener)
                }
            }
            else -> {
                if (teamFolder) {
                    findViewById<LinearLayout>(R.id.three_tv).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.four_tv).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.one_tv).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.three_tv).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.four_tv).visibility = View.GONE
                }
            }
        }
    }

    override fun refresh() {
        // Clears the rows, resets select-all and allows load more again before requesting page 0,
        // so the next setCards starts from an empty list.
        page = 0
        swipeRefreshLayout.setEnableLoadMore(true)
        data.clear()
        adapter?.setNewInstance(ArrayList())
        isAllSelected = false
        findViewById<TextView>(R.id.toolbar_right_tv).text = "全选"
        adapter?.setAllCheck(false)
        presenter?.getFolder(page)
    }

    private fun loadData() {
        // page is raised before the request, so setCards sees a non-zero page and appends.
        presenter?.getFolder(++page)
    }

    override fun setCards(list: MutableList<CardBean>?) {
        // Both spinners are stopped whichever request this answers.
        swipeRefreshLayout.run {
            finishRefresh()
            finishLoadMore()
        }
        if (page == 0) { //刷新
            // An empty first page shows the notice text, hides the list and disables load more.
            if (list == null || list.size == 0) {
                findViewById<TextView>(R.id.noticeTv).visibility = View.VISIBLE
                swipeRefreshLayout.visibility = View.GONE
                swipeRefreshLayout.setEnableLoadMore(false)
                return
            }
            findViewById<TextView>(R.id.noticeTv).visibility = View.GONE
            swipeRefreshLayout.visibility = View.VISIBLE
            // data and the adapter are given the same list object here, so later pages appended to
            // data are shown by notifyDataSetChanged without handing the adapter a new list.
            data = list
            adapter?.setNewInstance(list)
        } else {
            if (list == null || list.size == 0) {
                // An empty later page means there is nothing more to load.
                swipeRefreshLayout.setEnableLoadMore(false)
            } else {
                data.addAll(list)
                Log.i("----page-date=", data.size.toString())
                var line=adapter?.data?.size
                Log.i("----page-date1=", line.toString())
                adapter?.notifyDataSetChanged()
                line=adapter?.data?.size
                Log.i("----page-date2=", line.toString())
            }
        }

        //加载更多功能的代码
        if (data.size < 50) {
            // Fewer than 50 rows in total turns load more off; for example, a first page of 30
            // cards disables it at once.
            swipeRefreshLayout.setEnableLoadMore(false)
        }
    }

    /**
     * Closes and drops any open dialog first, so at most one delete dialog exists. If mContext is
     * null no dialog is shown.
     */
    fun showDeleteCardDialog(list: List<CardBean>) {
        if (null != attentionDialog) {
            attentionDialog?.dismiss()
        }
        attentionDialog = null
        val context: Context? = mContext
        if (context != null) {
            // The message, the cancel text and the confirm text, in that order.
            val strings = arrayOf("确定要删除所选择文件吗？", "取消", "确定")
            attentionDialog = AttentionDialog(context, strings, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    // Any button closes the dialog; only pop_select_right deletes, sending the ids
                    // joined the same way as the copy and move buttons, for example "3,7".
                    if (null != attentionDialog) attentionDialog?.dismiss()
                    when (v.id) {
                        R.id.pop_select_right -> {
                            val cardIds=StringBuffer()
                            for (cardBean in list) {
                                cardIds.append(",").append(cardBean.cardId)
                            }
                            var cardIdString: String = cardIds.toString()
                            if (cardIdString.startsWith(",")) {
                                cardIdString = cardIdString.substring(1)
                            }
                            if (!TextUtils.isEmpty(cardIdString)) {
                                if (null != presenter) {
                                    presenter?.deleteCard(cardIdString)
                                }
                            }
                        }
                    }
                }
            })
        }
    }

}
