/*
 * Shows a friend list for multi-select, with a letter header on the first row of each initial, a
 * circular avatar and a checkbox. The selection lives in mSelectList. convert writes it back into
 * each reused checkbox, and the checkbox listener and the row click both update it, up to 10
 * entries. setContactsData must get the same list, in the same order, as the adapter's rows,
 * because headers compare a row's position with an index in mData; it also clears the selection.
 * Users whose uid is in the list from setExitList get no checkbox.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import coil.load
import coil.transform.CircleCropTransformation

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.FriendBean
import com.evnero.geomfrog.model.event.ShowToastEvent
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import org.greenrobot.eventbus.EventBus

/**
 * 选择好友适配器
 */
class SelectFriendAdapter : BaseQuickAdapter<FriendBean, BaseViewHolder>(R.layout.item_rv_user_contacts_select) {

	/**
	 * Copy of the rows, used only to find the first index for each initial; when null or empty no
	 * header is shown.
	 */
	private var mData: List<FriendBean>? =  null
	//选中回传数据
	private var mSelectList: MutableList<FriendBean> = mutableListOf()
	//已存在的用户，不能选中
	private var isExistList = ArrayList<Int>()

	override fun convert(holder: BaseViewHolder, item: FriendBean) {
		// Cleared before isChecked is set below, so that restoring a reused view does not run the
		// previous item's listener and change mSelectList.
		holder.getView<CheckBox>(R.id.select_check).setOnCheckedChangeListener(null)
		val remark = item.remark
		val name = item.name
		val iconUrl = item.photo
		// With a remark, the remark is the main text and the real name follows in brackets;
		// otherwise the remark field is blanked so a reused row keeps no old text.
		if (TextUtils.isEmpty(remark)) {
			holder.setText(R.id.item_name, name)
			holder.setText(R.id.item_remark, "")
		} else {
			holder.setText(R.id.item_name, remark)
			holder.setText(R.id.item_remark, "($name)")
		}
		if (TextUtils.isEmpty(iconUrl)) {
			holder.getView<ImageView>(R.id.item_head).load(R.mipmap.ic_default_head) {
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
				.into(holder.getView(R.id.item_head))
		}

		//字母索引
		try {
			val tag = item.firstPinyin
			val currentPosition = holder.layoutPosition
			// The letter header shows only on the first row in mData whose initial matches this
			// row's. For initials A, A, B, headers appear on rows 0 and 2. The initial is
			// uppercased and a null firstPinyin counts as "#", as in getPositionForSelection.
			val nextFirstTag = getPositionForSelection((tag ?: "#").toUpperCase()[0].code)
			if (currentPosition == nextFirstTag) {
				holder.getView<TextView>(R.id.item_tag).setVisibility(View.VISIBLE)
				holder.setText(R.id.item_tag, item.firstPinyin ?: "#")
			} else {
				holder.getView<TextView>(R.id.item_tag).setVisibility(View.GONE)
			}
		} catch (e: Exception) {
			// An empty firstPinyin makes the [0] above throw, so such rows land here and get no
			// header.
			holder.getView<TextView>(R.id.item_tag).setVisibility(View.GONE)
		}

		if (isExistList.contains(item.uid)) {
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
					// With 10 already selected, checking an 11th posts a toast and unchecks it;
					// that uncheck runs this listener with false, and remove finds nothing to
					// drop.
					if (mSelectList.size >= 10) {
						EventBus.getDefault().post(ShowToastEvent("一次最多只能选择10个好友！"))
						holder.getView<CheckBox>(R.id.select_check).isChecked = false
					} else {
						mSelectList.add(item)
					}
				} else {
					mSelectList.remove(item)
				}
			}
			// Tapping the row toggles the checkbox, so the 10-item limit in its listener applies
			// here too.
			holder.getView<View>(R.id.rlCenter).clickNoRepeat {
				if (mSelectList.contains(item)) {
					holder.getView<CheckBox>(R.id.select_check).isChecked = false
				} else {
					holder.getView<CheckBox>(R.id.select_check).isChecked = true
				}
			}
		}
	}

	//显示首字母索引下标
	fun getPositionForSelection(selection: Int): Int {
		// Returns the first index in mData whose upper-cased first letter has the given code,
		// reading a null firstPinyin as "#"; for initials a, B, b and selection 66 it returns 1.
		// Returns -1 for a null or empty list or when nothing matches.
		if (mData == null || mData!!.isEmpty()) {
			return -1
		} else {
			for (i in mData!!.indices) {
				val aBook = mData!![i]
				val sortKey = aBook.firstPinyin ?: "#"
				val firstChar = sortKey.toUpperCase()
				if (firstChar.firstOrNull()?.code == selection) {
					return i
				}
			}
		}
		return -1
	}

	/*
	 * 设置联系人集合
	 */
	fun setContactsData(peopleBeen: List<FriendBean>?) {
		mData = peopleBeen
		mSelectList = mutableListOf()
	}

	fun getSelectList(): List<FriendBean> {
		return mSelectList
	}

	fun setExitList(list: ArrayList<Int>) {
		isExistList = list
	}
}
