/*
 * Shows the cards of one folder as pages in a ViewPager2 and fetches them in pages through
 * CardPresenter. onCreate reads the folder id, sort order and start index from the intent.
 * initView wires the clicks and the page callback, and initData attaches the presenter and calls
 * refresh to request page 0. The presenter answers through setCards, setCardInfo and
 * openFileReader. setCards feeds setAdapter, which either jumps to the requested index or keeps
 * loading pages. Results from CardMoreInfoActivity under request code 1005 decide whether to
 * reload everything, re-fetch the current card, or defer a reload to onResume.
 */
package com.evnero.geomfrog.folder.ui.card

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import coil.load
import coil.transform.CircleCropTransformation

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.widget.cust.ViewPager2Container
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.adapter.ShowCardAdapter
import com.evnero.geomfrog.folder.contract.ICardContract
import com.evnero.geomfrog.folder.presenter.CardPresenter
import com.evnero.geomfrog.folder.ui.card.more.CardMoreInfoActivity
import com.blankj.utilcode.util.TimeUtils
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import com.umeng.socialize.UMShareAPI

class CardActivity : BaseActivity(), ICardContract.View, View.OnClickListener,
    ValueCallback<String> {
    // 与适配器共用同一个列表，加载更多时由适配器追加数据
    private var data: MutableList<CardBean> = ArrayList()
    private var adapter: ShowCardAdapter? = null
    /**
     * Starts at 0 and is reset by refresh. loadData raises it before each request, and setCards
     * and setAdapter read it to choose between replacing the list and appending to it.
     */
    private var page = 0;  //请求第几页数据
    /**
     * Set when a page returns fewer than 50 cards. For example, 50 cards keeps loading open, while
     * 49 marks the end, after which loadData sends no more requests.
     */
    private var isEnd: Boolean = false //列表是否滑到底了
    private var folderId: Int = 0; //某个文件夹的ID
    private var lastPage = 0; //传递过来的参数，上一个Activity的页码
    /**
     * Target pager position to show once enough cards are loaded.
     */
    private var index: Int = 0; //某一项的position
    /**
     * Stays true until the pager has been moved to index once, so later pages don't pull the view
     * back.
     */
    private var location = true;//是否定位到指定界面
    private var position = 0; //ViewPager选中的position
    private var presenter: CardPresenter? = null;
    /**
     * Recomputed in setCardInfo and sent to CardMoreInfoActivity as "size".
     */
    private var size = 0; //卡片总数
    /**
     * Set by result type 3 and consumed in onResume.
     */
    private var isNeedRefrsh = false; //是否需要刷新界面
    private var curCardBean: CardBean? = null; //当前选中的卡片bean
    private var isTeam: Boolean = false; //是否是小组文件夹
    /**
     * Stays -1 until the presenter reports the user's role through setFolderIdentity.
     */
    private var identity = -1;//在该文件夹的身份
    private var sort: String = "";//排序规则

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card2)
        index = intent.getIntExtra("index", 0);
        folderId = intent.getIntExtra("folderId", 0);
        lastPage = intent.getIntExtra("pageIndex", 0);
        sort = intent.getStringExtra("sort") ?: "";
        isTeam = intent.getBooleanExtra("isTeamFolder", false);
        if (folderId <= 0) {
            showToast("该图板不存在！");
            finish();
        }
        initView()
        initData()
    }

    private fun initView() {
        findViewById<LinearLayout>(R.id.llCardBack).setOnClickListener(this)//返回键
        findViewById<LinearLayout>(R.id.llCardMore).setOnClickListener(this)//菜单按钮
        findViewById<LinearLayout>(R.id.llCardMoreOne).setOnClickListener(this)//菜单弹框按钮1
        findViewById<LinearLayout>(R.id.llCardMoreTwo).setOnClickListener(this)//菜单弹框按钮2
        findViewById<LinearLayout>(R.id.llCardMoreThree).setOnClickListener(this)//菜单弹框按钮3
        findViewById<LinearLayout>(R.id.llCardMoreFour).setOnClickListener(this)//菜单弹框按钮4
        findViewById<LinearLayout>(R.id.llCardOpenSource).setOnClickListener(this)//菜单弹框按钮5 打开源文件

        adapter = ShowCardAdapter();
        findViewById<ViewPager2>(R.id.viewpager).adapter = adapter;
        // Keeps four pages on each side of the current one built.
        findViewById<ViewPager2>(R.id.viewpager).offscreenPageLimit = 4
        findViewById<ViewPager2>(R.id.viewpager).setPageTransformer(object :
            ViewPager2.PageTransformer {
            override fun transformPage(page: View, position: Float) {
            }
        })
        findViewById<ViewPager2>(R.id.viewpager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Indexes data directly with the pager position, so data must hold the same items the
            // adapter shows. Reaching the last item requests the next page before the info panel
            // is updated.
            override fun onPageSelected(newPosition: Int) {
                super.onPageSelected(newPosition)
                position = newPosition;
                if (position == data.size - 1) {//滑到最后一页
                    loadData()
                }
                setCardInfo(data[newPosition])
                presenter?.addHistoryCard(data[newPosition])
            }
        })
        findViewById<ViewPager2Container>(R.id.vpcCard).setSlideLisenter(object :
            ViewPager2Container.SlideLisenter {
            override fun slideUp() {
            }
        })
    }

    /**
     * refresh calls getFolder with only the page and sort, so the presenter must be attached and
     * given the folder id before refresh runs.
     */
    private fun initData() {
        presenter = CardPresenter();
        presenter?.attachView(this)
        presenter?.start()
        presenter?.setFolderId(folderId)
        refresh()
    }

    /**
     * The "index" tab value is not in button order: More and MoreOne both open 0, MoreTwo opens 1,
     * MoreThree opens 3 and MoreFour opens 2.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llCardBack -> finish()
            R.id.llCardBottomBack -> finish()
            R.id.llCardMore -> {
                goCardMoreActivity(0)
            }
            R.id.llCardMoreOne -> {
                goCardMoreActivity(0)
            }
            R.id.llCardOpenSource -> {
                openSource()
            }
            R.id.llCardMoreTwo -> {
                goCardMoreActivity(1)
            }
            R.id.llCardMoreThree -> {
                goCardMoreActivity(3)
            }
            R.id.llCardMoreFour -> {
                goCardMoreActivity(2)
            }
            else -> {}
        }
    }

    /**
     * Only identity is kept; it is forwarded to CardMoreInfoActivity.
     */
    override fun setFolderIdentity(identity: Int, isTeam: Boolean) {
        this.identity = identity;
    }

    /**
     * A null list is ignored and leaves isEnd unchanged. On page 0 the returned list itself
     * becomes data, and later pages go to the adapter through setAdapter.
     */
    override fun setCards(list: MutableList<CardBean>?) {
        if (list == null) return;
        if (list.size < 50) {
            isEnd = true
        }
        if (page == 0) {//刷新
            data = list;
            setAdapter(list);
            if (list.isEmpty()) {
                showToast("当前文件夹为空！")
            }
        } else {//加载
            setAdapter(list);
        }
    }

    /**
     * An empty list returns before positioning. If data is still no longer than index, another
     * page is requested. For example, with index 120 and full 50-card pages, loading continues as
     * the adapter appends to data until data holds more than 120 cards, or until isEnd stops it.
     */
    private fun setAdapter(list: MutableList<CardBean>?) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (page == 0) {
            adapter?.setNewInstance(list)
        } else {
            adapter?.addData(list);
        }
        if (location) {
            if (data.size > index) {
                findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(index, false)
                location = false;
            } else {
                loadData();
            }
        }
    }

    /**
     * Either runs the deferred full reload or re-fetches the card at the current position so edits
     * made elsewhere appear. The size check skips the fetch when the list is empty.
     */
    override fun onResume() {
        super.onResume()
        if (isNeedRefrsh) {
            refresh();
        } else {
            if (data.size > position) {
                presenter?.getCard(data[position].cardId)
            }
        }
    }

    /**
     * Flags and page are reset before the request so that setCards treats the answer as a
     * replacement. Clearing data in place and notifying the adapter empties the pager at once.
     */
    override fun refresh() {
        isNeedRefrsh = false;
        isEnd = false;
        page = 0; //请求第几页数据
        data.clear();
        adapter?.notifyDataSetChanged()
        presenter?.getFolder(page, sort);
    }

    /**
     * Increments page before requesting, so each call asks for the page after the last one
     * requested.
     */
    private fun loadData() {
        if (isEnd) return
        val nextPage = ++page
        presenter?.getFolder(nextPage, sort);
    }

    /**
     * The counter reads "index/size". size is the loaded count unless the first card's index is
     * larger; for example, with 50 cards loaded and data[0].index equal to 120, it shows "n/120".
     */
    override fun setCardInfo(cardBean: CardBean?) { //设置卡片上的信息
        if (cardBean == null) return;
        curCardBean = cardBean;
        size = data.size
        var text = curCardBean?.index.toString();
        if (data[0].index > size) {
            size = data[0].index
        }
        findViewById<TextView>(R.id.tvCardIndex).text = "$text/$size";
        val title = cardBean.name
        if (title.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvCardInfoTitle).text = ""
        } else {
            findViewById<TextView>(R.id.tvCardInfoTitle).text = title;
        }
        val desc = cardBean.description
        if (desc.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvCardInfoDesc).text = "";
            findViewById<TextView>(R.id.tvCardInfoDesc).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvCardInfoDesc).text = desc;
            findViewById<TextView>(R.id.tvCardInfoDesc).visibility = View.VISIBLE
        }
        val createrinfo = cardBean.createrInfo;
        var photo = createrinfo?.photo ?: "";
        var name = createrinfo?.username ?: "";
        if (photo.isNotEmpty()) {
            findViewById<ImageView>(R.id.ivCardUserHead).load(photo) {
                transformations(CircleCropTransformation())
            }
        }
        findViewById<TextView>(R.id.tvCardUserName).text = name;
        // addedTime is cast to Double. A null or non-Double value throws, which is caught and
        // logged, and the previous date text stays.
        try {
            val date = TimeUtils.millis2String(
                (cardBean.addedTime as Double).toLong(), "yyyy年MM月dd日"
            );//转换成日期
            findViewById<TextView>(R.id.tvCardDate).text = date
        } catch (ex: Exception) {
            Log.i("---error--", ex.message.toString())
        }
        // A case-insensitive check of the image extension chooses the label. openSource uses the
        // same extension list to decide how to open the card.
        var source = cardBean.source ?: "";
        if (source.endsWith(".jpg", true) || source.endsWith(".jpeg", true)
            || source.endsWith(".png", true) || source.endsWith(".gif", true)
            || source.endsWith(".webp", true)
        ) {
            findViewById<TextView>(R.id.tvCardOpenSource).text = "查看原图"
        } else {
            findViewById<TextView>(R.id.tvCardOpenSource).text = "打开源文件"
        }

    }

    /**
     * Dispatches by document type first, then by extension. For a memo, source is parsed as the
     * memo id, and a non-numeric value throws NumberFormatException, which is swallowed. Any
     * source that is not a memo, a web page or an image is handed to the presenter to fetch.
     */
    private fun openSource() {
        val cardBean = data.getOrNull(position) ?: return;
        val source = cardBean.source ?: "";
        val documentType = cardBean.documenttype;
        if ("memo" == documentType) {//便签
            try {
                ARouter.getInstance().build("/note/EditNoteActivity")
                    .withInt("type", 1).withLong("memoId", source.toLong())
                    .navigation()
            } catch (ex: Exception) {

            }
        } else if ("html" == documentType) {//网页
            ARouter.getInstance().build("/user/CommonWebviewActivity")
                .withString("url", source)
                .navigation()
        } else if (source.endsWith(".jpg", true) || source.endsWith(".jpeg", true)
            || source.endsWith(".png", true) || source.endsWith(".gif", true)
            || source.endsWith(".webp", true)
        ) {
            val intent = Intent(mContext, ShowImageActivity::class.java);
            intent.putExtra("url", source);
            intent.putExtra("cardId", cardBean.cardId);
            startActivity(intent)
        } else {
            showToast("正在获取源文件，请稍等...");
            presenter?.downloadImage2(source)
        }
    }

    /**
     * Sends the current card, pager position, card count, tab number and role. Request code 1005
     * is matched in onActivityResult.
     */
    private fun goCardMoreActivity(type: Int) {
        val intent = Intent(this, CardMoreInfoActivity::class.java)
        intent.putExtra("cardId", curCardBean?.cardId)
        intent.putExtra("folderId", folderId)
        intent.putExtra("position", position);
        intent.putExtra("index", type);
        intent.putExtra("size", size)
        intent.putExtra("icon", curCardBean?.icon)
        intent.putExtra("isTeamFolder", isTeam)
        intent.putExtra("identity", identity)
        startActivityForResult(intent, 1005)//修改卡片信息删除卡片需要刷新界面
    }

    /**
     * Every result is passed to UMShareAPI first. Type 2 (delete) reloads everything, and type 1
     * (edit) re-fetches only the current card. Type 3 (move) only sets a flag; onActivityResult
     * runs before onResume, so the full refresh happens there right after.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 1005) { //修改卡片信息/移动卡片 都需要刷新界面
            var type = data?.getIntExtra("type", 0);
            Log.i("----type---", type.toString())
            when (type) {
                2 -> {//删除刷新界面
                    refresh()
                }

                1 -> {//修改卡片信息刷新当前卡片信息
                    val cardBean = curCardBean
                    if (cardBean != null) {
                        presenter?.getCard(cardBean.cardId)
                    }
                }

                3 -> {//移动卡片，再更新界面
                    isNeedRefrsh = true;
                }
                else -> {
                }
            }
        }
    }

    //源文件打开相关
    override fun openFileReader(pathName: String?) { //打开源文件
        // An empty or null path ends with a toast and doesn't reach QbSdk.
        if (pathName.isNullOrEmpty()) {
            showToast("找不到源文件！")
            return;
        }
        // This activity is passed as the ValueCallback, so QbSdk reports back through
        // onReceiveValue. The return code is only logged.
        var ret = QbSdk.openFileReader(mContext, pathName, null, this);
        Log.i("---ret----", "---ret---=$ret")
    }

    /**
     * The value from QbSdk is only logged; nothing else acts on it.
     */
    override fun onReceiveValue(p0: String?) {
        Log.i("---rv----", "---p0---=$p0")
    }
}
