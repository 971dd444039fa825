/*
 * Binds each CardBean into a folder row through BaseQuickAdapter's convert: index, title, a cover
 * image loaded with Coil, the formatted add date, a file-type icon and label, a selection checkbox
 * and a pending-update badge. The selection lives in selectData rather than in the views. convert
 * reads it to restore each checkbox, and the checkbox listener, setSelectData and addSelectCard
 * change it, each then reporting the new size to the CardSelectCheckListener. setModel shows or
 * hides the checkboxes and clears the selection. setFolderId picks which MyApplication.wsResults
 * entry drives the badge, so it has to be set before rows are bound.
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

class FolderAdapter2(context: Context, data: MutableList<CardBean>) : BaseQuickAdapter<CardBean, BaseViewHolder>(R.layout.item_recycler_folder2, data) {

    /**
     * Delegates.notNull throws on any read before assignment; the init block assigns it from the
     * constructor argument, so it is set from construction on.
     */
    var mContext by Delegates.notNull<Context>()

    init {
        mContext = context
    }

    /**
     * Key into MyApplication.wsResults for the update badge; it stays 0 until setFolderId is
     * called.
     */
    private var folderId = 0
    /**
     * Called for every row shown, including recycled holders, so each view state below is set in
     * both branches to overwrite what the previous item left behind.
     */
    override fun convert(holder: BaseViewHolder, item: CardBean) {
        // Items whose cardId is zero or negative skip all binding below.
        if (item.cardId <=0){
            return
        }
        // The holder may be recycled, so the old listener must be detached first; otherwise
        // setting isChecked further down would fire the previous item's listener and add or remove
        // the wrong card in selectData.
        holder.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener(null)
        holder.setText(R.id.count_tv, "${item.index}")
        val title = "${item.name}"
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
        // addedTime must be a Double holding epoch milliseconds, and its fraction is dropped, e.g.
        // 1234.9 becomes 1234; any other type fails the cast and the catch leaves the date blank.
        try {
            // 格式化添加时间
            val time = (item.addedTime as Double).toLong()
            // Zero-padded year, month and day, each followed by the characters 年, 月 and 日.
            val format = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
            val result: String = TimeUtils.millis2String(time, format)
            if (TextUtils.isEmpty(result)) {
                holder.setText(R.id.time_tv, "")
            } else {
                holder.setText(R.id.time_tv, result)
            }
        } catch (e: Exception) {
            holder.setText(R.id.time_tv, "")
        }
        // rlItemSelect holds the checkbox and is shown only while multi-select mode is on.
        if (multiSelectModel){
            holder.getView<RelativeLayout>(R.id.rlItemSelect).visibility = View.VISIBLE
        }else{
            holder.getView<RelativeLayout>(R.id.rlItemSelect).visibility = View.GONE
        }
        // 恢复选择状态，毕竟这个复用问题是通病
        if (selectData.contains(item)){
            // Membership follows CardBean equality, so the box is checked whenever an equal card
            // is in selectData.
            holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = true
        }else{
            holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = false
        }

        // Attached only after the checked state has been restored, so only user taps reach it;
        // each tap adds or removes this item and reports the new selection size.
        holder.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                selectData.add(item)
            } else {
                selectData.remove(item)
            }
            mLisenter?.setCount(selectData.size)
        }

        // TODO Demo 以后修改这里从接口返回
        val type = item.documenttype ?: "JPG"
        // Matching upper-cases with Locale.ROOT so the keys do not depend on the device locale: a
        // null documenttype falls back to JPG and gets the image icon, pdf becomes PDF and gets
        // the pdf icon, and an unlisted value such as zip gets the generic icon.
        when (type.uppercase(Locale.ROOT)) {
            "PDF" -> holder.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_pdf)
            "GIF" -> holder.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_image)
            "JPEG" -> holder.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_image)
            "JPG" -> holder.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_image)
            "PNG" -> holder.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_image)
            "PS" -> holder.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_ps)
            "AI" -> holder.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_ai)
            "PPT" -> holder.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_ppt)
            "DOC" -> holder.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_doc)
            "DOCS" -> holder.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_doc)
            "TXT" -> holder.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_txt)
            "DWG" -> holder.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_dwg)
            "3DS" -> holder.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_3ds)
            "SKP" -> holder.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_skp)
            "MP3" -> holder.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_mp3)
            "XML" -> holder.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_doc)
            "XMLS" -> holder.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_doc)
            else -> holder.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_other)
        }
        // The label is upper-cased with the device locale instead, so in locales with special
        // casing rules it can differ from the matching key.
        holder.setText(R.id.type_tv, type.uppercase(Locale.getDefault()))
        // 显示或隐藏待更新
        if(MyApplication.wsResults.containsKey(folderId)){
            // A fresh WSFolderBean is used if the stored value is null; the badge shows only when
            // the folder's result lists a card with this item's cardId.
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
    }

    private var identity = -1               //默认无权限
    private var multiSelectModel = false    // 多选模式

    fun setIdentity(flag: Int) {            // 权限
        identity = flag
        notifyDataSetChanged()
    }

    /**
     * Every switch, on or off, clears the selection and rebinds all rows.
     */
    fun setModel(flag: Boolean) {          // 编辑模式
        multiSelectModel = flag
        selectData.clear()
        notifyDataSetChanged()
    }

    val selectData = mutableListOf<CardBean>()  // 选中
    /**
     * Merges list into the selection without duplicates, but an empty list clears it instead:
     * selection [A] plus [A, B] gives [A, B], while [] gives []. The listener then gets the new
     * size and all rows rebind.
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
     * Toggles one card, removing it if an equal card is selected and adding it otherwise, then
     * reports the count and rebinds.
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
     * Does not rebind; rows pick up the new folder's badge state the next time they are bound.
     */
    fun setFolderId(folderId: Int) {
        this.folderId = folderId
    }

}
