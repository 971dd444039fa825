/*
 * Builds a popup that previews a folder from a FolderBean: its name, a relative update time and up
 * to three cover images, plus two buttons. All work happens in init, in a fixed order: inflate the
 * layout, bind the views, fill the text, pick three cover sources, then load each one with Glide.
 * Covers come from the comma-separated cover field when it is non-empty, and otherwise from the
 * icons of the first three cards. Any slot left empty shows the default image. The left button
 * closes the popup and the right one hands the click to the supplied listener.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.utils.TimeMoreUtils
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.FolderBean
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

import kotlin.properties.Delegates

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import razerdp.basepopup.BasePopupWindow

class AddFolderPopup(context: Context, bean: FolderBean, listener: OnItemClickListener) :
    BasePopupWindow(context) {

    /**
     * Delegates.notNull throws IllegalStateException if this is read before init assigns it.
     */
    private var tvPopupLeft: TextView by Delegates.notNull()
    private var tvPopupRight: TextView by Delegates.notNull()
    private lateinit var ivCoverOne: ImageView
    private lateinit var ivCoverTwo: ImageView
    private lateinit var ivCoverThree: ImageView
    private lateinit var tvFolderName: TextView
    private lateinit var tvFolderTime: TextView
    private var mListener: OnItemClickListener? = null

    init {
        mListener = listener
        // The content view must be set before the findViewById calls, because the views are looked
        // up inside the inflated popup layout.
        setContentView(createPopupById(R.layout.popup_add_folder))
        tvPopupLeft = findViewById(R.id.tvPopupLeft)
        tvPopupRight = findViewById(R.id.tvPopupRight)
        ivCoverOne = findViewById(R.id.ivItemCover)
        ivCoverTwo = findViewById(R.id.ivItemCover2)
        ivCoverThree = findViewById(R.id.ivItemCover3)
        tvFolderName = findViewById(R.id.item_title_tv)
        tvFolderTime = findViewById(R.id.item_count_tv)
        val folderName: String? = bean.name
        // TextUtils.isEmpty treats null and "" alike, so both get the fixed placeholder title.
        if (!TextUtils.isEmpty(folderName)) {
            tvFolderName.text = folderName
        } else {
            tvFolderName.text = "未命名文件板"
        }
        // Any exception while reading or formatting the timestamp leaves the time label blank, so
        // building the popup does not fail.
        try {
            val time: Long = bean.updated_at
            val timeDate: String? = TimeMoreUtils.getFriendlyTimeSpanByNow(time)
            if (TextUtils.isEmpty(timeDate)) {
                tvFolderTime.text = ""
            } else {
                tvFolderTime.text = timeDate
            }
        } catch (e: Exception) {
            tvFolderTime.text = ""
        }
        val cardArrList: List<CardBean>? = bean.cards
        val cartCoverStr: String? = bean.cover

        //解析封面字段并加载用户自定义的封面
        val arrList: List<String>? = cartCoverStr?.split(",")
        var one: String? = null
        var two: String? = null
        var three: String? = null
        // A non-empty cover string wins over the cards. Entries are taken by position, and any
        // past the third are ignored. Example: "a,,b" gives one=a, two="" and three=b, so the
        // middle slot shows the default image.
        if (!TextUtils.isEmpty(cartCoverStr) && !arrList.isNullOrEmpty()) {
            // The value of this if-expression is assigned to two. In the three-or-more branch, two
            // is set inside and then returned, so it ends up as the second entry.
            two = if (arrList.size == 1) {
                one = arrList[0]
                null
            } else if (arrList.size == 2) {
                one = arrList[0]
                arrList[1]
            } else {
                one = arrList[0]
                two = arrList[1]
                three = arrList[2]
                two
            }
        } else {

            //解析当前文件板内的卡片并加载前三个卡片的封面

            val size: Int? = cardArrList?.size
            // A null card list makes size null, which falls to the last branch. The safe calls
            // there then yield null for every slot, so all three show the default image.
            if (size == 0) {

                //当前文件板内没有卡片
            } else if (size == 1) {

                //当前文件板内有一个卡片
                one = cardArrList?.get(0)?.icon
            } else if (size == 2) {

                //当前文件板内有两个卡片
                one = cardArrList?.get(0)?.icon
                two = cardArrList?.get(1)?.icon
            } else {

                //当前文件板内包含三个及以上数量的卡片
                one = cardArrList?.get(0)?.icon
                two = cardArrList?.get(1)?.icon
                three = cardArrList?.get(2)?.icon
            }
        }

        // Each slot is loaded the same way. An empty source gives the bundled default image;
        // otherwise a GlideUrl with a referer header is requested.
        if (TextUtils.isEmpty(one)) {
            GlideApp.with(context)
                .load(R.mipmap.ic_default_image)
                .into(ivCoverOne)
        } else {
            //构建加载地址
            val URL = GlideUrl(
                one, LazyHeaders.Builder() //添加一个原生的 Reference 请求头
                    .addHeader("referer", "https://www.app-host.example") //防盗链
                    .build()
            )
            GlideApp.with(context).load(URL)
                .into(ivCoverOne)
        }
        if (TextUtils.isEmpty(two)) {
            GlideApp.with(context)
                .load(R.mipmap.ic_default_image)
                .into(ivCoverTwo)
        } else {
            //构建加载地址
            val URL = GlideUrl(
                two, LazyHeaders.Builder() //添加一个原生的 Reference 请求头
                    .addHeader("referer", "https://www.app-host.example") //防盗链
                    .build()
            )
            GlideApp.with(context).load(URL)
                .into(ivCoverTwo)
        }
        if (TextUtils.isEmpty(three)) {
            GlideApp.with(context)
                .load(R.mipmap.ic_default_image)
                .into(ivCoverThree)
        } else {
            //构建加载地址
            val URL = GlideUrl(
                three, LazyHeaders.Builder() //添加一个原生的 Reference 请求头
                    .addHeader("referer", "https://www.app-host.example") //防盗链
                    .build()
            )
            GlideApp.with(context).load(URL)
                .into(ivCoverThree)
        }

        // The left button only dismisses. The right button passes the clicked view to the listener
        // and leaves the popup open.
        tvPopupLeft.clickNoRepeat {
            dismiss()
        }
        tvPopupRight.clickNoRepeat {
            mListener?.setOnItemClick(it)
        }
    }
}
