/*
 * Shows a folder's cards in a three-column grid with pull-to-refresh and paging, and hands the
 * tapped card's file url back to the caller as the "path" result. A FolderPresenter is created
 * with the folder id from the launching intent. Each resume reloads from page 0 through refresh,
 * and loading more requests the next page. The presenter answers through the view callbacks:
 * setCards fills or extends the list, and most other callbacks do nothing here.
 */
package com.evnero.geomfrog.folder.ui.folder

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.InsideFolderBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.adapter.FolderAdapter2
import com.evnero.geomfrog.folder.contract.IFolderContract
import com.evnero.geomfrog.folder.presenter.FolderPresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 选择图板封面
 */
class FolderSelectActivity : BaseActivity(), IFolderContract.View {

    private var adapter2: FolderAdapter2? = null
    private var folderName: String? = null
    var presenter: FolderPresenter? = null
    var identity: Int = -1
    var folderId: Int = 0
    var isForeground: Boolean = false
    /**
     * Zero-based page index. setCards reads it to decide between replacing the list (page 0) and
     * appending to it.
     */
    var page: Int = 0
    var data: MutableList<CardBean> = ArrayList()
    /**
     * Replaced in onCreate by the stored folder sort, or by "reverse" when nothing is stored.
     */
    private var sort: String = "positive"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_folder_select)
        folderId = intent.getIntExtra("folderId", 0)
        sort = SpMyInfo.getFolderSort()
        if (TextUtils.isEmpty(sort)) {
            sort = "reverse"
        }
        initView()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.titleTv).text = "设置图板封面"
        adapter2 = FolderAdapter2(this, data)
        // Three cards per row.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter2
        findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<RelativeLayout>(R.id.backRl).setOnClickListener {
            finish()
        }
        // Pull-to-refresh restarts from page 0, and load-more asks for the following page.
        findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { refresh() }
        findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).setOnLoadMoreListener { loadData() }
        // Return the chosen card's file url as the cover path
        adapter2?.setOnItemClickListener { _, _, position ->
            val bean: CardBean = data[position]
            // Reuses the launching intent, so any extras it carried go back together with "path".
            val intent = intent
            intent.putExtra("path", bean.fileUrl)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun initData() {
        presenter = FolderPresenter()
        // The view is attached before start and setFolderId, so the presenter already holds this
        // view when it calls back.
        presenter?.attachView(this)
        presenter?.start()
        presenter?.setFolderId(folderId)
    }

    override fun onResume() {
        super.onResume()
        isForeground = true
        // Runs on every resume, so coming back to this screen reloads the first page.
        refresh()
    }

    override fun onStop() {
        super.onStop()
        isForeground = false
    }

    override fun refresh() {
        page = 0
        // Re-enables load-more, which setCards may have switched off when the data ran out.
        findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).setEnableLoadMore(true)
        data.clear()
        // Empties the grid right away, before the first page arrives.
        adapter2?.setNewInstance(data)
        presenter?.getFolder(page, false, "")
    }

    private fun loadData() {
        // Pre-increment: page becomes 1 on the first load-more, before setCards reads it.
        presenter?.getFolder(++page, false, "")
    }

    override fun setFolderName(name: String) {
        this.folderName = name
    }

    override fun setFolderIdentity(identity: Int, isLocal: Boolean) {
        this.identity = identity
        // The adapter is given 3 whatever identity was received.
        adapter2?.setIdentity(3)
    }

    /**
     * Mode, sort, cover, member, node and upload callbacks have no effect on this screen.
     */
    override fun setMode(mode: Int) {
    }

    override fun setSort(sort: String) {
    }

    override fun setCover(cover: String?) {
    }

    override fun setMember(member: Int) {
    }

    override fun setCards(list: MutableList<CardBean>?) {
        if (findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout) != null) {
            findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).finishLoadMore()
        }
        // The first page replaces the list, and later pages are appended to it.
        if (page == 0) {
            if (list == null || list.size == 0) {
                findViewById<TextView>(R.id.noticeTv).visibility = View.VISIBLE
                // An empty first page hides the grid and shows the notice instead.
                findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).visibility = View.GONE
                findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).setEnableLoadMore(false)
            } else {
                findViewById<TextView>(R.id.noticeTv).visibility = View.GONE
                findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).visibility = View.VISIBLE
                // From here on, data is the presenter's list, so later appends and item clicks use
                // it.
                data = list
                adapter2?.setNewInstance(list)
            }
        } else {
            // An empty later page means there is nothing more to load.
            if (list == null || list.size == 0) {
                findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).setEnableLoadMore(false)
            } else {
                data.addAll(list)
                adapter2?.notifyDataSetChanged()
            }
        }
        // Checks the total loaded, not the page size. For example, a first page of 30 disables
        // load-more, but pages of 50 and then 20 (70 in total) leave it enabled until an empty
        // page comes back.
        if (data.size < 50) {
            findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).setEnableLoadMore(false)
        }
    }

    override fun setNode(list: MutableList<InsideFolderBean>?) {
    }

    override fun setUploadProgress(result: String) {
    }

    override fun setUploadEnd() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun removeCardSuccess() {
        // Reloads from page 0 after a card is removed.
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
