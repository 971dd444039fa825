/*
 * Binds the fourth-level rows of a subscription folder tree. Each row draws connector lines from
 * its bottom flags and shows a title, a file count, up to three cover thumbnails and a lock state.
 * It also holds a nested RecyclerView for its fifth-level children. Tapping the row's arrow
 * toggles item.isExpanded and, the first time, fetches the children: a paged subscription request
 * when _index is empty, a folder filter request otherwise. Both fetches pass the parent's lock,
 * theme, subscription status, ancestor id path and bottom flags down to the children, register
 * them with GlobalData and store them in item.content with isLoad set, so later binds reuse them.
 * Clicking a child opens a preview screen, a folder screen, or the next page for a load-more row.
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

import coil.imageLoader
import coil.request.ImageRequest

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.sign.AppAuthJavaUtils
import com.evnero.geomfrog.model.bean.RequestSubscriptionFillerFolderBean
import com.evnero.geomfrog.model.bean.SubscriptionContentBean
import com.evnero.geomfrog.model.bean.SubscriptionInfoBean
import com.evnero.geomfrog.view.ui.lib.subscription.PreviewSubscriptionActivity
import com.evnero.geomfrog.view.ui.lib.subscription.SubscriptionFolderActivity
import com.evnero.geomfrog.view.ui.lib.subscription.SubscriptionResourceFolderActivity
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer

import org.json.JSONObject

import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

import timber.log.Timber

/**
 * Rows use the item_rv_sb_folder_node_four layout, and the adapter starts with no data until its
 * owner supplies a list.
 */
class ListSubscriptionNode4Adapter : BaseQuickAdapter<SubscriptionContentBean, BaseViewHolder>(R.layout.item_rv_sb_folder_node_four, null) {

    override fun convert(holder: BaseViewHolder, item: SubscriptionContentBean) {
        // The whole bind is inside one try, so an exception at any step is only logged and the row
        // keeps whatever was set before it.
        try {
        // Each bottom flag hides one vertical connector line: the grandparent line, the parent
        // line, or the line below this node. The loaders set isBottom on the last child of each
        // fetched list, and each child's isParentBottom and isGrandMomBottom come from its
        // parent's flags.
        if (item.isGrandMomBottom)
            holder.getView<View>(R.id.vNodeParentLine).setVisibility(View.GONE)
        else
            holder.getView<View>(R.id.vNodeParentLine).setVisibility(View.VISIBLE)

        if (item.isParentBottom)
            holder.getView<View>(R.id.vNodeSecondParentLine).setVisibility(View.GONE)
        else
            holder.getView<View>(R.id.vNodeSecondParentLine).setVisibility(View.VISIBLE)

        if (item.isBottom)
            holder.getView<View>(R.id.vNodeLineBottom).setVisibility(View.GONE)
        else
            holder.getView<View>(R.id.vNodeLineBottom).setVisibility(View.VISIBLE)

        // The click handler below repeats these same icon settings, so the arrow updates on tap
        // without waiting for a rebind.
        if (item.isExpanded) {
            holder.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_select)
            holder.getView<View>(R.id.ivNodeArrow2).setVisibility(View.VISIBLE)
        } else {
            holder.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_normal)
            holder.getView<View>(R.id.ivNodeArrow2).setVisibility(View.GONE)
        }

        // For items with a non-empty _index, the child count comes from _source.nodesCount (0 when
        // _source is null). filterResourceFolder sets that field to 1 when another returned node
        // names this one as parent, so here it acts as a has-children mark. Example: content_count
        // 0 with nodesCount 1 still shows the arrow.
        var content_count = item.content_count
        if (!TextUtils.isEmpty(item._index)) {
            content_count = item._source?.nodesCount ?: 0
        }
        // A positive count shows the expand arrow; otherwise a plain line takes its place and the
        // row cannot be tapped open.
        if (content_count>0){
            holder.getView<LinearLayout>(R.id.llNodeArrow).setVisibility(View.VISIBLE)
            holder.getView<View>(R.id.vNodeArrowLine).setVisibility(View.GONE)
        }else{
            holder.getView<LinearLayout>(R.id.llNodeArrow).setVisibility(View.GONE)
            holder.getView<View>(R.id.vNodeArrowLine).setVisibility(View.VISIBLE)
        }

