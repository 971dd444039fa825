/*
 * Lists saved drawings in a two-column grid and opens WhiteBoardActivity to create, open or delete
 * them. createObserver subscribes setData to the view model's dataLiveData before requesting the
 * list. Pull-to-refresh also reloads it, and so does onResume once a new board has been launched
 * from the add popup. A tap opens an item as type 5 with its icon as the path. A long press asks
 * for confirmation, then deletes through the view model and removes the row. The folderId from the
 * launching intent goes with every board opened.
 */
package com.evnero.geomfrog.view.ui.paint

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityPaintListBinding
import com.evnero.geomfrog.model.bean.DrawHistoryBean
import com.evnero.geomfrog.view.adapter.PaintAdapter
import com.evnero.geomfrog.view.widget.popup.AttentionPopup
import com.evnero.geomfrog.view.widget.popup.PaintMorePopup
import com.evnero.geomfrog.viewmodel.share.ShareViewModelProvider
import com.evnero.geomfrog.viewmodel.state.PaintListViewModel
import com.lorvetor.estationmaker.base.BaseActivity

/**
 * Description: 画板列表
 */
class PaintListActivity : BaseActivity<ActivityPaintListBinding>() {
    private val paintListViewModel: PaintListViewModel =
        ShareViewModelProvider.get(this, PaintListViewModel::class.java)
    private var adapter: PaintAdapter? = null
    private var morePopup: PaintMorePopup? = null
    private var attentionPopup: AttentionPopup? = null
    private var folderId = 0
    /**
     * Set when a new board is launched from the popup and never cleared here, so after that every
     * resume reloads the list.
     */
    private var isRefresh = false

    override fun initView(savedInstanceState: Bundle?) {
        // Falls back to 0 when the launching intent carries no folderId.
        folderId = intent.getIntExtra("folderId",0)
        binding.swipeRefreshLayout.setEnableLoadMore(false)
        binding.swipeRefreshLayout.setOnRefreshListener {
            onRefresh()
        }
        binding.llGalleryBack.setOnClickListener { finish() }
        binding.rlGalleryAdd.setOnClickListener { showMorePopup() }

        //recyclerView
        val layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.layoutManager = layoutManager
        adapter = PaintAdapter()
        binding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position ->
            val bean = paintListViewModel.data?.get(position)
            // Type 5 marks an existing board, while the add popup uses types 1 to 4 for new ones.
            goWhiteBoardActivity2(5,"${bean?.icon}")
        }
        adapter?.setOnItemLongClickListener { adapter, view, position ->
            showAttentionPopup(position)
            true
        }


    }

    override fun createObserver() {
        super.createObserver()
        paintListViewModel.dataLiveData.observe(this) {
            setData(it)
        }
        // Called after observe so the first loaded list reaches setData.
        onRefresh()
    }

    private fun onRefresh() {
        // The refresh indicator is closed at once, before the reload finishes.
        binding.swipeRefreshLayout.finishRefresh()
        paintListViewModel.getDrawList()
    }

    override fun onResume() {
        super.onResume()
        if (isRefresh) {
            onRefresh()
        }
    }


    private fun setData(list: List<DrawHistoryBean>?) {
        // A null list leaves the rows already shown in place.
        if (list != null) {
            adapter?.setList(list)
        }
    }

    private fun showMorePopup() {
        // Any earlier popup is dismissed and replaced, so only one menu exists at a time.
        if (null != morePopup) {
            morePopup!!.dismiss()
        }
        morePopup = null
        morePopup = PaintMorePopup(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {

                morePopup?.dismiss()
                // Each of the four menu rows maps to one new-board type, and setting isRefresh
                // makes the list reload on return.
                when (v.id) {
                    R.id.select_four_ll -> {
                        isRefresh = true
                        goWhiteBoardActivity(4)
                    }
                    R.id.select_one_ll -> {
                        isRefresh = true
                        goWhiteBoardActivity(1)
                    }
                    R.id.select_three_ll -> {
                        isRefresh = true
                        goWhiteBoardActivity(3)
                    }
                    R.id.select_two_ll -> {
                        isRefresh = true
                        goWhiteBoardActivity(2)
                    }
                }
            }
        })
        morePopup!!.popupGravity = Gravity.BOTTOM
        morePopup?.showPopupWindow(binding.rlGalleryAdd)
    }

    /**
     * 打开新画板
     * @param type 画板类型
     */
    private fun goWhiteBoardActivity(type: Int) {
        val intent = Intent(this@PaintListActivity, WhiteBoardActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("folderId", folderId)
        startActivity(intent)
    }


    /**
     * 打开已有画板
     * @param type 画板类型
     * @param path 画板文件路径
     */
    private fun goWhiteBoardActivity2(type: Int,path:String) {
        val intent = Intent(this@PaintListActivity, WhiteBoardActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("path", path)
        intent.putExtra("folderId", folderId)
        startActivity(intent)

    }


    //删除弹窗
    private fun showAttentionPopup(position: Int) {
        // An earlier popup that is no longer showing is simply replaced by the new one.
        if (null != attentionPopup && attentionPopup!!.isShowing) {
            attentionPopup?.dismiss()
            attentionPopup = null
        }
        attentionPopup = AttentionPopup(this@PaintListActivity,"确定要删除吗？",object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                attentionPopup?.dismiss()
                when (v.id) {
                    R.id.tvPopupRight -> {//确定
                        // The card id falls back to 0 when no item exists at position; the adapter
                        // row is removed right away without waiting for the view model.
                        paintListViewModel.deleteCard(position,paintListViewModel.data?.get(position)?.cardId?:0)
                        adapter?.removeAt(position)
                    }
                }
            }
        })
        // Touching outside the popup closes it without deleting anything.
        attentionPopup?.setOutSideDismiss(true)
        attentionPopup?.popupGravity = Gravity.CENTER
        attentionPopup?.showPopupWindow()
    }
}
