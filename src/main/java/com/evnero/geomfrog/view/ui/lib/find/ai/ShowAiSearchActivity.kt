/*
 * Shows AI search result cards in a swipeable pager, starting at the position passed in the intent
 * and showing a current/total counter. The card list is read from the shared
 * GlobalSearchViewModel, and the counter and collect button index into that same list. Collecting
 * is a chain of steps. The current card's source is downloaded first, and a non-empty result path
 * is stored. The folder picker is then launched. When the picker returns, the folder left in
 * GlobalData.selectFolder is passed to collectFile together with the stored path.
 */
package com.evnero.geomfrog.view.ui.lib.find.ai

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.databinding.ActivityShowAiSearchBinding
import com.evnero.geomfrog.model.bean.AiCardBean
import com.evnero.geomfrog.view.adapter.ShowAiCardAdapter
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.viewmodel.CollectViewModel
import com.evnero.geomfrog.viewmodel.GlobalSearchViewModel
import com.evnero.geomfrog.viewmodel.share.ShareViewModelProvider
import com.lorvetor.estationmaker.base.BaseActivity

/**
 * AI搜索卡片展示
 */
class ShowAiSearchActivity : BaseActivity<ActivityShowAiSearchBinding>() {
    private val mViewModel: CollectViewModel by viewModels()
    private val globalSearchViewModel: GlobalSearchViewModel =
        ShareViewModelProvider.get(this, GlobalSearchViewModel::class.java)
    private var adapter: ShowAiCardAdapter? = null
    /**
     * Index of the card on screen. It starts from the intent extra and changes on each page swipe,
     * and it chooses which card's source the collect button downloads.
     */
    private var position = 0
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Path from the last download, held until the folder picker returns so that collectFile can
     * use it.
     */
    private var currentPath: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        position = intent.getIntExtra("position", 0)

        binding.llAiCardBack.setOnClickListener {
            finish()
        }
        binding.llAiCardCollect.setOnClickListener {
            // Downloading is only the first step: its result arrives through downloadLiveData and
            // continues in setFilePath.
            mViewModel.downloadFile(globalSearchViewModel.data[position].source.toString())
        }

        adapter = ShowAiCardAdapter()
        binding.vpAiCardList.adapter = adapter
        binding.vpAiCardList.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                this@ShowAiSearchActivity.position = position
                setCardInfo()
            }
        })
        //选择收藏夹回调
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // This runs for every result, including a cancel, and only a folder left in GlobalData
            // by the picker leads to collecting.
            if (GlobalData.selectFolder != null) {
                val folderId = GlobalData.selectFolder?.folderId ?: 0
                val teamFolder = GlobalData.selectFolder?.teamFolder ?: false

                // Only positive ids or -1 are accepted, and a missing id falls back to 0, which is
                // skipped.
                if (folderId > 0 || folderId == -1) {
                    mViewModel.collectFile(currentPath, folderId, GlobalData.selectFolder?.name.toString(), teamFolder)
                }
            }
            // Cleared every time so that a later return with no choice cannot reuse an older
            // folder.
            GlobalData.selectFolder = null
        }
    }

    override fun createObserver() {
        super.createObserver()
        globalSearchViewModel.dataListViewModel.observe(this) {
            setData(it)
        }
        // The pager is filled with the current shared data before the jump, so setCurrentItem has
        // a page to land on. Later changes arrive through the observer above.
        adapter?.setList(globalSearchViewModel.data)
        binding.vpAiCardList.setCurrentItem(position, false)
        setCardInfo()
        //下载文件回调
        mViewModel.downloadLiveData.observe(this) {
            setFilePath(it)
        }
        mViewModel.toastDataState.observe(this) {
            showToast(it)
        }
        mViewModel.loadShowData.observe(this) {
            showLoading(it)
        }
        //请求数据回调
        mViewModel.loadLiveData.observe(this) {
            showLoadingView(it)
        }
    }

    private fun setData(list: List<AiCardBean>) {
        adapter?.setList(list)
    }

    private fun setCardInfo() {
        // The counter is one-based, so position 2 of 5 cards shows 3/5.
        binding.tvAiCardNumber.text = "${position + 1}/${globalSearchViewModel.data.size}"
    }

    private fun setFilePath(content: String?) {
        // A null or empty path means the source could not be fetched, so the picker is not opened.
        if (TextUtils.isEmpty(content)) {
            showToast("获取该图片源失败，无法收藏该图片！")
            return
        }
        currentPath = content ?: return
        val intent = Intent(this@ShowAiSearchActivity, SelectLibActivity::class.java)
        intent.putExtra("title", "上传")
        activityResultLauncher.launch(intent)
    }
}
