/*
 * Binds the third level of a subscription folder tree in a RecyclerView, and each row hosts a
 * nested list of fourth-level rows that is filled on demand. convert draws the connector lines,
 * expand arrow, title, file count, up to three cover thumbnails and lock state, taking name, cover
 * and counts from _source when _index is non-empty. Expanding a row reuses the bean's content once
 * isLoad is set; otherwise it calls getSubscriptionContent for paged listings or
 * filterResourceFolder for search results. Both stamp the children with the parent's lock,
 * subscription, theme, path and line flags, store them through GlobalData, and show them.
 * Expansion, paging and load state live on the beans, so a rebind restores the row.
 */
package com.evnero.geomfrog.view.adapter.subscription.node

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.sign.AppAuthJavaUtils
import com.evnero.geomfrog.common.network.sign.HttpSignBean
import com.evnero.geomfrog.model.bean.RequestSubscriptionFillerFolderBean
import com.evnero.geomfrog.model.bean.SubscriptionContentBean
import com.evnero.geomfrog.model.bean.SubscriptionInfoBean
import com.evnero.geomfrog.view.ui.lib.subscription.PreviewSubscriptionActivity
import com.evnero.geomfrog.view.ui.lib.subscription.SubscriptionFolderActivity
import com.evnero.geomfrog.view.ui.lib.subscription.SubscriptionResourceFolderActivity
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer

import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

import org.json.JSONObject

import timber.log.Timber

/**
 * Each row is a SubscriptionContentBean, and its children are shown by a
 * ListSubscriptionNode4Adapter created inside the row.
 */
class ListSubscriptionNode3Adapter : BaseQuickAdapter<SubscriptionContentBean, BaseViewHolder>(R.layout.item_rv_sb_folder_node_three) {

    /**
     * The whole bind sits in one try block, so an exception part way through is only logged, and
     * the views set before it keep their new values.
     */
    override fun convert(holder: BaseViewHolder, item: SubscriptionContentBean) {
        try {

            // isParentBottom marks the parent as the last of its siblings, so the parent's
            // vertical connector has nothing below it to reach and is hidden.
            if (item.isParentBottom) {
                holder.getView<View>(R.id.vNodeParentLine).setVisibility(View.GONE)
            } else {
                holder.getView<View>(R.id.vNodeParentLine).setVisibility(View.VISIBLE)
            }

            // isBottom marks this row as the last child, so the connector below it is hidden.
            if (item.isBottom) {

                holder.getView<View>(R.id.vNodeLineBottom).setVisibility(View.GONE)
            } else {
                holder.getView<View>(R.id.vNodeLineBottom).setVisibility(View.VISIBLE)
            }

            // Arrow image and second arrow follow isExpanded here, and the arrow click handler
            // below changes the same two views directly, without a rebind.
            if (item.isExpanded) {
                holder.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_select)
                holder.getView<View>(R.id.ivNodeArrow2).setVisibility(View.VISIBLE)
            } else {
                holder.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_normal)
                holder.getView<View>(R.id.ivNodeArrow2).setVisibility(View.GONE)
            }

            //有没有下一级  没有就隐藏箭头
            var content_count = item.content_count
            // For search results the child count comes from _source.nodesCount instead of
            // content_count. filterResourceFolder sets it to 1 when another node in the same
            // response names this node as its parent, and a missing _source counts as 0.
            if (TextUtils.isEmpty(item._index).not()) {
                content_count =  item._source?.nodesCount ?: 0
            }

            // With zero or fewer children the arrow area is hidden and a plain connector is shown
            // in its place, so a leaf row cannot be expanded.
            if (content_count <= 0) {
                holder.getView<LinearLayout>(R.id.llNodeArrow).setVisibility(View.GONE)
                holder.getView<View>(R.id.vNodeArrowLine).setVisibility(View.VISIBLE)
            } else {
                holder.getView<LinearLayout>(R.id.llNodeArrow).setVisibility(View.VISIBLE)
                holder.getView<View>(R.id.vNodeArrowLine).setVisibility(View.GONE)
            }

