/*
 * Binds one subscription theme per row: title, total size and file count, a cover image, an expand
 * arrow and a nested RecyclerView of child nodes. Child nodes load lazily through
 * getSubscriptionContent on the first expand, 20 per page, and a trailing style-1 row serves as a
 * "load more" entry. State that must outlive rebinds lives on the SubscriptionInfoBean
 * (isExpanded, isLoad, page, content), because every bind builds a new child adapter. Clicking a
 * style-0 child opens either the preview or the folder screen, depending on its lock flag and the
 * theme's subscribed_status.
 */
package com.evnero.geomfrog.view.adapter.subscription.node

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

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
import com.evnero.geomfrog.view.ui.lib.subscription.PreviewSubscriptionActivity
import com.evnero.geomfrog.view.ui.lib.subscription.SubscriptionFolderActivity
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import kotlin.properties.Delegates

import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

import timber.log.Timber

/**
 * 节点订阅列表适配器
 */
class ListSubscriptionAdapter(mContext: Context) :
    BaseQuickAdapter<SubscriptionInfoBean, BaseViewHolder>(R.layout.item_rv_sb_folder_node_one,null) {

    /**
     * Delegates.notNull throws if read before assignment; the init block sets it at construction,
     * so it is always set by the time convert runs. Only the child LinearLayoutManager uses it;
     * the other code uses the adapter's own context property.
     */
    private  var mContext:Context by Delegates.notNull()
    init {
        this.mContext = mContext
    }
    // 父类的(convert）方法，子类重写 如果必须处理的可以用抽象方法

    override fun convert(holder: BaseViewHolder, item: SubscriptionInfoBean) {
        // Exceptions anywhere in the bind are swallowed, so a row can be left partly filled from
        // an earlier item if a later step throws.
        try {
            val themeName = item.theme_name
            // Recycled holders keep old text, so a null or empty name must still write ""
            // explicitly.
            if (TextUtils.isEmpty(themeName)) {
                holder.setText(R.id.item_title_tv, "")
            } else {
                holder.setText(R.id.item_title_tv, themeName)
            }

            try {
                // Missing statistics count as 0 for both size and count, so the row shows a zero
                // size and "0个文件".
                val contentSize =
                    if (null == item.statistics) 0L else item.statistics!!.size
                val count =
                    if (null == item.statistics) 0L else item.statistics!!.fileCount
                holder.setText(R.id.tvItemSize, ConvertUtils.byte2FitMemorySize(contentSize))
                // Above 1000 the count is shown in units of 10,000 with two decimals: 1500 gives
                // "0.15万个文件", 25000 gives "2.50万个文件". Exactly 1000 takes the plain branch, giving
                // "1000个文件".
                if (count > 1000) {
                    var tenThousand: Double = count.toDouble() / 10000
                    holder.setText(R.id.tvItemCount, String.format("%.2f", tenThousand) + "万个文件")
                } else {
                    holder.setText(R.id.tvItemCount, count.toString() + "个文件")
                }
            } catch (e: Exception) {
                // If formatting fails, both fields are cleared rather than left showing a recycled
                // row's values.
                holder.setText(R.id.tvItemCount, "")
                holder.setText(R.id.tvItemSize, "")
            }

            // 加载封面
            val imageView = holder.getView<ImageView>(R.id.ivItemCover)
            var headerIcon: String? = null
            val covers = item.theme_cover
            // All three size branches pick the same value, so any non-empty cover list yields
            // covers[0] + "/mini". A null or empty list leaves headerIcon null and falls through
            // to the default image.
            if (covers != null && covers.size != 0) {
                when (covers.size) {
                    1 -> {
                        headerIcon = covers[0] + "/mini"
                    }
                    2 -> {
                        headerIcon = covers[0] + "/mini"
                    }
                    else -> {
                        headerIcon = covers[0] + "/mini"
                    }
                }
            }

            // The referer header is attached to the Glide request for the cover URL; it is rebuilt
            // on every bind.
            var requestOptions =
                LazyHeaders.Builder()
                    .addHeader(
                        "referer",
                        "https://www.appsite.example"
                    )
                    .build() as Headers
            // Clearing Glide first cancels any Glide load still pending for this recycled
            // ImageView, so it cannot land on top of the default image that Coil sets.
            if (TextUtils.isEmpty(headerIcon)) {
                GlideApp.with(context).clear(imageView)
                Coil.imageLoader(imageView.context).enqueue(
                    ImageRequest.Builder(imageView.context).data(R.mipmap.ic_default_image)
                        .target(imageView).build()
                )
            } else {
                GlideApp.with(context).load(GlideUrl(headerIcon, requestOptions)).centerCrop().into(imageView)
            }

            // The arrow icon and the second arrow view follow isExpanded, so a rebind restores the
            // state the user left.
            if (item.isExpanded) {
                holder.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_select)
                holder.getView<View>(R.id.ivNodeArrow2).visibility = View.VISIBLE
            } else {
                holder.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_normal)
                holder.getView<View>(R.id.ivNodeArrow2).visibility = View.GONE
            }

            val contentView = holder.getView<RecyclerView>(R.id.rvItemNode)
            // A new vertical layout manager and child adapter are attached on every bind; nothing
            // from the previous holder's child list is reused.
            val manager = LinearLayoutManager(mContext)
            manager.orientation = RecyclerView.VERTICAL
            contentView.layoutManager = manager
            // 子节点
            val listSubscriptionNode2Adapter = ListSubscriptionNode2Adapter()
            contentView.adapter = listSubscriptionNode2Adapter
            // Every bind makes a fresh child adapter. An expanded row shows the child list again
            // with its cached content; otherwise the arrow click below shows it and fills it.
            contentView.visibility = if (item.isExpanded) View.VISIBLE else View.GONE
            // Content is shown only when the row is expanded and loaded. An expanded row whose
            // first request failed or is still pending shows an empty child list until the next
            // expand.
            if (item.isExpanded && item.isLoad) {
                listSubscriptionNode2Adapter.setList(item.content)
            }


            // The listener captures this bind's item, holder, contentView and child adapter.
            // Toggling updates the bean and the views directly, without notifying the outer
            // adapter.
            holder.getView<RelativeLayout>(R.id.rlNodeArrow).setOnClickListener {
                if (item.isExpanded) {
                    item.isExpanded = false
                    contentView.visibility = View.GONE
                    holder.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_normal)
                    holder.getView<View>(R.id.ivNodeArrow2).visibility = View.GONE

                    // Collapsing resets isExpanded on the three levels of nodes below the item, so
                    // they reopen collapsed; any levels deeper than that keep their flag.
                    val content = item.content
                    if (content != null) {
                        for (node in content) {
                            node.isExpanded = false
                            if (node.content != null) {
                                for (node in node.content!!) {
                                    node.isExpanded = false
                                    if (node.content != null) {
                                        for (it3 in node.content!!) {
                                            it3.isExpanded = false
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    item.isExpanded = true
                    contentView.visibility = View.VISIBLE
                    holder.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_select)
                    holder.getView<View>(R.id.ivNodeArrow2).visibility = View.VISIBLE

                    // Only the first expand sends a request (page 0). Once isLoad is true, the
                    // cached content is redisplayed instead.
                    if (item.isLoad) {
                        // 重新加载数据
                        listSubscriptionNode2Adapter.setList(item.content)
                    } else {
                        // 没有加载过，发起请求
                        getSubscriptionContent(
                            0,
                            item,
                            listSubscriptionNode2Adapter
                        )
                    }
                }
            }

            // The position comes from the child adapter, and the load-more branch also uses it as
            // an index into item.content, so both lists must stay in the same order.
            listSubscriptionNode2Adapter.setOnItemClickListener { adapter, view, position ->
                val iNode: SubscriptionContentBean =
                    listSubscriptionNode2Adapter.getItem(position)
                // Style 0 is a content node. Any other style is the load-more row: it requests
                // page + 1, then removes that row from both the child adapter and item.content at
                // the same position.
                if (iNode.style == 0) {
                    // 内容，查看
                    if (iNode.lock && item.subscribed_status != 1) {
                        // A locked node under a theme whose subscribed_status is not 1 goes to the
                        // preview screen. A null cover is passed on as an empty list.
                        val cover = iNode.cover
                        if (cover == null) {
                            val covers = ArrayList<String>()
                            goPreviewSubscriptionFolder(
                                "${iNode.themeId}",
                                "${iNode._id}",
                                "${iNode.name}",
                                covers
                            )
                        } else {
                            goPreviewSubscriptionFolder(
                                "${iNode.themeId}",
                                "${iNode._id}",
                                "${iNode.name}",
                                cover
                            )
                        }
                    } else {
                        // Otherwise the folder screen opens. A null format becomes an empty list,
                        // which goSubscriptionFolder leaves out of the Intent.
                        val format = iNode.format
                        if (format == null) {
                            val formats = ArrayList<String>()
                            goSubscriptionFolder(
                                "${iNode.themeId}",
                                "${iNode._id}",
                                iNode.ids,
                                formats
                            )
                        } else {
                            goSubscriptionFolder(
                                "${iNode.themeId}",
                                "${iNode._id}",
                                iNode.ids,
                                format
                            )
                        }
                    }
                } else {
                    // 继续查询
                    getSubscriptionContent(
                        item.page + 1,
                        item,
                        listSubscriptionNode2Adapter
                    )
                    // 删除当前加载的箭头
                    listSubscriptionNode2Adapter.removeAt(position)
                    (item.content as MutableList<SubscriptionContentBean>?)?.removeAt(position)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 预览订阅文件夹
     */
    private fun goPreviewSubscriptionFolder(
        themeId: String,
        id: String,
        name: String,
        covers: List<String>
    ) {
        // putStringArrayListExtra needs an ArrayList, so the covers are copied into one whatever
        // List type was passed.
        val arrayList = ArrayList<String>()
        arrayList.addAll(covers)

        val intent = Intent(context, PreviewSubscriptionActivity::class.java)
        intent.putExtra("themeId", themeId)
        intent.putExtra("id", id)
        intent.putExtra("name", name)
        intent.putStringArrayListExtra("cover", arrayList)
        context.startActivity(intent)
    }

    /**
     * 查看订阅文件夹
     */
    private fun goSubscriptionFolder(
        themeId: String,
        id: String,
        ids: ArrayList<String>,
        format: List<String>
    ) {
        // Keys are "themeId", "id" and "paths" (the node's ids), plus "format" only when it is
        // non-empty.
        val intent = Intent(context, SubscriptionFolderActivity::class.java)
        intent.putExtra("themeId", themeId)
        intent.putExtra("id", id)
        intent.putStringArrayListExtra("paths", ids)

        // The cast succeeds only if the list is an ArrayList at runtime. The caller's null-format
        // case passes an empty list, which never reaches this cast.
        if (format.size > 0) {
            intent.putStringArrayListExtra("format", format as java.util.ArrayList<String>)
        }

        context.startActivity(intent)
    }

    /**
     * 获取子节点数据
     */
    fun getSubscriptionContent(
        page: Int,
        subscriptionBean: SubscriptionInfoBean,
        adapter: ListSubscriptionNode2Adapter
    ) {
        // The page is stored before the request, so the next load-more asks for page + 1. The
        // error handler steps it back for pages above 0.
        subscriptionBean.page = page
        // The same insertion-ordered map is signed and then sent as the form body, so any field
        // added to the request must go into this map before signing.
        val map = java.util.LinkedHashMap<String, Any>()
        map.put("page", page)
        map.put("pageSize", 20)
        // 查询方式为根据主题id查询
        map.put("type", "get2")
        map.put("uid", GlobalData.uid)
        map.put("value", "" + subscriptionBean.theme_id)
        // 获取签名结果
        val httpSignBeanPost =
            AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.appsite.example/release/api/subscription/subscription", map)

        // Headers come from the signing result; any null part is sent as an empty string instead
        // of being left out.
        val headMap = java.util.LinkedHashMap<String, String>()
        headMap.put("Host", if (httpSignBeanPost.host == null) "" else httpSignBeanPost.host)
        headMap.put(
            "Accept",
            if (httpSignBeanPost.accept == null) "" else httpSignBeanPost.accept
        )
        headMap.put("x-date", if (httpSignBeanPost.date == null) "" else httpSignBeanPost.date)
        headMap.put(
            "Content-Type",
            if (httpSignBeanPost.contentType == null) "" else httpSignBeanPost.contentType
        )
        headMap.put(
            "Content-MD5",
            if (httpSignBeanPost.contentMd5 == null) "" else httpSignBeanPost.contentMd5
        )
        headMap.put(
            "Authorization",
            if (httpSignBeanPost.authorization == null) "" else httpSignBeanPost.authorization
        )

        // Errors are logged. On a first-page error the item keeps isLoad false, so the next
        // expand retries; on a later page the load-more row is put back.
        RxHttp
            .postForm("https://apigw.appsite.example/release/api/subscription/subscription")
            .addAllHeader(headMap)
            .addAll(map)
            .asParser(object : SimpleParser<ApiResponse<SubscriptionInfoBean>>() {})
            .observeOn(AndroidSchedulers.mainThread()) //指定回调线程,不指定默认在请求所在线程
            .subscribe({ apiResponse: ApiResponse<SubscriptionInfoBean> ->
                subscriptionBean.isLoad = true
                // isLoad is set before the empty check, so a theme that returns no content is
                // marked loaded and later expands will not request it again.
                val content: MutableList<SubscriptionContentBean>? =
                    apiResponse.data.content as MutableList<SubscriptionContentBean>?
                val contentCount: Int = apiResponse.data.content_count

                if (content == null || content.size == 0) {
                    return@subscribe
                }

                // A load-more row is added while the cached count plus the new count is below
                // content_count. With 20 cached, 20 new and a total of 45, 40 < 45 adds the row;
                // on the next page, 40 + 5 = 45 adds none.
                var size: Int =
                    if (subscriptionBean.content == null) 0 else subscriptionBean.content!!.size
                size = size + content.size
                if (size < contentCount) {
                    val sb = SubscriptionContentBean()
                    sb.style = 1
                    content.add(sb)
                }

                // Every node in this page shares one ids list holding only the theme id, which is
                // later sent as "paths".
                val list = java.util.ArrayList<String>()
                list.add(subscriptionBean.theme_id.toString())
                for (iNode in content) {
                    // 默认子节点
                    iNode.nodeNum = 2
                    iNode.themeId = subscriptionBean.theme_id
                    iNode.ids = list
                    iNode.subscribed_status = subscriptionBean.subscribed_status
                    // 订阅文件缓存起来
                    GlobalData.putSubscriptionContentBean(iNode)
                }
                // The last row of the page is flagged as bottom; when a load-more row was added,
                // that row gets the flag.
                content[content.size - 1].isBottom = true
                // Page 0 replaces both the displayed list and the cached content. Later pages
                // append to both, keeping them aligned for the position-based removal in the click
                // handler.
                if (page == 0) {
                    adapter.setList(content)
                    subscriptionBean.content = content
                } else {
                    adapter.addData(content)
                    if (subscriptionBean.content != null)
                        (subscriptionBean.content as MutableList<SubscriptionContentBean>).addAll(content)
                }
            }
            ) { throwable: Throwable ->
                Timber.i("--------sizeE=" + throwable.message)
                // On a failed later page, the click handler has already removed the load-more row,
                // so the page number is stepped back and the row is re-added to both lists for a
                // retry. A failed page 0 changes nothing.
                if (page > 0) {
                    subscriptionBean.page = page - 1
                    val sb = SubscriptionContentBean()
                    sb.style = 1
                    sb.isBottom = true
                    adapter.addData(sb)
                    (subscriptionBean.content as MutableList<SubscriptionContentBean>?)?.add(sb)
                }
            }
    }
}
