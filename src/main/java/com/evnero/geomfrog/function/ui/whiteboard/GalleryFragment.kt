/*
 * Lists saved drawings from DBManager in a two-column grid and lets the user open, delete or start
 * a new drawing. onActivityCreated wires the views first, then loads data. onRefresh re-queries
 * the whole list and replaces the adapter contents. It runs on pull-to-refresh, after a confirmed
 * delete, and on resume when isRefresh is set. Choosing a whiteboard type from the popup sets
 * isRefresh before navigating, so coming back reloads the list once. Tapping an item passes only
 * its grid position to ShowDrawActivity, which re-queries the list itself.
 */
package com.evnero.geomfrog.function.ui.whiteboard

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.DrawHistoryAdapter
import com.evnero.geomfrog.model.db.DBManager
import com.evnero.geomfrog.model.bean.DrawHistoryBean
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.common.widget.popupwindow.GalleryPopupWindow
import com.evnero.geomfrog.function.R
import kotlinx.android.synthetic.main.main_fragment_gallery.*

class GalleryFragment : BaseFragment() {

    // Holds the last list returned by queryDrawHistoryList; a long click looks up ids here by
    // position, so it must be the same list the adapter shows.
    var data: MutableList<DrawHistoryBean>? = null
    var dbManager: DBManager? = null
    var adapter: DrawHistoryAdapter? = null
    var attentionDialog: AttentionDialog? = null

    // Every onRefresh clears this flag, so a trip to the whiteboard causes only one reload on
    // return.
    var isRefresh = false  // 是否通过popwindow进入白板，true为是，这时再回来需要刷新
    var isForegroundFlags = false

    override fun setLayoutResourceID() = R.layout.main_fragment_gallery

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        // Load-more is off because onRefresh always loads the full list in one query.
        swipeRefreshLayout.setEnableLoadMore(false)
        swipeRefreshLayout.setOnRefreshListener { onRefresh() }
        val layoutManager = GridLayoutManager(activity, 2)
        recyclerView.layoutManager = layoutManager
        adapter = DrawHistoryAdapter()
        recyclerView.adapter = adapter
        llGalleryBack.setOnClickListener { activity?.finish() }
        rlGalleryAdd.setOnClickListener { showMorePopup() }
    }

    private fun initData() {
        dbManager = DBManager.getInstance()
        // dbManager must be set before this call; otherwise the safe call yields null and the grid
        // stays empty.
        onRefresh()
        adapter?.setOnItemLongClickListener { _, _, position ->
            data?.get(position)?.id?.let { showDeleteCardDialog(it) }
            // Returning true marks the long press as handled, so the plain click listener does not
            // also fire.
            true
        }
        adapter?.setOnItemClickListener { _, _, position ->
            val intent = Intent(activity, ShowDrawActivity::class.java)
            // Only the position is sent; ShowDrawActivity uses it as a page index in its own
            // query, so both lists need the same order.
            intent.putExtra("index", position)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        isForegroundFlags = true
        // Only a return from a whiteboard opened through the popup reloads the list; other resumes
        // keep the current items.
        if (isRefresh) {
            onRefresh()
        }
    }

    override fun onStop() {
        super.onStop()
        isForegroundFlags = false
    }

    private fun onRefresh() {
        // Stopping the spinner comes first, so it stops even when the query returns null.
        swipeRefreshLayout.finishRefresh()
        isRefresh = false
        data = dbManager?.queryDrawHistoryList()
        // On null, data becomes null while the adapter keeps its old items, so a later long click
        // finds no id.
        if (data != null) {
            adapter?.setNewInstance(data)
        }
    }

    // 展示删除对话框
    fun showDeleteCardDialog(deleteId: Long) {
        // Any earlier dialog is dismissed and dropped, so each call leaves at most one instance.
        if (attentionDialog != null) {
            attentionDialog!!.dismiss()
            attentionDialog = null
        }
        mContext?.let {
            val leftAndRightBt = arrayOf("确定要删除这个绘图吗？", "取消", "确定")
            attentionDialog = AttentionDialog(it, leftAndRightBt, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    attentionDialog?.dismiss()
                    // Only the right button deletes; any other button just closes the dialog.
                    when (v.id) {
                        R.id.pop_select_right -> {
                            dbManager?.deleteDrawHistoryBeanById(deleteId)
                            onRefresh()
                        }
                    }
                }
            })
        }
    }

    var morePopupWindow: GalleryPopupWindow? = null

    private fun showMorePopup() {
        // The previous popup is dismissed, so repeated taps do not stack windows.
        if (morePopupWindow != null) {
            morePopupWindow!!.dismiss()
            morePopupWindow = null
        }
        mContext?.let {
            morePopupWindow = GalleryPopupWindow(it, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    morePopupWindow?.dismiss()
                    when (v.id) {
                        R.id.select_one_ll -> {

                            isRefresh = true  // 为true是这个是从白板再返回来需要刷新
                            // All four options open the same route and differ only in the type
                            // extra, from 1 to 4.
                            ARouter.getInstance().build("/function/WhiteBoardActivity2")
                                    .withInt("type", 1).navigation()
                        }
                        R.id.select_two_ll -> {

                            isRefresh = true  // 为true是这个是从白板再返回来需要刷新
                            ARouter.getInstance().build("/function/WhiteBoardActivity2")
                                    .withInt("type", 2).navigation()
                        }
                        R.id.select_three_ll -> {

                            isRefresh = true  // 为true是这个是从白板再返回来需要刷新
                            ARouter.getInstance().build("/function/WhiteBoardActivity2")
                                    .withInt("type", 3).navigation()
                        }
                        R.id.select_four_ll -> {

                            isRefresh = true  // 为true是这个是从白板再返回来需要刷新
                            ARouter.getInstance().build("/function/WhiteBoardActivity2")
                                    .withInt("type", 4).navigation()
                        }
                    }
                }
            })
        }
        // This runs even when mContext is null; the old popup was already cleared, so the call
        // then does nothing.
        morePopupWindow?.showAsDropDown(rlGalleryAdd)
    }
}
