/*
 * Renders the top-level rows of the subscription tree and fills in their children. convert shows a
 * FirstNode's theme name, a remaining-time label, up to three cover thumbnails and an arrow icon.
 * Its arrow click either toggles a node that is already loaded, or marks it loaded, expands it and
 * asks the shared subscription view model for its contents. getSubscriptionContent fetches one
 * signed page of second-level items, and handlerData builds levels two to five from a flat list.
 * Both attach the result to the FirstNode, set loaded, then post a message so the handler expands
 * that adapter position.
 */
package com.evnero.geomfrog.view.adapter.subscription.tree

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.sign.AppAuthJavaUtils
import com.evnero.geomfrog.common.network.sign.HttpSignBean
import com.evnero.geomfrog.folder.ui.node.FirstNode
import com.evnero.geomfrog.model.bean.FifthNode
import com.evnero.geomfrog.model.bean.FourthNode
import com.evnero.geomfrog.model.bean.SecondNode
import com.evnero.geomfrog.model.bean.SubscriptionContentBean
import com.evnero.geomfrog.model.bean.SubscriptionInfoBean
import com.evnero.geomfrog.model.bean.ThirdNode
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rxhttp.wrapper.param.RxHttp
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale

class SubscriptionFirstProvider(private var type: Int) : BaseNodeProvider() {
    /**
     * View type 1 marks first-level rows, and each such row inflates the layout given by layoutId
     * below.
     */
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.item_rv_folder_node_one

