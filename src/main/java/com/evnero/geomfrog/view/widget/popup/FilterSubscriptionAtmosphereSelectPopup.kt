/*
 * Shows a popup that lists a fixed set of atmosphere options, parsed from a JSON string held in
 * the class, and lets the user pick among them, starting from a selection the caller passes in.
 * All setup happens during construction: the layout is inflated, both buttons report to this
 * class, the list gets its adapter, the JSON becomes the rows, and the adapter receives the
 * preselected items and then the rows. A tap on either button is passed unchanged to the caller's
 * OnItemClickListener. The caller can then read the current picks through getSelectList, which
 * returns the adapter's selectList, or a new empty list if the adapter is null. The adapter field
 * is the only state that construction and later reads share.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.model.bean.AttributeListBean
import com.evnero.geomfrog.model.bean.SubscriptionAttributeBean
import com.evnero.geomfrog.view.adapter.FilterStyleAdapter
import com.google.gson.Gson

import kotlin.properties.Delegates

import razerdp.basepopup.BasePopupWindow

/**
 * 筛选：氛围
 */
class FilterSubscriptionAtmosphereSelectPopup(context: Context, selectList: MutableList<SubscriptionAttributeBean>, listener: OnItemClickListener) : BasePopupWindow(context), View.OnClickListener {

