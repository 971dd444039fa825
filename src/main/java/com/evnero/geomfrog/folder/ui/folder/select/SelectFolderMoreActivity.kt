/*
 * Lets the user pick a destination folder below the top level for a copy, move or add operation,
 * and passes the choice to FolderMorePresenter. onCreate copies the intent extras into fields,
 * initView wires a two-column grid of child folders, a horizontal breadcrumb list and the buttons,
 * and initData attaches the presenter and the click handlers. Opening a child or a breadcrumb
 * starts a new screen with every operation extra forwarded, then finishes this one, so each
 * instance shows one folder. Each onResume reloads the folders, and setNode keeps only the direct
 * children of folderId.
 */
package com.evnero.geomfrog.folder.ui.folder.select

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.FolderPathAdapter
import com.evnero.geomfrog.base.bean.CardEditBean
import com.evnero.geomfrog.base.bean.InsideFolderBean
import com.evnero.geomfrog.base.bean.SingleFolderBean
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.adapter.FolderNodeAdapter
import com.evnero.geomfrog.common.widget.dialog.CreateFolderDialog
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.IFolderMoreContract
import com.evnero.geomfrog.folder.presenter.FolderMorePresenter
import com.blankj.utilcode.util.KeyboardUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.io.Serializable

/**
 * 二级页面是从文件夹界面进去为父文件夹,复制或者移动时,去到这个页面
 * 此页面仅仅操作父文件夹,打开子文件夹使用的是本activity,参数不同
 */
@Route(path = "/folder/select/SelectFolderMoreActivity")
class SelectFolderMoreActivity : BaseActivity(), IFolderMoreContract.View {