            // style 1 is the load-more placeholder built by getSubscriptionContent. It shows only
            // the load-more text, and the rest of the binding, including the nested list and its
            // click handlers, is skipped.
            if (item.style == 1) {
                holder.getView<RelativeLayout>(R.id.rlContent).setVisibility(View.GONE)
                holder.getView<TextView>(R.id.tvItemLoadMore).setVisibility(View.VISIBLE)
            } else {
                holder.getView<RelativeLayout>(R.id.rlContent).setVisibility(View.VISIBLE)
                holder.getView<TextView>(R.id.tvItemLoadMore).setVisibility(View.GONE)

                //搜索的内容特殊处理
                var name: String? = item.name
                var cover = item.cover
                // When _source is null in the search case, both name and cover become null, so the
                // title is blank and all three slots show the default image.
                if (TextUtils.isEmpty(item._index).not()) {
                    name = item._source?.name
                    cover = item._source?.cover
                }

                // Null or empty names are written as an empty string so a recycled view does not
                // keep the previous row's title.
                if (TextUtils.isEmpty(name)) {
                    holder.setText(R.id.item_title_tv, "")
                } else {
                    holder.setText(R.id.item_title_tv, name)
                }


                // Search rows take the count from _source, and a null _source gives 0. For
                // example, 12 shows as "12 个文件", while 0 clears the text.
                var fileCount: Long = item.fileCount
                if (TextUtils.isEmpty(item._index).not()) {
                    fileCount =  item._source?.fileCount ?: 0
                }
                if (fileCount > 0) {
                    holder.setText(R.id.item_count_tv, "$fileCount 个文件")
                } else {
                    holder.setText(R.id.item_count_tv, "")
                }


                val ivItemCover = holder.getView<ImageView>(R.id.ivItemCover)
                val ivItemCover2 = holder.getView<ImageView>(R.id.ivItemCover2)
                val ivItemCover3 = holder.getView<ImageView>(R.id.ivItemCover3)

                // At most three covers are used and any beyond the third are ignored, and "/mini"
                // is appended to each. For example, a two-item cover list sets v1 and v2, and v3
                // stays null, so the third slot falls back to the default image.
                var v1: String? = null
                var v2: String? = null
                var v3: String? = null
                if (cover == null || cover.isEmpty()) {
                } else if (cover.size == 1) {
                    v1 = cover[0] + "/mini"
                } else if (cover.size == 2) {
                    v1 = cover[0] + "/mini"
                    v2 = cover[1] + "/mini"
                } else {
                    v1 = cover[0] + "/mini"
                    v2 = cover[1] + "/mini"
                    v3 = cover[2] + "/mini"
                }


                if (TextUtils.isEmpty(v1)) {
                    GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCover)
                } else {
                    // Cover requests go through Glide with a fixed referer header, as does the
                    // default-image fallback, so either load replaces the other.
                    val glideUrl: GlideUrl = GlideUrl(
                        v1,
                        LazyHeaders.Builder()
                            .addHeader("referer", "https://www.app-host.example")
                            .build()
                    )
                    GlideApp.with(context)
                        .load(glideUrl)
                        .into(ivItemCover)

                }

