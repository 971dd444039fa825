/*
 * Binds user search results for multi-select, each row with a name, a circular avatar and a
 * checkbox. Checked users collect in mSelectList with no cap, and convert restores each reused
 * checkbox from it. Rows whose userid is in the list from setExitList, or equals GlobalData.uid,
 * get no checkbox and cannot be picked.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import coil.load
import coil.transform.CircleCropTransformation

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.SearchUserBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 选择搜索用户适配器
 */
class SelectSearchUserAdapter : BaseQuickAdapter<SearchUserBean, BaseViewHolder>(R.layout.item_rv_search_user_select) {

	//选中回传数据
	private var mSelectList: MutableList<SearchUserBean> = mutableListOf()
	//已存在的用户，不能选中
	private var isExistList = ArrayList<Int>()

	override fun convert(holder: BaseViewHolder, item: SearchUserBean) {
		// Cleared first so that setting isChecked below for a reused view does not fire the
		// previous item's listener.
		holder.getView<CheckBox>(R.id.select_check).setOnCheckedChangeListener(null)
		val nickName = item.name
		val iconUrl = item.photo
		holder.setText(R.id.tvSearchUserName,nickName ?: "")
		if (TextUtils.isEmpty(iconUrl)) {
			// Cancels any Glide load still aimed at this reused view, so it cannot replace the
			// default head loaded next.
			GlideApp.with(context).clear(holder.getView<ImageView>(R.id.ivSearchUserHead))
			holder.getView<ImageView>(R.id.ivSearchUserHead).load(R.mipmap.ic_default_head) {
				transformations(
					CircleCropTransformation()
				)
			}
		} else {
			val glideUrl = GlideUrl(
				iconUrl, LazyHeaders.Builder()
					.addHeader("referer", "https://www.imagehost.example")
					.build()
			)
			GlideApp.with(context)
				.load(glideUrl)
				.centerCrop()
				.circleCrop()
				.into(holder.getView(R.id.ivSearchUserHead))
		}

		if (isExistList.contains(item.userid) || GlobalData.uid == item.userid) {
			holder.getView<CheckBox>(R.id.select_check).visibility = View.GONE
		} else {
			holder.getView<CheckBox>(R.id.select_check).visibility = View.VISIBLE
			//数据集更新，重新赋值选中状态，防止复用数据错乱
			if (mSelectList.contains(item)) {
				holder.getView<CheckBox>(R.id.select_check).isChecked = true
			} else {
				holder.getView<CheckBox>(R.id.select_check).isChecked = false
			}
			holder.getView<CheckBox>(R.id.select_check).setOnCheckedChangeListener { _, isChecked ->
				if (isChecked) {
					mSelectList.add(item)
				} else {
					mSelectList.remove(item)
				}
			}
		}
	}

	/**
	 * Returns mSelectList itself, not a copy, so later checks change what the caller holds.
	 */
	fun getSelectList(): List<SearchUserBean> {
		return mSelectList
	}

	fun setExitList(list: ArrayList<Int>) {
		isExistList = list
	}
}