    /**
     * Created in initData and used with !! in every click handler.
     */
    private var presenter: FolderMorePresenter? = null
    private var cateAdapter: FolderNodeAdapter? = null
    private var pathAdapter: FolderPathAdapter? = null
    /**
     * Breadcrumb entries; each entry's location is its folder level. It is read from the "path"
     * extra and grows by one entry when a child folder is opened.
     */
    private var pathData: MutableList<SingleFolderBean> = ArrayList()//本次传来的,加上子文件夹的,如果有点path
    /**
     * The confirm button only acts on "add", "copy", "move", "copyInside" and "moveInside"; any
     * other value does nothing.
     */
    private var type:String="copy"//类型 复制  移动 添加
    /**
     * Folder whose children are listed and which receives the operation; also given to
     * FolderNodeAdapter and presenter.setFolderId.
     */
    private var folderId = 0//点击的父文件夹id,第一次等于传进来的第一个文件夹，之后为点击的文件夹id
    /**
     * Depth of the shown folder. It is compared with breadcrumb locations and hides folder
     * creation at 5.
     */
    private var folderClass = 0//点击的第几级文件夹
    private var typeName: String? = null//点击丰之后标题文字
    /**
     * Filtered children; grid positions index into this list because setNode hands this same list
     * to the adapter.
     */
    private var nodeList: MutableList<InsideFolderBean>? = null
    private var cardId: String? = null//复制或者移动,被操作文件的id,点击复制或者移动,在这里记录type(复制  移动)
    /**
     * 0 means no source folder was supplied.
     */
    private var folderId_from = 0// 移动时,源文件id
    private var uploadCards: MutableList<CardEditBean> = ArrayList()//添加卡片上传
    private var webUrl: String? = null //分享网页连接上传
    private var memoId:Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_folder_more)
        cardId = intent.getStringExtra("cardId")
        folderId_from = intent.getIntExtra("folderid_from", 0)//移动时,源文件夹id
        // Falls back to "copy" when the extra is missing.
        type = intent.getStringExtra("selectType") ?: "copy"//copy  move  add
        typeName = intent.getStringExtra("typeName")
        folderId = intent.getIntExtra("folderId",0)
        folderClass = intent.getIntExtra("folderClass",0)
        // Missing URL becomes an empty string, so webUrl is never null after this.
        webUrl = intent.getStringExtra("url") ?: ""//分享网页连接添加

        memoId = intent.getLongExtra("memoId", 0)

        // If the extra is absent, casting null to a non-null list throws; the catch then leaves
        // pathData as the empty list.
        try {
            pathData = intent.getSerializableExtra("path") as MutableList<SingleFolderBean>
        } catch (ignored: Exception) {}

        try {
            uploadCards = intent.getSerializableExtra("cards") as MutableList<CardEditBean>
        } catch (ignored: Exception) {}


        // The default word is used both in the title and in the success toast.
        if (TextUtils.isEmpty(typeName)) {
            typeName = "收藏"
        }

        // initView must run first, because initData attaches listeners to the adapters it creates,
        // using !!.
        initView()
        initData()
    }

    private fun initView() {
        // Level five is the deepest allowed level, so the create-folder entry is hidden there.
        if (folderClass == 5) {//五级文件夹不能再新建
            findViewById<RelativeLayout>(R.id.rlSelectMoreAdd).visibility = View.GONE
        }
        findViewById<RelativeLayout>(R.id.rlSelectMoreBack).setOnClickListener { finish() }

        findViewById<TextView>(R.id.tvSelectMoreTitle).text = typeName + "到"

        val manager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        // Starts empty; setNode fills it once the presenter answers.
        cateAdapter = FolderNodeAdapter(this, folderId, ArrayList())
        findViewById<RecyclerView>(R.id.recyclerView).adapter = cateAdapter

        val mlm = LinearLayoutManager(this)
        mlm.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.rvSelectMorePath).layoutManager = mlm
        pathAdapter = FolderPathAdapter()
        findViewById<RecyclerView>(R.id.rvSelectMorePath).adapter = pathAdapter
        pathAdapter!!.setNewInstance(pathData)

        // Pull-to-refresh reloads through refresh(). Load-more is off because one request returns
        // all folders.
        findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { ll -> refresh() }
        findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).setEnableLoadMore(false)

        findViewById<RelativeLayout>(R.id.rlSelectMoreAdd).setOnClickListener { createFolderDialog() }

        // Confirm dispatches on type. Example: "moveInside" calls
        // operateInsideFolder(folderId_from, "move"), while "add" uploads cards, the URL and the
        // memo id into folderId.
        findViewById<TextView>(R.id.tvSelectMoreDefine).setOnClickListener {
            if ("add" == type) {//添加卡片
                presenter!!.addImageCard(uploadCards, folderId, memoId, webUrl)
            }
            else if("copy" == type || "move" == type){//确定复制 到显示目录
                // Example: folderId_from 12 gives "12", and 0 gives "".
                val memoId_from=if(folderId_from>0) "$folderId_from" else ""
                presenter!!.multiChoice(cardId.toString(), folderId, memoId_from, type)
            }
            else if("copyInside" == type || "moveInside" == type){//文件夹复制移动
                // Maps the Inside variants to the plain words "copy" and "move". Only the source
                // id and that word are passed.
                val ct = if("copyInside" == type) "copy" else "move"
                presenter!!.operateInsideFolder(folderId_from, ct)
            }
        }
    }

    private fun initData() {
        // attachView must come before start and setFolderId, so that calls made back to the view
        // have a target.
        presenter = FolderMorePresenter()
        presenter!!.attachView(this)
        presenter!!.start()
        presenter!!.setFolderId(folderId)

        // Opening a child builds its breadcrumb entry at level folderClass + 1, with the current
        // folder as its parent. It then relaunches this route for that child.
        cateAdapter!!.setOnItemClickListener { adapter, view, position ->
            val nodeBean = nodeList?.get(position)
            val singleFolderBean = SingleFolderBean(
                nodeBean?.folderId ?: 0, folderId,
                nodeBean?.rootId ?: 0, nodeBean?.name, folderClass + 1
            )
            // The entry is appended before navigating, so the next screen's path already ends with
            // its own folder.
            pathData.add(singleFolderBean)

            ARouter.getInstance().build("/folder/select/SelectFolderMoreActivity")
                .withInt("folderId", nodeBean?.folderId ?: 0)
                .withInt("folderClass", folderClass + 1)
                .withString("selectType", type)
                .withString("typeName", typeName)
                .withString("cardId", cardId)
                .withInt("folderid_from", folderId_from)
                .withSerializable("path", pathData as Serializable)
                .withString("url", webUrl)
                .withSerializable("cards", uploadCards as Serializable)
                .withLong("memoId", memoId)
                .navigation()
            // Finishing keeps only one picker screen alive instead of one per level.
            finish()
        }

        // Breadcrumb taps jump back to the tapped level: 0 goes to SelectFolderActivity, 1 goes to
        // SelectFolderFirstActivity, and deeper levels reopen this screen with a shortened path.
        pathAdapter!!.setOnItemClickListener { adapter, view, position ->
            val pathBean = pathData[position]
            //需要跳转的地方
            val nextFolderId: Int = pathBean.folderId
            val parentId: Int = pathBean.parentId
            val nextRootId: Int = pathBean.rootId
            val nextLocation: Int = pathBean.location

            // Tapping the entry for the level already shown does nothing.
            if (nextLocation == folderClass) {//点击当前页面
                return@setOnItemClickListener
            }

            when (nextLocation) {
                0 -> {
                    val intent = Intent(this, SelectFolderActivity::class.java)
                    intent.putExtra("cardId", cardId)
                    intent.putExtra("folderid_from", folderId_from)
                    // The root screen receives the operation under "type", not under "selectType".
                    intent.putExtra("type", type)
                    intent.putExtra("cards", uploadCards as Serializable)
                    intent.putExtra("memoId", memoId)
                    intent.putExtra("url", webUrl)
                    startActivity(intent)
                    finish()
                }
                1 -> {
                    ARouter.getInstance().build("/folder/select/SelectFolderFirstActivity")
                        .withInt("folderId", nextFolderId)
                        .withString("selectType", type)
                        .withString("typeName", typeName)
                        .withString("cardId", cardId)
                        .withInt("folderid_from", folderId_from)
                        .withSerializable("cards", uploadCards as Serializable)
                        .withLong("memoId", memoId)
                        .withString("url", webUrl)
                        .navigation()
                    finish()
                }
                else -> {
                    // index counts the entries already kept, so the first nextLocation + 1 entries
                    // survive. Example: with five entries and nextLocation 2, three are kept.
                    val sendPathBeans = ArrayList<SingleFolderBean>()
                    var index = 0
                    for (singlePath in pathData) {
                        if (index > nextLocation) {
                            continue
                        }
                        sendPathBeans.add(singlePath)
                        index++
                    }
                    // The reopened screen gets nextLocation as its folderClass, so its own
                    // breadcrumb becomes the current one.
                    ARouter.getInstance().build("/folder/select/SelectFolderMoreActivity")
                        .withInt("folderId", nextFolderId)
                        .withInt("folderClass", nextLocation)
                        .withString("selectType", type)
                        .withString("typeName", typeName)
                        .withString("cardId", cardId)
                        .withInt("folderid_from", folderId_from)
                        .withLong("memoId", memoId)
                        .withString("url", webUrl)
                        .withSerializable("path", sendPathBeans)
                        .withSerializable("cards", uploadCards as Serializable)
                        .navigation()
                    finish()
                }
            }//end when
        }
    }

    /**
     * Runs after onCreate and again whenever the screen returns to the foreground, so the list is
     * reloaded each time.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    /**
     * Clears what is shown before asking the presenter. On the first call nodeList is still null.
     */
    override fun refresh() {
        nodeList?.clear()
        cateAdapter?.setNewInstance(nodeList)
        presenter?.getFolder(0)
    }

    /**
     * Stops the refresh spinner, then keeps only nodes whose parentId equals folderId. Example:
     * parentIds 7, 7 and 9 with folderId 7 show two folders.
     */
    override fun setNode(list: List<InsideFolderBean>?) {
        findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).finishRefresh()
        if (list == null || list.size == 0) {
            cateAdapter?.setNewInstance(ArrayList())
        }
        else {
            nodeList = ArrayList()
            for (node in list) {
                if (node.parentId == folderId) {
                    nodeList?.add(node)
                }
            }
            cateAdapter?.setNewInstance(nodeList)
        }
    }

    /**
     * The presenter calls this to close the screen.
     */
    override fun backActivity() {
        finish()
    }

    /**
     * Intentionally empty; this screen's title comes from typeName.
     */
    override fun setFolderName(name: String) {}

    /**
     * After a copy, move or add succeeds, shows the operation word in a toast and closes the
     * screen.
     */
    override fun multiChoiceSuccess() {
        if (TextUtils.isEmpty(typeName)) {
            typeName = "操作"
        }
        showToast(typeName + "成功！")
        finish()
    }

    /**
     * Kept in a field so the dialog's click callback can read the typed name back from it.
     */
    private var createFolderDialog: CreateFolderDialog? = null
    /**创建文件夹  */
    private fun createFolderDialog() {
        // Each call starts from a new dialog and drops any earlier one.
        createFolderDialog = null
        val context = mContext
        if (context != null) {
            // The dialog is built only when mContext is available.
            createFolderDialog = CreateFolderDialog(context, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    when (v.id) {
                        R.id.pop_select_right -> {
                            //取出输入内容
                            val str="${createFolderDialog?.getEditContent()}"

                            // An empty name shows a toast and stops, so no folder is created.
                            if (TextUtils.isEmpty(str)) {//空
                                showToast("名称不能为空！")
                                return
                            }
                            //创建一个文件夹
                            presenter!!.createInsideFolder(str)

                        }
                        // The left button only hides the soft keyboard.
                        R.id.pop_select_left -> KeyboardUtils.hideSoftInput(this@SelectFolderMoreActivity)
                    }
                }
            })
        }
    }

}
