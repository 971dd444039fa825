/*
 * Hosts the file library screen, which has three tabs backed by child fragments: personal space,
 * subscription space and local space. Only one child fragment is visible at a time. switchTab
 * records the current tab in mIndex, and the search button and the "more" popup both read that
 * index. Creating a folder goes through the input popup to the view model. The folder id that
 * comes back through createLiveDate triggers a refresh event and opens the folder center.
 */
package com.evnero.geomfrog.view.ui.main.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.FragmentMainLibBinding
import com.evnero.geomfrog.model.event.RefreshLibEvent
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.evnero.geomfrog.view.ui.lib.folder.history.OperateLogActivity
import com.evnero.geomfrog.view.ui.lib.recent.RecentActivity
import com.evnero.geomfrog.view.ui.lib.search.GlobalSearchActivity
import com.evnero.geomfrog.view.ui.lib.transmission.TransmissionActivity
import com.evnero.geomfrog.view.ui.local.file.SearchFileActivity
import com.evnero.geomfrog.view.ui.main.fragment.lib.FolderListFragment
import com.evnero.geomfrog.view.ui.main.fragment.lib.LocalFragment
import com.evnero.geomfrog.view.ui.main.fragment.lib.SubscribeLib2Fragment
import com.evnero.geomfrog.view.widget.popup.InputPopup
import com.evnero.geomfrog.view.widget.popup.LibMorePopup
import com.evnero.geomfrog.viewmodel.request.LibViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus

/**
 * 文件库
 */
class LibFragment : BaseFragment<FragmentMainLibBinding>() {
    /**
     * Scoped to this fragment. Its createLiveDate emits the id of a newly created folder, which is
     * handled by addFolderSuccess.
     */
    private val mViewModel: LibViewModel by viewModels()

    //下标
    private var mIndex = -1

    //弹窗
    private var morePopup: LibMorePopup? = null
    /**
     * Kept so that showAddFolder can dismiss an earlier input popup and read the entered text
     * inside the click callback.
     */
    private var inputPopup: InputPopup? = null

    //Fragment
    private val personalFragment by lazy { childFragmentManager.fragments.filterIsInstance<FolderListFragment>().firstOrNull() ?: FolderListFragment() }//文件库-个人空间
    /**
     * Each lazy child first looks for an instance of its class already held by
     * childFragmentManager. After the fragment is recreated, the restored child is reused rather
     * than a second copy being added to flContainer.
     */
    private val subscribeFragment by lazy { childFragmentManager.fragments.filterIsInstance<SubscribeLib2Fragment>().firstOrNull() ?: SubscribeLib2Fragment() }//文件库-订阅空间
    private val localFragment by lazy { childFragmentManager.fragments.filterIsInstance<LocalFragment>().firstOrNull() ?: LocalFragment() }//文件库-本地空间

    /**
     * mIndex starts at -1, so the default switchTab(0) call passes the same-index guard and
     * actually shows the first tab.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //初始化
        binding.apply {
            //更多
            llLibMore.clickNoRepeat { showMorePopup() }
            //搜索
            llLibSearch.clickNoRepeat {
                // Tabs 0 and 1 both open global search, and tab 2 opens local-file search. Any
                // other index does nothing.
                when (mIndex) {
                    0 -> goSearchActivity()
                    1 -> goSearchActivity()
                    2 -> goSearchLocalFilesActivity()
                }
            }
            //切换
            clTabOne.setOnClickListener { switchTab(0) }
            clTabTwo.setOnClickListener { switchTab(1) }
            clTabThree.setOnClickListener { switchTab(2) }
            //默认
            switchTab(0)
        }
        // The observer is registered after the first tab is set up, so any folder-created result
        // is handled while this view exists.
        createObserver()
    }

    /**
     * 注册监听
     */
    fun createObserver() {
        // Using viewLifecycleOwner ties the observation to the view, so it stops when the view is
        // destroyed.
        mViewModel.createLiveDate.observe(viewLifecycleOwner) { addFolderSuccess(it) }
    }

    private fun switchTab(index: Int) {
        // Tapping the tab that is already selected returns early, which skips an extra transaction
        // and redraw.
        if (index == mIndex) return
        // All three children are hidden first, so only the chosen one ends up visible in the same
        // transaction.
        childFragmentManager.beginTransaction().apply {
            hide(personalFragment)
            hide(subscribeFragment)
            hide(localFragment)
            when (index) {
                // On first selection the child is added to flContainer and shown. On later
                // selections it is only shown, so its view and state are kept.
                0 -> if (personalFragment.isAdded) show(personalFragment) else add(R.id.flContainer, personalFragment).show(personalFragment)
                1 -> if (subscribeFragment.isAdded) show(subscribeFragment) else add(R.id.flContainer, subscribeFragment).show(subscribeFragment)
                2 -> if (localFragment.isAdded) show(localFragment) else add(R.id.flContainer, localFragment).show(localFragment)
            }
        }.commit()
        // commit() runs later, but mIndex is updated right away. This means selectTabItem and the
        // click handlers see the new tab immediately.
        mIndex = index
        selectTabItem()
    }

