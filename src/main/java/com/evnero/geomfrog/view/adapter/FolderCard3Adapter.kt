/*
 * Binds CardBean items into the item_rv_folder_card_three row layout with title, date and creator
 * text, a file-type badge, a Glide cover sent with a fixed referer header, a selection checkbox
 * and an update badge. Checking a box edits the cardSelectList of the shared
 * SelectFolderAndCardExt object and passes its size to cardSelectListener, while the update badge
 * depends on GlobalData.wsResults under the id from setFolderId. Both the multi-select flag and
 * the folder id are read only while a row binds.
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

class FolderCard3Adapter :
    BaseQuickAdapter<CardBean, BaseViewHolder>(R.layout.item_rv_folder_card_three) {
    /**
     * Shows the selection column when true; setModel changes it and rebinds all rows.
     */
    private var multiSelectModel = false
    /**
     * Looked up in GlobalData.wsResults; 0 until setFolderId runs.
     */
    private var folderId: Int = 0

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun convert(holder: BaseViewHolder, item: CardBean) {
        // The previous card's listener is removed so that setting isChecked later in this bind
        // cannot alter the selection list for the wrong card.
        holder.getView<CheckBox>(R.id.cbItemSelect).setOnCheckedChangeListener(null)
        // The catch below is empty, so a failure stops binding silently and leaves later views
        // showing the recycled row's old content.
        try {
        val title = item.name
        // Missing types become JPG, which earns the image badge and passes the image-only filter.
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
        // Only a leading zero at index 0 is dropped; an empty result would throw from first() and
        // end the bind through the catch.
        if (time.first() == '0') {
            time = time.replaceFirst("0", "")
        }
        if (TextUtils.isEmpty(shortUserName)) {
            holder.setText(R.id.tvItemTime, "$time")
        } else {
            holder.setText(R.id.tvItemTime, "$time $shortUserName")
        }


        // Matching is on the upper-cased type; unlisted types, webp among them, fall to the
        // generic badge.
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

        // Both a null icon and one whose string form is empty load the bundled default image.
        if (item.icon == null || "${item.icon}".isEmpty()) {
            GlideApp.with(context).load(R.mipmap.ic_default_image)
                .into(holder.getView(R.id.ivItemCover))
        } else {
            val myGlideUrl = GlideUrl(
                "${item.icon}", LazyHeaders.Builder()
                    .addHeader("referer", "https://www.studio.example")
                    .build()
            )
            // Radius-10 rounded corners with no margin; on failure Glide loads a second remote
            // image rather than a bundled resource.
            GlideApp.with(context).load(myGlideUrl)
                .transform(
                    RoundedCornersTransformation(
                        10, 0, RoundedCornersTransformation.CornerType.ALL
                    )
                )
                .error("https://pic.studio.example/resource/bigimg")
                .into(holder.getView(R.id.ivItemCover))
        }
        if (multiSelectModel) {
            holder.getView<LinearLayout>(R.id.llItemSelect).visibility = View.VISIBLE
            // Restored from the shared selection list each bind, so recycling and refreshes keep
            // the right state.
            holder.getView<CheckBox>(R.id.cbItemSelect).isChecked =
                SelectFolderAndCardExt.cardSelectList.contains(item)
            holder.getView<CheckBox>(R.id.cbItemSelect)
                .setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        // Under isLimit, a card must be jpg, jpeg, png, webp or gif ignoring case,
                        // and the list must be below selectMax; otherwise it is added unchecked.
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
                                // Setting false fires this same listener again, which removes the
                                // never-added card and calls setCount a second time.
                                holder.getView<CheckBox>(R.id.cbItemSelect).isChecked = false
                            } else {
                                // With selectMax 9 and nine cards already listed, the next check
                                // shows the limit toast and is reverted.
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

                    // Called on every toggle, including refused ones, with the list size after the
                    // change.
                    SelectFolderAndCardExt.cardSelectListener?.setCount(SelectFolderAndCardExt.cardSelectList.size)
                }
        } else {
            holder.getView<LinearLayout>(R.id.llItemSelect).visibility = View.GONE
        }
        // The badge needs a cardId match in this folder's WSFolderBean. A missing value is read as
        // a new WSFolderBean().
        if (GlobalData.wsResults.containsKey(folderId)) {
            val arrayList = (GlobalData.wsResults[folderId] ?: WSFolderBean()).cards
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
            // Explicitly hidden whenever the folder has no entry, so recycled rows drop a stale
            // badge.
            holder.getView<ImageView>(R.id.ivItemUpdate).visibility = View.GONE
        }
        }catch (e:Exception){

        }
    }

    /**
     * Rebinding every row is needed because convert reads the flag only at bind time.
     */
    fun setModel(flag: Boolean) {
        multiSelectModel = flag
        notifyDataSetChanged()
    }

    /**
     * No refresh happens here; set it before rows bind or trigger a refresh afterwards.
     */
    fun setFolderId(folderId: Int) {
        this.folderId = folderId
    }
}
