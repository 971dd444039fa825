/*
 * Shows the user's top-level folders as a tree list so they can pick a destination for copying,
 * uploading or a similar card action. The presenter delivers folder pages through
 * `setFoldersData`; each page is filtered, wrapped as `FirstNode` items and fed to
 * `NodeTreeAdapter`, and every delivery asks for the next page until an empty one arrives. Tapping
 * a folder passes all launch extras on through ARouter to a first-level or a deeper selection
 * screen and closes this one. Creating a folder through `CreateFolderActivity` jumps straight to
 * the first-level screen for the new folder.
 */
package com.evnero.geomfrog.folder.ui.folder.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.bean.CardEditBean
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.bean.SingleFolderBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.ISelectFolderContract
import com.evnero.geomfrog.folder.presenter.SelectFolderPresenter
import com.evnero.geomfrog.folder.ui.folder.CreateFolderActivity
import com.evnero.geomfrog.folder.ui.node.FifthNode
import com.evnero.geomfrog.folder.ui.node.FirstNode
import com.evnero.geomfrog.folder.ui.node.FourthNode
import com.evnero.geomfrog.folder.ui.node.NodeTreeAdapter
import com.evnero.geomfrog.folder.ui.node.RootNode
import com.evnero.geomfrog.folder.ui.node.SecondNode
import com.evnero.geomfrog.folder.ui.node.ThirdNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.io.Serializable

class SelectFolderActivity : BaseActivity(), ISelectFolderContract.View {

    private var cardId: String? = null
    private var folderId_from = 0
    /**
     * Action type forwarded as `selectType`; `onCreate` falls back to "copy" when the extra is
     * absent.
     */
    private var type: String? = "copy"
    private var typeName: String? = null
    private var memoId: Long = 0
    private var webUrl:String? = null
    /**
     * Cards forwarded to the next screen; stays empty when the `cards` extra is missing or cannot
     * be cast.
     */
    private var uploadCards:MutableList<CardEditBean> =  mutableListOf()

    /**
     * Folders kept after filtering: replaced when page 0 arrives, appended to for later pages.
     */
    var data: MutableList<FolderBean> = ArrayList()
    var adapter: NodeTreeAdapter? = null
    /**
     * Mirrors the nodes given to the adapter, so it is replaced and appended in step with `data`.
     */
    private var folderData: MutableList<BaseNode>? = ArrayList()
    /**
     * Holds the page number most recently requested; `setFoldersData` reads it to choose between
     * replacing and appending.
     */
    var page = 0
    var isEnd = false

