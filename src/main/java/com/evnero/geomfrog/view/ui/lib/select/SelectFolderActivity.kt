/*
 * Lets the user walk a folder tree one level at a time and pick a destination folder. initView
 * reads folderId and title from the intent, registers with EventBus and sets up a horizontal path
 * list and a vertical child list. createObserver then attaches LibViewModel, TeamViewModel and
 * FolderViewModel LiveData and calls refresh, and the responses fill rootId, parentId, team and
 * the two lists. Each deeper level is a new instance of this same activity. Confirming stores a
 * FolderBean in GlobalData.selectFolder and posts FinishSelectFolderEvent, which finishes every
 * registered instance so the whole stack closes together.
 */
package com.evnero.geomfrog.view.ui.lib.select

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivitySelectFolderBinding
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.bean.InsideFolderBean
import com.evnero.geomfrog.model.bean.PathBean
import com.evnero.geomfrog.model.event.FinishFolderNodeEvent
import com.evnero.geomfrog.model.event.FinishSelectFolderEvent
import com.evnero.geomfrog.model.event.FinishSelectLibEvent
import com.evnero.geomfrog.view.adapter.FolderNode3Adapter
import com.evnero.geomfrog.view.adapter.PathAdapter
import com.evnero.geomfrog.view.widget.popup.InputPopup
import com.evnero.geomfrog.viewmodel.request.LibViewModel
import com.evnero.geomfrog.viewmodel.request.TeamViewModel
import com.evnero.geomfrog.viewmodel.state.FolderViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import timber.log.Timber
import java.util.ArrayList

class SelectFolderActivity : BaseActivity<ActivitySelectFolderBinding>() {

    /**
     * folderId comes from the intent and defaults to 0. rootId, parentId and layout are filled by
     * setFolderData, and showCreateNodeFolder treats a rootId of 0 as being at the top level.
     */
    private var folderId = 0
    private var rootId = 0
    private var parentId = 0
    private var layout = 0
    private var page = 0
    private var operateType = 0

    private var name: String? = null
    private var cover: String? = null
    private var coverOne: String? = null
    private var title: String? = null

    private val mViewModel: FolderViewModel by viewModels()
    private val libViewModel: LibViewModel by viewModels()
    private var pathAdapter: PathAdapter? = null
    private var nodeAdapter3: FolderNode3Adapter? = null
    private var inputPopup: InputPopup? = null

    private val teamViewModel: TeamViewModel by viewModels()
    /**
     * identity and team are overwritten by setRootFolderData; team decides which view model
     * creates new folders and is copied into the confirmed selection.
     */
    private var identity = 4
    private var isAddNode = true
    private var team = false

    /**
     * Holds the last submitted search text; it is set before filter runs.
     */
    private var keyword = ""


