/*
 * Shows the list of updated content for one subscribed theme, opened with the theme, creator and
 * time-window details in its intent extras. initView reads those extras and packs the start and
 * end times into a JSON string. It then creates three adapters and attaches the one that matches
 * the saved layout. createObserver registers the list observer before it asks the view model for
 * the update, so the reply always has a receiver. The sort popup can change the layout or style,
 * and clicking an item opens SubscriptionResourceFolderActivity for that node.
 */
package com.evnero.geomfrog.view.ui.lib.subscription

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.databinding.ActivitySubscriptionNoticeBinding
import com.evnero.geomfrog.model.bean.SubscriptionContentBean
import com.evnero.geomfrog.view.adapter.SubscriptionFolderNode2Adapter
import com.evnero.geomfrog.view.adapter.SubscriptionFolderNode3Adapter
import com.evnero.geomfrog.view.adapter.SubscriptionFolderNodeAdapter
import com.evnero.geomfrog.view.widget.popup.FolderSortPopup
import com.evnero.geomfrog.viewmodel.state.SubscriptionNoticeViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.json.JSONObject
import timber.log.Timber

/**
 * 订阅主题更新查看页面
 */
class SubscriptionNoticeActivity : BaseActivity<ActivitySubscriptionNoticeBinding>() {
    /**
     * Supplies nodeLiveData for results and the nodes list; switchLayout and item clicks read
     * nodes directly, so adapter positions must line up with it.
     */
    private val mViewModel: SubscriptionNoticeViewModel by viewModels()

    private var themeId: String? = null
    private var themeName: String? = null
    private var title: String? = null
    /**
     * Holds the request time window as JSON, such as {"start":100,"end":200}; it stays empty if
     * building the JSON throws.
     */
    private var time = ""
    /**
     * Defaults to 0 when the "uid" extra is absent.
     */
    private var creatorUid = 0
    private var creatorName: String? = null
    private var creatorPhoto: String? = null

    private var nodeAdapter: SubscriptionFolderNodeAdapter? = null
    private var nodeAdapter2: SubscriptionFolderNode2Adapter? = null
    private var nodeAdapter3: SubscriptionFolderNode3Adapter? = null

    // 排序弹出框
    private var sortPopup: FolderSortPopup? = null
    /**
     * Sort, order, style and layout start from the GlobalData values, and the popup callbacks
     * write any changes back there.
     */
    private var sort: String = GlobalData.libSortStyle
    private var order: String = GlobalData.libOrderStyle
    private var style: Int = GlobalData.libStyleStyle
    /**
     * switchLayout and setNodeData only handle the values 0, 1 and 2. Any other value attaches no
     * adapter and shows no data.
     */
    private var layout: Int = GlobalData.libLayoutStyle // 0=2-column grid, 1=3-column grid, 2=list


    override fun initView(savedInstanceState: Bundle?) {
        themeId = intent.getStringExtra("themeId")
        themeName = intent.getStringExtra("name")
        title = intent.getStringExtra("title")
        // A missing time extra defaults to 0, which then goes into the JSON window.
        val startTime = intent.getLongExtra("startTime", 0)
        val endTime = intent.getLongExtra("endTime", 0)
        creatorUid = intent.getIntExtra("uid", 0)
        creatorName = intent.getStringExtra("username")
        creatorPhoto = intent.getStringExtra("userHead")
        try {
            val jsonObject = JSONObject()
            jsonObject.put("start",startTime)
            jsonObject.put("end",endTime)
            time = jsonObject.toString()
            Timber.i("-------time=$time")
        }catch (_: Exception){}
        // If the "name" extra is missing, the template prints "null" before the suffix.
        binding.tvTitle.text = "${themeName}更新"

        if (TextUtils.isEmpty(title)) {
            binding.tvDesc.text = ""
            binding.tvDesc.visibility = View.GONE
        } else {
            binding.tvDesc.text = title
            binding.tvDesc.visibility = View.VISIBLE
        }

        // The adapters must exist before clickListener runs, because it attaches listeners to them
        // and switchLayout hands one to the RecyclerView.
        nodeAdapter = SubscriptionFolderNodeAdapter()
        nodeAdapter2 = SubscriptionFolderNode2Adapter()
        nodeAdapter3 = SubscriptionFolderNode3Adapter()
        clickListener()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.nodeLiveData.observe(this) { t -> setNodeData(t) }

        // Runs after the observer is registered. A null themeId is sent as the text "null".
        mViewModel.requestSubscriptionUpdate(themeId.toString(), creatorUid, time)
    }