    /**
     * Messages with what = 1 carry a row position in arg1, so expandOrCollapse runs later on the
     * looper of the thread that created the provider, not inside the loading code.
     */
    private val handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    Timber.i("------------isExpand=8")
                    getAdapter()?.expandOrCollapse(msg.arg1, true, true, SubscriptionTreeAdapter.EXPAND_COLLAPSE_PAYLOAD)
                }
            }
        }
    }


    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast expects this provider to receive only FirstNode items; any other node type
        // throws ClassCastException here.
        val node = item as FirstNode
        helper.setText(R.id.item_title_tv, node.title)
        val bean: SubscriptionInfoBean? = node.subscriptionBean

        //增加一级目录名
        val theme_name = bean?.theme_name
        // The title set from node.title just above is always replaced here: a non-empty theme name
        // wins, and a null bean or blank name falls back to the fixed placeholder text.
        if (!TextUtils.isEmpty(theme_name)) {
            helper.setText(R.id.item_title_tv, theme_name)
        } else {
            helper.setText(R.id.item_title_tv, "未命名")
        }

        //增加倒计时功能
        if (bean?.subscribed_status == 1) {      //表明已经购买订阅
            // Only subscribed themes get a time span. The end date is parsed as yyyy-MM-dd in the
            // device locale and measured from now with precision 1, so an end date already past
            // yields a span starting with a minus sign.
            val end = bean?.subscribed_period?.end ?: ""
            val s1 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val millis = TimeUtils.string2Millis(end, s1)
            val now = TimeUtils.getFitTimeSpanByNow(millis, 1)
            // An empty span clears the label instead of showing any count.
            if (TextUtils.isEmpty(now)) {
                helper.setText(R.id.item_count_tv, "")
            } else {
                if (now.startsWith("-")) {
                    helper.setText(R.id.item_count_tv, "已过期")
                } else {
                    helper.setText(R.id.item_count_tv, "剩余： $now")
                }
            }
        } else {    //表明试用皮交
            // Any status other than 1, including a null bean, shows the trial label.
            helper.setText(R.id.item_count_tv, "体验")
        }

        // A null cover list is treated as empty, so each thumbnail below falls back to the default
        // image.
        val themeCover: List<String> = bean?.theme_cover ?: mutableListOf()

        val ivCover: ImageView = helper.getView(R.id.ivItemCover)
        val ivCover2: ImageView = helper.getView(R.id.ivItemCover2)
        val ivCover3: ImageView = helper.getView(R.id.ivItemCover3)

        var cover = themeCover.getOrNull(0)
        var cover2 = themeCover.getOrNull(1)
        var cover3 = themeCover.getOrNull(2)

        // Each cover URL that exists gets the /mini suffix, for example x becomes x/mini; a
        // missing index stays null.
        cover = cover?.let { "$it/mini" }
        cover2 = cover2?.let { "$it/mini" }
        cover3 = cover3?.let { "$it/mini" }

        if (cover.isNullOrEmpty()) {
            GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivCover)
        } else {
            // Remote covers load with a fixed referer header; the second and third image views
            // repeat this same default-or-remote choice.
            val cover1 = LazyHeaders.Builder()
                .addHeader("referer", "https://www.sample-host.example")
                .build()
            GlideApp.with(context).load(GlideUrl(cover, cover1)).into(ivCover)
        }

        if (cover2.isNullOrEmpty()) {
            GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivCover2)
        } else {
            val cover1 = LazyHeaders.Builder()
                .addHeader("referer", "https://www.sample-host.example")
                .build()
            GlideApp.with(context).load(GlideUrl(cover2, cover1)).into(ivCover2)
        }

        if (cover3.isNullOrEmpty()) {
            GlideApp.with(context).load(R.mipmap.ic_default_image).into(ivCover3)
        } else {
            val cover1 = LazyHeaders.Builder()
                .addHeader("referer", "https://www.sample-host.example")
                .build()
            GlideApp.with(context).load(GlideUrl(cover3, cover1)).into(ivCover3)
        }

        // The arrow shows the expansion state the node had when this row was bound.
        if (node.isExpanded) {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_expand)
        } else {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_collapse)
        }
        // The first click on an unloaded node that has a bean expands it and starts the contents
        // request; later clicks only toggle. An unloaded node with a null bean ignores the click.
        helper.getView<RelativeLayout>(R.id.rlNodeArrow).setOnClickListener {
            if (!node.loaded) {
                if (bean != null) {
                    // loaded is set before the request, so taps while it is in flight take the
                    // toggle branch instead of issuing another request.
                    node.loaded = true
                    getAdapter()?.expandOrCollapse(helper.adapterPosition, true, true, SubscriptionTreeAdapter.EXPAND_COLLAPSE_PAYLOAD)


                    val childNode = node.childNode
                    // The current child count goes to the request, 0 when the node has no child
                    // list yet.
                    val count = childNode?.size ?: 0

                    // The shared view model holds this row's adapter position while its contents
                    // are requested.
                    MyApp.subscriptionLoadViewModel.position = helper.adapterPosition

                    MyApp.subscriptionLoadViewModel.requestSubscriptionContents(
                        bean.theme_id.toString(),
                        0,
                        2,
                        bean.theme_id.toString(),
                        bean.subscribed_status,
                        node,
                        node,
                        false,
                        count
                    )
                }
            } else {
                getAdapter()?.expandOrCollapse(helper.adapterPosition, true, true, SubscriptionTreeAdapter.EXPAND_COLLAPSE_PAYLOAD)
                // item is the same object as node; isExpanded is read after the toggle, so the
                // icon matches the new state.
                if (item.isExpanded) {
                    helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_expand)
                } else {
                    helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_folder_collapse)
                }
            }
        }
    }

    //按parentid逐层组装二到五级节点
    private fun handlerData(
        themeId: String,
        firstNode: FirstNode,
        position: Int,
        status: Int,
        insideList: List<SubscriptionContentBean>?
    ) {
        // Entries whose parentid equals themeId become SecondNodes, their children are entries
        // whose parentid is that entry's _id, and so on down to FifthNode. Example: A under
        // themeId, B under A, C under B, D under C gives A > B > C > D. Entries below the fifth
        // level, or whose parent chain never reaches themeId, are dropped. Every level rescans the
        // whole list.
        Timber.i("------------isExpand=6")
        val list: MutableList<BaseNode> = ArrayList()
        if (insideList != null && insideList.size != 0) {
            for (parent in insideList) {
                if (parent.parentid == themeId) {
                    val list1 = ArrayList<BaseNode>()
                    for (y in insideList) {
                        if (y.parentid == parent._id) {
                            val list2 = ArrayList<BaseNode>()
                            for (n in insideList) {
                                if (n.parentid == y._id) {
                                    val list3 = ArrayList<BaseNode>()
                                    val list4 = ArrayList<BaseNode>()
                                    for (d in insideList) {
                                        if (d.parentid == n._id) {
                                            // Every level copies the theme's subscription status
                                            // and themeId onto its node.
                                            val node = FifthNode(d)
                                            node.subscribed_status = status
                                            node.themeId = themeId
                                            list3.add(node)
                                        }
                                    }
                                    val node = FourthNode(list3, n)
                                    node.subscribed_status = status
                                    node.themeId = themeId
                                    list2.add(node)
                                }
                            }
                            val node = ThirdNode(list2, y)
                            node.subscribed_status = status
                            node.themeId = themeId
                            list1.add(node)
                        }
                    }
                    val node = SecondNode(list1, parent)
                    node.themeId = themeId
                    node.subscribed_status = status
                    list.add(node)
                }
            }
        }

        // The built list replaces any existing children, so a null or empty insideList leaves the
        // FirstNode with none.
        firstNode.childNode = list
        if (list.isNotEmpty()) {
            // Only the last SecondNode is flagged as the bottom row.
            val node = list[list.size - 1] as SecondNode
            node.isBottom = true
        }

        firstNode.loaded = true


        Timber.i("------------isExpand=7")

        // Expansion is posted to the handler rather than called directly; arg1 is the position the
        // caller passed in.
        val message = Message()
        message.arg1 = position
        message.what = 1
        handler.sendMessage(message)
    }

    fun getSubscriptionContent(
        id: String,
        subscriptionBean: SubscriptionInfoBean,
        baseNode: FirstNode,
        position: Int
    ) {
        // Page 0 replaces the children, and later pages append to them.
        val page = baseNode.childPage    //分页参数

        // A LinkedHashMap keeps insertion order, so the signing call and the form body list the
        // parameters in the same order.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["page"] = page
        params["pageSize"] = 20
        params["type"] = "get2"
        params["uid"] = GlobalData.uid
        params["value"] = id

        // The signing result supplies the header values, and any null field is sent as an empty
        // string.
        val bean: HttpSignBean = AppAuthJavaUtils.getHttpSignBeanPost(
            "https://apigw.sample-host.example/release/api/subscription/subscription",
            params
        )

        val headers: MutableMap<String, String> = LinkedHashMap()
        headers["Host"] = bean.host ?: ""
        headers["Accept"] = bean.accept ?: ""
        headers["x-date"] = bean.date ?: ""
        headers["Content-Type"] = bean.contentType ?: ""
        headers["Content-MD5"] = bean.contentMd5 ?: ""
        headers["Authorization"] = bean.authorization ?: ""

        // The same params map is both signed and posted as form fields. Results are observed on
        // the Android main thread, where the child list is changed.
        RxHttp.postForm("https://apigw.sample-host.example/release/api/subscription/subscription")
            .addAllHeader(headers)
            .addAll(params)
            .asParser(SubscriptionInfoResponseParser())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data: ApiResponse<SubscriptionInfoBean> ->
                val sum = data.data?.content_count ?: 0    //总条目
                val list1 = data.data?.content ?: mutableListOf()

                // An empty page returns early and leaves the children, loaded and expansion
                // untouched.
                if (list1.isNullOrEmpty()) {
                    return@subscribe
                }


                val list: MutableList<BaseNode> = ArrayList()
                for (x in list1) {
                    // Each content item becomes a SecondNode with an empty child list, so no
                    // deeper levels are built from this response.
                    val node = SecondNode(ArrayList(), x)
                    node.themeId = id
                    node.subscribed_status = subscriptionBean.subscribed_status
                    list.add(node)
                }

                Timber.i("---------se=" + list.size + "----=sum=" + sum)

                //处理加载更多事件
                if (page * 20 + list.size < sum) {
                    // A load-more node is appended while fewer than sum items have been fetched.
                    // With page 0, 20 items and sum 45, 20 < 45 adds one. With page 2 and 5 items,
                    // 40 + 5 = 45 adds none. It stores page, id and baseNode for the next request.
                    val node = SecondNode(ArrayList(), true)
                    node.isLoadMoreNode = true
                    node.themeId = id
                    node.page = page
                    node.value = id
                    node.subscribed_status = subscriptionBean.subscribed_status
                    node.parentNode = baseNode
                    list.add(node)
                }

                if (list?.isNotEmpty()!!) {
                    // The last node, which is the load-more node when one was added, is flagged as
                    // bottom.
                    val node = list.last() as SecondNode
                    node.isBottom = true
                }


                // If childNode is null, the new items are not attached at all.
                if (page == 0) {
                    baseNode.childNode?.clear()
                }
                baseNode.childNode?.addAll(list)

                baseNode.loaded = true
                Timber.i("------------isExpand=7")
                val message = Message()
                message.arg1 = position
                message.what = 1
                handler.sendMessage(message)
            }) { throwable: Throwable ->
                Timber.e(throwable, "subscription content request failed")
            }
    }
}