                // The second slot follows the same rule as the first, using v2.
                if (TextUtils.isEmpty(v2)) {
                    GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCover2)
                } else {
                    val glideUrl: GlideUrl = GlideUrl(
                        v2,
                        LazyHeaders.Builder()
                            .addHeader("referer", "https://www.app-host.example")
                            .build()
                    )
                    GlideApp.with(context)
                        .load(glideUrl)
                        .into(ivItemCover2)
                }

                // The third slot follows the same rule, using v3, which is set only when the cover
                // list has three or more items.
                if (TextUtils.isEmpty(v3)) {
                    GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivItemCover3)
                } else {
                    val glideUrl: GlideUrl = GlideUrl(
                        v3,
                        LazyHeaders.Builder()
                            .addHeader("referer", "https://www.app-host.example")
                            .build()
                    )
                    GlideApp.with(context)
                        .load(glideUrl)
                        .into(ivItemCover3)
                }


                // lock matters only when the row is not subscribed. A subscribed row always shows
                // unlocked.
                val lock = item.lock

                // A subscribed_status of 1 overrides lock, so there is no lock icon and the covers
                // stay fully opaque.
                if (item.subscribed_status === 1) {
                    //订阅了
                    holder.getView<ImageView>(R.id.ivItemLock).setVisibility(View.GONE)
                    holder.getView<LinearLayout>(R.id.llItemCover).setAlpha(1f)
                } else {
                    // A locked row that is not subscribed shows the lock icon and dims its cover
                    // strip to 30% opacity.
                    if (lock) {
                        //加锁了
                        holder.getView<ImageView>(R.id.ivItemLock).setVisibility(View.VISIBLE)
                        holder.getView<LinearLayout>(R.id.llItemCover).setAlpha(0.3f)
                    } else {
                        //没加锁
                        holder.getView<ImageView>(R.id.ivItemLock).setVisibility(View.GONE)
                        holder.getView<LinearLayout>(R.id.llItemCover).setAlpha(1f)
                    }
                }


                //创建内部的Node
                val rvItemNode: RecyclerView = holder.getView<RecyclerView>(R.id.rvItemNode)
                // A new layout manager and adapter are built on every bind. An expanded row shows
                // its loaded children again here; otherwise the nested list starts hidden and is
                // filled from the expand handler below.
                val layoutManager = LinearLayoutManager(context)
                layoutManager.setOrientation(RecyclerView.VERTICAL)
                rvItemNode.setLayoutManager(layoutManager)
                val folderNode4Adapter = ListSubscriptionNode4Adapter()
                rvItemNode.setAdapter(folderNode4Adapter)
                if (item.isExpanded) {
                    rvItemNode.setVisibility(View.VISIBLE)
                    // Children appear only after a response has set isLoad. An expanded row whose
                    // fetch has not yet returned, or has failed, shows an empty nested list.
                    if (item.isLoad) {
                        folderNode4Adapter.setList(item.content)
                    }
                } else {
                    rvItemNode.setVisibility(View.GONE)
                }


                // The listener is set again on each bind, and it captures this bind's item,
                // holder, rvItemNode and folderNode4Adapter. A response that arrives later
                // therefore fills the adapter that was created in this bind.
                holder.getView<RelativeLayout>(R.id.rlNodeArrow).setOnClickListener { v ->

                    //展开合起
                    if (item.isExpanded) {
                        //收起children
                        item.isExpanded = false
                        rvItemNode.setVisibility(View.GONE)
                        holder.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_normal)
                        holder.getView<View>(R.id.ivNodeArrow2).setVisibility(View.GONE)
                        // Collapsing clears isExpanded on the direct children only, so
                        // re-expanding shows them collapsed. Grandchildren keep their flags.
                        val content = item.content
                        if (content != null) {
                            for (bean in content) {
                                bean.isExpanded = false
                            }
                        }

                    } else {
                        item.isExpanded = true
                        rvItemNode.setVisibility(View.VISIBLE)
                        holder.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_select)
                        holder.getView<View>(R.id.ivNodeArrow2).setVisibility(View.VISIBLE)


                        // Once loaded, the stored content is shown again without a network call,
                        // including any load-more placeholder it contains.
                        if (item.isLoad) {
                            //加载过内容了 不加载
                            folderNode4Adapter.setList(item.content)
                        } else {
                            // Rows that are not search results fetch page 0 of the listing. Search
                            // rows pass their indexRootId as the folder id to
                            // filterResourceFolder.
                            if (TextUtils.isEmpty(item._index)) {
                                //没搜索过
                                //只有当第一次展开的时候加载
                                getSubscriptionContent(0, item, folderNode4Adapter)
                            } else {
                                //搜索内容
                                filterResourceFolder(0, item, folderNode4Adapter, item.indexRootId.toString())

                            }
                        }
                    }
                }

                //adapter点击事件
                folderNode4Adapter.setOnItemClickListener(OnItemClickListener { adapter, v, position ->
                    val node4SubBean = folderNode4Adapter.getItem(position)
                    // style 0 is a content row, and any other style is handled as the load-more
                    // row.
                    if (node4SubBean.style === 0) {

                        //内容item 跳转到内容文件夹
                        //判断是否订阅了
                        if (node4SubBean.lock && item.subscribed_status !== 1) {
                            //这是加锁了的 没订阅过的
                            //跳转到预览 展示订阅
                            var name: String = node4SubBean.name.toString()
                            // A null cover list becomes an empty list so the intent always carries
                            // an array extra. Search children take name and cover from _source.
                            var cover: List<String> = node4SubBean.cover ?: ArrayList()
                            if (TextUtils.isEmpty(node4SubBean._index).not()) {
                                name = node4SubBean._source?.name.toString()
                                cover = node4SubBean._source?.cover ?: ArrayList()
                            }
                            // Preview receives the theme, id, display name and covers, but no
                            // path.
                            goPreviewSubscriptionFolder(
                                node4SubBean.themeId.toString(),
                                node4SubBean._id.toString(),
                                name,
                                cover
                            )

                        } else {
                            //这是没加锁 订阅过的
                            goSubscriptionFolder(
                                node4SubBean.themeId.toString(),
                                node4SubBean._id.toString(),
                                node4SubBean.ids,
                                node4SubBean._index,
                                node4SubBean.indexRootId.toString()
                            )
                        }

                    } else {
                        //加载更多
                        getSubscriptionContent(item.page + 1, item, folderNode4Adapter)
                        // 删除最后一行数据
                        folderNode4Adapter.removeAt(position)
                        (item.content as MutableList<SubscriptionContentBean>?)?.removeAt(position)
                    }
                })
            }
        } catch (e: Exception) {
            // Binding errors are only logged. The row is not reset or hidden.
            Timber.i("-----------3error=" + e.message)
        }
    }


    /**
     * The covers are copied into a new list for the intent. The ArrayList cast relies on
     * mutableListOf producing an ArrayList on the JVM.
     */
    private fun goPreviewSubscriptionFolder(themeId: String, id: String, name: String, cover: List<String>) {
        val cover1: MutableList<String> = mutableListOf()
        cover1.addAll(cover)
        val intent: Intent = Intent(
            context,
            PreviewSubscriptionActivity::class.java
        )
        // The preview screen reads the extras "themeId", "id", "name" and "cover".
        intent.putExtra("themeId", themeId)
        intent.putExtra("id", id)
        intent.putExtra("name", name)
        intent.putStringArrayListExtra("cover", cover1 as ArrayList<String>)
        context.startActivity(intent)
    }

    /**
     * An empty _index opens the regular folder screen with the path. A search result opens the
     * resource folder screen and also passes rootId.
     */
    private fun goSubscriptionFolder(
        themeId: String,
        id: String,
        idds: ArrayList<String>,
        _index: String?,
        indexRootId: String?
    ) {
        // TextUtils.isEmpty treats null and "" alike, so children from getSubscriptionContent
        // without an _index go to SubscriptionFolderActivity.
        if (TextUtils.isEmpty(_index)) {
            val intent: Intent = Intent(
                context,
                SubscriptionFolderActivity::class.java
            )
            intent.putExtra("themeId", themeId)
            intent.putExtra("id", id)
            intent.putStringArrayListExtra("paths", idds)
            context.startActivity(intent)
        } else {
            val intent: Intent = Intent(
                context,
                SubscriptionResourceFolderActivity::class.java
            )
            intent.putExtra("themeId", themeId)
            intent.putExtra("id", id)
            intent.putStringArrayListExtra("paths", idds)
            intent.putExtra("rootId", indexRootId)
            context.startActivity(intent)
        }
    }


    /**
     * page is stored on the bean before the request. If a later page fails, the previous page
     * number and the load-more row are restored.
     */
    fun getSubscriptionContent(page: Int, subscriptionBean: SubscriptionContentBean, adapter: ListSubscriptionNode4Adapter,) {
        subscriptionBean.page = page
        // The same insertion-ordered map feeds the request signer and the form body, so the signed
        // parameters and the sent parameters come from one source.
        val parms = LinkedHashMap<String, Any?>()
        parms.put("page", page)
        // pageSize 20 sets how many children one page adds. The placeholder check in the success
        // handler decides whether more pages remain.
        parms.put("pageSize", 20)
        parms.put("type", "get2")
        parms.put("uid", GlobalData.uid)
        parms.put("value", subscriptionBean._id.toString())

        // The signer returns the header values. Any null value is sent as an empty string rather
        // than dropped.
        val httpSignBean: HttpSignBean = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.app-host.example/release/api/subscription/subscription", parms)
        val headerMap = LinkedHashMap<String, String>()
        headerMap["Host"] = httpSignBean.getHost() ?: ""
        headerMap["Accept"] = httpSignBean.getAccept() ?: ""
        headerMap["x-date"] = httpSignBean.getDate() ?: ""
        headerMap["Content-Type"] = httpSignBean.getContentType() ?: ""
        headerMap["Content-MD5"] = httpSignBean.getContentMd5() ?: ""
        headerMap["Authorization"] = httpSignBean.getAuthorization() ?: ""

        // Results are observed on the main thread because the handlers change adapter data and
        // bean state that convert reads.
        RxHttp.postForm("https://apigw.app-host.example/release/api/subscription/subscription")
            .addAllHeader(headerMap)
            .addAll(parms)
            .asParser(object: SimpleParser<ApiResponse<SubscriptionInfoBean>>() {})
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<ApiResponse<SubscriptionInfoBean>> {
                override fun accept(t: ApiResponse<SubscriptionInfoBean>) {

                    // isLoad is set even when the page is empty, so later expansions show the
                    // stored content instead of refetching.
                    subscriptionBean.isLoad = true
                    // The list is cast to a mutable list so the placeholder row can be appended to
                    // it.
                    val contentBeans = t.data.content as MutableList<SubscriptionContentBean>?
                    val contentCount = t.data.content_count
                    if (contentBeans != null && contentBeans.isNotEmpty()) {

                        // Already-held children plus the new page are compared with the server's
                        // content_count. For example, 20 held plus 20 new against 45 gives 40 <
                        // 45, so a placeholder is added. On page 0, a null content counts as 0.
                        if ((subscriptionBean.content?.size ?: 0) + contentBeans.size < contentCount) {
                            //一页是默认20条 最后一条是加载更多
                            val subscriptionContentBean = SubscriptionContentBean()
                            subscriptionContentBean.style = 1
                            contentBeans.add(subscriptionContentBean)

                        }

                        // A copy of the parent's ids list gets this parent's id appended, and that
                        // copy is handed to every child as its path.
                        val idds = ArrayList(subscriptionBean.ids)
                        idds.add(subscriptionBean._id.toString())

                        // Each child, the placeholder included, inherits the parent's lock, theme
                        // and subscription state, and gets nodeNum 4. The line flags shift down
                        // one level: the parent's isParentBottom becomes the child's
                        // isGrandMomBottom.
                        for (contentBean in contentBeans) {
                            contentBean.lock = subscriptionBean.lock
                            contentBean.nodeNum = 4
                            contentBean.isGrandMomBottom = subscriptionBean.isParentBottom
                            contentBean.isParentBottom = subscriptionBean.isBottom
                            contentBean.themeId = subscriptionBean.themeId

                            contentBean.ids = idds
                            contentBean.subscribed_status = subscriptionBean.subscribed_status

                            //存储当前列表的indexRootId 如果有就表示这是搜索的内容
                            if (!TextUtils.isEmpty(contentBean._index)) {
                                // A search child uses its own _id as indexRootId, so expanding it
                                // later searches from that folder.
                                contentBean.indexRootId = contentBean._id
                            }
                            //存储
                            GlobalData.putSubscriptionContentBean(contentBean)
                        }

                        //索引最后展示是否最后一项
                        contentBeans.last().isBottom = true

                        // Page 0 replaces the nested list and the bean's content. Later pages
                        // append to both.
                        if (page == 0) {
                            adapter.setList(contentBeans)
                            //更新folder
                            subscriptionBean.content = contentBeans
                        } else {
                            adapter.addData(contentBeans)
                            (subscriptionBean.content as MutableList<SubscriptionContentBean>?)?.addAll(contentBeans)
                        }

                    }
                }
            },
                object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable) {
                        Timber.i("--------sizeE=" + throwable.message)
                        // A failed page 0 leaves isLoad false, so the next expand retries. A later
                        // page had its placeholder removed by the click handler, so the page
                        // number is rolled back and a fresh placeholder row is appended.
                        if (page > 0) {
                            subscriptionBean.page = page - 1
                            // The rebuilt placeholder gets the same line flags and nodeNum as
                            // normal children, and it is marked as the bottom row.
                            val loadMoreBean = SubscriptionContentBean()
                            loadMoreBean.style = 1
                            loadMoreBean.nodeNum = 4
                            loadMoreBean.isGrandMomBottom = subscriptionBean.isParentBottom
                            loadMoreBean.isParentBottom = subscriptionBean.isBottom
                            loadMoreBean.isBottom = true
                            adapter.addData(loadMoreBean)
                            (subscriptionBean.content as MutableList<SubscriptionContentBean>?)?.add(loadMoreBean)
                        }
                    }
                }
            )
    }


    /**
     * Loads a whole search subtree in one request of up to 1000 nodes, rooted at rootId. The
     * folder id is sent inside a JSON string in the "value" field, and only the direct children of
     * subscriptionBean are kept.
     */
    fun filterResourceFolder(page: Int, subscriptionBean: SubscriptionContentBean, adapter: ListSubscriptionNode4Adapter, rootId: String) {
        val parms = LinkedHashMap<String, Any?>()
        parms.put("page", page)
        parms.put("pageSize", 1000)
        parms.put("themeid", subscriptionBean.themeId.toString())
        parms.put("type", "folder")
        parms.put("uid", GlobalData.uid)
        val valueObject = JSONObject()
        valueObject.put("folderid", rootId)
        parms.put("value", valueObject.toString())

        val httpSignBean: HttpSignBean = AppAuthJavaUtils.getHttpSignBeanPost("https://apigw.app-host.example/release/api/subscription/subscription_filter", parms)
        val headerMap = LinkedHashMap<String, String>()
        headerMap["Host"] = httpSignBean.getHost() ?: ""
        headerMap["Accept"] = httpSignBean.getAccept() ?: ""
        headerMap["x-date"] = httpSignBean.getDate() ?: ""
        headerMap["Content-Type"] = httpSignBean.getContentType() ?: ""
        headerMap["Content-MD5"] = httpSignBean.getContentMd5() ?: ""
        headerMap["Authorization"] = httpSignBean.getAuthorization() ?: ""

        RxHttp.postForm("https://apigw.app-host.example/release/api/subscription/subscription_filter")
            .addAllHeader(headerMap)
            .addAll(parms)
            .asParser(object: SimpleParser<ApiResponse<RequestSubscriptionFillerFolderBean>>() {})
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<ApiResponse<RequestSubscriptionFillerFolderBean>> {
                override fun accept(t: ApiResponse<RequestSubscriptionFillerFolderBean>) {

                    // Set before parsing, so an empty result still counts as loaded and is not
                    // fetched again.
                    subscriptionBean.isLoad = true
                    val nodes = t.data.nodes ?: ArrayList()

                    val subscriptionContentBeans: ArrayList<SubscriptionContentBean> = ArrayList()

                    if (nodes != null && nodes.isNotEmpty()) {

                        for (node in nodes) {


                            // Every returned node is cached, including deeper descendants that are
                            // not shown here.
                            GlobalData.putSubscriptionContentBean(node)

                            //存储本地子目录 显示 因为没有 node_count字段 判断
                            if (node._source?.parentid == subscriptionBean._id) {
                                for (fathor in nodes) {
                                    if (node._id == fathor._source?.parentid) {
                                        node._source?.nodesCount = 1
                                        break
                                    }
                                }

                                subscriptionContentBeans.add(node)
                            }
                        }

                        // The last kept child is marked as the bottom row for the connector lines.
                        // With no direct children, no row is marked.
                        if (subscriptionContentBeans.size > 0) {
                            subscriptionContentBeans.last().isBottom = true
                        }

                        val idds = ArrayList(subscriptionBean.ids)
                        idds.add(subscriptionBean._id.toString())

                        for (contentBean in subscriptionContentBeans) {
                            contentBean.lock = subscriptionBean.lock
                            contentBean.nodeNum = 4
                            contentBean.isGrandMomBottom = subscriptionBean.isParentBottom
                            contentBean.isParentBottom = subscriptionBean.isBottom
                            contentBean.themeId = subscriptionBean.themeId

                            contentBean.ids = idds
                            contentBean.subscribed_status = subscriptionBean.subscribed_status
                            // Unlike getSubscriptionContent, every child gets the rootId passed
                            // in, not its own _id.
                            contentBean.indexRootId = rootId
                            //存储
                            GlobalData.putSubscriptionContentBean(contentBean)
                        }

                        // The whole filtered list replaces the nested list, so no load-more row is
                        // ever added on this path.
                        adapter.setList(subscriptionContentBeans)
                        //更新folder
                        subscriptionBean.content = subscriptionContentBeans
                        Timber.i("----8-----")
                    }

                }
            },
                object : Consumer<Throwable> {
                    // A failure leaves isLoad false and the nested list empty, so collapsing and
                    // expanding again retries.
                    override fun accept(throwable: Throwable) {
                        Timber.i("--------sizeE=" + throwable.message)
                    }
                }
            )
    }

    //搜索过直接本地搜索
    fun filterResourceFolder2(page: Int, subscriptionBean: SubscriptionContentBean, adapter: ListSubscriptionNode4Adapter) {
        // Repeats the filterResourceFolder filtering over every bean cached in
        // GlobalData.subscriptionContentMap, with no network call. Unlike that method, it does not
        // set isGrandMomBottom or indexRootId on the children.
        subscriptionBean.isLoad = true
        val nodes = GlobalData.subscriptionContentMap.values

        val subscriptionContentBeans: ArrayList<SubscriptionContentBean> = ArrayList()

        // Only beans already cached by earlier loads can appear, so an empty cache leaves the
        // nested list unchanged.
        if (nodes != null && nodes.isNotEmpty()) {

            for (node in nodes) {
                //存储本地子目录 显示 因为没有 node_count字段 判断
                if (node._source?.parentid == subscriptionBean._id) {
                    // The same quadratic parent check as in filterResourceFolder runs over the
                    // whole cache, and it marks a node as expandable when any cached bean names it
                    // as parent.
                    for (fathor in nodes) {
                        if (node._id == fathor._source?.parentid) {
                            node._source?.nodesCount = 1
                            break
                        }
                    }

                    subscriptionContentBeans.add(node)
                }
            }


            if (subscriptionContentBeans.size > 0) {
                subscriptionContentBeans.last().isBottom = true
            }

            val idds = ArrayList(subscriptionBean.ids)
            idds.add(subscriptionBean._id.toString())

            for (contentBean in subscriptionContentBeans) {
                contentBean.lock = subscriptionBean.lock
                contentBean.nodeNum = 4
                contentBean.isParentBottom = subscriptionBean.isBottom
                contentBean.themeId = subscriptionBean.themeId

                contentBean.ids = idds
                contentBean.subscribed_status = subscriptionBean.subscribed_status
                //存储
                GlobalData.putSubscriptionContentBean(contentBean)
            }

            // The children replace the nested list and are stored on the bean, so later expansions
            // reuse them through isLoad.
            adapter.setList(subscriptionContentBeans)
            //更新folder
            subscriptionBean.content = subscriptionContentBeans
        }
    }
}
