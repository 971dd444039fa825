/*
 * Binds the second-level rows of a subscription folder tree: each row shows a folder's name, file
 * count, up to three cover thumbnails and lock state, and holds a nested list of third-level rows
 * run by ListSubscriptionNode3Adapter. Tapping the row's arrow toggles that nested list. The first
 * expansion fetches children either page by page from the subscription endpoint or all at once
 * from the filter endpoint, chosen by whether the item has an _index. Fetched children inherit
 * lock, theme, ancestor ids and subscription state, are stored in the item's content, cached in
 * GlobalData and marked loaded, so later binds refill from memory. Tapping a child opens a preview
 * or folder screen, and a load-more row requests the next page.
 */
package com.evnero.geomfrog.view.adapter.subscription.node

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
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

import org.json.JSONObject

import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

import timber.log.Timber

/**
 * Adapter whose rows are SubscriptionContentBean items; expansion and loaded state live on the
 * beans themselves, so they survive view recycling and rebinds.
 */
class ListSubscriptionNode2Adapter :
    BaseQuickAdapter<SubscriptionContentBean, BaseViewHolder>(R.layout.item_rv_sb_folder_node_two) {

    /**
     * Rebinds every view state on each call because holders are recycled, and any exception during
     * binding is logged and swallowed so one bad item cannot crash the list.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: SubscriptionContentBean) {
        try {
            // isBottom marks the last sibling, whose connector line below the node is hidden so
            // the tree drawing ends there.
            if (item.isBottom) {
                holder.getView<View>(R.id.vNodeLineBottom).visibility = View.GONE
            } else {
                holder.getView<View>(R.id.vNodeLineBottom).visibility = View.VISIBLE
            }
            // The arrow image and the second arrow marker reflect the stored expansion flag, so a
            // recycled holder shows the state of the item it now binds.
            if (item.isExpanded) {
                holder.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_select)
                holder.getView<View>(R.id.ivNodeArrow2).visibility = View.VISIBLE
            } else {
                holder.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_normal)
                holder.getView<View>(R.id.ivNodeArrow2).visibility = View.GONE
            }
            // A count of zero or less means nothing to expand, so the arrow block is replaced by a
            // plain connector line.
            if (item.content_count <= 0) {
                holder.getView<LinearLayout>(R.id.llNodeArrow).visibility = View.GONE
                holder.getView<View>(R.id.vNodeArrowLine).visibility = View.VISIBLE
            } else {
                holder.getView<LinearLayout>(R.id.llNodeArrow).visibility = View.VISIBLE
                holder.getView<View>(R.id.vNodeArrowLine).visibility = View.GONE
            }
            // Style 1 rows are placeholders that only show the load-more text; every other style
            // is drawn as a folder card.
            if (item.style == 1) { //加载更多
                holder.getView<CardView>(R.id.rlContent).visibility = View.GONE
                holder.getView<TextView>(R.id.tvItemLoadMore).visibility = View.VISIBLE
            } else { //内容
                holder.getView<CardView>(R.id.rlContent).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tvItemLoadMore).visibility = View.GONE
                var folderName = item.name
                var folderCover = item.cover
                // A non-empty _index marks a resource-folder entry whose display data sits in
                // _source rather than on the bean itself.
                if (!TextUtils.isEmpty(item._index)) {
                    folderName = item._source?.name
                    folderCover = item._source?.cover
                }
                if (TextUtils.isEmpty(folderName)) {
                    holder.setText(R.id.item_title_tv, "")
                } else {
                    holder.setText(R.id.item_title_tv, folderName)
                }
                // The file count follows the same _index rule, and a missing _source counts as
                // zero files, which leaves the count label empty.
                var folderCount = item.fileCount
                if (!TextUtils.isEmpty(item._index)) {
                    folderCount = item._source?.fileCount ?: 0
                }
                if (folderCount > 0) {
                    holder.setText(R.id.item_count_tv, "$folderCount 个文件")
                } else {
                    holder.setText(R.id.item_count_tv, "")
                }
                val ivItemCover = holder.getView<ImageView>(R.id.ivItemCover)
                val ivItemCover2 = holder.getView<ImageView>(R.id.ivItemCover2)
                val ivItemCover3 = holder.getView<ImageView>(R.id.ivItemCover3)
                var cover = ""
                var cover2 = ""
                var cover3 = ""
                // Up to three covers are used, each with "/mini" appended; for example a list of
                // five URLs fills all three slots from its first three entries, while a single URL
                // leaves the second and third slots empty.
                if (folderCover == null || folderCover.size == 0) {
                } else {
                    when (folderCover.size) {
                        1 -> {
                            cover = folderCover[0] + "/mini"
                        }
                        2 -> {
                            cover = folderCover[0] + "/mini"
                            cover2 = folderCover[1] + "/mini"
                        }
                        else -> {
                            cover = folderCover[0] + "/mini"
                            cover2 = folderCover[1] + "/mini"
                            cover3 = folderCover[2] + "/mini"
                        }
                    }
                }
                // An empty slot first clears any Glide request on the view so a late Glide result
                // cannot overwrite the default image, which is then loaded through Coil.
                if (TextUtils.isEmpty(cover)) {
                    GlideApp.with(context).clear(ivItemCover)
                    ivItemCover.context.imageLoader.enqueue(
                        ImageRequest.Builder(ivItemCover.context).data(R.mipmap.ic_default_image)
                            .target(ivItemCover).build()
                    )
                } else {
                    // Remote covers are loaded through Glide with a referer header attached to the
                    // request.
                    val httpUrl = GlideUrl(
                        cover, LazyHeaders.Builder().addHeader("referer", "https://www.appsite.example")
                            .build()
                    )
                    GlideApp.with(context).load(httpUrl).into(ivItemCover)
                }
                if (TextUtils.isEmpty(cover2)) {
                    GlideApp.with(context).clear(ivItemCover2)
                    ivItemCover2.context.imageLoader.enqueue(
                        ImageRequest.Builder(ivItemCover2.context).data(R.mipmap.ic_default_image)
                            .target(ivItemCover2).build()
                    )
                } else {
                    val httpUrl = GlideUrl(
                        cover2, LazyHeaders.Builder().addHeader("referer", "https://www.appsite.example")
                            .build()
                    )
                    GlideApp.with(context).load(httpUrl).into(ivItemCover2)
                }
                if (TextUtils.isEmpty(cover3)) {
                    GlideApp.with(context).clear(ivItemCover3)
                    ivItemCover3.context.imageLoader.enqueue(
                        ImageRequest.Builder(ivItemCover3.context).data(R.mipmap.ic_default_image)
                            .target(ivItemCover3).build()
                    )
                } else {
                    val httpUrl = GlideUrl(
                        cover3, LazyHeaders.Builder().addHeader("referer", "https://www.appsite.example")
                            .build()
                    )
                    GlideApp.with(context).load(httpUrl).into(ivItemCover3)
                }
                // Being subscribed overrides the lock: only a locked item in an unsubscribed tree
                // shows the lock icon and dims its covers to 30% opacity.
                val isLock = item.lock
                if (item.subscribed_status == 1) { //已订阅
                    holder.getView<ImageView>(R.id.ivItemLock).visibility = View.GONE
                    holder.getView<LinearLayout>(R.id.llItemCover).alpha = 1.0f
                } else {
                    if (isLock) {
                        holder.getView<ImageView>(R.id.ivItemLock).visibility = View.VISIBLE
                        holder.getView<LinearLayout>(R.id.llItemCover).alpha = 0.3f
                    } else {
                        holder.getView<ImageView>(R.id.ivItemLock).visibility = View.GONE
                        holder.getView<LinearLayout>(R.id.llItemCover).alpha = 1.0f
                    }
                }
                // The nested list gets a new vertical layout manager on every bind, replacing
                // whatever the recycled holder had.
                val rvItemNode = holder.getView<RecyclerView>(R.id.rvItemNode)
                val layoutManager = LinearLayoutManager(context)
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                rvItemNode.layoutManager = layoutManager
                val rvTwoAdapter = ListSubscriptionNode3Adapter()
                rvItemNode.adapter = rvTwoAdapter
                // Each bind creates a fresh child adapter. An expanded row with loaded data is
                // refilled from item.content and shown; otherwise children appear only after an
                // arrow click fills the adapter from item.content or from the network.
                rvItemNode.visibility = View.GONE
                if (item.isExpanded && item.isLoad) {
                    rvTwoAdapter.setList(item.content)
                    rvItemNode.visibility = View.VISIBLE
                }

                // The click handler captures this bind's rvItemNode and rvTwoAdapter, so fetched
                // children land in the adapter that is currently attached.
                holder.getView<RelativeLayout>(R.id.rlNodeArrow).setOnClickListener {
                    // Collapsing also clears the expanded flag on children and grandchildren, so
                    // reopening shows them collapsed.
                    if (item.isExpanded) { //关闭
                        item.isExpanded = false
                        rvItemNode.visibility = View.GONE
                        holder.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_normal)
                        holder.getView<View>(R.id.ivNodeArrow2).visibility = View.GONE
                        item.content?.let { list ->
                            list.forEach { bean ->
                                bean.isExpanded = false
                                bean.content?.forEach { bean2 ->
                                    bean2.isExpanded = false
                                }
                            }
                        }
                    } else { //打开
                        item.isExpanded = true
                        rvItemNode.visibility = View.VISIBLE
                        holder.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_select)
                        holder.getView<View>(R.id.ivNodeArrow2).visibility = View.VISIBLE
                        // isLoad is set only by a successful fetch, so after a failed or empty
                        // first request the next expansion asks the network again.
                        if (item.isLoad) { //已获取到数据，直接填充
                            rvTwoAdapter.setList(item.content)
                        } else { //没有获取数据，去加载
                            // Items without _index are system directories fetched in pages of 20
                            // from page 0; the others are fetched in one request rooted at
                            // indexRootId.
                            if (TextUtils.isEmpty(item._index)) { //系统订阅目录
                                getSubscriptionContent(0, item, rvTwoAdapter)
                            } else { //非系统订阅目录
                                filterResourceFolder(0, item, rvTwoAdapter, item.indexRootId.toString())
                            }
                        }
                    }
                }
                // Style 0 children are folders; any other style is treated as the load-more row.
                rvTwoAdapter.setOnItemClickListener { adapter, view, position ->
                    val bean = rvTwoAdapter.getItem(position)
                    if (bean.style == 0) {
                        // A locked child in an unsubscribed tree opens the preview screen, passing
                        // the name and covers from _source when the child has an _index, as the
                        // parent row does.
                        if (bean.lock && item.subscribed_status != 1) { //已锁定
                            var segmentName = bean.name.toString()
                            var segmentFolderCover = bean.cover ?: ArrayList()
                            if (!TextUtils.isEmpty(bean._index)) {
                                segmentName = bean._source?.name.toString()
                                segmentFolderCover = bean._source?.cover ?: ArrayList()
                            }
                            goPreviewSubscriptionFolder(
                                bean.themeId.toString(), bean._id.toString(), segmentName,segmentFolderCover
                            )
                        } else { //未锁定或者订阅了
                            // Unlocked or subscribed children open the full folder screen, with a
                            // missing format list sent as empty.
                            goSubscriptionFolder(
                                bean.themeId.toString(),
                                bean._id.toString(),
                                bean.ids,
                                bean._index,
                                bean.format ?: ArrayList()
                            )
                        }
                    } else { // 加载更多
                        // Only system directories page, so only they react to the load-more row;
                        // resource directories are fetched in full.
                        if (TextUtils.isEmpty(item._index)) { //系统订阅目录
                            // The next page is requested before the placeholder is removed, but
                            // the response is handled later on the main thread, so the removal
                            // always happens first and the placeholder is no longer counted when
                            // the page total is checked.
                            getSubscriptionContent(item.page + 1, item, rvTwoAdapter)
                            // The load-more row is dropped from both the shown list and the cached
                            // content at the same position, so a new placeholder can be appended
                            // after the next page arrives.
                            rvTwoAdapter.removeAt(position)
                            (item.content as MutableList<SubscriptionContentBean>?)?.removeAt(position)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Binding errors are only logged, so a failing row may be left partly bound.
            Timber.i("-----------2error=${ex.message}")
        }
    }

    /**
     * Starts the preview screen with the child's theme, id, name and covers.
     */
    private fun goPreviewSubscriptionFolder(themeId: String, id: String, name:String, covers:List<String>) {
        // The covers are copied into an ArrayList because putStringArrayListExtra accepts only
        // that type.
        val coversTemp = ArrayList<String>()
        coversTemp.addAll(covers)
        val intent = Intent(context, PreviewSubscriptionActivity::class.java).apply {
            putExtra("themeId", themeId)
            putExtra("id", id)
            putExtra("name", name)
            putStringArrayListExtra("cover", coversTemp)
        }
        context.startActivity(intent)
    }

    /**
     * Chooses the target screen by whether the child has an index; paths carries the ancestor id
     * chain built when the children were fetched.
     */
    private fun goSubscriptionFolder(
        themeId: String,
        parentId: String,
        paths: ArrayList<String>?,
        index: String?,
        formatArray:List<String>
    ) {
        // The format extra is added only when non-empty, so the opened screen receives no format
        // key at all for an empty list.
        if (TextUtils.isEmpty(index)) { //普通目录
            val intent =
                Intent(context, SubscriptionFolderActivity::class.java).apply {
                    putExtra("themeId", themeId)
                    putExtra("id", parentId)
                    putStringArrayListExtra("paths", paths)
                    if (formatArray.isNotEmpty()){
                        putStringArrayListExtra("format", formatArray as ArrayList<String>)
                    }
                }
            context.startActivity(intent)
        } else { //资源目录
            val intent =
                Intent(context, SubscriptionResourceFolderActivity::class.java).apply {
                    putExtra("themeId", themeId)
                    putExtra("id", parentId)
                    putStringArrayListExtra("paths", paths)
                    // For resource folders the clicked folder's own id doubles as the root id.
                    putExtra("rootId", parentId)
                }
            context.startActivity(intent)
        }
    }

    /**
     * Fetches one page of children for a system directory and appends them, plus a load-more
     * placeholder when more remain, to both the nested adapter and the parent's cached content.
     */
    fun getSubscriptionContent(
        page: Int, subscriptionBean: SubscriptionContentBean,
        adapter: ListSubscriptionNode3Adapter
    ) {
        // The page is stored before the request so a later load-more asks for page + 1, and the
        // error path can step it back.
        subscriptionBean.page = page
        val params = mutableMapOf<String, Any>()
        params["page"] = page
        params["pageSize"] = 20
        params["type"] = "get2"
        params["uid"] = GlobalData.uid  //调用接口需要
        params["value"] = subscriptionBean._id.toString()
        // The same params map is signed and then sent as form fields; signing yields the header
        // values, and any missing value is sent as an empty string.
        val httpSignBean = AppAuthJavaUtils.getHttpSignBeanPost(
            "https://apigw.appsite.example/release/api/subscription/subscription" , params
        )
        val completeHeaders = mutableMapOf<String, String>()
        completeHeaders["Host"] = httpSignBean.host ?: ""
        completeHeaders["Accept"] = httpSignBean.accept ?: ""
        completeHeaders["x-date"] = httpSignBean.date ?: ""
        completeHeaders["Content-Type"] = httpSignBean.contentType ?: ""
        completeHeaders["Content-MD5"] = httpSignBean.contentMd5 ?: ""
        completeHeaders["Authorization"] = httpSignBean.authorization ?: ""

        RxHttp.postForm("https://apigw.appsite.example/release/api/subscription/subscription")
            .addAllHeader(completeHeaders as Map<String, String>)
            .addAll(params)
            .asParser(object : SimpleParser<ApiResponse<SubscriptionInfoBean>>() {})
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The parent is marked loaded even when the page is empty, so later expansions
                // reuse the cached content instead of refetching.
                subscriptionBean.isLoad = true
                val content = it.data.content as MutableList<SubscriptionContentBean>?
                val contentCount = it.data.content_count
                if (!content.isNullOrEmpty() && content.size != 0) {
                    // Example with content_count 45: page 0 brings 20 rows, and 0 + 20 < 45
                    // appends a placeholder; page 1 makes 20 + 20 = 40 < 45 and appends another;
                    // page 2 brings 5, and 40 + 5 = 45 appends none.
                    if ((subscriptionBean.content?.size ?: 0) + content.size < contentCount) { //有下一页
                        val item = SubscriptionContentBean().apply {
                            style = 1   //加载更多
                        }
                        content.add(item)
                    }
                    // The last row, which may be the placeholder, is flagged bottom so its lower
                    // connector line is hidden.
                    content.last().isBottom = true
                    // A copy of the parent's ids list gains the parent's own id, and each child
                    // receives it as its ancestor path, later sent as the "paths" extra.
                    val parentIds = ArrayList(subscriptionBean.ids)
                    parentIds.add(subscriptionBean._id.toString())
                    // Children inherit the parent's lock, theme, subscription state and bottom
                    // flag, and get tree level 3; children with an _index become their own index
                    // root.
                    content.forEach {
                        it.lock = subscriptionBean.lock
                        it.nodeNum = 3
                        it.isParentBottom = subscriptionBean.isBottom
                        it.themeId = subscriptionBean.themeId
                        it.ids = parentIds
                        it.subscribed_status = subscriptionBean.subscribed_status
                        if(!TextUtils.isEmpty(it._index)){
                            it.indexRootId = it._id
                        }
                        GlobalData.putSubscriptionContentBean(it)
                    }
                    // Page 0 replaces the list and the cached content, while later pages append to
                    // both.
                    if (page == 0) {
                        adapter.setList(content)
                        subscriptionBean.content = content
                    } else {
                        adapter.addData(content)
                        (subscriptionBean.content as MutableList<SubscriptionContentBean>?)?.addAll(content)
                    }
                }
            }, {
                Timber.i("--------sizeE=${it.message}")
                // A failed later page steps the page number back and re-adds a bottom placeholder,
                // so tapping it retries the same page; a failed page 0 leaves the list unchanged.
                if (page > 0) {
                    subscriptionBean.page = page - 1
                    val item = SubscriptionContentBean().apply {
                        style = 1   //加载更多
                        isParentBottom = subscriptionBean.isBottom
                        isBottom = true
                    }
                    adapter.addData(item)
                    (subscriptionBean.content as MutableList<SubscriptionContentBean>?)?.add(item)
                }
            })
    }

    //非系统订阅目录  拿到的是，包括子目录下面的所有数据，很多
    fun filterResourceFolder(
        page: Int,
        subscriptionBean: SubscriptionContentBean,
        adapter: ListSubscriptionNode3Adapter,
        rootId: String
    ) {
        // The filter endpoint returns every folder below the root in one response, hence the page
        // size of 1000 and no load-more handling.
        val params = mutableMapOf<String, Any>()
        params["page"] = page
        params["pageSize"] = 1000
        params["themeid"] = subscriptionBean.themeId.toString()
        params["type"] = "folder"
        params["uid"] = GlobalData.uid  //调用接口需要
        // The folder id is sent as a JSON object serialized into the value field.
        val folderValue = JSONObject()
        folderValue.put("folderid", rootId)
        params["value"] = folderValue.toString()
        val httpSignBean = AppAuthJavaUtils.getHttpSignBeanPost(
            "https://apigw.appsite.example/release/api/subscription/subscription_filter" , params
        )
        val completeHeaders = mutableMapOf<String, String>()
        completeHeaders["Host"] = httpSignBean.host ?: ""
        completeHeaders["Accept"] = httpSignBean.accept ?: ""
        completeHeaders["x-date"] = httpSignBean.date ?: ""
        completeHeaders["Content-Type"] = httpSignBean.contentType ?: ""
        completeHeaders["Content-MD5"] = httpSignBean.contentMd5 ?: ""
        completeHeaders["Authorization"] = httpSignBean.authorization ?: ""

        RxHttp.postForm("https://apigw.appsite.example/release/api/subscription/subscription_filter")
            .addAllHeader(completeHeaders as Map<String, String>)
            .addAll(params)
            .asParser(object : SimpleParser<ApiResponse<RequestSubscriptionFillerFolderBean>>() {})
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // All returned nodes are cached, but only direct children of this item, whose
                // _source parentid equals its _id, become rows.
                subscriptionBean.isLoad = true
                val beanList = ArrayList<SubscriptionContentBean>()
                val content = it.data.nodes ?: ArrayList()
                if (content.size != 0) {
                    content.forEach {
                        GlobalData.putSubscriptionContentBean(it)
                        // A child gets nodesCount 1 when another returned node names it as parent;
                        // for nodes A and C under this item and B under A, the rows are A and C,
                        // only A is marked as having subfolders, and C is flagged bottom.
                        if (it._source?.parentid.equals(subscriptionBean._id, ignoreCase = false)) {
                            content.forEach { made ->
                                if (it._id.equals(made._source?.parentid,ignoreCase = false)){
                                    it._source?.nodesCount = 1
                                    return@forEach
                                }
                            }
                            beanList.add(it)
                        }
                    }
                    if (beanList.size > 0){
                        beanList.last().isBottom = true
                    }
                    val parentIds = ArrayList(subscriptionBean.ids)
                    parentIds.add(subscriptionBean._id.toString())
                    beanList.forEach {
                        it.lock = subscriptionBean.lock
                        it.nodeNum = 3
                        it.isParentBottom = subscriptionBean.isBottom
                        it.themeId = subscriptionBean.themeId
                        it.ids = parentIds
                        it.subscribed_status = subscriptionBean.subscribed_status
                        // Rows keep the root id passed in, so their own expansion filters the same
                        // tree again.
                        it.indexRootId = rootId
                        GlobalData.putSubscriptionContentBean(it)
                    }
                    // An empty response leaves the adapter and cached content unchanged even
                    // though the item is now marked loaded.
                    adapter.setList(beanList)
                    subscriptionBean.content = beanList
                }
            }, {
                Timber.i("--------sizeE=${it.message}")
            })
    }

    //非系统订阅目录
    fun filterResourceFolder2(
        page: Int, subscriptionBean: SubscriptionContentBean,
        adapter: ListSubscriptionNode3Adapter
    ) {
        // Builds the same direct-children rows as filterResourceFolder, but from nodes already
        // cached in GlobalData and without any request.
        subscriptionBean.isLoad = true
        val content = GlobalData.subscriptionContentMap.values
        val beanList = ArrayList<SubscriptionContentBean>()
        if (content == null || content.size == 0) {
        } else {
            content.forEach {
                // Matching uses the same parentid rule as filterResourceFolder, so only nodes
                // cached by earlier fetches can appear here.
                if (it._source?.parentid.equals(subscriptionBean._id, ignoreCase = false)) {
                    content.forEach { made ->
                        if (it._id.equals(made._source?.parentid, ignoreCase = false)){
                            it._source?.nodesCount = 1
                            return@forEach
                        }
                    }
                    beanList.add(it)
                }
            }
            if (beanList.size > 0) {
                beanList.last().isBottom = true
            }
            val parentIds = ArrayList(subscriptionBean.ids)
            parentIds.add(subscriptionBean._id.toString())
            // Unlike the network path, this path does not set indexRootId on the rows it builds.
            beanList.forEach {
                it.lock = subscriptionBean.lock
                it.nodeNum = 3
                it.isParentBottom = subscriptionBean.isBottom
                it.themeId = subscriptionBean.themeId
                it.ids = parentIds
                it.subscribed_status = subscriptionBean.subscribed_status
                GlobalData.putSubscriptionContentBean(it)
            }
            adapter.setList(beanList)
            subscriptionBean.content = beanList
        }
    }
}
