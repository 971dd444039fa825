/*
 * Binds each CardBean into a folder row through BaseQuickAdapter's convert: index, add date, size
 * in MB, an upper-cased type label, title, a Coil cover image, a selection checkbox and a
 * pending-update badge. The selection is kept in selectData. convert reads it to restore each
 * checkbox, and the checkbox listener, setSelectData and addSelectCard change it and report the
 * new size to the CardSelectCheckListener. setModel toggles checkbox visibility and clears the
 * selection. setFolderId chooses the MyApplication.wsResults entry that drives the badge.
 */
package com.evnero.geomfrog.folder.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import coil.load
import com.evnero.geomfrog.base.MyApplication
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.WSFolderBean
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.folder.R
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.properties.Delegates

class FolderAdapter3(context: Context, data: MutableList<CardBean>) : BaseQuickAdapter<CardBean, BaseViewHolder>(R.layout.item_recycler_folder3, data) {

    /**
     * Delegates.notNull throws if read before assignment; the init block sets it from the
     * constructor argument.
     */
    var mContext by Delegates.notNull<Context>()

    init {
        mContext = context
    }

    /**
     * Key into MyApplication.wsResults for the badge; it stays 0 until setFolderId is called.
     */
    private var folderId = 0
    /**
     * Runs for recycled holders too, so every view state is set in both branches to clear the
     * previous item's values.
     */
    override fun convert(holder: BaseViewHolder, item: CardBean) {
        // Items whose cardId is zero or negative skip all binding below.
        if (item.cardId <=0){
            return
        }
        // Detached first so that restoring isChecked below cannot fire a listener bound to the
        // holder's previous item.
        holder.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener(null)
        holder.setText(R.id.count_tv, "${item.index}")

        // The cast requires a Double of epoch milliseconds with the fraction dropped; if it fails,
        // time_tv shows addedTime's plain string form instead.
        try {
            // 格式化添加时间
            val time = (item.addedTime as Double).toLong()
            val format = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
            val result: String = TimeUtils.millis2String(time, format)
            if (TextUtils.isEmpty(result)) {
                holder.setText(R.id.time_tv, "")
            } else {
                holder.setText(R.id.time_tv, result)
            }
        } catch (e: Exception) {
            holder.setText(R.id.time_tv, "${item.addedTime}")
        }

        // %.2f rounds to two decimals in the default locale, e.g. 3.14159 shows as 3.14MB; a size
        // that is not floating-point makes format throw, and the catch blanks size_tv.
        try {
            val size  = item.size // todo 修改下实体为double类型
            val format  = "%.2f".format(size)
            if (TextUtils.isEmpty(format )) {
                holder.setText(R.id.size_tv, "")
            } else {
                holder.setText(R.id.size_tv, "${format}MB")
            }
        } catch (e: Exception) {
            holder.setText(R.id.size_tv, "")
        }


        // A null documenttype is labelled JPG, and other values are upper-cased with the device
        // locale, e.g. pdf shows as PDF.
        val title = "${item.name}"
        // TODO Demo 以后修改这里 有哪个格式
        val type = item.documenttype ?: "JPG"
        // todo  这里是否还需要使用这个方法？
        holder.setText(R.id.type_tv, type.uppercase(Locale.getDefault()))
        if (TextUtils.isEmpty(title)) {
            holder.setText(R.id.title_tv, " ")
        } else {
            holder.setText(R.id.title_tv, title)
        }
        val url = "${item.icon}"
        holder.getView<ImageView>(R.id.coverIv).let {
            // Coil shows the placeholder colour until the image at url has loaded.
            it.load(url){
                placeholder(R.color.card_placeholder_bg)
            }
        }

        // The checkbox container is visible only in multi-select mode.
        if (multiSelectModel){
            holder.getView<RelativeLayout>(R.id.rlItemSelect).visibility = View.VISIBLE
        }else{
            holder.getView<RelativeLayout>(R.id.rlItemSelect).visibility = View.GONE
        }
        // 恢复选择状态，毕竟这个复用问题是通病
        if (selectData.contains(item)){
            // Membership follows CardBean equality, so an equal card in selectData checks the box.
            holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = true
        }else{
            holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = false
        }

        // 显示或隐藏待更新
        if(MyApplication.wsResults.containsKey(folderId)){
            // A null stored value is replaced by a fresh WSFolderBean; the badge shows only when
            // the folder's result lists this item's cardId.
            val res = MyApplication.wsResults.get(folderId) ?: WSFolderBean()
            val hasCard = res.cards.any { card ->
                item.cardId == card.cardId
            }
            if (hasCard){
                holder.getView<ImageView>(R.id.ivItemUpdate).visibility = View.VISIBLE
            }else{
                holder.getView<ImageView>(R.id.ivItemUpdate).visibility = View.GONE
            }
        }else{
            holder.getView<ImageView>(R.id.ivItemUpdate).visibility = View.GONE
        }

        // Attached last, after the checked state is restored, so only user taps change selectData
        // and report the new size.
        holder.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                selectData.add(item)
            } else {
                selectData.remove(item)
            }
            mLisenter?.setCount(selectData.size)
        }
    }

    private var identity = -1               //默认无权限
    private var multiSelectModel = false

    fun setIdentity(flag: Int) {
        identity = flag
        notifyDataSetChanged()
    }

    /**
     * Each switch clears the selection and rebinds every row.
     */
    fun setModel(flag: Boolean) {
        multiSelectModel = flag
        selectData.clear()
        notifyDataSetChanged()
    }

    val selectData = mutableListOf<CardBean>()  // 选中
    /**
     * An empty list clears the selection; otherwise cards not yet present are appended, e.g. [A]
     * plus [A, B] gives [A, B]. The listener gets the new size and all rows rebind.
     */
    fun setSelectData(list: MutableList<CardBean>) {
        if (list.size > 0){
            // 遍历传入的数据
            for (item in list) {
                // 检查 selectData 是否已经包含当前项，如果包含则不添加
                if (!selectData.contains(item)) {
                    selectData.add(item);
                }
            }
        } else {
            // 如果 list 为空，则清空 selectData
            selectData.clear()
        }
        mLisenter?.setCount(selectData.size)
        notifyDataSetChanged()
    }

    /**
     * Removes an equal card if one is selected and adds it otherwise, then reports the count and
     * rebinds.
     */
    fun addSelectCard(cardBean: CardBean){
        if (selectData.contains(cardBean)){
            selectData.remove(cardBean)
        }else{
            selectData.add(cardBean)
        }
        mLisenter?.setCount(selectData.size)
        notifyDataSetChanged()
    }

    /**
     * Receives the selection size after each change; while it is null, changes go unreported.
     */
    private var mLisenter: CardSelectCheckListener? = null
    fun setCardSelectCheckLisenter(lisenter: CardSelectCheckListener) {
        mLisenter = lisenter
    }

    /**
     * Does not rebind; the new badge state appears on each row's next bind.
     */
    fun setFolderId(folderId: Int) {
        this.folderId = folderId
    }

}
