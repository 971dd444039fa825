/*
 * Shows AI search results in a two-column grid, page by page, and lets the user open a card or
 * collect it into a folder. search() resets the list and asks the presenter for the first page
 * with an empty scroll id. The presenter answers through setResult, which appends the page and
 * stores the returned scroll id. Load-more reuses the stored query and scroll id. The local data
 * list is cleared and appended together with the adapter, so adapter positions index it directly.
 */
package com.evnero.geomfrog.folder.ui.search.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.base.bean.AISearchBean
import com.evnero.geomfrog.base.bean.CardEditBean
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.common.adapter.AiSearchAdapter
import com.evnero.geomfrog.common.widget.dialog.CommonCardMoreDialog
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.IAiSearchContract
import com.evnero.geomfrog.folder.dialog.FolderListDialog
import com.evnero.geomfrog.folder.presenter.AiSearchPresenter
import com.evnero.geomfrog.folder.ui.folder.select.SelectFolderActivity
import com.evnero.geomfrog.folder.ui.search.LookSearchCardActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class AISearchFragment : BaseFragment(), IAiSearchContract.View {

    private var presenter: AiSearchPresenter? = null
    private var adapter: AiSearchAdapter? = null
    /**
     * Paging cursor taken from the last result; while it is empty, load-more sends no request.
     */
    var scrollId: String = ""
    private var searchContent: String = ""
    /**
     * Reset by search and clean, and grown only in setResult, always in step with the adapter, so
     * click positions from the adapter select the matching bean here.
     */
    private val data: MutableList<AISearchBean.AiCardBean> = ArrayList()

    override fun setLayoutResourceID(): Int {
        return R.layout.fragment_ai_search
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView must run first, because initData installs its listeners on the adapter that
        // initView creates.
        initView()
        initData()
    }

    private fun initView() {
        val smartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)
        //不允许刷新
        smartRefreshLayout.apply {
            setEnableRefresh(false)
            setOnLoadMoreListener { //加载更多
                if (scrollId.isNotEmpty()) {
                    presenter?.search(searchContent, scrollId)
                }
            }
        }
        // Plays the loading animation into loadIv.
        Glide.with(this).load(R.mipmap.loading).into(requireView().findViewById<ImageView>(R.id.loadIv))

        //适配器
        val manager = GridLayoutManager(mContext, 2)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        // If mContext is null, the adapter stays null and every later adapter call is skipped.
        adapter = mContext?.let {
            AiSearchAdapter(it, ArrayList())
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }


    private var cardMoreDialog: CommonCardMoreDialog? = null
    private var folderDialog: FolderListDialog? = null


    private fun initData() {
        presenter = AiSearchPresenter()
        presenter?.attachView(this)
        presenter?.start()

        // Hands over the whole result list together with the tapped position, not just the single
        // bean.
        adapter?.setOnItemClickListener { _, _, position ->
            LookSearchCardActivity.come(getActivity() as AppCompatActivity, position, data)
        }
        adapter?.setOnItemLongClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
                showCardMoreDialog(position = position)
                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                return true
            }

        })


        requireView().findViewById<TextView>(R.id.tvAiSearchBack).setOnClickListener {
            // Both the back and stop buttons clear the cursor before closing the activity.
            scrollId = ""
            getActivity()?.finish()
        }

        requireView().findViewById<TextView>(R.id.tvAiSearchStop).setOnClickListener {
            scrollId = ""
            getActivity()?.finish()
        }
    }

    fun search(content: String) {
        searchContent = content
        // An empty cursor makes the presenter fetch the first page of the new query.
        scrollId = ""
        data.clear()
        adapter?.setNewInstance(ArrayList())
        adapter?.notifyDataSetChanged()
        // Re-enabled because an empty page from a previous query may have switched load-more off.
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).setEnableLoadMore(true) //开启加载更多
        presenter?.search(content, scrollId)
    }

    override fun onResume() {
        super.onResume()


        //如果当前文件夹收藏弹窗是打开的且已经创建，刷新该弹窗
        folderDialog?.apply {
            // Refreshes the folder dialog only while it is on screen.
            if (isShowing) {
                refreshData()
            }
        }
    }

    /**
     * Performs the same reset as search but sends no request.
     */
    fun clean() {
        scrollId = ""
        data.clear()
        adapter?.setNewInstance(ArrayList())
        adapter?.notifyDataSetChanged()
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).setEnableLoadMore(true) //开启加载更多
    }


    override fun setResult(scollid: String, list: List<AISearchBean.AiCardBean>?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).finishLoadMore()
        // The cursor is stored even when the page is empty.
        scrollId = scollid
        if (!list.isNullOrEmpty()) {
            data.addAll(list)
            adapter?.addData(list)
        } else {
            // After an empty page, load-more stays off until search or clean turns it back on. For
            // example, if page two returns 0 items, further scrolling requests nothing.
            requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).setEnableLoadMore(false) //关闭加载更多
        }
    }

    private fun showCardMoreDialog(position: Int) {
        // Dismisses and drops any earlier dialog, so each long press works with a new instance.
        cardMoreDialog?.dismiss()
        cardMoreDialog = null
        cardMoreDialog = mContext?.let {
            CommonCardMoreDialog(it, object : OnItemClickListener2 {
                override fun setOnItemClick(v: View) {
                    cardMoreDialog?.dismiss()
                }

                override fun setOnClick(index: Int) {
                    cardMoreDialog?.dismiss()

                    // Index 1 is the collect action. It wraps the long-pressed card's source and
                    // name in a one-item list for folder selection.
                    if (index == 1) {
                        // The position was captured when the long press happened and is read from
                        // data when the action is chosen.
                        val bean = data[position]
                        //收藏
                        val cardEditBean: MutableList<CardEditBean> = mutableListOf()
                        cardEditBean.add(CardEditBean(bean.source, bean.name))
                        SelectFolderActivity.goSelectFolderAndUploadCard(
                            getActivity() as BaseActivity,
                            cardEditBean,
                            0,
                            ""
                        )
                    }
                }
            })
        }

    }

    /**
     * 选择文件夹并收藏卡片
     */
    private fun showFolderListDialog(bean: AISearchBean.AiCardBean) {
        folderDialog?.dismiss()
        folderDialog = null
        folderDialog = mContext?.let {
            FolderListDialog(it, object : FolderListDialog.ResultLisenter {
                override fun setResult(fid: Int) {
                    // Folder ids of zero or below are ignored, so no card is added.
                    if (fid <= 0) {
                        return
                    }
                    presenter?.addImageCard(bean, fid)
                }

            })
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the presenter when the view goes away.
        presenter?.detachView()
    }
}
