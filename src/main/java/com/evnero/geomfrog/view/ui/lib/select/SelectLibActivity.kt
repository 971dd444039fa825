/*
 * Lets the user choose a destination folder. One container holds a folder-list fragment and a
 * search fragment, and it switches between them with hide/show transactions: a search action shows
 * the search fragment, and emptying the box shows the list again. initView reads the launch
 * extras, passes them to both fragments in a single Bundle, and uses them to decide whether the
 * root-directory confirm button is shown. Picking the root or no folder writes
 * GlobalData.selectFolder, posts FinishSelectFolderEvent and FinishSelectLibEvent, then finishes.
 * A folder created through the popup and LibViewModel triggers a list refresh and opens
 * SelectFolderActivity for the new id.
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
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivitySelectLibBinding
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.event.FinishSelectFolderEvent
import com.evnero.geomfrog.model.event.FinishSelectLibEvent
import com.evnero.geomfrog.view.ui.lib.search.SearchFolderFragment
import com.evnero.geomfrog.view.widget.popup.InputPopup
import com.evnero.geomfrog.viewmodel.request.LibViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectLibActivity : BaseActivity<ActivitySelectLibBinding>() {
    private val mViewModel: LibViewModel by viewModels()
    /**
     * Defaults to 2, which the refresh switches treat like 0 (the else branch); only 1 skips
     * refreshing the list.
     */
    private var type = 2
    private var name = ""
    /**
     * initView overwrites this with the extra, whose default is -1. Values 2, 3, 6 and 7 show the
     * root button, and 8 makes that button do nothing.
     */
    private var operateType = 0
    private var inputPopup: InputPopup? = null
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Stays -1 until switchTab runs, so the first switchTab(0) still commits a transaction. The
     * add button asks for a team folder only while this is 1.
     */
    private var mIndex = -1
    /**
     * Both fragments are lazy singletons, so every switchTab call hides or shows the same
     * instances rather than new ones.
     */
    private val personalFragment: SelectFolderListFragment by lazy { SelectFolderListFragment() }
    private val searchFragment: SearchFolderFragment by lazy { SearchFolderFragment() }

    
    /**
     * This activity stays registered until onDestroy, so its own FinishSelectLibEvent posts also
     * arrive here, as well as posts from other registered screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FinishSelectLibEvent) {
        finish()
    }


    override fun createObserver() {
        super.createObserver()
        // Each emitted value is taken as the id of a newly created folder and handed to
        // addFolderSuccess.
        mViewModel.createLiveDate.observe(this) {
            addFolderSuccess(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 2)
        name = intent.getStringExtra("title") ?: ""
        val flag = intent.getBooleanExtra("flag", false)
        operateType = intent.getIntExtra("operateType", -1)


        // With an empty title the button keeps its layout text; otherwise the title is prefixed to
        // the label.
        if (!TextUtils.isEmpty(name)) {
            binding.tvSelectLibOk.text = "${name}到此"
        }
        if ((operateType == 2) || (operateType == 3) || (operateType == 6) || (operateType == 7)) {
            binding.tvSelectLibOk.visibility = VISIBLE
        } else {
            binding.tvSelectLibOk.visibility = GONE
        }

        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this)

        // Both fragments receive this same Bundle instance as their arguments. Its "type" is
        // always the string "personal", whatever the int type extra was.
        val bundle = Bundle()
        bundle.putString("type", "personal")
        bundle.putString("title", name)
        bundle.putBoolean("flag", flag)
        bundle.putInt("operateType", operateType)
        personalFragment.arguments = bundle
        searchFragment.arguments = bundle
        // Added directly rather than through switchTab, so mIndex is still -1 afterwards.
        addFragment(R.id.flContainer, personalFragment, "personal")

        // Posting both events before finish lets other subscribed screens close along with this
        // one.
        binding.llSelectLibBack.clickNoRepeat {
            EventBus.getDefault().post(FinishSelectFolderEvent(true))
            EventBus.getDefault().post(FinishSelectLibEvent(true))
            finish()
        }
        binding.llSelectLibAdd.clickNoRepeat {
            if (mIndex == 1) {
                //团队文件柜
                showAddFolder(true)
            } else {
                //个人文件柜
                showAddFolder(false)
            }

        }
        //选择根目录
        binding.tvSelectLibOk.clickNoRepeat {
            // Builds a root bean flagged as a personal folder, stores it globally and closes the
            // selection flow with the same two events as the back button.
            if (operateType != 8) {
                val folderBean = FolderBean(0, 0, -1, "根目录", "")
                folderBean.teamFolder = false
                GlobalData.selectFolder = folderBean
                EventBus.getDefault().post(FinishSelectFolderEvent(true))
                EventBus.getDefault().post(FinishSelectLibEvent(true))
                finish()
            }

        }


        // A result with no data Intent is ignored. When the returned flag is true the list
        // refreshes, unless type is 1.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
           it.data?.let {
                val flag = it.getBooleanExtra("flag", false)
                if (flag) {
                    when (type) {
                        0 -> {
                            if (personalFragment.isAdded) {
                                personalFragment.refresh()
                            }
                        }
                        1 -> {
                        }
                        else -> {
                            if (personalFragment.isAdded) {
                                personalFragment.refresh()
                            }
                        }
                    }
                }
            }
        }


        // Fires on the IME search action, an unknown key code, or Enter key-down. Empty input
        // shows a toast and stays on the current tab. The listener returns true in every case, so
        // each editor action is consumed.
        binding.etSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_UNKNOWN || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_DOWN)) {
                //点击搜索按钮做想要的操作...
                val content = binding.etSearch.getText().toString()
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入搜索关键字")
                    return@OnEditorActionListener true
                }
                switchTab(1)
                searchFragment.search(content)
                hideSoftInput(binding.etSearch)

                return@OnEditorActionListener true
            }
            true
        })
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Emptying the box hides both search controls and returns to the list tab.
            override fun afterTextChanged(editable: Editable?) {
                val content = binding.etSearch.getText().toString()
                if (content.length > 0) {
                    binding.llSearchClean.visibility = VISIBLE
                    binding.llSearchBtn.visibility = VISIBLE
                } else {
                    binding.llSearchClean.visibility = GONE
                    binding.llSearchBtn.visibility = GONE
                    switchTab(0)
                }
            }
        })
        binding.llSearchBtn.clickNoRepeat {
            // The button hides itself before checking the text. On empty input only a toast
            // appears, and the button reappears once the text changes to non-empty.
            binding.llSearchBtn.visibility = GONE
            val content = binding.etSearch.getText().toString()
            if (TextUtils.isEmpty(content)) {
                showToast("请输入搜索关键字")
            } else {
                switchTab(1)
                searchFragment.search(content)
                hideSoftInput(binding.etSearch)
            }
        }
        binding.llSearchClean.clickNoRepeat {
            // setText("") runs afterTextChanged, which already calls switchTab(0). The
            // switchTab(0) call below then returns early because mIndex is already 0.
            binding.etSearch.setText("")
            hideSoftInput(binding.etSearch)
            switchTab(0)
        }
        binding.etSearch.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // The bar background reflects whether the search field has focus.
                    binding.llInputBar.setBackgroundResource(R.drawable.shape_border_bar_bg)
                } else {
                    binding.llInputBar.setBackgroundResource(R.drawable.shape_menu_round)
                }
            }
    }

    
    //选择无文件夹
    fun selectNoFolder() {
        // A default bean with folderId -1 marks "no folder", then the same two finish events as
        // root selection are sent.
        GlobalData.selectFolder = FolderBean()
        GlobalData.selectFolder?.folderId = -1
        EventBus.getDefault().post(FinishSelectFolderEvent(true))
        EventBus.getDefault().post(FinishSelectLibEvent(true))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here matches the register call in initView, so no events reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

    private fun showAddFolder(isTeam: Boolean) {
        // The previous popup is dismissed and dropped, so at most one input popup is referenced at
        // a time.
        inputPopup?.dismiss()
        inputPopup = null
        inputPopup = InputPopup(
            this, 30,
            "请输入文件板名称", "",
            object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    when (v.id) {
                        R.id.tvPopupRight -> {
                            //新建
                            val folderName: String? = inputPopup?.getInputContent()
                            // isEmpty is true for null or "", in which case the popup stays open
                            // and only a toast is shown.
                            if (TextUtils.isEmpty(folderName)) {
                                showToast("文件板名称不能为空！")
                            } else {
                                //创建文件板
                                inputPopup?.dismiss()

                                // The team or personal choice was fixed when the popup was built
                                // from mIndex. Either call's result comes back through
                                // createLiveDate.
                                if (isTeam) {
                                    //团队文件柜
                                    mViewModel.addTeamFolder(
                                        "",
                                        "",
                                        "0",
                                        folderName.toString(),
                                        0,
                                        0,
                                        ""
                                    )
                                } else {
                                    //个人文件柜
                                    mViewModel.addFolder("", "0", folderName.toString(), 0, 0, "")
                                }
                            }
                        }
                    }

                }

            }
        )
        inputPopup?.setPopupGravity(Gravity.CENTER)
        inputPopup?.showPopupWindow()
    }

    /**
     * Refreshes under the same type rule as the activity-result callback, then opens
     * SelectFolderActivity for the new folder id with the current title and operateType.
     */
    private fun addFolderSuccess(folderId: Int) {
        when (type) {
            0 -> {
                if (personalFragment.isAdded) {
                    personalFragment.refresh()
                }
            }
            1 -> {

            }
            else -> {
                if (personalFragment.isAdded) {
                    personalFragment.refresh()
                }
            }
        }
        val intent = Intent(this, SelectFolderActivity::class.java)
        intent.putExtra("folderId", folderId)
        intent.putExtra("title", name)
        intent.putExtra("operateType", operateType)
        startActivity(intent)
    }

    private fun switchTab(index: Int) {
        // Skips redundant transactions; for example, a second switchTab(1) during repeated
        // searches changes nothing.
        if (index == mIndex) {
            return
        }

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Both are hidden first, so exactly one fragment is shown for index 0 or 1. Any other
        // index commits with both hidden and still updates mIndex.
        transaction.hide(personalFragment)
        transaction.hide(searchFragment)

        when (index) {
            0 -> {
                if (personalFragment.isAdded) {
                    transaction.show(personalFragment)
                } else {
                    // The first time a fragment is needed it is added to the shared container,
                    // then shown.
                    transaction.add(R.id.flContainer, personalFragment).show(personalFragment)
                }
            }
            1 -> {
                if (searchFragment.isAdded) {
                    transaction.show(searchFragment)
                } else {
                    transaction.add(R.id.flContainer, searchFragment).show(searchFragment)
                }
            }

        }
        // commit is asynchronous, but mIndex updates immediately, so later calls compare against
        // the requested tab.
        transaction.commit()
        mIndex = index
    }
}
