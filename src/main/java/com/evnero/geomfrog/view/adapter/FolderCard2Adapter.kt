/*
 * Shows each CardBean as a row of the item_rv_folder_card_two layout: title, a date-and-creator
 * line, a file-type badge and label, a Glide cover image sent with a fixed referer header, an
 * optional selection checkbox and an update badge. Selection state lives in the shared
 * SelectFolderAndCardExt object, so checkbox changes add to or remove from its cardSelectList and
 * report the new size to its cardSelectListener. The update badge looks up GlobalData.wsResults
 * under the id given to setFolderId. convert reads the multi-select flag and folder id only at
 * bind time, so setters must run before binding or be followed by a refresh.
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
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.WSFolderBean
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import es.dmoral.toasty.Toasty
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import timber.log.Timber

class FolderCard2Adapter :
    BaseQuickAdapter<CardBean, BaseViewHolder>(R.layout.item_rv_folder_card_two) {
    /**
     * Switched through setModel, which also rebinds every row so the selection column appears or
     * disappears.
     */
    private var multiSelectModel = false
    /**
     * Key into GlobalData.wsResults for the update badge; stays 0 until setFolderId is called.
     */
    private var folderId: Int = 0
    private var type: Int = 0


    fun setType(flag: Int) {
        this.type = flag
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun convert(holder: BaseViewHolder, item: CardBean) {
        // A recycled holder still carries the previous row's listener; clearing it first stops the
        // isChecked assignment below from firing that listener and adding or removing the previous
        // card.
        holder.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener(null)
        // An exception logs a message and ends the bind, so views after the failing step keep
        // whatever the holder showed for its previous card.
        try {
            val title = item.name
            // A null document type counts as JPG, so such cards get the image badge and pass the
            // image-only selection check.
            val file_type = item.documenttype ?: "JPG"
            val createTime = item.created_at

            val shortUserName = item.creatorInfo?.name
            if (TextUtils.isEmpty(title)) {
                holder.setText(R.id.tvItemTitle, "")
            } else {
                holder.setText(R.id.tvItemTitle, title)
            }
            // drop the current year and a leading zero from the date
            var time =
                TimeUtils.millis2String(createTime, "yyyy年MM月dd日")
            time = time.replace(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy年"), "")
            // Only the first character is checked, so a month written as 0X loses its zero while
            // the day keeps its own; an empty string makes first() throw, which the catch below
            // ends.
            if (time.first() == '0') {
                time = time.replaceFirst("0", "")
            }
            if (TextUtils.isEmpty(shortUserName)) {
                holder.setText(R.id.tvItemTime, "$time")
            } else {
                holder.setText(R.id.tvItemTime, "$time $shortUserName")
            }


            // Upper-casing makes the match ignore case; any type without a case here, webp
            // included, gets the generic badge.
            when (file_type.uppercase()) {
                "XMLS", "DOCS", "DOC", "XML" -> holder.setBackgroundResource(
                    R.id.llItemType,
                    R.mipmap.ic_file_format_doc
                )

                "JPG", "PNG", "JPEG", "GIF" -> holder.setBackgroundResource(
                    R.id.llItemType,
                    R.mipmap.ic_file_format_image
                )

                "AI" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_ai)
                "PDF" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_pdf)
                "DWG" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_dwg)
                "3DS" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_3ds)
                "PPT" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_ppt)
                "PS" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_ps)
                "SKP" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_skp)
                "MP3" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_mp3)
                "TXT" -> holder.setBackgroundResource(R.id.llItemType, R.mipmap.ic_file_format_txt)
                else -> holder.setBackgroundResource(
                    R.id.llItemType,
                    R.mipmap.ic_file_format_other
                )
            }
            holder.setText(R.id.tvItemType, file_type.uppercase())

            // A null icon gives null from the safe call, which isNullOrEmpty treats like an empty
            // string, so both use the bundled default image.
            if (item.icon?.toString().isNullOrEmpty()) {
                GlideApp.with(context).load(R.mipmap.ic_default_image)
                    .into(holder.getView(R.id.ivItemCover))
            } else {
                val myGlideUrl = GlideUrl(
                    "${item.icon}", LazyHeaders.Builder()
                        .addHeader("referer", "https://www.studio.example")
                        .build()
                )
                // Corners get radius 10 with no margin; a failed load shows the bundled default
                // image.
                GlideApp.with(context).load(myGlideUrl)
                    .transform(
                        RoundedCornersTransformation(
                            10, 0, RoundedCornersTransformation.CornerType.ALL
                        )
                    )
                    .error(R.mipmap.ic_default_image)
                    .into(holder.getView(R.id.ivItemCover))
            }
            if (multiSelectModel) {
                holder.getView<LinearLayout>(R.id.llItemSelect).visibility = View.VISIBLE
                // The check state is rebuilt from the shared list on every bind, so it survives
                // view recycling and setModel refreshes.
                holder.getView<CheckBox>(R.id.cbItemSelect).isChecked =
                    SelectFolderAndCardExt.cardSelectList.contains(item)
                holder.getView<CheckBox>(R.id.cbItemSelect)
                    .setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            // With isLimit set, only jpg, jpeg, png, webp and gif pass, compared
                            // ignoring case; without it any card is added with no type or count
                            // check.
                            if (SelectFolderAndCardExt.isLimit) {
                                if (!file_type.equals("jpg", true) && !file_type.equals(
                                        "jpeg",
                                        true
                                    ) && !file_type.equals("png", true) && !file_type.equals(
                                        "webp",
                                        true
                                    ) && !file_type.equals("gif", true)
                                ) {
                                    Toasty.normal(context, "目前仅支持选择图片！").show()
                                    // Unchecking here re-enters this listener with isChecked
                                    // false, so it calls remove for a card that was never added
                                    // and calls setCount again.
                                    holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = false
                                } else {
                                    // The limit counts every entry in cardSelectList: with
                                    // selectMax 9 and 9 entries held, a tenth check is refused and
                                    // the box is unchecked.
                                    if (SelectFolderAndCardExt.cardSelectList.size >= SelectFolderAndCardExt.selectMax) {
                                        Toasty.normal(
                                            context,
                                            "选择图片达到上限！"
                                        ).show()
                                        holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = false
                                    } else {
                                        SelectFolderAndCardExt.cardSelectList.add(item)
                                    }

                                }
                            } else {
                                SelectFolderAndCardExt.cardSelectList.add(item)
                            }
                        } else {
                            SelectFolderAndCardExt.cardSelectList.remove(item)
                        }

                        // Runs after every toggle, refused ones included, so the listener always
                        // receives the list's current size.
                        SelectFolderAndCardExt.cardSelectListener?.setCount(SelectFolderAndCardExt.cardSelectList.size)
                    }
            } else {
                holder.getView<LinearLayout>(R.id.llItemSelect).visibility = View.GONE
            }
            // The update badge shows only when this folder's WSFolderBean lists a card with the
            // same cardId. A missing value counts as a new WSFolderBean().
            if (GlobalData.wsResults.containsKey(folderId)) {
                val arrayList =
                    (GlobalData.wsResults[folderId] ?: WSFolderBean()).cards
                var isContains = false
                for (li in arrayList) {
                    if (item.cardId == li.cardId) {
                        isContains = true
                        break
                    }
                }
                if (isContains) {
                    holder.getView<ImageView>(R.id.ivItemUpdate).visibility = View.VISIBLE
                } else {
                    holder.getView<ImageView>(R.id.ivItemUpdate).visibility = View.GONE
                }
            } else {
                // Every branch sets the badge visibility, so a recycled row never keeps a badge
                // from its previous card.
                holder.getView<ImageView>(R.id.ivItemUpdate).visibility = View.GONE
            }
        }catch (e:Exception){
            Timber.i("-----error---${e.message}")
        }
    }

    fun setModel(flag: Boolean) {
        multiSelectModel = flag
        notifyDataSetChanged()
    }

    /**
     * Rows already bound keep the badge result of the old id until they are rebound.
     */
    fun setFolderId(folderId: Int) {
        this.folderId = folderId
    }
}