    private fun clickListener() {
        binding.llFolderBack2.clickNoRepeat { finish() }

        binding.llFolderLayout.clickNoRepeat {
            showFolderSortPopup()
        }

        // Pull-to-refresh and load-more are both disabled; setNodeData still calls the finish
        // methods on the layout.
        binding.swipeRefreshLayout.setEnableRefresh(false)
        binding.swipeRefreshLayout.setEnableLoadMore(false)
        nodeAdapter?.setOnItemClickListener { adapter, view, position ->
            nodeItemClickListener(position)
        }
        nodeAdapter2?.setOnItemClickListener { adapter, view, position ->
            nodeItemClickListener(position)
        }
        nodeAdapter3?.setOnItemClickListener { adapter, view, position ->
            nodeItemClickListener(position)
        }

        // Attaches the adapter for the current layout and fills it with whatever mViewModel.nodes
        // already holds.
        switchLayout()
    }

    /**
     * 设置布局
     */
    private fun switchLayout() {
        // Each branch pairs a layout manager with its own adapter. For example, layout 1 builds a
        // 3-column grid with nodeAdapter2.
        when(layout){
            0 -> {
                val layoutManager: GridLayoutManager = GridLayoutManager(this, 2)
                binding.rvFolderList.layoutManager = layoutManager
                binding.rvFolderList.adapter = nodeAdapter
                nodeAdapter?.setList(mViewModel.nodes)
            }
            1 -> {
                val layoutManager: GridLayoutManager = GridLayoutManager(this, 3)
                binding.rvFolderList.layoutManager = layoutManager
                binding.rvFolderList.adapter = nodeAdapter2
                nodeAdapter2?.setList(mViewModel.nodes)
            }
            2 -> {
                val layoutManager: LinearLayoutManager = LinearLayoutManager(this)
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                binding.rvFolderList.layoutManager = layoutManager
                binding.rvFolderList.adapter = nodeAdapter3
                nodeAdapter3?.setList(mViewModel.nodes)
            }
        }
    }

    /**
     * 设置数据
     */
    private fun setNodeData(list: List<SubscriptionContentBean>?) {
        binding.swipeRefreshLayout.finishRefresh()
        binding.swipeRefreshLayout.finishLoadMore()

        // A null or empty result only hides clNodeBar, so the adapter keeps its previous items.
        if (list == null || list.size == 0) {
            binding.clNodeBar.visibility = View.GONE
        } else {
            binding.clNodeBar.visibility = View.VISIBLE
            // Only the adapter for the active layout receives the list. The others are refilled
            // from mViewModel.nodes when switchLayout runs after a layout change.
            when (layout) {
                0 -> {
                    nodeAdapter?.setList(list)
                }

                1 -> {
                    nodeAdapter2?.setList(list)
                }

                2 -> {
                    nodeAdapter3?.setList(list)
                }
            }
        }
    }

    /**
     * 显示文件夹排序弹窗
     */
    private fun showFolderSortPopup() {
        // Dismisses any earlier popup first, so only one is open at a time.
        sortPopup?.dismiss()
        sortPopup = null
        sortPopup =
            FolderSortPopup(this, layout, order, sort, style, object : FolderSortPopup.FolderSortListener {
                // Stores the new sort choice only; the list is neither re-requested nor re-sorted
                // here.
                override fun sort(sort: String, order: String) {
                    this@SubscriptionNoticeActivity.sort = sort
                    this@SubscriptionNoticeActivity.order = order
                    GlobalData.libSortStyle = sort
                    GlobalData.libOrderStyle = order
                }

                override fun layout(layout: Int) {
                    this@SubscriptionNoticeActivity.layout = layout
                    GlobalData.libLayoutStyle = layout
                    // Rebuilds the layout manager and swaps in the adapter that matches the new
                    // layout.
                    switchLayout()
                }

                override fun setStyle(style: Int) {
                    this@SubscriptionNoticeActivity.style = style
                    GlobalData.libStyleStyle = style
                    // Style has no branch of its own in switchLayout, so this reattaches the same
                    // adapter for the current layout.
                    switchLayout()
                }
            }).apply {
                setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
            }
        sortPopup?.showPopupWindow(binding.llFolderLayout)
    }

    /**
     * 子文件夹点击
     */
    private fun nodeItemClickListener(position: Int) {
        // The clicked position indexes mViewModel.nodes, not the adapter's own list.
        val node:SubscriptionContentBean = mViewModel.nodes[position]
        val nodeId: String? = node._id
        // 当前点击的根目录id
        val nodeRootId: String? = node._source?.rootid
        // Passed as an empty path list to the folder screen.
        val paths = ArrayList<String>()
        val intent = Intent(this, SubscriptionResourceFolderActivity::class.java)
        intent.putExtra("themeId", themeId)
        intent.putExtra("id", nodeId)
        intent.putStringArrayListExtra("paths", paths)
        intent.putExtra("rootId", nodeRootId)
        // Marks the folder screen as opened from this notice page.
        intent.putExtra("notice",true)//是通知过来的
        intent.putExtra("name",node._source?.name)
        intent.putExtra("uid",creatorUid)
        intent.putExtra("username",creatorName)
        intent.putExtra("userHead",creatorPhoto)
        startActivity(intent)
    }
}