    private fun selectTabItem() {
        binding.apply {
            //重置
            tvTabOne.setTextColor(resources.getColor(R.color.gray))
            tvTabTwo.setTextColor(resources.getColor(R.color.gray))
            tvTabThree.setTextColor(resources.getColor(R.color.gray))
            clTabOne.setBackgroundResource(R.color.transparent)
            clTabTwo.setBackgroundResource(R.color.transparent)
            clTabThree.setBackgroundResource(R.color.transparent)
            //选中
            when (mIndex) {
                0 -> {
                    tvTabOne.setTextColor(resources.getColor(R.color.black))
                    clTabOne.setBackgroundResource(R.drawable.shape_lib_bar_30)
                    clTabTwo.setBackgroundResource(R.color.transparent)
                    clTabThree.setBackgroundResource(R.color.transparent)
                }
                1 -> {
                    tvTabTwo.setTextColor(resources.getColor(R.color.black))
                    clTabTwo.setBackgroundResource(R.drawable.shape_lib_bar_30)
                    clTabOne.setBackgroundResource(R.color.transparent)
                    clTabThree.setBackgroundResource(R.color.transparent)
                }
                2 -> {
                    tvTabThree.setTextColor(resources.getColor(R.color.black))
                    clTabThree.setBackgroundResource(R.drawable.shape_lib_bar_30)
                    clTabOne.setBackgroundResource(R.color.transparent)
                    clTabTwo.setBackgroundResource(R.color.transparent)
                }
            }
        }

    }

    /**
     * 显示更多弹窗
     */
    private fun showMorePopup() {
        // Any existing popup is dismissed and dropped before a new one is built, so repeated taps
        // never stack popups.
        morePopup?.dismiss()
        morePopup = null
        activity?.let {
            // The boolean is true only on the subscription tab. Inside the callback, it is the
            // clicked view, not the activity; the popup is dismissed and the action is chosen by
            // view id.
            morePopup = LibMorePopup(it, mIndex == 1, {
                morePopup?.dismiss()
                when (it.id) {
                    //新建文件夹
                    R.id.llPopupOne -> showAddFolder(false)
                    //上次浏览
                    R.id.llPopupThree -> goRecentActivity()
                    //传输列表
                    R.id.llPopupFour -> goTransmissionActivity()
                    //扫一扫
                    R.id.llPopupScanner -> goCaptureActivity()
                    //操作日志
                    R.id.llPopupOperateLog -> goOperateLogActivity()
                    //新建团队空间文件夹
                    R.id.llPopupCreateTeam -> showAddFolder(true)
                }
            })
        }
        // If activity was null, morePopup stays null and these two safe-call lines do nothing.
        morePopup?.setPopupGravity(Gravity.BOTTOM or Gravity.RIGHT)
        morePopup?.showPopupWindow(binding.llLibMore)
    }

    //全局搜索
    private fun goSearchActivity() {
        startActivity(Intent(activity, GlobalSearchActivity::class.java))
    }

    //上次浏览
    private fun goRecentActivity() {
        startActivity(Intent(activity, RecentActivity::class.java))
    }

    //传输列表
    private fun goTransmissionActivity() {
        startActivity(Intent(activity, TransmissionActivity::class.java))
    }

    //操作日志
    private fun goOperateLogActivity() {
        startActivity(Intent(activity, OperateLogActivity::class.java))
    }

    /**
     * 创建文件夹
     */
    private fun showAddFolder(isTeam: Boolean) {
        inputPopup?.dismiss()
        inputPopup = null
        activity?.let {
            // The callback receives the clicked view. Only tvPopupRight is acted on; any other
            // view id falls through.
            inputPopup = InputPopup(it, 30, "请输入文件板名称", "", {
                if (it.id == R.id.tvPopupRight) {
                    val inputContent = inputPopup?.getInputContent()
                    // A null or zero-length input shows a toast and leaves the popup open so the
                    // user can retry. Whitespace-only text passes this check.
                    if (TextUtils.isEmpty(inputContent)) {
                        showToast("文件板名称不能为空！")
                    } else {
                        //消失
                        inputPopup?.dismiss()
                        // The team and personal calls differ only in their argument lists. Both
                        // pass the entered name as text, and the result arrives through
                        // createLiveDate.
                        if (isTeam) {
                            //创建团队文件夹
                            mViewModel.addTeamFolder("", "", "0", inputContent.toString(), 0, 0, "")
                        } else {
                            //创建个人文件夹
                            mViewModel.addFolder("", "0", inputContent.toString(), 0, 0, "")
                        }
                    }
                }
            })
        }
        inputPopup?.setPopupGravity(Gravity.CENTER)
        inputPopup?.showPopupWindow()
    }

    //创建文件夹成功
    private fun addFolderSuccess(folderId: Int) {
        // Only a positive id counts as success. Zero or a negative id is ignored without a
        // message.
        if (folderId > 0) {
            showToast("创建成功！")
            //更新列表
            EventBus.getDefault().post(RefreshLibEvent(true));
            //跳转至文件板中心。
            val intent = Intent(activity, FolderCenterActivity::class.java)
            // The id is stored as an Int extra under "folderId", so the receiving activity must
            // read it as an Int.
            intent.putExtra("folderId", folderId)
            startActivity(intent)
        }
    }

    //搜索本地文件
    private fun goSearchLocalFilesActivity() {
        // Starts local-file search with the Int extras "style" set to 0 and "max" set to 20.
        val intent = Intent(activity, SearchFileActivity::class.java)
        intent.putExtra("style", 0)
        intent.putExtra("max", 20)
        startActivity(intent)
    }
}
