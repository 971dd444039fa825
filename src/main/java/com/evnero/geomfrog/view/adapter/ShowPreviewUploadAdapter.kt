/*
 * Shows cards waiting for upload as editable rows. Each row has a cover image, a name field that
 * writes back into its PreviewUploadCardBean as the user types, an optional select checkbox, and a
 * wrapping list of labels that ends in an extra entry. Checking a row copies that card's labels to
 * every card in GlobalData.waitUploadCardLists and turns isAllSelect on. A posted refresh then
 * rebinds all rows, so every checkbox follows isAllSelect. Tapping the trailing label entry posts
 * ShowLabelPopupEvent.
 */
package com.evnero.geomfrog.view.adapter

import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.LabelStateBean
import com.evnero.geomfrog.model.bean.PreviewUploadCardBean
import com.evnero.geomfrog.model.event.ShowLabelPopupEvent
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import org.greenrobot.eventbus.EventBus

class ShowPreviewUploadAdapter: BaseQuickAdapter<PreviewUploadCardBean, BaseViewHolder>(R.layout.item_rv_show_preview_upload,null) {
    /**
     * This is one shared value: every row's checkbox is set from it on bind, not from the card's
     * own state.
     */
    var isAllSelect = false //控制CheckBox显示状态
    /**
     * When true, convert hides the whole select row.
     */
    var isHideSelect = false

    override fun convert(holder: BaseViewHolder, item: PreviewUploadCardBean) {
        val name = item.name
        val path = item.path
        (holder.getView<EditText>(R.id.etItemName).getTag(R.id.etItemName) as? TextWatcher)?.let {
            // The watcher from a previous bind of this recycled view is removed before setText.
            // Otherwise setting the new text would write it into the previous item's name.
            holder.getView<EditText>(R.id.etItemName).removeTextChangedListener(it)
        }
        if(TextUtils.isEmpty(name)){
            holder.setText(R.id.etItemName,"")
        }else{
            holder.setText(R.id.etItemName,name)
        }
        // An empty path shows the default image directly, and a failed Glide load falls back to
        // the same image through error().
        if(TextUtils.isEmpty(path)){
            holder.getView<PhotoView>(R.id.ivItemCover).setImageResource(R.mipmap.ic_default_image)
        }else{
            GlideApp.with(context)
                .load(path)
                .error(R.mipmap.ic_default_image)
                .into(holder.getView<ImageView>(R.id.ivItemCover))
        }

        if(isHideSelect){//按照全选来判断CheckBox的状态
            holder.getView<LinearLayout>(R.id.llSelect).visibility = View.GONE
        }else{
            holder.getView<LinearLayout>(R.id.llSelect).visibility = View.VISIBLE
            holder.getView<CheckBox>(R.id.cbxItemSelect).isChecked = isAllSelect
            holder.getView<CheckBox>(R.id.cbxItemSelect).setOnCheckedChangeListener { _, isChecked ->
                setCheckBoxState(isChecked,holder.adapterPosition)
            }
        }

        holder.getView<LinearLayout>(R.id.llItemEdit).setOnClickListener {
            KeyboardUtils.showSoftInput(holder.getView<EditText>(R.id.etItemName))
            val length = holder.getView<EditText>(R.id.etItemName).text.toString()
            holder.getView<EditText>(R.id.etItemName).setSelection(length.length)
        }
        // This watcher is attached after the text is set, so the bind itself does not fire it. It
        // copies every later edit into item.name and is stored as a tag so that the next bind can
        // remove it.
        val nameWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val result = holder.getView<EditText>(R.id.etItemName).text.toString()
                item.name = result
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        holder.getView<EditText>(R.id.etItemName).addTextChangedListener(nameWatcher)
        holder.getView<EditText>(R.id.etItemName).setTag(R.id.etItemName, nameWatcher)

        //设置标签数据
        val labelView = holder.getView<RecyclerView>(R.id.rvItemLabel)
        val labels = item.labels
        labelView.visibility = View.VISIBLE
        // A new layout manager and a new label adapter are built on every bind.
        val flexboxLayoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW //主轴排列方式
            flexWrap = FlexWrap.WRAP// 这里是自动换行
            alignItems = AlignItems.STRETCH
            justifyContent = JustifyContent.FLEX_START
        }
        labelView.layoutManager = flexboxLayoutManager
        val adapter = PreviewUploadLabelAdapter()
        labelView.adapter = adapter
        // For example, labels [a, b] become (a, style 0), (b, style 0) and a trailing ("", style
        // 3). Null or empty labels leave only the style 3 entry.
        val list = arrayListOf<LabelStateBean>()
        if(labels != null && labels.size != 0){
            labels.forEach { label ->
                list.add(LabelStateBean(label,0))
            }
        }
        list.add(LabelStateBean("",3))
        adapter.setList(list)
        // Only the style 3 entry reacts to taps.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.getItem(position).style == 3) {
                EventBus.getDefault().post(ShowLabelPopupEvent(true))
            }
        }

    }

    /**
     * Handler() with no argument uses the Looper of the thread that constructs the adapter, and
     * message 1 refreshes the whole list.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1->notifyDataSetChanged()
            }
        }
    }

    //控制全选CheckBox行为
    fun setCheckBoxState(flag: Boolean, position: Int) {
        // position indexes GlobalData.waitUploadCardLists, so it must lie within that list.
        // Checking assigns that card's labels value to every entry, while unchecking only clears
        // isAllSelect and leaves the labels unchanged.
        isAllSelect = flag
        if(flag){ // 全选时相同的标签
            val labels = GlobalData.waitUploadCardLists[position].labels
            GlobalData.waitUploadCardLists.forEach {
                it.labels = labels
            }
        }
        // The refresh is posted as a message rather than called inside the checkbox callback, so
        // it runs after the callback returns.
        handler.sendEmptyMessage(1)
    }
}