    /**
     * Delegates.notNull makes a read before assignment throw IllegalStateException. The init block
     * assigns these three views right after setContentView, so they are usable once the
     * constructor returns; reading them earlier during construction would throw.
     */
    private var tvPopupResult: TextView by Delegates.notNull()
    private var tvPopupCancel: TextView by Delegates.notNull()
    private var rvPopupList: RecyclerView by Delegates.notNull()
    /**
     * The rows shown by the adapter start as an empty list, and the init block replaces them with
     * the parsed children. If parsing fails, this empty value remains, and the popup opens with no
     * rows but still has working buttons.
     */
    private var list: List<SubscriptionAttributeBean> = mutableListOf()
    /**
     * The root object of the option tree. Its children array supplies the rows, and every child
     * repeats one text in id, name and value and sets pId to the root's id. Gson maps only fields
     * that AttributeListBean declares, so keys the bean lacks, such as key here, are skipped
     * silently. Any entry added must keep valid JSON: commas between objects, none after the last
     * one, and escaped quotes inside this Kotlin string.
     */
    private val json =
        " {\n" +
                "      \"id\": \"氛围\",\n" +
                "      \"name\": \"氛围\",\n" +
                "      \"pId\": \"\",\n" +
                "      \"value\": \"氛围\",\n" +
                "      \"children\": [\n" +
                "        {\n" +
                "          \"id\": \"Art Deco 艺术装饰风格\",\n" +
                "          \"name\": \"Art Deco 艺术装饰风格\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"Art Deco 艺术装饰风格\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"wabi sabi 侘寂美学\",\n" +
                "          \"name\": \"wabi sabi 侘寂美学\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"wabi sabi 侘寂美学\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"寂美风\",\n" +
                "          \"name\": \"寂美风\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"寂美风\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"浪漫优雅\",\n" +
                "          \"name\": \"浪漫优雅\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"浪漫优雅\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"轻奢主义\",\n" +
                "          \"name\": \"轻奢主义\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"轻奢主义\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"意式低奢\",\n" +
                "          \"name\": \"意式低奢\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"意式低奢\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"低调奢华\",\n" +
                "          \"name\": \"低调奢华\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"低调奢华\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"时尚轻奢\",\n" +
                "          \"name\": \"时尚轻奢\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"时尚轻奢\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"奢华\",\n" +
                "          \"name\": \"奢华\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"奢华\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"雅奢\",\n" +
                "          \"name\": \"雅奢\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"雅奢\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"极简主义\",\n" +
                "          \"name\": \"极简主义\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"极简主义\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"简约\",\n" +
                "          \"name\": \"简约\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"简约\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"少即是多\",\n" +
                "          \"name\": \"少即是多\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"少即是多\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"原木风\",\n" +
                "          \"name\": \"原木风\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"原木风\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"禅意\",\n" +
                "          \"name\": \"禅意\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"禅意\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"休闲自然\",\n" +
                "          \"name\": \"休闲自然\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"休闲自然\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"清新明亮\",\n" +
                "          \"name\": \"清新明亮\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"清新明亮\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"文艺清新\",\n" +
                "          \"name\": \"文艺清新\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"文艺清新\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"朴素自然\",\n" +
                "          \"name\": \"朴素自然\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"朴素自然\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"绿植的魅力\",\n" +
                "          \"name\": \"绿植的魅力\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"绿植的魅力\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"朴素水泥\",\n" +
                "          \"name\": \"朴素水泥\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"朴素水泥\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"休闲\",\n" +
                "          \"name\": \"休闲\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"休闲\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"厚重\",\n" +
                "          \"name\": \"厚重\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"厚重\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"轻盈\",\n" +
                "          \"name\": \"轻盈\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"轻盈\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"典雅\",\n" +
                "          \"name\": \"典雅\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"典雅\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"性冷淡\",\n" +
                "          \"name\": \"性冷淡\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"性冷淡\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"高级灰\",\n" +
                "          \"name\": \"高级灰\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"高级灰\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"高级黑\",\n" +
                "          \"name\": \"高级黑\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"高级黑\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"黑白灰\",\n" +
                "          \"name\": \"黑白灰\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"黑白灰\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"几何魅力\",\n" +
                "          \"name\": \"几何魅力\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"几何魅力\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"金属元素\",\n" +
                "          \"name\": \"金属元素\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"金属元素\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"色彩碰撞\",\n" +
                "          \"name\": \"色彩碰撞\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"色彩碰撞\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"前卫时尚\",\n" +
                "          \"name\": \"前卫时尚\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"前卫时尚\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"艺术格调\",\n" +
                "          \"name\": \"艺术格调\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"艺术格调\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"都市摩登主义\",\n" +
                "          \"name\": \"都市摩登主义\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"都市摩登主义\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"徽派文化\",\n" +
                "          \"name\": \"徽派文化\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"徽派文化\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"徽派建筑\",\n" +
                "          \"name\": \"徽派建筑\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"徽派建筑\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"大都会风&港风\",\n" +
                "          \"name\": \"大都会风&港风\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"大都会风&港风\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"怀旧复古\",\n" +
                "          \"name\": \"怀旧复古\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"怀旧复古\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"古典中式\",\n" +
                "          \"name\": \"古典中式\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"古典中式\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"东方禅意\",\n" +
                "          \"name\": \"东方禅意\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"东方禅意\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"东方美学\",\n" +
                "          \"name\": \"东方美学\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"东方美学\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"西洋古典\",\n" +
                "          \"name\": \"西洋古典\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"西洋古典\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"异域风情\",\n" +
                "          \"name\": \"异域风情\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"异域风情\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"台式风\",\n" +
                "          \"name\": \"台式风\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"台式风\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"情迷地中海\",\n" +
                "          \"name\": \"情迷地中海\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"情迷地中海\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"波西米亚\",\n" +
                "          \"name\": \"波西米亚\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"波西米亚\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"托斯卡纳\",\n" +
                "          \"name\": \"托斯卡纳\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"托斯卡纳\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"新亚洲\",\n" +
                "          \"name\": \"新亚洲\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"新亚洲\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"巴洛克&洛可可\",\n" +
                "          \"name\": \"巴洛克&洛可可\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"巴洛克&洛可可\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"怀旧复古&古朴风\",\n" +
                "          \"name\": \"怀旧复古&古朴风\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"怀旧复古&古朴风\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"网红风&INS风\",\n" +
                "          \"name\": \"网红风&INS风\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"网红风&INS风\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"中西结合&东情西韵\",\n" +
                "          \"name\": \"中西结合&东情西韵\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"中西结合&东情西韵\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"童趣&亲子主题\",\n" +
                "          \"name\": \"童趣&亲子主题\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"童趣&亲子主题\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"民国风情&海派文化&旧上海\",\n" +
                "          \"name\": \"民国风情&海派文化&旧上海\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"民国风情&海派文化&旧上海\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"星际太空元素&科幻风&科技感&未来感\",\n" +
                "          \"name\": \"星际太空元素&科幻风&科技感&未来感\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"星际太空元素&科幻风&科技感&未来感\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"小美式&现代美式\",\n" +
                "          \"name\": \"小美式&现代美式\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"小美式&现代美式\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"海派文化&旧上海民国风情\",\n" +
                "          \"name\": \"海派文化&旧上海民国风情\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"海派文化&旧上海民国风情\"\n" +
                "        },\n" +
                "        {\n" +
                "          \"id\": \"工业风&机械感&赛博朋克\",\n" +
                "          \"name\": \"工业风&机械感&赛博朋克\",\n" +
                "          \"pId\": \"氛围\",\n" +
                "          \"value\": \"工业风&机械感&赛博朋克\"\n" +
                "        }\n" +
                "      ],\n" +
                "      \"key\": \"atmosphere\"\n" +
                "    }"
    /**
     * Set once from the constructor argument and never reassigned in this class, so in practice it
     * is non-null. The safe call in onClick only guards the declared nullable type.
     */
    private var mListener: OnItemClickListener? = listener
    /**
     * Nullable only because it is assigned inside init. After construction it always holds the
     * adapter attached to rvPopupList, and getSelectList reads the selection from it.
     */
    private  var adapter: FilterStyleAdapter? = null