    private var presenter:SelectFolderPresenter? = null
    private var attentionDialog: AttentionDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_folder)


        cardId = intent.getStringExtra("cardId")
        folderId_from = intent.getIntExtra("folderid_from", 0)
        type = intent.getStringExtra("type") ?: "copy"
        typeName = intent.getStringExtra("typeName")
        memoId = intent.getLongExtra("memoId",0)
        // A missing URL becomes an empty string, so later screens receive a non-null value.
        webUrl = intent.getStringExtra("url") ?:""

        try {
            // If the extra is null or not a list, the cast throws and the catch leaves
            // `uploadCards` as the empty list. Element types are not checked by the cast.
            uploadCards = intent.getSerializableExtra("cards") as MutableList<CardEditBean>
        } catch (e: Exception) {
        }

        // Supplies a default label, used in the title and in the success toast.
        if (TextUtils.isEmpty(typeName)) {
            typeName = "复制"
        }
        initView()
        initData()
    }



    private fun initView() {
        findViewById<RelativeLayout>(R.id.toolbar_back_rl).setOnClickListener { v: View? -> finish() }
        // A missing type already became "copy", so this branch runs only when the caller passed an
        // empty type string.
        if (type.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvSelectFolderTitle).text = "选择图板"
        } else {
            findViewById<TextView>(R.id.tvSelectFolderTitle).text = typeName + "到"
        }

        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        adapter = NodeTreeAdapter(this, 1)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Pull-to-refresh starts the progress spin and reloads from page 0.
        findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).
            setOnRefreshListener { refreshlayout: RefreshLayout? ->
                rotate()
                refreshData()
            }
        findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).
            setOnLoadMoreListener { refreshLayout: RefreshLayout? ->
                loadData()
            }
        // Request code 1016 is the one `onActivityResult` matches to learn the id of the new
        // folder.
        findViewById<RelativeLayout>(R.id.rlSelectFolderAdd).setOnClickListener { view: View? ->
            val intent = Intent(this@SelectFolderActivity, CreateFolderActivity::class.java)
            intent.putExtra("type", 1)
            startActivityForResult(intent, 1016)
        }

        adapter?.setOnItemClickListener { adapter, view, position ->
            Logger.i("---position---$position")
            val node = adapter.getItem(position)
            var folderId = 0
            var folderClass = 0
            // Only nodes below the first level supply a path; first-level and root nodes leave it
            // empty.
            var path: List<SingleFolderBean?> = ArrayList<SingleFolderBean?>()
            when (node) {
                is RootNode -> {
                    folderClass = 0
                }
                is FirstNode -> {
                    folderId = node.baseFolder?.folderId ?: 0

                    folderClass = 1
                }
                is SecondNode -> {
                    node.paths?.let { path = it }
                    node.parentFolderId
                    node.folder?.rootId
                    folderId = node.folder?.folderId ?: 0
                    folderClass = 2
                }
                is ThirdNode -> {
                    node.paths?.let { path = it }
                    node.parentFolderId
                    node.folder?.rootId
                    folderId = node.folder?.folderId ?: 0
                    folderClass = 3
                }
                is FourthNode -> {
                    node.paths?.let { path = it }
                    node.parentFolderId
                    node.folder?.rootId
                    folderId = node.folder?.folderId ?: 0
                    folderClass = 4
                }
                is FifthNode -> {
                    node.paths?.let { path = it }
                    node.parentFolderId
                    node.folder?.rootId
                    folderId = node.folder?.folderId ?: 0
                    folderClass = 5
                }
            }
            // A `RootNode`, a node with no folder id, or a node type not listed here leaves
            // `folderId` at 0, so the tap is ignored.
            if (folderId == 0) return@setOnItemClickListener
            // Levels 2 to 5 also need `folderClass` and the ancestor path. Both branches call
            // `finish()`, so this screen does not stay on the back stack.
            if (folderClass > 1) { //多级页面
                ARouter.getInstance().build("/folder/select/SelectFolderMoreActivity")
                    .withInt("folderId", folderId)
                    .withInt("folderClass", folderClass)
                    .withString("selectType", type)
                    .withString("typeName", typeName)
                    .withString("cardId", cardId)
                    .withInt("folderid_from", folderId_from)
                    .withSerializable("path",path as Serializable?)
                    .withSerializable("cards", uploadCards as Serializable?)
                    .withLong("memoId", memoId)
                    .withString("url", webUrl)
                    .navigation()
                finish()
            } else { //一级页面
                ARouter.getInstance().build("/folder/select/SelectFolderFirstActivity")
                    .withInt("folderId", folderId)
                    .withString("selectType", type)
                    .withString("typeName", typeName)
                    .withString("cardId", cardId)
                    .withInt("folderid_from", folderId_from)
                    .withLong("memoId", memoId)
                    .withString("url", webUrl)
                    .withSerializable("cards", uploadCards as Serializable?)
                    .navigation()
                finish()
            }
        }
    }


    /**
     * Creates the presenter once, attaches this view and starts it. The first data request comes
     * from `onResume`, which follows `onCreate`.
     */
    private fun initData() {
        if (presenter == null) {
            presenter = SelectFolderPresenter()
        }
        presenter?.attachView(this)
        presenter?.start()
    }

    /**
     * Reloads every time the screen becomes visible, including on return from another screen.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }


    /**
     * Resets paging and empties the list before asking for page 0, so results never append to
     * stale rows.
     */
    override fun refreshData() {
        page = 0
        isEnd = false
        findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).setEnableLoadMore(true)
        data?.clear()
        // Clears the rows shown before the page 0 request is sent.
        adapter?.setNewInstance(ArrayList<BaseNode>())
        presenter?.getMySpace(page)
    }

    /**
     * Pre-increments `page`, so it already holds the new number when the response arrives. After
     * page 0 is handled, this requests page 1. Once `isEnd` is set it does nothing, which ends the
     * chain started in `setFoldersData`.
     */
    fun loadData() {
        if (isEnd) return
        val nextPage = ++page
        presenter?.getMySpace(nextPage)
    }

    override fun setFoldersNum(num: Int) {
        findViewById<TextView>(R.id.countTv).text = "我的图板 $num"
    }


    /**
     * Example: page 0 returns three folders and two pass the filter. The list is replaced with
     * those two, then `loadData` asks for page 1. If page 1 is empty, `isEnd` turns true,
     * load-more is disabled and the next `loadData` returns at once.
     */
    override fun setFoldersData(list: MutableList<FolderBean>?) {
        if (findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout) != null) {
            // Stops both the refresh and the load-more indicators, whichever one started this
            // request.
            findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).finishLoadMore()
        }
        if (page == 0) {
            if (list.isNullOrEmpty()) {
                isEnd = true
                // When the first page is empty, the whole list area is hidden instead of showing
                // an empty list.
                findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).visibility = View.GONE
                findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).setEnableLoadMore(false)
            } else {
                findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).visibility = View.VISIBLE
                val showFolders: MutableList<FolderBean> = mutableListOf()
                list.forEach {
                    // Keeps folders with identity 0 or marked as team folders. A non-empty page
                    // whose items are all filtered out still counts as data, so paging continues.
                    if (it.identity == 0 || it.teamFolder) {
                        showFolders.add(it)
                    }
                }
                data = showFolders

                folderData?.clear()
                data!!.forEach {
                    //新数据
                    val paths: MutableList<BaseNode> = mutableListOf()
                    // Each folder becomes a `FirstNode` with an empty child list.
                    folderData?.add(FirstNode(paths, it))
                }
                adapter?.setList(folderData)
            }
        } else {
            if (list.isNullOrEmpty()) {
                isEnd = true
                findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).setEnableLoadMore(false)
            } else {
                val showFolders: MutableList<FolderBean> = mutableListOf()
                list.forEach {
                    if (it.identity == 0 || it.teamFolder) {
                        showFolders.add(it)
                    }
                }
                data!!.addAll(showFolders)

                val localFolders: MutableList<BaseNode> = mutableListOf()
                showFolders.forEach {
                    //新数据
                    val paths: MutableList<BaseNode> = mutableListOf()
                    localFolders.add(FirstNode(paths, it))
                }
                // Appends only the new nodes to the adapter, and `folderData` gets the same nodes
                // so both stay in step.
                adapter?.addData(localFolders)
                folderData?.addAll(localFolders)
                adapter?.notifyDataSetChanged()
            }
        }
        // Runs after every delivery. Pages are therefore fetched one after another without a
        // scroll, until an empty page sets `isEnd`.
        this.loadData() //继续加载下一页，直到没有更多数据
    }

    override fun multiChoiceSuccess() {
        // Falls back to a generic label if none was set, so the toast always has text before "成功".
        if (TextUtils.isEmpty(typeName)) {
            typeName = "操作"
        }
        showToast("${typeName}成功！")
        finish()
    }

    override fun backActivity() {
        finish()
    }

    private fun rotate() {
        // One full turn around the icon's centre each second, repeated without limit.
        val rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        findViewById<ImageView>(R.id.progressIv).animation = rotateAnimation
        rotateAnimation.duration = 1000
        rotateAnimation.repeatCount = Animation.INFINITE
        findViewById<ImageView>(R.id.progressIv).startAnimation(rotateAnimation)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the create-folder request (1016) is handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 1016) {
            var folderId = 0
            if (null != data) {
                folderId = data.getIntExtra("folderId", 0)
            }
            Log.i("----folder----", "------$folderId")
            // An id of 0 means no folder id was returned, so the screen stays open. Otherwise it
            // forwards the same extras as a first-level tap.
            if (folderId > 0) {
                ARouter.getInstance().build("/folder/select/SelectFolderFirstActivity")
                    .withInt("folderId", folderId)
                    .withString("selectType", type)
                    .withString("typeName", typeName)
                    .withString("cardId", cardId)
                    .withInt("folderid_from", folderId_from)
                    .withLong("memoId", memoId)
                    .withString("url", webUrl)
                    .withSerializable("cards", uploadCards as Serializable?)
                    .navigation()
                finish()
            }
        }
    }


    companion object {
        /**
         * Opens this screen in upload mode. The type is "add", `cardId` is empty and
         * `folderid_from` is 0, and the cards, memo id and URL are carried on to the folder screen
         * that is chosen.
         */
        fun goSelectFolderAndUploadCard(activity: BaseActivity, list: MutableList<CardEditBean>, memoId: Long, webUrl:String?) {
            val intent = Intent(activity, SelectFolderActivity::class.java)
            intent.putExtra("cardId", "")
            intent.putExtra("folderid_from", 0)
            intent.putExtra("type", "add")
            intent.putExtra("typeName", "上传")
            intent.putExtra("cards", list as Serializable?)
            intent.putExtra("memoId", memoId)
            intent.putExtra("url", webUrl)
            activity.startActivity(intent)
        }
    }

}
