/*
 * Lets the user browse a folder tree and pick cards, with one instance of this activity per folder
 * level. initView reads the folder id and type from the intent and wires three lists: the
 * breadcrumb path, the subfolders and the cards. createObserver subscribes to the view model's
 * LiveData and then calls refresh. Tapping a subfolder stacks a new instance, and tapping a path
 * entry replaces this one. Selections live in the shared GlobalData.selectCards, and every exit
 * posts FinishSelectFolderEvent so all registered instances finish together.
 */
package com.evnero.geomfrog.view.ui.lib.select

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.databinding.ActivityPickFolderBinding
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.InsideFolderBean
import com.evnero.geomfrog.model.bean.PathBean
import com.evnero.geomfrog.model.event.FinishFolderNodeEvent
import com.evnero.geomfrog.model.event.FinishSelectFolderEvent
import com.evnero.geomfrog.model.event.FinishSelectLibEvent
import com.evnero.geomfrog.view.adapter.FolderNode2Adapter
import com.evnero.geomfrog.view.adapter.FolderPickCardAdapter
import com.evnero.geomfrog.view.adapter.PathAdapter
import com.evnero.geomfrog.view.ui.lib.folder.cover.PreviewCoverActivity
import com.evnero.geomfrog.viewmodel.request.LibViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class PickFolderActivity: BaseActivity<ActivityPickFolderBinding>() {

    private var folderId = 0
    /**
     * Zero-based card page index; 0 makes setCardData replace the list, any higher value makes it
     * append.
     */
    private var page = 0
    /**
     * Only forwarded unchanged, to child instances and to PreviewCoverActivity.
     */
    private var type = 0

    private var  nodeAdapter2: FolderNode2Adapter? = null
    private var  adapter2: FolderPickCardAdapter? = null

    private var pathAdapter: PathAdapter? = null

    private val mViewModel: LibViewModel by viewModels()

    /**
     * Runs in every registered instance, including the one that posted, so one post closes every
     * open picker level at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    fun onEventMainThread(event: FinishSelectFolderEvent) {
        finish()
    }

    /**
     * Back drops the whole selection as well as closing every level, so the next picking session
     * starts with an empty GlobalData.selectCards.
     */
    override fun onBackPressed() {
        EventBus.getDefault().post(FinishSelectFolderEvent(true))
        EventBus.getDefault().post(FinishSelectLibEvent(true))
        GlobalData.selectCards.clear()
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must be registered before any clicks can post, so this instance also receives its own
        // FinishSelectFolderEvent.
        EventBus.getDefault().register(this)
        type = intent.getIntExtra("type",0)
        folderId = intent.getIntExtra("folderId",0)
        binding.tvPickFolderOk.clickNoRepeat {
            submit()
        }

        binding.llSelectLibBack.clickNoRepeat {
            EventBus.getDefault().post(FinishSelectFolderEvent(true))
            EventBus.getDefault().post(FinishSelectLibEvent(true))
            GlobalData.selectCards.clear()
            finish()
        }

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvFolderTitle.layoutManager = linearLayoutManager
        pathAdapter= PathAdapter()
        binding.rvFolderTitle.adapter = pathAdapter

        val gridLayoutManager = GridLayoutManager(this, 3)
        binding.rvFolderList.layoutManager = gridLayoutManager
        nodeAdapter2 = FolderNode2Adapter()
        binding.rvFolderList.adapter = nodeAdapter2
        nodeAdapter2?.setList(mViewModel.sonFolders)
        val gridLayoutManager2 = GridLayoutManager(this, 3)
        binding.recyclerView.layoutManager = gridLayoutManager2
        adapter2 = FolderPickCardAdapter()
        binding.recyclerView.adapter = adapter2
        adapter2?.setList(mViewModel.filterCards)
        adapter2?.setOnItemClickListener { _, _, position ->
            val bean = mViewModel.filterCards[position]
            adapter2?.addSelectCard(bean,position)
        }
        nodeAdapter2?.setOnItemClickListener { _, _, position ->
            val bean = mViewModel.sonFolders[position]
            // Drilling down keeps this instance underneath, so the back stack mirrors the folder
            // depth.
            val intent = Intent(this, PickFolderActivity::class.java).apply {
                putExtra("folderId",bean.folderId)
                putExtra("title",title)
                putExtra("type",this@PickFolderActivity.type)
            }
            startActivity(intent)
        }
        // Only load-more is active; a fresh first page comes only from refresh in createObserver.
        binding.swipeRefreshLayout.setEnableRefresh(false)
        binding.swipeRefreshLayout.setOnLoadMoreListener {
            loadMore()
        }

        pathAdapter?.setOnItemClickListener { _, _, position ->
            val data =pathAdapter?.getItem(position)
            if (data != null) {
                // The last path entry is treated as the folder already shown, so tapping it does
                // nothing.
                if(!data.isLast){
                    // Both branches open the chosen folder and finish this instance; location 1
                    // also posts FinishFolderNodeEvent, which this class does not subscribe to.
                    if(data.location==1){
                        EventBus.getDefault().post(FinishFolderNodeEvent(true))
                        val intent2 = Intent(this, PickFolderActivity::class.java).apply {
                            putExtra("folderId",data.folderId)
                            putExtra("type",this@PickFolderActivity.type)
                        }
                        startActivity(intent2)
                        finish()
                    }else{
                        val intent2 = Intent(this, PickFolderActivity::class.java).apply {
                            putExtra("folderId",data.folderId)
                            putExtra("type",this@PickFolderActivity.type)
                        }
                        startActivity(intent2)
                        finish()
                    }
                }
            }
        }

    }


    override fun createObserver() {
        super.createObserver()
        mViewModel.toastDataState.observe(this, Observer{
            showToast(it)
        })
        mViewModel.filterCardsLiveData.observe(this) {
            setCardData(it)
        }
        mViewModel.pathLiveData.observe(this) {
            setPathData(it)
        }
        mViewModel.sonFolderLiveData.observe(this) {
            setNodeData(it)
        }

        // Runs after the observers are attached so that the first results reach the adapters.
        refresh()
    }

    private fun refresh() {
        page=0
        // Requests the folder with page 0, then the first card page through filter.
        mViewModel.getFolder(folderId,page,true)
        filter()
    }

    private fun loadMore() {
        // Advances the page before requesting, so setCardData appends rather than replaces.
        page++
        filter()
    }

    private fun filter() {
        val jsonObject = JSONObject()
        // The filter body is JSON holding only the folder id, e.g. {"folderId":5}; cards are
        // requested newest first by created_at.
        jsonObject.put("folderId",folderId)
        mViewModel.filter(page, jsonObject.toString(), "desc", "created_at")
    }

    private fun setCardData(list: List<CardBean>?) {
        // Stops both spinners on every result, including an empty or null one.
        binding.swipeRefreshLayout.finishRefresh()
        binding.swipeRefreshLayout.finishLoadMore()
        // An empty or null result clears the list only on page 0, and on any page turns off
        // further loading.
        if (list == null || list.size == 0) {
            if (page == 0) {
                adapter2?.setList(arrayListOf())
            }
            binding.swipeRefreshLayout.setEnableLoadMore(false)
        } else {
            if (page == 0) {
                adapter2?.setList(list)
            } else {
                adapter2?.addData(list)
            }
            // A page of fewer than 20 is taken as the last one: 13 cards disables load-more, while
            // exactly 20 leaves it on until a later request comes back empty.
            if (list.size < 20) {
                binding.swipeRefreshLayout.setEnableLoadMore(false)
            }
        }
    }

    private fun setPathData(list: List<PathBean>?) {
        if (list != null) {
            pathAdapter?.setList(list)
            // Scrolls the horizontal path to its end so the deepest entry is visible; a single
            // entry needs no scroll.
            if (list.size >= 2) {
                binding.rvFolderTitle.scrollToPosition(list.size-1)
            }
        }
    }

    private fun setNodeData(list: List<InsideFolderBean>?) {
        // A null or empty list clears the subfolder grid instead of leaving the previous folder's
        // entries.
        if (list == null || list.size == 0) {
            nodeAdapter2?.setList(arrayListOf())
        } else {
            nodeAdapter2?.setList(list)
        }
    }

    private fun goFolderNodeActivity(position: Int) {
        val bean = mViewModel.sonFolders[position]
        val intent = Intent(this, PickFolderActivity::class.java).apply {
            putExtra("folderId",bean.folderId)
        }
        startActivity(intent)
    }

    private fun submit() {
        // Submitting requires at least one card in the shared selection; otherwise a toast is
        // shown and nothing closes.
        if (GlobalData.selectCards.isEmpty()) {
            showToast("请至少选择一个文件作为封面！")
        } else {
            // Closes every picker level but, unlike the back paths, leaves GlobalData.selectCards
            // intact.
            EventBus.getDefault().post(FinishSelectFolderEvent(true))
            EventBus.getDefault().post(FinishSelectLibEvent(true))
            val intent = Intent(this, PreviewCoverActivity::class.java).apply {
                putExtra("type", this@PickFolderActivity.type)
            }
            startActivity(intent)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView; an instance finished by the event unregisters
        // here.
        EventBus.getDefault().unregister(this)
    }


}