    /**
     * The order matters here: the content view must be set before any findViewById call, and the
     * adapter must exist before it is attached and before the selection and rows are handed to it.
     * Each step uses what the previous one created.
     */
    init {
        // createPopupById inflates the layout through the BasePopupWindow library, and
        // setContentView installs it as the popup body. The three IDs looked up next must exist in
        // that layout, or findViewById fails when a non-null view is expected.
        setContentView(createPopupById(R.layout.popup_filter_format))
        tvPopupResult = findViewById(R.id.tvPopupResult)
        tvPopupCancel = findViewById(R.id.tvPopupCancel)
        rvPopupList = findViewById(R.id.rvPopupList)
        // Both buttons share this class as their listener. onClick does not tell them apart and
        // forwards the view itself, so the caller has to compare the view's id to decide between
        // confirming and cancelling.
        tvPopupResult.setOnClickListener(this)
        tvPopupCancel.setOnClickListener(this)
        // Gives a single-column list. Vertical is already LinearLayoutManager's default, so the
        // apply block just states it outright.
        rvPopupList.layoutManager = LinearLayoutManager(context).apply { orientation = RecyclerView.VERTICAL }
        // A new adapter is created for each popup, so the selection state belongs to this
        // instance. A second popup built with the same selectList starts from that list again, not
        // from whatever the user ticked in an earlier popup.
        adapter = FilterStyleAdapter()
        rvPopupList.adapter = adapter

        // Parsing runs inside a try block, so malformed JSON or a mismatch between the JSON and
        // the bean types cannot stop the popup from being built. In that case list keeps its empty
        // initial value, and the steps that follow still run.
        try {
            // Gson builds an AttributeListBean from the root object, and children becomes the
            // rows. If the array is missing or null, the elvis operator falls back to an empty
            // list, so list is never null. For example, a root with only id and name gives zero
            // rows instead of an exception.
            list = Gson().fromJson(json, AttributeListBean::class.java).children ?: mutableListOf()
        } catch (e: Exception) {
        }
        // The caller's preselected items go to the adapter before the rows do. This list is the
        // same object the caller passed in, and nothing here makes a copy first.
        adapter?.setSelectData(selectList)
        // The parsed options become the visible rows, with one row per child object in the order
        // of the JSON array. Reordering the array changes only the order on screen.
        adapter?.setList(list)
        // Makes the popup's own background transparent, so only what the inflated layout draws is
        // visible behind and around the content.
        setBackgroundColor(context.resources.getColor(R.color.transparent))
    }

    /**
     * Runs for both tvPopupResult and tvPopupCancel, since each registered this class in init. It
     * does not dismiss the popup or read the selection itself; the caller's listener decides what
     * happens next.
     */
    override fun onClick(v: View?) {
        // A null view is ignored, and a non-null one is forwarded as is. The listener gets the
        // tapped view, not a position or a data item, and can call getSelectList afterwards to get
        // the chosen SubscriptionAttributeBean entries.
        v?.let { mListener?.setOnItemClick(it) }
    }

    /**
     * 获取选择的数据
     */
    fun getSelectList(): MutableList<SubscriptionAttributeBean> = adapter?.selectList ?: mutableListOf()
}
