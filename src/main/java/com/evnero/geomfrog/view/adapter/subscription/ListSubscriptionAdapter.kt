/*
 * Binds each SubscriptionInfoBean to a row showing the theme title, a remaining-time label, up to
 * three cover images and a nested vertical list of content items. Cover URLs go to Glide with a
 * referer header, while missing covers get a default image through Coil. The nested list comes
 * from item.content when cached; otherwise getSubscriptionContent posts a signed form request and
 * writes the results into both the nested adapter and the bean. The bean therefore holds paging
 * state that outlives the view: item.page and item.content persist across rebinds, and taps on
 * nested rows load the next page.
 */
package com.evnero.geomfrog.view.adapter.subscription

import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.sign.AppAuthJavaUtils
import com.evnero.geomfrog.model.bean.SubscriptionContentBean
import com.evnero.geomfrog.model.bean.SubscriptionInfoBean
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser
import java.text.SimpleDateFormat
import java.util.Locale
import timber.log.Timber

class ListSubscriptionAdapter : BaseQuickAdapter<SubscriptionInfoBean, BaseViewHolder>(R.layout.item_rv_subscription_list_rv, null) {

    override fun convert(holder: BaseViewHolder, item: SubscriptionInfoBean) {
        // Any exception escaping the inner blocks ends binding for this row silently, so views
        // after the failing step keep whatever a previous row left in them.
        try {

            //标题
            val tvItemTitle = item.theme_name
            if (TextUtils.isEmpty(tvItemTitle)) {
                holder.setText(R.id.tvItemTitle, "")
            } else {
                holder.setText(R.id.tvItemTitle, tvItemTitle)
            }

            //时间
            try {
                if(item.subscribed_status==1){
                    val stringByTime = run {
                        val startTime = item.subscribed_period?.end ?: ""
                        // The end date is parsed as yyyy-MM-dd in the device locale and measured
                        // against now; precision 1 keeps only the largest unit, so the label holds
                        // a single unit such as a day count.
                        TimeUtils.getFitTimeSpanByNow(TimeUtils.string2Millis(startTime, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())), 1)
                    }
                    if (TextUtils.isEmpty(stringByTime)) {
                        holder.setText(R.id.tvItemTime, "")
                    } else {
                        // The span is end minus now, so a leading minus sign means the end date
                        // has already passed.
                        if (stringByTime.startsWith("-")) {
                            holder.setText(R.id.tvItemTime, "已过期")
                        } else {
                            holder.setText(R.id.tvItemTime, "剩余： $stringByTime")
                        }
                    }
                }else{
                    holder.setText(R.id.tvItemTime, "体验")
                }
            }catch (e:Exception){
                // A parse or formatting failure blanks the label instead of leaving a recycled
                // row's text.
                holder.setText(R.id.tvItemTime, "")
            }

            //封面图
            val ivItemCover = holder.getView<ImageView>(R.id.ivItemCover)     //封面1
            val ivItemCover2 = holder.getView<ImageView>(R.id.ivItemCover2)   //封面2
            val ivItemCover3 = holder.getView<ImageView>(R.id.ivItemCover3)   //封面3
            var ivItemCoverUrl = ""
            var ivItemCoverUrl2 = ""
            var ivItemCoverUrl3 = ""
            item.theme_cover?.let {
                // Sizes above three fall into else, so only the first three URLs are used; a null
                // or shorter list leaves the remaining URLs empty, which selects the default image
                // below.
                when (it.size) {
                    0 -> {//没有图片
                    }

                    1 -> {//一张图片
                        ivItemCoverUrl = it[0]
                    }

                    2 -> {//二张图片
                        ivItemCoverUrl = it[0]
                        ivItemCoverUrl2 = it[1]
                    }

                    else -> {//三张图片
                        ivItemCoverUrl = it[0]
                        ivItemCoverUrl2 = it[1]
                        ivItemCoverUrl3 = it[2]
                    }
                }
            }

            //Coil 加载默认图片
            if (TextUtils.isEmpty(ivItemCoverUrl)) {
                // Clearing first cancels any Glide load still pending on this recycled view, which
                // could otherwise finish later and overwrite the Coil placeholder.
                GlideApp.with(context).clear(ivItemCover)
                Coil.imageLoader(ivItemCover.context).enqueue(ImageRequest.Builder(ivItemCover.context).data(R.mipmap.ic_default_image).target(ivItemCover).build())
            } else {
                // Glide 加载网络图片
                val glideUrl = GlideUrl(
                    ivItemCoverUrl, LazyHeaders.Builder()
                        .addHeader("referer", "https://www.app-site.example")
                        .build()
                )
                GlideApp.with(context).load(glideUrl).into(ivItemCover)
            }

            //Coil 加载默认图片
            if (TextUtils.isEmpty(ivItemCoverUrl2)) {
                // Each cover applies the empty-URL rule on its own, so a list with one URL shows
                // one image and two placeholders.
                GlideApp.with(context).clear(ivItemCover2)
                Coil.imageLoader(ivItemCover2.context).enqueue(ImageRequest.Builder(ivItemCover2.context).data(R.mipmap.ic_default_image).target(ivItemCover2).build())
            } else {
                // Glide 加载网络图片
                val glideUrl = GlideUrl(
                    ivItemCoverUrl2, LazyHeaders.Builder()
                        .addHeader("referer", "https://www.app-site.example")
                        .build()
                )
                GlideApp.with(context).load(glideUrl).into(ivItemCover2)
            }

            //Coil 加载默认图片
            if (TextUtils.isEmpty(ivItemCoverUrl3)) {
                GlideApp.with(context).clear(ivItemCover3)
                Coil.imageLoader(ivItemCover3.context).enqueue(ImageRequest.Builder(ivItemCover3.context).data(R.mipmap.ic_default_image).target(ivItemCover3).build())
            } else {
                // Glide 加载网络图片
                val glideUrl = GlideUrl(
                    ivItemCoverUrl3, LazyHeaders.Builder()
                        .addHeader("referer", "https://www.app-site.example")
                        .build()
                )
                GlideApp.with(context).load(glideUrl).into(ivItemCover3)
            }

            // 嵌套的内容列表 RecyclerView
            val rv = holder.getView<RecyclerView>(R.id.tvItemContent)
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.VERTICAL
            rv.layoutManager = layoutManager
            // A fresh nested adapter is made on every bind, so the nested list only ever shows
            // this item's own content.
            val adapter = ListSubscription2Adapter()
            rv.adapter = adapter
            val content = item.content
            if (content != null) {
                adapter.setList(content)
            } else {
                // With no cached content page 0 is requested; the response fills item.content, so
                // the next bind reads the cache instead of refetching.
                getSubscriptionContent(item.theme_id.toString(), 0, item, adapter)
            }
            adapter.setOnItemClickListener { _, _, _ ->
                val page = item.page + 1
                // Any tap asks for the page after item.page; with item.page at 0, page 1 is
                // requested, and a second tap before the response arrives requests page 1 again.
                getSubscriptionContent(item.theme_id.toString(), page, item, adapter)
            }

            //封面点击
            val llItemCover = holder.getView<LinearLayout>(R.id.llItemCover)
            llItemCover.setOnClickListener {
            }

        } catch (_: Exception) {
        }
    }

    /**
     * 获取订阅内容数据
     */
    fun getSubscriptionContent(id: String, page: Int, item: SubscriptionInfoBean, adapter: ListSubscription2Adapter) {
        // The page counter is set only once the request succeeds.
        // The same ordered map is used for signing and is also sent as the form fields.
        val parameters1 = linkedMapOf<String, Any?>(
            "page" to page, "pageSize" to 20, "type" to "get2", "uid" to GlobalData.uid, "value" to id
        )
        val subscription = "https://apigw.app-site.example/release/api/subscription/subscription"
        // The signature covers the URL and the form parameters; its header values are copied into
        // parameters2, with any null sent as an empty string.
        val signBeanPost = AppAuthJavaUtils.getHttpSignBeanPost(subscription, parameters1)
        val parameters2: Map<String, String> = linkedMapOf(
            "Host" to (signBeanPost.host ?: ""), "Accept" to (signBeanPost.accept ?: ""), "x-date" to (signBeanPost.date ?: ""), "Content-Type" to (signBeanPost.contentType ?: ""), "Content-MD5" to (signBeanPost.contentMd5 ?: ""), "Authorization" to (signBeanPost.authorization ?: "")
        )

        //接口请求 获取订阅内容
        RxHttp
            .postForm(subscription).addAllHeader(parameters2).addAll(parameters1).asParser(object : SimpleParser<ApiResponse<SubscriptionInfoBean>>() {})
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->
                item.page = page
                val count = res.data.content_count
                val list = res.data.content
                // 刷新页面数据
                if (list.isNullOrEmpty()) {
                    // An empty page 0 clears the list and caches an empty list, so later binds
                    // skip the request; an empty later page changes only item.page, so an empty
                    // page 3 still sets it to 3.
                    if (page == 0) {//第一页
                        adapter.setList(arrayListOf())
                        item.content = arrayListOf()
                    }
                } else {//有数据
                    if (page == 0) {//重新加载数据
                        adapter.setList(list)
                        item.content = list
                        Timber.i("----1-----=" + list.size)
                    } else {
                        adapter.addData(list)
                        // The cache is appended in step with the adapter so a rebind shows every
                        // loaded page; a null cache stays null.
                        item.content?.let { it2 -> (it2 as MutableList<SubscriptionContentBean>).addAll(list) }
                    }
                }
            }, { e ->
                Timber.e(e)
                // On failure item.page is not advanced, so the next tap retries the same page.
                ToastUtils.showShort("加载失败")
            })

    }

}
