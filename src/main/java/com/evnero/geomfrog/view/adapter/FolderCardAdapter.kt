/*
 * Binds each CardBean to a card in a folder grid: a title, a date and creator line, a file-type
 * badge, a cover image sized from the screen width, a multi-select checkbox and an update marker.
 * The cover is as wide as the screen width divided by gridSize minus 10dp. Its height is that
 * width divided by an aspect ratio chosen by style. Selection lives in the shared
 * SelectFolderAndCardExt list, not in the adapter, so each bind restores the checkbox from that
 * list. The update marker is looked up in GlobalData.wsResults under the folderId set through
 * setFolderId.
 */
package com.evnero.geomfrog.view.adapter

import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.WSFolderBean
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import es.dmoral.toasty.Toasty
import java.math.BigDecimal
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class FolderCardAdapter : BaseQuickAdapter<CardBean, BaseViewHolder>(R.layout.item_rv_folder_card_one) {

    /*********************************
     * 0：封面固定比例1.5
     * 1：封面按图片宽高比例
     * 其他：封面比例1
     */
    private var style = 0

    /**
     * Number of columns the screen width is split into when sizing covers; convert divides by it.
     */
    private var gridSize = 2

    /**
     * When true, convert shows the select row and wires its checkbox to the shared selection list;
     * it is toggled through setModel.
     */
    private var multiSelectModel = false

    /**
     * Key into GlobalData.wsResults that decides whether a card shows its update marker; it stays
     * 0 until setFolderId is called.
     */
    private var folderId = 0

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun convert(holder: BaseViewHolder, item: CardBean) {
        val clItemRoot = holder.getView<CheckBox>(R.id.cbItemSelect)
        // Drops the listener left by an earlier bind of this recycled holder, so setting isChecked
        // further down cannot fire it and add or remove the wrong card.
        clItemRoot.setOnCheckedChangeListener(null)

        try {
            val uuidStr = item.name
            // A missing document type is treated as JPG, so the card gets the image badge.
            var type = item.documenttype ?: "JPG"
            val time = item.created_at
            val user = item.creatorInfo?.name
            // Width-to-height ratio of the cover; it stays 1.0 for any style other than 0 and 1.
            var size = 1.0

            when (style) {
                0 -> {
                    //固定比例1.5
                    size = 1.5
                }
                1 -> {
                    var width = item.width
                    var height = item.height
                    if (height == null) {
                        height = "1"
                    }
                    if (width == null) {
                        width = "1"
                    }
                    // Missing or non-numeric sizes count as 1.
                    val value = width!!.toIntOrNull() ?: 1
                    val value2 = height.toIntOrNull() ?: 1
                    // Zero or negative sizes keep the ratio at 1.0 and avoid dividing by zero.
                    // Example: width "1200" and height "800" give 1.5, so a 500px-wide cover
                    // becomes 333px tall.
                    if (value2 > 0 && value > 0) {
                        //按图片宽高计算比例
                        size = div(value.toDouble(), value2.toDouble(), 2)
                    }
                }
            }

            if (TextUtils.isEmpty(uuidStr)) {
                holder.setText(R.id.tvItemTitle, "")
            } else {
                holder.setText(R.id.tvItemTitle, uuidStr)
            }
            // Formats the creation millis as year, month and day, then removes the current year's
            // text. Cards from this year show only month and day, while older cards keep their
            // year.
            var date: String = TimeUtils.millis2String(time, "yyyy年MM月dd日")
            val year = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy年")
            date = date.replace(year, "")
            //如果string的第一位是0，那么就去掉这个0
            if (date.first() == '0') {
                date = date.replaceFirst("0", "")
            }

            // The creator's name is appended after a space only when it is present.
            if (TextUtils.isEmpty(user)) {
                holder.setText(R.id.tvItemTime, "" + date)
            } else {
                holder.setText(R.id.tvItemTime, date + " " + user)
            }

            // Upper-casing once lets the badge lookup, the text-size check and the shown label all
            // use the same form.
            type = type.uppercase()
            when (type.toUpperCase()) {
                "3DS" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_3ds)
                "SKP" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_skp)
                "DWG" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_dwg)
                "AI" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_ai)
                "PS" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_ps)
                "JPG", "JPEG" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_image)
                "PNG" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_image)
                "GIF" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_image)
                "TXT" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_txt)
                "PDF" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_pdf)
                "PPT" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_ppt)
                "DOC", "DOCS" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_doc)
                "XML","XMLS" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_doc)
                "MP3" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_mp3)
                else -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_other)
            }

            // Types of four or more letters, such as JPEG or DOCS, get the smaller 7sp text so
            // they fit the badge.
            if (type.length > 3) {
                holder.getView<TextView>(R.id.tvItemType).setTextSize(7f)
            } else {
                holder.getView<TextView>(R.id.tvItemType).setTextSize(10f)
            }
            holder.setText(R.id.tvItemType, type)


            //获取屏幕宽度
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            // Reads the full display width in pixels on every bind; the cover width comes from it
            // rather than from the parent view.
            wm.defaultDisplay.getMetrics(dm)
            val screenWidth = dm.widthPixels

            //封面图片地址
            val imagepath = item.icon ?: ""

            //计算封面宽高
            var Widthscreen: Int = screenWidth / gridSize
            // Example: a 1080px screen with gridSize 2 gives 540px; minus 10dp (30px at density 3)
            // that leaves 510px.
            Widthscreen -= SizeUtils.dp2px(10f)
            var imageview_h: Int? = (Widthscreen / size).toInt()
            //限制最大高度
            val maxHeight = 2000
            // Covers with tall ratios from style 1 are capped, so a cover is never taller than
            // 2000px.
            if (imageview_h!! >= maxHeight) {
                imageview_h = maxHeight
            }
            //重新构建尺寸
            var layoutparams = ConstraintLayout.LayoutParams(Widthscreen, imageview_h!!)
            holder.getView<ImageView>(R.id.ivItemCover).layoutParams = layoutparams

            //加载Glide图片
            if (imagepath.isEmpty()) {
                GlideApp.with(context).load(R.mipmap.ic_default_image)
                    .into(holder.getView<ImageView>(R.id.ivItemCover))
            } else {
                val glideUrl: GlideUrl = GlideUrl(imagepath,
                    LazyHeaders.Builder()
                        .addHeader(
                            "referer",
                            "https://www.sample-site.example"
                        )
                        .build())

                // Corners are rounded with a 10px radius and no margin. If the load fails, the
                // fixed error URL is loaded instead.
                GlideApp.with(context).load(glideUrl)
                    .transform(
                        RoundedCornersTransformation(10,0,  RoundedCornersTransformation.CornerType.ALL)
                    )
                    .error("https://pic.sample-site.example/resource/bigimg")
                    .into(holder.getView<ImageView>(R.id.ivItemCover))
            }

            //多选模式
            if (multiSelectModel) {
                holder.getView<LinearLayout>(R.id.llItemSelect).visibility = View.VISIBLE
                // The checked state is restored from the shared list before the listener is
                // attached, so restoring it does not count as a user toggle.
                holder.getView<CheckBox>(R.id.cbItemSelect).isChecked =
                    SelectFolderAndCardExt.cardSelectList.contains(item)
                holder.getView<CheckBox>(R.id.cbItemSelect)
                    .setOnCheckedChangeListener { _, isChecked: Boolean ->
                        if (isChecked) {
                            // When selection is limited, only image types can be checked, and at
                            // most selectMax cards. A rejected check is undone by unchecking,
                            // which re-enters this listener on the unchecked branch; removing an
                            // item that was never added changes nothing.
                            if (SelectFolderAndCardExt.isLimit()) {
                                if (type.equals("jpg", true)
                                    || type.equals("jpeg", true)
                                    || type.equals("png", true)
                                    || type.equals("webp", true)
                                    || type.equals("gif", true)
                                ) {
                                    if (SelectFolderAndCardExt.cardSelectList.size
                                        >= SelectFolderAndCardExt.selectMax
                                    ) {
                                        Toasty.normal(context, "选择图片达到上限！").show()
                                        holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = false
                                    } else {
                                        SelectFolderAndCardExt.cardSelectList.add(item)
                                    }
                                } else {
                                    Toasty.normal(context, "目前仅支持选择图片！").show()
                                    holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = false
                                }
                            } else {
                                // Without a limit, a card of any type is added.
                                SelectFolderAndCardExt.cardSelectList.add(item)
                            }
                        } else {
                            SelectFolderAndCardExt.cardSelectList.remove(item)
                        }
                        // The listener gets the new count after every toggle, including rejected
                        // ones.
                        SelectFolderAndCardExt.cardSelectListener?.setCount(SelectFolderAndCardExt.cardSelectList.size)
                    }
            } else {
                holder.getView<LinearLayout>(R.id.llItemSelect).visibility = View.GONE
            }

            // The marker shows when this folder's entry holds a card with the same cardId; cards
            // are matched by id, not by object.
            if (GlobalData.wsResults.containsKey(folderId)) {
                val folder = GlobalData.wsResults[folderId] ?: WSFolderBean()
                var isUpdate = false
                for (i in folder.cards) {
                    if (item.cardId == i.cardId) {
                        isUpdate = true
                        break
                    }
                }

                if (isUpdate) {
                    holder.getView<ImageView>(R.id.ivItemUpdate).visibility = View.VISIBLE
                } else {
                    holder.getView<ImageView>(R.id.ivItemUpdate).visibility = View.GONE
                }
            } else {
                holder.getView<ImageView>(R.id.ivItemUpdate).visibility = View.GONE
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Rebinds every item so that all select rows are shown or hidden at once.
     */
    fun setModel(flag: Boolean) {
        this.multiSelectModel = flag
        notifyDataSetChanged()
    }

    /**
     * Does not refresh the list; call it before items are bound so the update markers use the
     * right folder.
     */
    fun setFolderId(id: Int) {
        this.folderId = id
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     * @param v1 被除数
     * @param v2 除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    fun div(v1:Double , v2:Double , scale:Int):Double {
        if (scale < 0) {
            throw IllegalArgumentException(
                "The scale must be a positive integer or zero");
        }
        // Building the BigDecimal from toString uses the double's short decimal form rather than
        // its exact binary value. It then divides with half-up rounding, so 1200.0 / 800.0 at
        // scale 2 gives 1.50.
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        //除法的方法中要设置精确精许位数，因此必须使用divide方法
        return (b1.divide(b2, scale,BigDecimal.ROUND_HALF_UP)).toDouble()
    }

    /**
     * Takes effect on the next bind; no refresh is triggered here.
     */
    fun setStyle(i: Int) {
        this.style = i
    }

    /**
     * Takes effect on the next bind; no refresh is triggered here.
     */
    fun setGridSize(size: Int) {
        this.gridSize = size
    }

}
