/*
 * Shows completed memos in a paged, pull-to-refresh list where a memo can be opened for editing or
 * deleted. onCreate builds the list and its listeners and then attaches a CompleteNotePresenter.
 * Each resume calls flushData, which goes back to page 0 and asks the presenter for memos; the
 * presenter answers through setMemoList. Pulling up requests the next page, and the shared page
 * counter tells setMemoList whether to replace the list or append to it.
 */
package com.evnero.geomfrog.note.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.bean.Memo
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.note.R
import com.evnero.geomfrog.note.adapter.MemoListAdapter2
import com.evnero.geomfrog.note.contract.ICompleteNoteContract
import com.evnero.geomfrog.note.presenter.CompleteNotePresenter
import kotlinx.android.synthetic.main.activity_complete_note.*

/**
 * 已完结的备忘列表
 */
@Route(path = "/note/CompleteNoteActivity")
class CompleteNoteActivity : BaseActivity(), ICompleteNoteContract.View {

    private var adapter: MemoListAdapter2? = null
    private var presenter: CompleteNotePresenter? = null
    // This must stay the same list the adapter shows, because the click handlers look up rows by
    // position in it.
    private var data: MutableList<Memo> = mutableListOf()
    // Zero-based; flushData resets it and loadData raises it before each request.
    private var page = 0 // 分页页码
    private var attentionDialog :AttentionDialog ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complete_note)
        initView()
        initData()
    }

    private fun initView() {
        // If mContext is null no adapter is built, and every later adapter?. call here does
        // nothing.
        adapter = mContext?.let {
            MemoListAdapter2(it, data)
        }
        val lm = LinearLayoutManager(mContext)
        lm.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = lm
        recyclerView.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener { flushData() }
        swipeRefreshLayout.setOnLoadMoreListener { loadData() }
        backRl.setOnClickListener { finish() }

        adapter?.apply {
            addChildClickViewIds(R.id.moreRl, R.id.main_ll)
            // The more area opens the delete prompt, and the main body opens the editor with type
            // 1 and this memo's id, the same as a whole-row tap.
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.moreRl) {
                    showDeleteDialog(position)
                } else if (view.id == R.id.main_ll) {
                        // 跳转编辑
                        ARouter.getInstance().build("/note/EditNoteActivity")
                            .withInt("type", 1)
                            .withLong("memoId", data[position].id)
                            .navigation()
                }
            }

            setOnItemClickListener { _, _, position ->
                ARouter.getInstance().build("/note/EditNoteActivity")
                    .withInt("type", 1)
                    .withLong("memoId", data[position].id)
                    .navigation()
            }
        }
    }

    private fun initData() {
        presenter = CompleteNotePresenter()
        presenter?.apply {
            attachView(this@CompleteNoteActivity)
            start()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume brings back changes made in the editor; onCreate has already
        // run initData, so the presenter exists by now.
        flushData()
    }

    /**
     * 刷新
     */
    override fun flushData() {
        page = 0
        data.clear()
        adapter?.setNewInstance(data)
        // Load more is switched back on because an earlier empty page may have turned it off.
        swipeRefreshLayout.setEnableLoadMore(true)
        presenter?.getMomeList(page)
    }

    /**
     * 加载更多数据
     */
    private fun loadData() {
        // The counter moves before the request, so setMemoList sees a page above 0 and appends the
        // result.
        ++page
        presenter?.getMomeList(page)
    }

    /**
     * 显示获取到的memo List
     */
    override fun setMemoList(list: MutableList<Memo>?) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh()
            swipeRefreshLayout.finishLoadMore()
        }
        // Example: a refresh that returns 10 memos replaces the list; pulling up sets page to 1,
        // and if that page comes back empty, load more stays off until the next refresh.
        if (page == 0) {
            if (list == null || list.size == 0) {
                noticeTv.visibility = View.VISIBLE
                swipeRefreshLayout.visibility = View.GONE
                swipeRefreshLayout.setEnableLoadMore(false)
            } else {
                noticeTv.visibility = View.GONE
                swipeRefreshLayout.visibility = View.VISIBLE
                // Taking the presenter's list as data keeps later appends and click lookups on the
                // list the adapter was given.
                data = list
                adapter?.setNewInstance(list)
            }
        } else {
            if (list == null || list.size == 0) {
                swipeRefreshLayout.setEnableLoadMore(false)
            } else {
                data.addAll(list)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    fun showDeleteDialog(position: Int) {
        attentionDialog?.dismiss()
        attentionDialog = null
        mContext?.let {
            val title = arrayOf("确定要删除这条备忘吗？", "取消", "确定")
            attentionDialog = AttentionDialog(it, title, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    attentionDialog?.dismiss()
                    when (v.id) {
                        // Only the right-hand button deletes, and any other button only closes the
                        // dialog; the row is not removed here, so the list changes only on a
                        // reload.
                        R.id.pop_select_right -> {
                            // 确定删除
                            val memoId = data[position].id
                            presenter?.delete(memoId)
                        }
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter holds a player, and it is released when the screen is destroyed.
        adapter?.releasePlayer()
    }

}
