/*
 * Shows the cards of one folder as a paged list that can be reordered by dragging. onCreate reads
 * the folder ids from the intent, then initView builds the adapter and listeners before initData
 * attaches the presenter and requests page 0, so the adapter exists before any data arrives.
 * Pull-to-refresh and load-more both call presenter.getFolder, which answers through setFolderName
 * and setCards. A finished drag sends the moved card's new position to the presenter.
 */
package com.evnero.geomfrog.folder.ui.folder

import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.adapter.FolderSortAdapter
import com.evnero.geomfrog.folder.contract.IFolderSortContract
import com.evnero.geomfrog.folder.presenter.FolderSortPresenter
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class FolderSortActivity : BaseActivity(), IFolderSortContract.View {

    /**
     * Read from the intent, defaulting to 0; used both to fetch cards and in sort requests.
     */
    private var folderId:Int = 0
    private var rootId:Int = 0
    /**
     * Zero-based page counter: page 0 replaces the list, any later page appends to it.
     */
    private var page:Int = 0
    private var adapter:FolderSortAdapter? = null
    private var presenter:FolderSortPresenter? = null

    /**
     * Positions recorded at drag start and drag end, compared to decide whether a sort request is
     * needed.
     */
    private var startIndex: Int = 0
    private var endIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_folder_sort)

        //获取上个页面传进来的数据
        folderId = intent.getIntExtra("folderId", folderId)
        rootId = intent.getIntExtra("rootId", rootId)

        initView()
        initData()
    }

    private fun initView(){
        findViewById<LinearLayout>(R.id.llFolderSortBack).setOnClickListener {
            finish()
        }
        // 顶部刷新控件
        findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            refresh()
        }
        // 底部加载更多
        findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).setOnLoadMoreListener { loadData() }

        var layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.rvFolderSortList).layoutManager = layoutManager
        adapter = FolderSortAdapter()
        findViewById<RecyclerView>(R.id.rvFolderSortList).adapter = adapter
        // 拖拽
        val oid = object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                Log.i("---start---","$pos")
                //when drag start ,get the current item position
                startIndex = pos
            }

            override fun onItemDragMoving(source: RecyclerView.ViewHolder?,
                                          from: Int,
                                          target: RecyclerView.ViewHolder?,
                                          to: Int) {
                //moving用不上
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                //when drag end ,get the position where user put
                Log.i("---end---","$pos")
                endIndex = pos
                // A card dropped back where it started sends no request.
                if(startIndex != endIndex){
                    //调用拖拽接口
                    val cardId = adapter?.getItem(endIndex)?.cardId ?: 0
                    if(cardId > 0){
                        // The index is zero-based, so a card dropped at index 2 is sent as
                        // position 3.
                        presenter?.setSortCard(cardId, folderId, endIndex + 1)
                    }
                }
            }
        }
        adapter?.draggableModule?.isDragEnabled = true
        adapter?.draggableModule?.setOnItemDragListener(oid);
    }

    private fun initData(){
        presenter = FolderSortPresenter()
        presenter?.attachView(this)
        presenter?.start()

        refresh()
    }

    private fun refresh(){
        // Starting again from page 0 makes the next setCards replace the whole list.
        page = 0
        // 顶部刷新控件
        findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).setEnableLoadMore(true)

        presenter?.getFolder(folderId, page)
    }
    private fun loadData(){
        // The counter rises before the request, so the first load-more asks for page 1.
        page ++ //页数加1

        presenter?.getFolder(folderId, page)
    }

    override fun setFolderName(content: String?) {
        if (content != null) {
            findViewById<TextView>(R.id.tvFolderSortTitle).text = content
        }
    }

    override fun setCards(list: MutableList<CardBean>?) {
        // Both indicators are stopped, since either a refresh or a load-more may have produced
        // this call.
        if(findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout) != null){
            //刷新停止
            findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).finishLoadMore()
        }

        // A null or empty result turns off load-more; on page 0 it also clears the list, while on
        // later pages the loaded items stay.
        if(list == null || list.size == 0) {
            findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).setEnableLoadMore(false)
            if(page == 0) adapter?.setNewInstance(list)
        }else{
            if(page == 0) adapter?.setNewInstance(list) else adapter?.addData(list)
        }


    }
}
