/*
 * Shows the invitation notices in a vertical list with pull-to-refresh and forwards row button
 * taps to NoticePresenter. onCreate builds the views before the presenter, so the adapter exists
 * when click ids are bound and the presenter exists before the first refresh asks it for data.
 * Each refresh empties the adapter and calls getTeamMessage. Rows come back through setData, which
 * ends the refresh animation and fills the list; finishNotice redraws a single row.
 */
package com.evnero.geomfrog.user.ui.notice

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.NoticeAdapter
import com.evnero.geomfrog.base.bean.NoticeBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.contract.INoticeContact
import com.evnero.geomfrog.user.presenter.NoticePresenter
import kotlinx.android.synthetic.main.activity_notice.*

/**
 * 邀请通知页面
 */
class NoticeActivity : BaseActivity(), INoticeContact.View {
    private var presenter: NoticePresenter? = null
    private var adapter: NoticeAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice)
        initView()
        initData()
    }

    private fun initView() {
        // 退出按钮
        backRl.setOnClickListener { finish() }
        // 列表
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        rvNoticeList.layoutManager = layoutManager
        adapter = NoticeAdapter(this)
        rvNoticeList.adapter = adapter
        // 刷新
        swipeRefreshLayout.setOnRefreshListener { refresh() }
        // Load-more is switched off, so swiping only refreshes, and setData is the only place rows
        // arrive.
        swipeRefreshLayout.setEnableLoadMore(false)
    }

    private fun initData() {
        // 创建逻辑层
        presenter = NoticePresenter()
        presenter?.attachView(this)
        presenter?.start()
        // 发起刷新
        refresh()
        // 绑定按钮点击事件
        adapter?.addChildClickViewIds(
            com.evnero.geomfrog.base.R.id.tvItemCancel,
            com.evnero.geomfrog.base.R.id.tvItemResult,
            com.evnero.geomfrog.base.R.id.clFolderCenter
        )
        // Cancel and accept pass only the row position to the presenter, so it has to match the
        // order of the list last given to setData.
        adapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                com.evnero.geomfrog.base.R.id.tvItemCancel -> presenter?.itemCancelClick(position)
                com.evnero.geomfrog.base.R.id.tvItemResult -> presenter?.itemOkClick(position)
                com.evnero.geomfrog.base.R.id.clFolderCenter -> {
                    try {
                        val msg: NoticeBean = adapter?.getItem(position) as NoticeBean
                        // Only notices of type 3 open a folder. A null title gives folder id 0. A
                        // non-numeric title throws NumberFormatException, which the empty catch
                        // absorbs, so the tap does nothing.
                        if (3 == msg.type) {
                            // 标题中存放的是文件夹 id
                            val folderId = msg.title?.toInt() ?: 0
                            ARouter.getInstance().build("/folder/FolderCoverActivity")
                                .withInt("type", 1)
                                .withInt("folderId", folderId)
                                .withInt("noticeId", msg.msg_id)
                                .withInt("noticeStatus", msg.read_status)
                                .navigation()
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    ////////////////////////////刷新//////////////////////////////
    override fun refresh() {
        // Clearing first removes old rows while the request runs.
        adapter?.setNewInstance(ArrayList<NoticeBean>())
        presenter?.getTeamMessage()
    }

    ////////////////////////////数据/////////////////////////////////
    override fun finishNotice(position: Int) {
        // 刷新消息状态
        adapter?.notifyItemChanged(position)
    }

    override fun setData(list: List<NoticeBean>?) {
        swipeRefreshLayout?.finishRefresh()
        // toMutableList makes a new list, so later changes to the presenter's list do not reach
        // the adapter.
        adapter?.setNewInstance(list?.toMutableList())
        adapter?.notifyDataSetChanged()
    }
}
