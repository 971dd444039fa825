/*
 * Shows a paged list of operation log entries. Once the observer is attached, refresh clears the
 * list and requests entries using the current time as "latest". Load-more sends the created_at of
 * the last entry received. Each page from dataLiveData stops both swipe indicators, turns off
 * load-more when the page is empty, and otherwise appends only the entries whose type is allowed.
 */
package com.evnero.geomfrog.view.ui.lib.folder.history

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.databinding.ActivityFolderHistoryBinding
import com.evnero.geomfrog.model.bean.OperateLogBean
import com.evnero.geomfrog.view.adapter.OperateLogAdapter
import com.evnero.geomfrog.viewmodel.state.OperateLogViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.json.JSONObject

/**
 * 操作记录界面
 */
class OperateLogActivity : BaseActivity<ActivityFolderHistoryBinding>()
{
	private val mViewModel : OperateLogViewModel by viewModels()

	private var adapter : OperateLogAdapter?=null

	/**
	 * Paging cursor that loadMore sends as "latest".
	 */
	private var latest = 0L
	private var folderId = 0//文件夹id

	//初始化界面
	override fun initView(savedInstanceState : Bundle?)
	{

		// Defaults to 0 when the extra is absent.
		folderId = intent.getIntExtra("folderId", 0)

		clickListener()
	}

	//监听数据变化
	override fun createObserver()
	{
		super.createObserver()
		mViewModel.dataLiveData.observe(this, Observer{

			setData(it)

		})

		// Runs after observe so the first page reaches setData.
		refresh()
	}

	//添加点击监听
	private fun clickListener()
	{
		binding.llBack.clickNoRepeat{

			finish()

		}

		binding.swipeRefreshLayout.setOnRefreshListener{

			refresh()

		}

		binding.swipeRefreshLayout.setOnLoadMoreListener{

			loadMore()

		}

		val mLayoutManager = LinearLayoutManager(this).apply{
			orientation = RecyclerView.VERTICAL
		}

		binding.rvList.layoutManager = mLayoutManager
		adapter = OperateLogAdapter()
		binding.rvList.adapter = adapter
	}

	//刷新
	private fun refresh()
	{
		// Cleared first because setData only appends.
		adapter?.setList(ArrayList())
		binding.swipeRefreshLayout.setEnableLoadMore(true)
		val timeStamp = System.currentTimeMillis()
		val jsonObj = JSONObject()
		jsonObj.put("latest", timeStamp)
		mViewModel.operateLog("get", jsonObj.toString())
	}

	//加载更多
	private fun loadMore()
	{
		val jsonObj = JSONObject()
		jsonObj.put("latest", latest)
		mViewModel.operateLog("get", jsonObj.toString())
	}

	//设置数据
	private fun setData(list : List<OperateLogBean>)
	{
		binding.swipeRefreshLayout.finishRefresh()
		binding.swipeRefreshLayout.finishLoadMore()
		if (list.isEmpty())
		{
			// Load-more stays off until refresh turns it back on.
			binding.swipeRefreshLayout.setEnableLoadMore(false)
			return
		}
		// Taken from the unfiltered page, so dropped entries still advance the cursor.
		latest = list.last().created_at
		val temp : MutableList<OperateLogBean> = ArrayList()

		if (list.isNotEmpty())
		{
			for (item in list)
			{
				//筛选操作类型
				when (item.operate_type)
				{
					// For a page with types 1, 5 and 20, entries 1 and 20 are kept and 5 is
					// dropped.
					1, 2, 3, 4, 11, 29, 30 ->
					{
						temp.add(item)
					}
					20, 21, 22 ->
					{
						temp.add(item)
					}
					else ->
					{

					}
				}
			}
		}
		adapter?.addData(temp)
	}
}