        // Style 1 marks the load-more row that getSubscriptionContent appends. That row shows only
        // its text and skips everything below, including the child list and both click listeners.
        if (item.style == 1) {
            holder.getView<RelativeLayout>(R.id.rlContent).setVisibility(View.GONE)
            holder.getView<TextView>(R.id.tvItemLoadMore).setVisibility(View.VISIBLE)
        } else {
            holder.getView<RelativeLayout>(R.id.rlContent).setVisibility(View.VISIBLE)
            holder.getView<TextView>(R.id.tvItemLoadMore).setVisibility(View.GONE)

            // The same _index test takes name and cover from _source instead. A null _source
            // leaves both null, which the following checks treat as empty.
            var name = item.name
            var cover = item.cover
            if (!TextUtils.isEmpty(item._index)) {
                name = item._source?.name
                cover = item._source?.cover
            }

            // A null or empty name still sets empty text, so a recycled holder never keeps the
            // previous item's title.
            if(TextUtils.isEmpty(name)) {
                holder.setText(R.id.item_title_tv, "")
            } else {
                holder.setText(R.id.item_title_tv, name)
            }

            // fileCount follows the same _index switch. Only a positive count is written, with the
            // files suffix; zero or less clears the field.
            var fileCount = item.fileCount
            if (!TextUtils.isEmpty(item._index)) {
                fileCount = item._source?.fileCount?:0
            }
            Timber.i("------fileCount4=$fileCount")
            if((fileCount > 0)) {
                holder.setText(R.id.item_count_tv,fileCount.toString()+" 个文件")
            } else {
                holder.setText(R.id.item_count_tv, "")
            }

            val coverIv1 = holder.getView<ImageView>(R.id.ivItemCover)
            val coverIv2 = holder.getView<ImageView>(R.id.ivItemCover2)
            val coverIv3 = holder.getView<ImageView>(R.id.ivItemCover3)

            // The first three cover entries each get "/mini" appended, and any further entries are
            // ignored. Example: a cover list of size 2 fills url1 and url2 and leaves url3 null,
            // so the third view shows the default image.
            var url1: String? = null
            var url2: String? = null
            var url3: String? = null
            // The null-or-empty branch is empty on purpose, so all three URLs stay null and every
            // slot falls through to the default image.
            if (cover == null || cover.size == 0){}
            else if (cover.size == 1) {
                url1 = cover[0] + "/mini"
            } else if (cover.size == 2) {
                url1 = cover[0] + "/mini"
                url2 = cover[1] + "/mini"
            } else {
                url1 = cover[0] + "/mini"
                url2 = cover[1] + "/mini"
                url3 = cover[2] + "/mini"
            }
            // For an empty slot, any Glide request on this recycled view is cleared first so it
            // cannot finish later over the default. Coil then loads the default image resource.
            if (TextUtils.isEmpty(url1)){
                GlideApp.with(context).clear(coverIv1)
                coverIv1.context.imageLoader.enqueue(
                    ImageRequest.Builder(coverIv1.context)
                        .data(R.mipmap.ic_default_image)
                        .target(coverIv1)
                        .build()
                )
            } else {
                // Glide loads the thumbnail with a referer header attached through LazyHeaders.
                // The second and third slots below repeat this pattern for their own view.
                val myUrl: GlideUrl = GlideUrl(url1, LazyHeaders.Builder().addHeader("referer", "https://www.app.example").build())
                GlideApp.with(context).load(myUrl).into(coverIv1)
            }
            if (TextUtils.isEmpty(url2)){
                GlideApp.with(context).clear(coverIv2)
                coverIv2.context.imageLoader.enqueue(
                    ImageRequest.Builder(coverIv2.context)
                        .data(R.mipmap.ic_default_image)
                        .target(coverIv2)
                        .build()
                )
            } else {
                val myUrl: GlideUrl = GlideUrl(url2, LazyHeaders.Builder().addHeader("referer", "https://www.app.example").build())
                GlideApp.with(context).load(myUrl).into(coverIv2)
            }
            if (TextUtils.isEmpty(url3)){
                GlideApp.with(context).clear(coverIv3)
                coverIv3.context.imageLoader.enqueue(
                    ImageRequest.Builder(coverIv3.context)
                        .data(R.mipmap.ic_default_image)
                        .target(coverIv3)
                        .build()
                )
            } else {
                val myUrl: GlideUrl = GlideUrl(url3, LazyHeaders.Builder().addHeader("referer", "https://www.app.example").build())
                GlideApp.with(context).load(myUrl).into(coverIv3)
            }
            // subscribed_status 1 overrides the lock: covers stay fully opaque and no lock icon
            // shows. Otherwise a locked item shows the icon and dims the covers to 0.3. Every
            // branch sets both views, so recycled rows are reset.
            val lock = item.lock
            if (item.subscribed_status == 1) {
                holder.getView<ImageView>(R.id.ivItemLock).setVisibility(View.GONE)
                holder.getView<LinearLayout>(R.id.llItemCover).setAlpha((1).toFloat())
            } else if (lock) {
                holder.getView<ImageView>(R.id.ivItemLock).setVisibility(View.VISIBLE)
                holder.getView<LinearLayout>(R.id.llItemCover).setAlpha(0.3f)
            } else {
                holder.getView<ImageView>(R.id.ivItemLock).setVisibility(View.GONE)
                holder.getView<LinearLayout>(R.id.llItemCover).setAlpha((1).toFloat())
            }

            // Each bind builds a new child adapter. An expanded row shows its loaded children
            // again here; otherwise the list starts hidden and is filled from the arrow click.
            val listRv = holder.getView<RecyclerView>(R.id.rvItemNode)
            // The layout manager is rebuilt together with the adapter. The listeners below capture
            // this listRv and adapter, so they act on the list of the current bind.
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            listRv.layoutManager = linearLayoutManager
            val adapter = ListSubscriptionNode5Adapter()
            listRv.adapter = adapter
            if (item.isExpanded) {
                listRv.setVisibility(View.VISIBLE)
                // Only loaded children are shown. An expanded item whose fetch has not returned
                // yet shows an empty list.
                if (item.isLoad) adapter.setList(item.content)
            } else {
                listRv.setVisibility(View.GONE)
            }

            // Collapsing only hides the list, and loaded children stay in item.content. Expanding
            // reuses them when isLoad is true. Otherwise it requests page 0: paged subscription
            // content for an empty _index, or a folder filter rooted at indexRootId.
            holder.getView<RelativeLayout>(R.id.rlNodeArrow).setOnClickListener(View.OnClickListener {
                if (item.isExpanded) {
                    item.isExpanded = (false)
                    listRv.setVisibility(View.GONE)
                    holder.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_normal)
                    holder.getView<View>(R.id.ivNodeArrow2).setVisibility(View.GONE)
                } else {
                    item.isExpanded = (true)
                    listRv.setVisibility(View.VISIBLE)
                    holder.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_select)
                    holder.getView<View>(R.id.ivNodeArrow2).setVisibility(View.VISIBLE)

                    if (item.isLoad)
                        adapter.setList(item.content)
                    else {
                        if (TextUtils.isEmpty(item._index)) {
                            getSubscriptionContent(0, item, adapter)
                        } else {
                            filterResourceFolder(0, item, adapter, item.indexRootId.toString())
                        }
                    }
                }
            })

            // For a real entry (style 0), the preview screen opens only when the child is locked
            // and the parent row is not subscribed. Every other entry opens its folder screen with
            // the child's ancestor path.
            adapter.setOnItemClickListener { _, _, position ->
                val subscriptionContentBean = adapter.getItem(position)
                if (subscriptionContentBean.style == 0) {
                    if (subscriptionContentBean.lock && item.subscribed_status != 1) {
                        // The name and cover start from the child's own fields and switch to
                        // _source when _index is non-empty. A null cover becomes an empty list, so
                        // the intent always gets a list.
                        var name1 = subscriptionContentBean.name.toString()
                        var cover = subscriptionContentBean.cover ?: ArrayList<String>()
                        if (!TextUtils.isEmpty(subscriptionContentBean._index)) {
                            name1 = subscriptionContentBean._source?.name.toString()
                            cover = subscriptionContentBean._source?.cover?: ArrayList<String>()
                        }
                        goPreviewSubscriptionFolder(subscriptionContentBean.themeId.toString(), subscriptionContentBean._id.toString(), name1, cover)
                    } else
                        goSubscriptionFolder(subscriptionContentBean.themeId.toString(), subscriptionContentBean._id.toString(), subscriptionContentBean.ids, subscriptionContentBean._index, subscriptionContentBean.indexRootId.toString())
                } else {
                    // "load more" placeholder: fetch the next page and drop the placeholder
                    getSubscriptionContent(item.page + 1, item, adapter)
                    // Removal happens at once, before the asynchronous page arrives. The
                    // placeholder therefore leaves both the adapter and item.content at the same
                    // position, and oldSize in the callback counts only real rows.
                    adapter.removeAt(position)
                    (item.content as MutableList<SubscriptionContentBean>?)?.removeAt(position)
                }
            }
        }
        } catch (e: Exception) {
            // Only the message is logged; no fallback content is applied to the row.
            Timber.i("-----------4error=${e.message}")
        }
    }

    /**
     * The covers are copied into an ArrayList because putStringArrayListExtra accepts only that
     * type. The extras are themeId, id, name and cover.
     */
    private fun goPreviewSubscriptionFolder(themeId: String, id: String, name: String, covers: List<String>) {
        val cover = ArrayList<String>()
        cover.addAll(covers)

        val intent = Intent(context, PreviewSubscriptionActivity::class.java)
        intent.putExtra("themeId", themeId)
        intent.putExtra("id", id)
        intent.putExtra("name", name)
        intent.putStringArrayListExtra("cover", cover)
        context.startActivity(intent)
    }

    /**
     * An empty index opens SubscriptionFolderActivity with the ancestor path under "paths".
     * Otherwise SubscriptionResourceFolderActivity opens with the same extras plus rootId.
     */
    private fun goSubscriptionFolder(themeId: String, id: String, ids: ArrayList<String>, index: String?, rootId: String) {
        if(TextUtils.isEmpty(index)) {
            val intent = Intent(context, SubscriptionFolderActivity::class.java)
            intent.putExtra("themeId", themeId)
            intent.putExtra("id", id)
            intent.putStringArrayListExtra("paths", ids)
            context.startActivity(intent)
        } else {
            val intent = Intent(context, SubscriptionResourceFolderActivity::class.java)
            intent.putExtra("themeId", themeId)
            intent.putExtra("id", id)
            intent.putStringArrayListExtra("paths", ids)
            intent.putExtra("rootId", rootId)
            context.startActivity(intent)
        }
    }

    /**
     * The page is stored on the bean before the request, so the next load-more click asks for page
     * + 1.
     */
    fun getSubscriptionContent(page: Int, subscriptionBean: SubscriptionContentBean, adapter: ListSubscriptionNode5Adapter) {
        subscriptionBean.page = page
        // The request sends page, a page size of 20, type, uid, and the parent's _id as value.
        val postMap = LinkedHashMap<String, Any>()
        postMap.put("page", page)
        postMap.put("pageSize", 20)
        postMap.put("type", "get2")
        postMap.put("uid", GlobalData.uid)
        postMap.put("value", subscriptionBean._id.toString())
        // The signature headers are computed from this URL and the same map that becomes the form
        // body, so the two must stay in step. A null header field is sent as an empty string.
        val httpSign = AppAuthJavaUtils.getHttpSignBeanPost("https://api.app.example/release/api/subscription/subscription", postMap)
        val headers = LinkedHashMap<String, String>()
        headers.put("Host", httpSign.host ?: "")
        headers.put("Accept", httpSign.accept ?: "")
        headers.put("x-date", httpSign.date ?: "")
        headers.put("Content-Type", httpSign.contentType ?: "")
        headers.put("Content-MD5", httpSign.contentMd5 ?: "")
        headers.put("Authorization", httpSign.authorization ?: "")
        // Results are observed on the main thread because the callback changes the adapter and the
        // bound bean.
        RxHttp.postForm("https://api.app.example/release/api/subscription/subscription").addAllHeader(headers).addAll(postMap).asParser(object : SimpleParser<ApiResponse<SubscriptionInfoBean>>() {})
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<ApiResponse<SubscriptionInfoBean>> {
                @Throws(Throwable::class)
                override fun accept(response: ApiResponse<SubscriptionInfoBean>) {
                    // isLoad becomes true even for an empty page. A later expand then shows
                    // item.content as stored and does not fetch again.
                    subscriptionBean.isLoad = true
                    val content = response.data.content as MutableList<SubscriptionContentBean>?
                    val content_count = response.data.content_count
                    if (content == null || content.size == 0) {}
                    else {
                        val oldSize = if(subscriptionBean.content == null) 0 else subscriptionBean.content!!.size
                        // A load-more row is added while the held rows plus the fetched rows are
                        // fewer than content_count. Example: a total of 45 with 20 held and 20
                        // fetched gives 40 < 45, so a row is added. The next page of 5 reaches 45,
                        // so no row is added.
                        if (content.size + oldSize < content_count) {
                            val listLoadMore = SubscriptionContentBean()
                            listLoadMore.style = 1
                            content.add(listLoadMore)
                        }

                        // A copy of the parent's ids list gets the parent's id and is shared by
                        // every child as its ancestor path.
                        val ids = ArrayList(subscriptionBean.ids)
                        // All fetched children share this one ids list, so a change to it through
                        // one child is seen by all of them.
                        ids.add(subscriptionBean._id.toString())
                        // Each child sits one level deeper, so every bottom flag shifts up one
                        // step: the parent's grandparent flag becomes the child's root flag, and
                        // so on. The loop also covers the load-more row, so it gets the same
                        // inherited fields.
                        for (bean in content) {
                            bean.lock = subscriptionBean.lock
                            bean.nodeNum = 5
                            bean.isRootBottom = (subscriptionBean.isGrandMomBottom)
                            bean.isGrandMomBottom = (subscriptionBean.isParentBottom)
                            bean.isParentBottom = (subscriptionBean.isBottom)
                            bean.themeId = (subscriptionBean.themeId)
                            bean.ids = ids
                            bean.subscribed_status = subscriptionBean.subscribed_status
                            // A child with a non-empty _index becomes its own index root, so its
                            // later expand filters from its own _id.
                            if (!TextUtils.isEmpty(bean._index))
                                bean.indexRootId = bean._id
                            GlobalData.putSubscriptionContentBean(bean)
                        }
                        // isBottom goes on the last entry, which is the load-more row when one was
                        // added, so the connector line ends there.
                        content.last().isBottom = (true)

                        // Page 0 replaces the adapter list and keeps the same list as
                        // item.content. Later pages are appended to both, so a rebind redisplays
                        // everything loaded so far.
                        if (page == 0) {
                            adapter.setList(content)
                            subscriptionBean.content = content
                        } else {
                            adapter.addData(content)
                            (subscriptionBean.content as MutableList<SubscriptionContentBean>?)?.addAll(content)
                        }
                    }
                }
            },
            Consumer<Throwable> { throwable: Throwable ->
                Timber.i("--------sizeE=" + throwable.message)
                // A later page that fails gets its load-more row and the previous page back.
                if (page > 0) {
                    // Moving the page back by one makes the rebuilt row's click request the failed
                    // page again. The row is rebuilt field by field because the clicked
                    // placeholder was already removed from both lists. A failed page 0 adds
                    // nothing and leaves isLoad false, so the next expand retries.
                    subscriptionBean.page = page - 1
                    val listLoadMore = SubscriptionContentBean()
                    listLoadMore.style = 1
                    listLoadMore.nodeNum = 5
                    listLoadMore.isRootBottom = (subscriptionBean.isGrandMomBottom)
                    listLoadMore.isGrandMomBottom = (subscriptionBean.isParentBottom)
                    listLoadMore.isParentBottom = (subscriptionBean.isBottom)
                    listLoadMore.isBottom = (true)
                    adapter.addData(listLoadMore)
                    (subscriptionBean.content as MutableList<SubscriptionContentBean>?)?.add(listLoadMore)
                }
            }
        )
    }

    /**
     * One request fetches up to 1000 nodes for the theme, with value set to a JSON object whose
     * folderid is rootId. No load-more row is ever added here, and the page is not stored on the
     * bean.
     */
    fun filterResourceFolder(page: Int, subscriptionBean: SubscriptionContentBean, adapter: ListSubscriptionNode5Adapter, rootId: String) {
        val postMap = LinkedHashMap<String, Any>()
        postMap.put("page", page)
        postMap.put("pageSize", 1000)
        postMap.put("themeid", subscriptionBean.themeId.toString())
        postMap.put("type", "folder")
        postMap.put("uid", GlobalData.uid)

        val jsonObject = JSONObject()
        jsonObject.put("folderid", rootId)
        val value = jsonObject.toString()

        postMap.put("value", value)
        val httpSign = AppAuthJavaUtils.getHttpSignBeanPost("https://api.app.example/release/api/subscription/subscription_filter", postMap)
        val headers = LinkedHashMap<String, String>()
        headers.put("Host", httpSign.host ?: "")
        headers.put("Accept", httpSign.accept ?: "")
        headers.put("x-date", httpSign.date ?: "")
        headers.put("Content-Type", httpSign.contentType ?: "")
        headers.put("Content-MD5", httpSign.contentMd5 ?: "")
        headers.put("Authorization", httpSign.authorization ?: "")
        RxHttp.postForm("https://api.app.example/release/api/subscription/subscription_filter").addAllHeader(headers).addAll(postMap)
            .asParser(object : SimpleParser<ApiResponse<RequestSubscriptionFillerFolderBean>>() {})
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<ApiResponse<RequestSubscriptionFillerFolderBean>> {
                @Throws(Throwable::class)
                override fun accept(response: ApiResponse<RequestSubscriptionFillerFolderBean>) {
                    subscriptionBean.isLoad = true
                    val newList = ArrayList<SubscriptionContentBean>()
                    val result = response.data.nodes

                    if (result == null || result.size == 0) {}
                    else {
                        // keep only direct children; mark those that have children of their own
                        for (subscriptionContentBean1 in result) {
                            // Every returned node is registered with GlobalData, including nodes
                            // that are not kept as direct children here.
                            GlobalData.putSubscriptionContentBean(subscriptionContentBean1)
                            // Only nodes whose parentid matches this item's _id are kept; the
                            // comparison is case-sensitive.
                            if (subscriptionContentBean1._source?.parentid.equals(subscriptionBean._id, false)) {
                                // The inner scan checks every returned node for one naming this
                                // child as parent, and stops at the first match. For n nodes this
                                // means up to n × n comparisons.
                                for ( bean2 in result)
                                    if (subscriptionContentBean1._id.equals(bean2._source?.parentid, false)) {
                                        subscriptionContentBean1._source?.nodesCount = (1)
                                        break
                                    }

                                newList.add(subscriptionContentBean1)
                            }
                        }

                        // The last kept child gets isBottom. This depends on the order the server
                        // returns the nodes in.
                        if (newList.size > 0) newList.last().isBottom = true
                        val ids = ArrayList(subscriptionBean.ids)
                        ids.add(subscriptionBean._id.toString())

                        for (bean in newList) {
                            bean.lock = subscriptionBean.lock
                            bean.nodeNum = 5
                            bean.isRootBottom = (subscriptionBean.isGrandMomBottom)
                            bean.isGrandMomBottom = (subscriptionBean.isParentBottom)
                            bean.isParentBottom = (subscriptionBean.isBottom)
                            bean.themeId = (subscriptionBean.themeId)
                            bean.ids = ids
                            bean.subscribed_status = subscriptionBean.subscribed_status
                            // All children keep the same rootId, so their own expands filter again
                            // from that root and pick their children by parentid.
                            bean.indexRootId = rootId
                            GlobalData.putSubscriptionContentBean(bean)
                        }
                        // When no node matches, an empty list is set and stored. With isLoad
                        // already true, later expands show nothing and send no new request.
                        adapter.setList(newList)
                        subscriptionBean.content = newList
                    }
                }
            },
                Consumer<Throwable> { throwable: Throwable ->
                    Timber.i("--------sizeE=" + throwable.message)
                }
            )
    }

    /**
     * This applies the same child selection and field copying as filterResourceFolder, but reads
     * nodes already held in GlobalData.subscriptionContentMap and sends no request. It does not
     * set indexRootId, and the page argument is never read.
     */
    fun filterResourceFolder2(page: Int, subscriptionBean: SubscriptionContentBean, adapter: ListSubscriptionNode5Adapter) {
        // isLoad is set before the scan, so even an empty result stops later expands from
        // fetching.
        subscriptionBean.isLoad = true
        val result = GlobalData.subscriptionContentMap.values
        val newList = ArrayList<SubscriptionContentBean>()

        if (result == null || result.size == 0) {}
        else {
            for (subscriptionContentBean1 in result) {
                // The map's value order decides the order of children and which child is last, and
                // so which one gets isBottom.
                if (subscriptionContentBean1._source?.parentid.equals(subscriptionBean._id, false)) {
                    for ( bean2 in result)
                        if (subscriptionContentBean1._id.equals(bean2._source?.parentid, false)) {
                            subscriptionContentBean1._source?.nodesCount = (1)
                            break
                        }

                    newList.add(subscriptionContentBean1)
                }
            }

            if (newList.size > 0) newList.last().isBottom = (true)
            val ids = ArrayList(subscriptionBean.ids)
            ids.add(subscriptionBean._id.toString())

            for (bean in newList) {
                bean.lock = subscriptionBean.lock
                bean.nodeNum = 5
                bean.isRootBottom = (subscriptionBean.isGrandMomBottom)
                bean.isGrandMomBottom = (subscriptionBean.isParentBottom)
                bean.isParentBottom = (subscriptionBean.isBottom)
                bean.themeId = (subscriptionBean.themeId)
                bean.ids = ids
                bean.subscribed_status = subscriptionBean.subscribed_status
                GlobalData.putSubscriptionContentBean(bean)
            }
            adapter.setList(newList)
            subscriptionBean.content = newList
        }
    }
}