    /**
     * Every live instance in the stack is subscribed, so one posted event finishes all of them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FinishSelectFolderEvent) {
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroy; without registration this screen would stay open
        // when a deeper level confirms.
        EventBus.getDefault().register(this)
        folderId = intent.getIntExtra("folderId", 0)
        title = intent.getStringExtra("title")
        // Defaults to -1 when absent and is only written to the log.
        operateType = intent.getIntExtra("operateType", -1)
        // For a title of "Move", the button shows "Move" followed by the fixed suffix.
        if (!TextUtils.isEmpty(title)) {
            binding.tvSelectLibOk.text = title + "到此"
        }

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvFolderTitle.layoutManager = layoutManager
        pathAdapter = PathAdapter()
        binding.rvFolderTitle.adapter = pathAdapter

        val layoutManager2 = LinearLayoutManager(this)
        layoutManager2.orientation = LinearLayoutManager.VERTICAL
        binding.rvFolderList.layoutManager = layoutManager2
        nodeAdapter3 = FolderNode3Adapter()
        binding.rvFolderList.adapter = nodeAdapter3
        // Starts the adapter with an empty backing list before any response arrives.
        nodeAdapter3?.setList(ArrayList())

        // Pull refresh and load more are off; the list is loaded by refresh and replaced by search
        // results.
        binding.swipeRefreshLayout.setEnableRefresh(false)
        binding.swipeRefreshLayout.setEnableLoadMore(false)
        clickListener()
    }

    private fun clickListener() {
        binding.llSelectLibAdd.clickNoRepeat {
            showCreateNodeFolder()
        }

        binding.tvSelectLibOk.clickNoRepeat {
            Timber.i("----------uplaod---------0=$operateType")
            // Uses whatever setFolderData and setRootFolderData last stored; before the first
            // response, rootId and parentId are still 0 and name and cover are null.
            val folderBean = FolderBean(rootId, parentId, folderId, name, cover)
            folderBean.teamFolder = team
            GlobalData.selectFolder = folderBean
            EventBus.getDefault().post(FinishSelectFolderEvent(true))     //用于关闭前面的selectFolderActivity
            // Also finishes any screen subscribed to FinishSelectLibEvent.
            EventBus.getDefault().post(FinishSelectLibEvent(true))
            finish()
        }

        binding.llSelectLibBack.clickNoRepeat {
            finish()
        }

        binding.llFolderBack.clickNoRepeat {
            // Clears the selection so a reader of GlobalData.selectFolder sees null, then closes
            // the stack as on confirm.
            GlobalData.selectFolder = null
            EventBus.getDefault().post(FinishSelectFolderEvent(true))     //用于关闭前面的selectFolderActivity
            finish()
        }

        // Tapping a path entry other than the last replaces this screen with a new instance for
        // that folder; location 1 additionally posts FinishFolderNodeEvent first.
        pathAdapter?.setOnItemClickListener { adapter, view, position ->
            val pathBean=pathAdapter?.getItem(position)
            if(pathBean!=null && !pathBean.isLast){
                if (pathBean.location==1){
                    EventBus.getDefault().post(FinishFolderNodeEvent(true))     //用于关闭前面的folerNodeActivity
                    var intent = Intent(this, SelectFolderActivity::class.java)
                    intent.putExtra("folderId", pathBean.folderId)
                    intent.putExtra("title", title)
                    startActivity(intent)
                    finish()
                }
                else{
                    var intent = Intent(this, SelectFolderActivity::class.java)
                    intent.putExtra("folderId", pathBean.folderId)
                    intent.putExtra("title", title)
                    startActivity(intent)
                    finish()
                }
            }
        }

        // Tapping a child opens it on top of this screen without finishing it, so Back returns
        // here.
        nodeAdapter3?.setOnItemClickListener { adapter, view, position ->
            goFolderNodeActivity(position)
        }

        // Fires on the IME search action, on any event whose key code is unknown, or on Enter
        // key-down. It returns true for every action, so the editor never handles one itself.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event?.keyCode == KeyEvent.KEYCODE_UNKNOWN) || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_DOWN)) {
                //软键盘的搜索按钮点击后
                keyword = binding.etSearch.text.toString()
                if (TextUtils.isEmpty(keyword)) {
                    showToast("请输入搜索关键字")
                } else {
                    hideSoftInput(binding.etSearch)
                    filter()
                }
            }
            true
        }
        // Runs the same empty check and search as the keyboard path.
        binding.llSearchBtn.clickNoRepeat{
            binding.llSearchBtn.visibility=View.GONE
            keyword = binding.etSearch.text.toString()
            if (TextUtils.isEmpty(keyword)) {
                showToast("请输入搜索关键字")
            } else {
                hideSoftInput(binding.etSearch)
                filter()
            }
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // The clean and search buttons are shown only while the field has text.
                if (binding.etSearch.text.toString().length > 0) {
                    binding.llSearchClean.visibility = View.VISIBLE
                    binding.llSearchBtn.visibility = View.VISIBLE
                } else {
                    binding.llSearchClean.visibility = View.GONE
                    binding.llSearchBtn.visibility = View.GONE
                }
            }
        })

        binding.llSearchClean.clickNoRepeat {
            binding.etSearch.setText("")
            hideSoftInput(binding.etSearch)
            // Restores the child list kept in mViewModel.sonFolders, then reloads the folder
            // through refresh.
            nodeAdapter3?.setList(mViewModel.sonFolders)
            refresh()
        }

        binding.etSearch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.llInputBar.setBackgroundResource(R.drawable.shape_border_bar_bg)
            } else {
                binding.llInputBar.setBackgroundResource(R.drawable.shape_menu_round)
            }
        }

    }

    /**
     * libViewModel.sonFolderLiveData and mViewModel.sonFolderLiveData both feed setNodeData, so
     * plain listing and search results share one list, and whichever arrives last is shown.
     */
    override fun createObserver() {
        super.createObserver()
        libViewModel.toastDataState.observe(this@SelectFolderActivity) {
            showToast(it)
        }

        libViewModel.folderLiveData.observe(this) {
            setFolderData(it)
        }

        libViewModel.rootFolderLiveData.observe(this) {
            setRootFolderData(it)
        }

        libViewModel.pathLiveData.observe(this) {
            setPathData(it)
        }

        libViewModel.sonFolderLiveData.observe(this) {
            setNodeData(it)
        }

        // Creating a folder through either the personal or the team view model ends in
        // createFolderSuccess, which opens the new folder.
        libViewModel.createLiveDate.observe(this) {
            createFolderSuccess(it)
        }

        teamViewModel.createLiveDate.observe(this){
            createFolderSuccess(it)
        }

        mViewModel.sonFolderLiveData.observe(this){
            setNodeData(it)
        }

        // This call starts the first load for the screen, after all observers are attached.
        refresh()
    }

