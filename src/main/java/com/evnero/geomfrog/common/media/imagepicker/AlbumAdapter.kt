/*
 * Binds a multi-select image grid in which the cell at layout position 0 is always drawn as the
 * camera button, whatever its path, and every other cell shows a thumbnail with a checkbox.
 * Selected paths live in select_list, capped at max, and each accepted check or uncheck reports
 * the new size through lisenter.getCount. Callers can also add a path with setCheck, replace the
 * selection with refreshData or addSelectData, and read it back through selectPhoto.
 */
package com.evnero.geomfrog.common.media.imagepicker

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.evnero.geomfrog.base.lisenter.OnItemChangeLisenter
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.common.R
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import es.dmoral.toasty.Toasty

/**
 * 相册
 */
class AlbumAdapter(context: Context,private val max:Int,data: MutableList<String>,private val lisenter: OnItemChangeLisenter) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recycler_album, data){

    private var list: List<String> = data
    private var select_list: MutableList<String> = ArrayList()
    private var mContext: Context = context

    override fun convert(helper: BaseViewHolder, item: String) {
        // Holders are recycled, so the old listener is removed first; otherwise resetting
        // isChecked below would fire it and add or remove the previous item's path.
        helper.getView<CheckBox>(R.id.photo_item_check).setOnCheckedChangeListener(null)

        //判断是否为拍摄按钮
        if (helper.layoutPosition == 0){
            helper.getView<LinearLayout>(R.id.camera_rl).visibility = View.VISIBLE
            helper.getView<RelativeLayout>(R.id.select_rl).visibility = View.GONE
            helper.getView<View>(R.id.photo_cover_view).visibility = View.GONE
            helper.getView<ImageView>(R.id.photo_item_iv).visibility = View.GONE
        }else{
            helper.getView<LinearLayout>(R.id.camera_rl).visibility = View.GONE
            helper.getView<RelativeLayout>(R.id.select_rl).visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.photo_item_iv).visibility = View.VISIBLE
            GlideUtils.loadImage(context, item, helper.getView(R.id.photo_item_iv))
            // The checked state is rebuilt from select_list on each bind instead of trusting the
            // recycled checkbox.
            helper.getView<CheckBox>(R.id.photo_item_check).isChecked = false

            if (select_list.contains(item)){
                helper.getView<CheckBox>(R.id.photo_item_check).isChecked = true
            }

            // Tapping the cell area toggles the checkbox, which runs the change listener set
            // below.
            helper.getView<RelativeLayout>(R.id.select_rl).setOnClickListener {
                if (helper.getView<CheckBox>(R.id.photo_item_check).isChecked) {
                    helper.getView<CheckBox>(R.id.photo_item_check).isChecked = false
                } else {
                    helper.getView<CheckBox>(R.id.photo_item_check).isChecked = true
                }
            }

            if (helper.getView<CheckBox>(R.id.photo_item_check).isChecked) {
                helper.getView<View>(R.id.photo_cover_view).visibility = View.VISIBLE
            } else {
                helper.getView<View>(R.id.photo_cover_view).visibility = View.GONE
            }

            helper.getView<CheckBox>(R.id.photo_item_check).setOnCheckedChangeListener { compoundButton, isChecked ->
                if (isChecked) {
                    // At the cap the check is undone. For example, with max 9 and 9 paths
                    // selected, the toast shows and isChecked = false re-enters this listener,
                    // where the path is not in select_list, so nothing changes.
                    if (select_list.size == max) {
                        Toasty.warning(context, "最多只能选${max}张图片哦！", 500, true).show()
                        helper.getView<CheckBox>(R.id.photo_item_check).isChecked = false
                    } else {
                        helper.getView<View>(R.id.photo_cover_view).visibility = View.VISIBLE
                        select_list.add(item)
                        if (lisenter != null) {
                            lisenter.getCount(select_list.size)
                        }
                    }
                } else {
                    // The contains check makes an uncheck of a path that was never accepted a
                    // no-op, so no count is reported.
                    if (select_list.contains(item)) {
                        select_list.remove(item)
                        helper.getView<View>(R.id.photo_cover_view).visibility = View.GONE
                        if (lisenter != null) {
                            lisenter.getCount(select_list.size)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns select_list itself, not a copy, so it reflects later selections.
     */
    val selectPhoto: List<String> get() {
        return select_list
    }

    /**
     * 选择图片
     * @param path
     */
    fun setCheck(path: String?) {
        // Adds path without touching any checkbox, then rebinds every cell so the grid shows it as
        // checked; at the cap only the toast shows.
        if (select_list!!.size == max) {
            Toasty.warning(context, "最多只能选${max}张图片哦！", 500, true).show()
        }else{
            val len = FileUtils.getFileLength(path)
            LogUtils.i("---len---", "${len/1024/1024/1024}---")

            select_list.add(path!!)
            if (lisenter != null) {
                lisenter!!.getCount(select_list!!.size)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * 刷新数据
     * @param cur_data 当前数据
     */
    fun refreshData(cur_data: MutableList<String>) {
        // The adapter keeps the caller's list object itself, so later taps add to and remove from
        // that list.
        select_list = cur_data
        notifyDataSetChanged()
    }

    fun addSelectData(cur_data: ArrayList<String>) {
        // Clear empties the list held before the swap; the count reported afterwards is the size
        // of cur_data.
        select_list.clear()
        select_list = cur_data
        notifyDataSetChanged()
        if (lisenter != null) {
            lisenter!!.getCount(select_list!!.size)
        }
    }
}
