/*
 * Binds each CardBean into a folder grid row: index, date and size text, a type icon picked from
 * the upper-cased document type, a cover image sized from widthheight, and an update badge. The
 * selectData list holds the chosen cards. Checkbox toggles in convert, addSelectCard and
 * setSelectData all change it and report its size to the CardSelectCheckListener. setModel shows
 * or hides the checkboxes and clears the selection. setFolderId picks which
 * MyApplication.wsResults entry drives the badges; it does not rebind, so call it before rows are
 * bound.
 */
package com.evnero.geomfrog.folder.adapter

import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.evnero.geomfrog.base.MyApplication
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.WSFolderBean
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.folder.R
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import kotlin.properties.Delegates

class FolderAdapter(context: Context, data: MutableList<CardBean>) :
    BaseQuickAdapter<CardBean, BaseViewHolder>(
        R.layout.item_recycler_folder,
        data
    ) {

    var mContext by Delegates.notNull<Context>()
    /**
     * Membership is tested with CardBean equality through contains and remove, and every change is
     * followed by a setCount call with the new size.
     */
    private var selectData: MutableList<CardBean> = ArrayList()
    private var mLisenter: CardSelectCheckListener? = null
    fun setCardSelectCheckLisenter(lisenter: CardSelectCheckListener) {
        mLisenter = lisenter
    }

    private var multiSelectModel = false
    /**
     * This is the key into MyApplication.wsResults for update badges. It stays 0 until setFolderId
     * is called.
     */
    private var folderId = 0


    init {
        mContext = context
    }

    override fun convert(helper: BaseViewHolder, item: CardBean) {
        // Detach the old listener before isChecked is restored below, and before a card with a
        // non-positive id returns. Otherwise a recycled view would fire the previous item's
        // listener and change selectData.
        helper.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener(null)
        // Cards whose id is zero or negative return here, before any text, image or listener is
        // set.
        if(item.cardId<=0)return
        helper.setText(R.id.count_tv, "" + item.index)
        try {
            // If addedTime is not a Double, the cast throws and the catch below leaves the time
            // blank. Otherwise it is read as epoch millis and formatted as year, month and day.
            val mills = (item.addedTime as Double).toLong()
            val timeStr = TimeUtils.millis2String(mills, SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()))
            if (TextUtils.isEmpty(timeStr)) {
                helper.setText(R.id.time_tv, "")
            } else {
                helper.setText(R.id.time_tv, timeStr)
            }
        } catch (e: java.lang.Exception) {
            helper.setText(R.id.time_tv, "")
        }
        try {
            // The size is formatted with two decimals in the default locale and shown with an MB
            // suffix, so 3.456 becomes "3.46MB". Any exception during formatting leaves the field
            // empty.
            val size = String.format("%.2f", item.size)
            if (TextUtils.isEmpty(size)) {
                helper.setText(R.id.size_tv, "")
            } else {
                helper.setText(R.id.size_tv, "" + size + "MB")
            }
        } catch (e: java.lang.Exception) {
            helper.setText(R.id.size_tv, "")
        }
        val name = "${item.name}"
        // A null type defaults to JPG, and upper-casing makes the match case-insensitive: "pdf"
        // becomes "PDF" and gets the pdf icon. A type with no entry, such as "ZIP", gets the
        // generic icon. The upper-cased text is also what type_tv shows.
        val documentType = (item.documenttype ?: "JPG").uppercase()
        when (documentType) {
            "JPG" -> helper.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_image)
            "PNG" -> helper.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_image)
            "GIF" -> helper.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_image)
            "XML" -> helper.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_doc)
            "SKP" -> helper.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_skp)
            "DWG" -> helper.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_dwg)
            "PDF" -> helper.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_pdf)
            "PS" -> helper.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_ps)
            "PPT" -> helper.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_ppt)
            "DOC" -> helper.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_doc)
            "JPEG" -> helper.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_image)
            "TXT" -> helper.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_txt)
            "AI" -> helper.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_ai)
            "DOCS" -> helper.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_doc)
            "XMLS" -> helper.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_doc)
            "MP3" -> helper.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_mp3)
            "3DS" -> helper.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_3ds)
            else -> helper.setBackgroundResource(R.id.rlItemType, R.mipmap.ic_file_format_other)
        }
        helper.setText(R.id.type_tv, documentType)


        if (TextUtils.isEmpty(name)) {
            helper.setText(R.id.title_tv, " ")
        } else {
            helper.setText(R.id.title_tv, name)
        }
        // A null widthheight means a square cover. Capping the value at 2.5 keeps the height at
        // least 40% of the width.
        val width = if (item.widthheight==null) 1f else item.widthheight!!.toFloat()
        var scale = width
        if (scale > 2.5) scale = 2.5f
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        var url = "${item.icon}"
        // Only JPG and PNG cards load the full fileUrl. Every other type, including JPEG and GIF,
        // loads the icon URL.
        if (documentType.equals("jpg", true) || documentType.equals("png", true)) url = "${item.fileUrl}"
        // Worked example on a 1080 px wide screen at density 3: the width is 540 - 30 = 510. A
        // widthheight of 0.4 gives 1275, which is clamped to 1000. A widthheight of 4 is capped to
        // 2.5 and gives 204.
        val layoutWidth = (dm.widthPixels / 2) - SizeUtils.dp2px(10f)
        var layoutHeight = (layoutWidth / scale).toInt()
        if (layoutHeight >= 1000) layoutHeight = 1000  //调整最大高度
        helper.getView<ImageView>(R.id.coverIv).setLayoutParams(RelativeLayout.LayoutParams(layoutWidth, layoutHeight))
        val coverIv = helper.getView<ImageView>(R.id.coverIv)
        // Coil loads the cover asynchronously into coverIv and shows the placeholder color until
        // the image arrives.
        val imageLoader: ImageLoader = Coil.imageLoader(coverIv.context)
        val requestBuilder = ImageRequest.Builder(coverIv.context).data(url).target(coverIv)
        requestBuilder.placeholder(R.color.card_placeholder_bg)
        imageLoader.enqueue(requestBuilder.build())
        //多选模式以及选择business
        if (multiSelectModel) {
            helper.getView<RelativeLayout>(R.id.rlItemSelect).visibility = View.VISIBLE
        } else {
            helper.getView<RelativeLayout>(R.id.rlItemSelect).visibility = View.GONE
        }
        // The checked state is restored from selectData while no listener is attached, so this
        // assignment does not change the selection.
        if (selectData.contains(item)) {
            helper.getView<CheckBox>(R.id.cbItemSelect).isChecked = true
        } else {
            helper.getView<CheckBox>(R.id.cbItemSelect).isChecked = false
        }


        // The badge appears only when this folder's wsResults entry lists a card with the same
        // cardId. A null entry falls back to a new WSFolderBean.
        if (MyApplication.wsResults.containsKey(folderId)) {
            val flag = run loop@{
                val wsFolderBean = MyApplication.wsResults[folderId]
                (wsFolderBean ?: WSFolderBean()).cards.forEach {
                    if (item.cardId == it.cardId) {
                        // This labeled return leaves the run block at the first match, which skips
                        // the remaining cards.
                        return@loop true
                    }
                }
                return@loop false
            }
            //显示更新角标
            if (flag) {
                helper.getView<ImageView>(R.id.ivItemUpdate).visibility = View.VISIBLE
            } else {
                helper.getView<ImageView>(R.id.ivItemUpdate).visibility = View.GONE
            }
        } else {
            helper.getView<ImageView>(R.id.ivItemUpdate).visibility = View.GONE
        }

        //在设置选中状态之后再设置checkbox监听
        helper.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                selectData.add(item)
            } else {
                selectData.remove(item)
            }
            //通知视图改变
            mLisenter?.setCount(selectData.size)
        }

    }

    private var identity = -1
    /**
     * Stores the value and rebinds every row.
     */
    fun setIdentity(int: Int) {
        identity = int
        notifyDataSetChanged()
    }


    /**
     * Byte数据格式化
     */
    private fun byte2FitMemorySize(byteNum: Long): String {
        if (byteNum < 0) {
            return "shouldn't be less than zero!"
        } else if (byteNum < 1024) {
            return String.format(Locale.getDefault(), "%.2fB", byteNum.toDouble())
        } else if (byteNum < 1048576) {
            return String.format(Locale.getDefault(), "%.2fKB", byteNum.toDouble() / 1024)
        } else if (byteNum < 1073741824) {
            return String.format(Locale.getDefault(), "%.2fMB", byteNum.toDouble() / 1048576)
        } else {
            return String.format(Locale.getDefault(), "%.2fGB", byteNum.toDouble() / 1073741824)
        }
    }

    /**
     * Switching the mode in either direction clears the selection and rebinds, so checkboxes
     * appear or hide unchecked.
     */
    fun setModel(flag: Boolean) {
        multiSelectModel = flag
        selectData.clear()
        notifyDataSetChanged()
    }

    /**
     * An empty list clears the selection. A non-empty list only adds cards not already held and
     * never removes any, so {A} merged with [A, B] becomes {A, B}.
     */
    fun setSelectData(list: List<CardBean>) {
        if (list.size > 0) {
            list.forEach {
                if (selectData.contains(it)) return@forEach
                selectData.add(it)
            }
        } else {
            selectData.clear()
        }
        mLisenter?.setCount(selectData.size)
        notifyDataSetChanged()
    }

    /**
     * Toggles the card: a held card is removed, a new one is added.
     */
    fun addSelectCard(cardBean: CardBean) {
        if (selectData.contains(cardBean)) {
            selectData.remove(cardBean)
        } else {
            selectData.add(cardBean)
        }
        //通知视图改变
        mLisenter?.setCount(selectData.size)
        notifyDataSetChanged()
    }

    fun getSelectData(): MutableList<CardBean> {
        // Returns the adapter's own list, not a copy, so callers that change it change the
        // selection this adapter shows.
        return selectData
    }

    fun setFolderId(folderId: Int) {
        // Does not rebind. Badges reflect the new folder only when rows are next bound.
        this.folderId = folderId
    }


}
