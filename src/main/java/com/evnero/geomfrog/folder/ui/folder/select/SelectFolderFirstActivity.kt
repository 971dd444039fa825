/*
 * Lets the user pick a destination folder one level below a given folder, then asks the presenter
 * to add, copy or move cards or a folder's contents there. Intent extras set the operation type,
 * source ids, cards and url. The presenter fills the grid of child folders through setNode and the
 * breadcrumb through setFolderName. Tapping a child forwards every extra, plus the longer path
 * list, to the next-level selection screen and closes this one. Each onResume clears the grid and
 * asks the presenter to reload it.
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
import com.evnero.geomfrog.folder.contract.IFolderFirstContract
import com.evnero.geomfrog.folder.presenter.FolderFirstPresenter
import com.blankj.utilcode.util.KeyboardUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.Serializable

@Route(path = "/folder/select/SelectFolderFirstActivity")
class SelectFolderFirstActivity : BaseActivity(), IFolderFirstContract.View {

    private var cateAdapter: FolderNodeAdapter? = null
    private var pathAdapter: FolderPathAdapter? = null
    private var presenter: FolderFirstPresenter? = null
    /**
     * Holds only the direct children of folderId, in grid order; the grid click handler looks up
     * tapped items by position here. It stays null until the first non-empty setNode.
     */
    private var nodeList: MutableList<InsideFolderBean>? = null

    /**
     * The folder whose children are listed; it is also the target id the confirm button sends to
     * the presenter.
     */
    private var folderId = 0
    private var memoId:Long = 0
    private var cardId: String? = null
    /**
     * Source folder id; 0 when the extra is missing.
     */
    private var folderId_from = 0
    private var createFolderDialog: CreateFolderDialog? = null
    private var webUrl = ""
    private var uploadCards: MutableList<CardEditBean> = arrayListOf()

    /**
     * Selects the presenter call on confirm: "add", "copy", "move", "copyInside" or "moveInside";
     * any other value makes the confirm button do nothing.
     */
    private var type: String = "copy"
    private var typeName: String? = null

    /**
     * Breadcrumb entries shown by pathAdapter; rebuilt by setFolderName and extended before moving
     * one level down.
     */
    private var pathData: MutableList<SingleFolderBean> = arrayListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_folder_first)
        cardId = intent.getStringExtra("cardId")
        folderId_from = intent.getIntExtra("folderid_from", 0)
        type = intent.getStringExtra("selectType") ?: "copy"
        typeName = intent.getStringExtra("typeName")
        folderId = intent.getIntExtra("folderId", 0)
        memoId = intent.getLongExtra("memoId",0)
        webUrl = intent.getStringExtra("url") ?: ""
        // A missing "cards" extra gives null, and casting null to a non-null list throws; the
        // empty catch then keeps the empty list.
        try {
            uploadCards = intent.getSerializableExtra("cards") as MutableList<CardEditBean>
        } catch (e: Exception) {
        }
        // The label falls back to a default text, so the title and the success toast never start
        // with "null".
        if (TextUtils.isEmpty(typeName)) {
            typeName = "收藏"
        }
        initView()
        initData()
    }

    private fun initView() {
        findViewById<RelativeLayout>(R.id.rlSelectFirstBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvSelectFirstTitle).text = "$typeName" + "到"
        var gridLayoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = gridLayoutManager
        cateAdapter = FolderNodeAdapter(this, folderId,arrayListOf())
        findViewById<RecyclerView>(R.id.recyclerView).adapter = cateAdapter

        var linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.rvSelectFirstPath).layoutManager = linearLayoutManager
        pathAdapter = FolderPathAdapter()
        findViewById<RecyclerView>(R.id.rvSelectFirstPath).adapter = pathAdapter

        findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { refresh() }
        findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).setEnableLoadMore(false)

        findViewById<RelativeLayout>(R.id.rlSelectFirstAdd).setOnClickListener {
            createFolderDialog()
        }
        findViewById<TextView>(R.id.tvSelectFirstDefine).setOnClickListener {
            if (type == "add") {
                presenter?.addImageCard(uploadCards, folderId, memoId,webUrl)
            } else if (type == "copy" || type == "move") {
                // The source id is sent as text only when positive: folderId_from 12 gives "12",
                // while 0 gives "".
                var from = "";
                if (folderId_from > 0) {
                    from = folderId_from.toString()
                }
                // When no cardId extra was passed, toString on the null value yields the text
                // "null".
                presenter?.multiChoice(cardId.toString(), folderId, from, type)
            } else if (type == "copyInside" || type == "moveInside") {
                // The inside variants are reduced to the plain verb: "copyInside" becomes "copy"
                // and anything else here becomes "move".
                var isCopy = if (type == "copyInside") "copy" else "move"
                presenter?.operateInsideFolder(folderId_from, folderId, folderId, isCopy)
            }
        }

    }

    private fun initData() {
        presenter = FolderFirstPresenter()
        // attachView runs before start and setFolderId, so presenter callbacks can already reach
        // this view.
        presenter?.attachView(this)
        presenter?.start()
        presenter?.setFolderId(folderId)

        cateAdapter?.setOnItemClickListener { adapter, view, i ->
            val node = nodeList?.get(i)
            // Appends the tapped child, with 2 as its last argument, to pathData; the whole list
            // then travels as the "path" extra.
            var singleFolder =
                SingleFolderBean(node?.folderId ?: 0, folderId, folderId, node?.name, 2)
            pathData.add(singleFolder)

            ARouter.getInstance().build("/folder/select/SelectFolderMoreActivity")
                .withInt("folderId", node?.folderId ?: 0)
                .withInt("folderClass", 2)
                .withString("selectType", type)
                .withString("typeName", typeName)
                .withString("cardId", cardId)
                .withInt("folderid_from", folderId_from)
                .withSerializable("path", pathData as Serializable)
                .withSerializable("cards", uploadCards as Serializable)
                .withLong("memoId",memoId)
                .withString("url", webUrl)
                .navigation()
            // This screen closes, so the next level relies only on the extras above for its state.
            finish()
        }

        pathAdapter?.setOnItemClickListener { adapter, view, i ->
            val singleFolder = pathData[i]
            val tempFolderId = singleFolder.folderId
            val tempParentId = singleFolder.parentId
            val tempRootId = singleFolder.rootId

            // Only the top path entry (location 0) leads back to the root selection screen
            when (singleFolder.location) {
                // Only location 0 leads anywhere: it reopens the root selection screen with that
                // entry's ids. Other locations ignore the tap.
                0 -> {
                    var intent = Intent(this, SelectFolderActivity::class.java)
                    intent.putExtra("cardId", cardId)
                    intent.putExtra("folderId", tempFolderId)
                    intent.putExtra("type", type)
                    intent.putExtra("parentId", tempParentId)
                    intent.putExtra("rootId", tempRootId)
                    // This screen uses the key "type" here, while the route above uses
                    // "selectType".
                    intent.putExtra("cards", uploadCards as Serializable)
                    intent.putExtra("memoId",memoId)
                    intent.putExtra("url", webUrl)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume shows folders that appeared while this screen was hidden.
        refresh()
    }

    /**
     * Empties the grid at once, then requests folders from the presenter; the reply arrives in
     * setNode, which does the filtering.
     */
    override fun refresh() {
        nodeList?.clear()
        cateAdapter?.setNewInstance(nodeList)
        presenter?.getFolder(0)
    }

    override fun setNode(list: List<InsideFolderBean>?) {
        findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).finishRefresh()
        // A null or empty reply shows an empty grid but leaves nodeList untouched.
        if (null == list || list!!.size == 0) {
            cateAdapter?.setNewInstance(arrayListOf())
        } else {
            // A fresh list is built so the adapter does not keep the old instance.
            nodeList = arrayListOf()
            for (node in list!!) {
                // Keeps only direct children. For example, with folderId 5 a node whose parentId
                // is 5 is kept and one whose parentId is 7 is dropped.
                if (node!!.parentId == folderId) {
                    nodeList ?: continue
                    nodeList!!.add(node)
                }
            }
            cateAdapter?.setNewInstance(nodeList)
        }
    }

    override fun setFolderName(name: String) {
        // Clearing first means the breadcrumb always ends up with exactly two entries: the cloud
        // root with id 0, then the current folder.
        pathData.clear()
        pathAdapter?.setNewInstance(pathData)
        var cloud = SingleFolderBean(0, "云库", 0)
        var single = SingleFolderBean(folderId, name, 1)

        pathData.add(cloud);
        pathData.add(single);

        pathAdapter?.setNewInstance(pathData)
    }

    override fun backActivity() {
        finish()
    }

    override fun multiChoiceSuccess() {
        // typeName was already given a fallback in onCreate, so this branch covers only a later
        // change to it.
        if (TextUtils.isEmpty(typeName)) {
            typeName = "操作"
        }
        showToast(typeName + "成功！")
        finish()
    }

    private fun createFolderDialog() {
        // A new dialog is built on every tap; the old reference is dropped first.
        createFolderDialog = null

        // mContext comes from BaseActivity; when it is null, no dialog is created.
        mContext?.let {
            createFolderDialog = CreateFolderDialog(it, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    when (v.id) {
                        // The left button only hides the soft keyboard.
                        R.id.pop_select_left -> KeyboardUtils.hideSoftInput(this@SelectFolderFirstActivity)

                        R.id.pop_select_right -> {
                            var name = createFolderDialog?.getEditContent().toString()
                            // A blank name shows a toast and returns before any presenter call.
                            if (TextUtils.isEmpty(name)) {
                                showToast("名称不能为空！")
                                return
                            }
                            // folderId is passed as both location arguments for the new folder.
                            presenter?.createInsideFolder(name, folderId, folderId)
                        }
                    }
                }
            })
        }
    }
}