    private fun refresh() {
        // Resets the page to 0 and asks for the current folder by folderId; the replies come back
        // through the observers above.
        page = 0
        libViewModel.getFolder(folderId, page, true)
    }

    private fun setRefresh(flag: Int) {
        refresh()
    }

    private fun setFolderData(bean: FolderBean?) {
        // A null response is ignored and keeps the earlier values; the heading changes only when
        // the name is non-empty.
        if (bean != null) {
            name = bean.name
            cover = bean.cover
            layout = bean.layout
            parentId = bean.parentId
            rootId = bean.rootId
            if (!TextUtils.isEmpty(name)) {
                binding.tvSelectLibTitle.text = name
            }
        }
    }

    private fun setRootFolderData(bean: FolderBean?) {
        if (bean != null) {
            identity = bean.identity
            team = bean.teamFolder

        }
    }

    private fun setPathData(list: List<PathBean>?) {
        // Only a size of exactly 5 hides the add button. Nothing shows it again, since each level
        // is its own instance.
        if (list != null) {
            pathAdapter?.setList(list)
            if (list.size == 5) {
                //限制只能创建5个层级
                isAddNode = false
                binding.llSelectLibAdd.visibility = View.GONE
            }
            // With 2 or more entries the path scrolls to its last entry; with 3 entries it scrolls
            // to position 2, so the current folder is visible.
            if (list.size >= 2) {
                binding.rvFolderTitle.scrollToPosition(list.size - 1)
            }
        }
    }

    private fun setNodeData(list: List<InsideFolderBean>?) {
        // A null or empty list is replaced by a new empty list, so the adapter is never handed
        // null.
        if (list == null || list.size == 0) {
            nodeAdapter3?.setList(ArrayList())
        } else {
            nodeAdapter3?.setList(list)
        }
    }

    /**
     * The new screen reuses this screen's title, so the confirm button keeps its wording at every
     * level.
     */
    private fun goFolderNodeActivity(position: Int) {
        val bean = nodeAdapter3?.getItem(position)
        var intent = Intent(this, SelectFolderActivity::class.java)
        intent.putExtra("folderId", bean?.folderId)
        intent.putExtra("title", title)
        startActivity(intent)
    }

    private fun showCreateNodeFolder() {
        // Any open popup is dismissed and dropped first, so only one input popup exists at a time.
        if (inputPopup != null) {
            inputPopup?.dismiss()
        }
        inputPopup = null
        inputPopup = InputPopup(this, 30, "请输入文件板名称", "", object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                // Reads the text at click time; empty input shows a toast and keeps the popup
                // open.
                val content = inputPopup?.getInputContent()
                if (TextUtils.isEmpty(content)) {
                    showToast("文件板名称不能为空！")
                } else {
                    if (inputPopup != null) {
                        inputPopup?.dismiss()
                    }
                    // At the top level the current folderId is passed as both parent and root;
                    // otherwise rootId is the root. Viewing folder 12 with rootId 0 gives (12,
                    // 12); viewing folder 40 under root 12 gives (40, 12).
                    if (team) {
                        if(rootId==0){   //在顶层目录中创建
                            teamViewModel.addTeamFolder("","", "0",
                                content.toString(), folderId, folderId, "")
                        }
                        else{
                            teamViewModel.addTeamFolder("", "","0",
                                content.toString(), folderId, rootId, "")
                        }
                    } else {
                        if(rootId==0){   //在顶层目录中创建
                            libViewModel.addFolder(
                                "",
                                "0",
                                content.toString(),
                                folderId,
                                folderId,
                                ""
                            )
                        }
                        else{
                            libViewModel.addFolder(
                                "",
                                "0",
                                content.toString(),
                                folderId,
                                rootId,
                                ""
                            )
                        }
                    }
                }
            }
        })
        inputPopup?.setPopupGravity(Gravity.CENTER)
        inputPopup?.showPopupWindow()
    }

    /**
     * The parameter shadows the folderId field and holds the new folder's id; that folder opens on
     * top of this screen.
     */
    private fun createFolderSuccess(folderId: Int) {
        var intent = Intent(this, SelectFolderActivity::class.java)
        intent.putExtra("folderId", folderId)
        intent.putExtra("title", title)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun filter() {
        // Builds the query from the folder and the lowercased keyword; folderId 7 and "Plan" give
        // {"folderId":7,"child":true,"keyword":"plan"}.
        if (!TextUtils.isEmpty(keyword)) {
            val json = JSONObject()
            json.put("folderId", folderId)
            json.put("child", true)
            json.put("keyword", keyword.lowercase())
            var json2 = json.toString()
            Timber.i("------json2=$json2")
            // Sorted by created_at descending; results arrive through mViewModel.sonFolderLiveData
            // and replace the child list.
            mViewModel.searchFolder(0, json2, "desc", "created_at",folderId)
        }
    }

}
