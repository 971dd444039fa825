/*
 * Lists the local files of one source, chosen by the "type" extra, in one RecyclerView that
 * switches between a grid (LocalFileAdapter) and a list (LocalFileAdapter2). LocalFilesPresenter
 * does the loading and calls back setLocalFiles, which replaces the shared data list used by both
 * adapters. A mode dialog changes the layout or forwards a sort order to the presenter. Tapping an
 * item opens ShowFilesActivity at that position, and the more button opens a dialog whose copy
 * action routes the file path to CardPreviewEditActivity. onCreate calls initView before initData,
 * so the adapters exist before the presenter can deliver files.
 */
package com.evnero.geomfrog.folder.ui.localfiles

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.bean.LocalFileBean
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.adapter.LocalFileAdapter
import com.evnero.geomfrog.common.widget.dialog.FolderLookModeDialog
import com.evnero.geomfrog.common.widget.dialog.LocalFileMoreDialog
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.adapter.LocalFileAdapter2
import com.evnero.geomfrog.folder.contract.ILocalFilesContract
import com.evnero.geomfrog.folder.presenter.LocalFilesPresenter

class LocalFilesActivity : BaseActivity(), ILocalFilesContract.View {
    /**
     * Any value other than 0 shows the QQ title.
     */
    private var type = 0;//0微信 1qq
    /**
     * Both adapters start with this empty list; setLocalFiles later swaps in the presenter's list.
     */
    private var data: MutableList<LocalFileBean> = ArrayList()
    private var adapter: LocalFileAdapter? = null
    private var adapter2: LocalFileAdapter2? = null
    private var presenter: LocalFilesPresenter? = null
    /**
     * Only two values are ever set: 1 (grid, LocalFileAdapter) and 2 (list, LocalFileAdapter2).
     */
    private var mode: Int = 1 //默认网格
    /**
     * Holds "reverse" or "positive", given to the mode dialog and to the presenter.
     */
    private var sort: String = "reverse" //默认逆序
    /**
     * Each holds at most one live dialog; the show methods dismiss the old one before creating a
     * new one.
     */
    private var cardMoreDialog: LocalFileMoreDialog? = null
    private var folderModeDialog: FolderLookModeDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_files)
        // Defaults to 0 when the extra is missing.
        type = intent.getIntExtra("type", 0)
        initView()
        initData()
    }

    private fun initView() {
        findViewById<ConstraintLayout>(R.id.clBarBack).setOnClickListener {
            finish()
        }
        if (type == 0)
            findViewById<TextView>(R.id.tvBarTitle).setText("微信文件")
        else
            findViewById<TextView>(R.id.tvBarTitle).setText("QQ文件")
        // The first grid has 2 columns; choosing grid in the mode dialog later uses 3.
        val layoutmanager: GridLayoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rvLocalImage).setLayoutManager(layoutmanager)
        adapter = LocalFileAdapter(this, data)
        findViewById<RecyclerView>(R.id.rvLocalImage).setAdapter(adapter)
        // This adapter is created here but attached only when list mode is chosen.
        adapter2 = LocalFileAdapter2(this, data)
        // The adapter position is sent as "index" along with "type"; no file data is passed.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(
                this,
                ShowFilesActivity::class.java
            )
            intent.putExtra("type", type)
            intent.putExtra("index", position)
            startActivity(intent)
        }
        // The child click listener below is reported only for view ids registered here.
        adapter?.addChildClickViewIds(R.id.item_more_rl)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.getId()) {
                R.id.item_more_rl -> {
                    showCardMoreDialog(position)
                }
            }
        }
        // The list rows open a file the same way. They have no more button.
        adapter2?.setOnItemClickListener(adapter?.getOnItemClickListener())

        findViewById<RelativeLayout>(R.id.switchRl).setOnClickListener {
            showModeDialog()
        }
    }

    private fun initData() {
        presenter = LocalFilesPresenter()
        // The view is attached before start and before the load, so the presenter has a target for
        // setLocalFiles.
        presenter!!.attachView(this)
        presenter!!.start()
        presenter!!.getLocalFiles(type)
    }

    override fun setLocalFiles(list: MutableList<LocalFileBean>?) {
        // A null or empty result is ignored, so a reload that finds no files leaves the previous
        // files on screen.
        if (list != null && list.size != 0) {
            // data now points to the new list. adapter2 is handed it too while list mode is shown.
            data = list
            adapter!!.setNewInstance(data)
            adapter!!.notifyDataSetChanged()
            // In grid mode adapter2 is not updated here; it receives data when list mode is
            // chosen, at item_three_ll.
            if (mode == 2) {
                adapter2!!.setNewInstance(data)
                adapter2!!.notifyDataSetChanged()
            }
        }
    }

    private fun showCardMoreDialog(position: Int) {
        if (cardMoreDialog != null) {
            cardMoreDialog!!.dismiss()
            cardMoreDialog = null
        }
        // position is captured when the dialog opens, but data is read at click time, so the copy
        // action uses the list current at that moment.
        cardMoreDialog = LocalFileMoreDialog(
            this,
            object : OnItemClickListener2 {
                override fun setOnItemClick(v: View) {
                    cardMoreDialog?.dismiss()
                    // Only copy_ll acts; any other id just closes the dialog.
                    when (v?.id) {
                        R.id.copy_ll -> {
                            val file = data[position]
                            val imagePathList = ArrayList<String>()
                            val path = file?.path
                            if (path != null) {
                                imagePathList.add(path)
                            }
                            if (imagePathList.size > 0) {
                                //跳转编辑渲染界面
                                ARouter.getInstance().build("/folder/CardPreviewEditActivity")
                                    .withStringArrayList("imagePath", imagePathList)
                                    .withInt("folderId", 0)
                                    .withInt("insideFolderId", 0)
                                    .navigation(mContext)
                            }
                        }
                    }
                }

                // An index click only dismisses the dialog.
                override fun setOnClick(index: Int) {
                    cardMoreDialog?.dismiss()
                }
            })
    }

    private fun showModeDialog() {

        if (folderModeDialog != null) {
            folderModeDialog!!.dismiss()
            folderModeDialog = null
        }
        // The current mode and sort are passed in, so the dialog is built from the screen's
        // present state.
        folderModeDialog = FolderLookModeDialog(
            this, mode, sort, true, false,
            object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    folderModeDialog?.dismiss()
                    when (v.id) {
                        // Rebuilds a 3-column grid and reattaches the grid adapter with the
                        // current data.
                        R.id.item_two_ll -> {
                            mode = 1
                            val layoutmanager: GridLayoutManager =
                                GridLayoutManager(this@LocalFilesActivity, 3)
                            findViewById<RecyclerView>(R.id.rvLocalImage).setLayoutManager(layoutmanager)
                            adapter!!.setNewInstance(data)
                            findViewById<RecyclerView>(R.id.rvLocalImage).setAdapter(adapter)

                            adapter!!.notifyDataSetChanged()
                        }
                        // Switches to a vertical list and attaches adapter2 with the current data;
                        // mode 2 then makes setLocalFiles refresh it too.
                        R.id.item_three_ll -> {
                            mode = 2
                            val layoutmanager = LinearLayoutManager(this@LocalFilesActivity)
                            layoutmanager.orientation = LinearLayoutManager.VERTICAL
                            //设置为垂直布局，这也是默认的
                            findViewById<RecyclerView>(R.id.rvLocalImage).setLayoutManager(
                                layoutmanager
                            )
                            adapter2!!.setNewInstance(data)
                            findViewById<RecyclerView>(R.id.rvLocalImage).setAdapter(adapter2)

                            adapter2!!.notifyDataSetChanged()
                        }
                        // The sort is stored and sent to the presenter; nothing here reorders data
                        // itself.
                        R.id.item_four_ll -> {
                            sort = "positive"
                            presenter!!.setSort("positive")
                        }
                        R.id.item_five_ll -> {
                            sort = "reverse"
                            presenter!!.setSort("reverse")
                        }
                    }
                }
            })
    }


}
