/*
 * Binds CardBean rows in a picker where the selection checkbox is always visible. Each row shows
 * the name, the upload date shortened as in the folder rows plus the creator's name, a file-type
 * label and icon, and a rounded cover. Picked cards live in GlobalData.selectCards, capped at
 * GlobalData.selectCardLimit. Both the checkbox listener and addSelectCard enforce that cap,
 * update the shared collection and report its size to the listener set through
 * setCardSelectCheckLisenter. addSelectCard toggles a card from outside the checkbox and then
 * rebinds that row.
 */
package com.evnero.geomfrog.view.adapter

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.model.bean.CardBean
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import es.dmoral.toasty.Toasty
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import timber.log.Timber
import java.util.Locale

class FolderPickCardAdapter : BaseQuickAdapter<CardBean, BaseViewHolder>(R.layout.item_rv_folder_card_two) {

    /**
     * Stays null until setCardSelectCheckLisenter is called; until then, count changes are not
     * reported anywhere.
     */
    private var mListener: CardSelectCheckListener? = null
    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }


    override fun convert(holder: BaseViewHolder, item: CardBean) {
        // Cleared first so that restoring isChecked on a recycled holder cannot fire the previous
        // row's listener.
        holder.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener(null)
        // 显示多选框
        holder.getView<LinearLayout>(R.id.llItemSelect).visibility = View.VISIBLE
        // Everything sits in one try, so a throw part-way through, such as first() on an empty
        // date, logs the error and leaves the type, cover and checkbox of that row unbound.
        try {
            val cardName = item.name
            // A missing type counts as JPG. Locale.ROOT makes "pdf" match "PDF" whatever the
            // device language.
            val cardType = (item.documenttype ?: "JPG").uppercase(Locale.ROOT)
            val cardUpdateTime = item.created_at//文件上传时间
            val userName = item.creatorInfo?.name//用户名
            if (TextUtils.isEmpty(cardName)) {
                holder.setText(R.id.tvItemTitle, "")
            } else {
                holder.setText(R.id.tvItemTitle, cardName)
            }

            var formatTime: String
            val updateTime = TimeUtils.millis2String(cardUpdateTime, "yyyy年MM月dd日")//文件上传时间
            val currentYearMillis = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy年")//当前年份
            formatTime = updateTime.replace(currentYearMillis, "")
            if (formatTime.first() == '0') {//月份为 06月 的时候 去除前面的0
                formatTime = formatTime.replaceFirst("0", "")
            }
            // The creator's name follows the date after a space only when present, as in "MM月dd日
            // name".
            if (TextUtils.isEmpty(userName)) {
                holder.setText(R.id.tvItemTime, "$formatTime")
            } else {
                holder.setText(R.id.tvItemTime, "$formatTime $userName")
            }

            // Several types share an icon: DOC, DOCS, XML and XMLS use the doc icon, and JPG,
            // JPEG, PNG and GIF use the image icon. Anything unlisted gets the "other" icon.
            when (cardType) {
                "PPT" -> {
                    holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_ppt)
                }
                "PDF" -> {
                    holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_pdf)
                }
                "MP3" -> {
                    holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_mp3)
                }
                "DOC" -> {
                    holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_doc)
                }
                "DOCS" -> {
                    holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_doc)
                }
                "XML" -> {
                    holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_doc)
                }
                "XMLS" -> {
                    holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_doc)
                }
                "TXT" -> {
                    holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_txt)
                }
                "3DS" -> {
                    holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_3ds)
                }
                "DWG" -> {
                    holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_dwg)
                }
                "SKP" -> {
                    holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_skp)
                }
                "PS" -> {
                    holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_ps)
                }
                "JPG" -> {
                    holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_image)
                }
                "JPEG" -> {
                    holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_image)
                }
                "PNG" -> {
                    holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_image)
                }
                "GIF" -> {
                    holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_image)
                }
                "AI" -> {
                    holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_ai)
                }
                else -> {
                    holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_other)
                }
            }
            // The label shows the uppercased type itself, so "docx" reads "DOCX" over the "other"
            // icon.
            holder.setText(R.id.tvItemType, cardType)

            // A null icon becomes the text "null", which is passed on as the link.
            val coverUrl = item.icon.toString()
            val glideUrl = GlideUrl(coverUrl, LazyHeaders.Builder().addHeader("referer", "https://www.cardspace.example").build())
            // RoundedCornersTransformation takes a radius of 10, a margin of 0 and rounds all four
            // corners.
            GlideApp.with(context)
                    .load(glideUrl)
                    .transform(RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(holder.getView<ImageView>(R.id.ivItemCover))

            // The checked state is set before the listener is attached, so restoring it does not
            // touch selectCards.
            if (GlobalData.selectCards.contains(item)) {
                holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = true
            } else {
                holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = false
            }

            holder.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener { button, isChecked ->
                if (isChecked) {
                    // At the cap, the toast shows and the box is unchecked again. That uncheck
                    // re-enters this listener with isChecked false; it removes the card, which is
                    // absent so nothing changes, and reports the unchanged size. With a limit of 9
                    // and 9 picked, a tenth tap springs back.
                    if (GlobalData.selectCards.size >= GlobalData.selectCardLimit) {
                        Toasty.normal(context, "最多只能选择${GlobalData.selectCardLimit} 个文件").show()
                        holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = false
                        return@setOnCheckedChangeListener
                    }
                    GlobalData.selectCards.add(item)
                } else {
                    GlobalData.selectCards.remove(item)
                }
                // The count is reported after every add or remove.
                mListener?.setCount(GlobalData.selectCards.size)
            }
        } catch (e: Exception) {
            Timber.i("-----error---${e.message}")
        }
    }

    //设置选中文档数量的回调
    fun setCardSelectCheckLisenter(listener: CardSelectCheckListener) {
        this.mListener = listener
    }

    //切换文档的选中状态并刷新该项
    fun addSelectCard(cardBean: CardBean, position: Int) {
        // Selecting at the cap returns before setCount and notifyItemChanged, so neither the count
        // nor the row changes.
        if (GlobalData.selectCards.contains(cardBean)) {
            GlobalData.selectCards.remove(cardBean)
        } else {
            if (GlobalData.selectCards.size >= GlobalData.selectCardLimit) {
                Toasty.normal(context, "最多只能选择${GlobalData.selectCardLimit} 个文件").show()
                return
            } else {
                GlobalData.selectCards.add(cardBean)
            }
        }
        mListener?.setCount(GlobalData.selectCards.size)
        // Rebinds only this row so its checkbox reflects selectCards. position must be cardBean's
        // adapter position, or the wrong row is refreshed.
        notifyItemChanged(position)
    }

}
