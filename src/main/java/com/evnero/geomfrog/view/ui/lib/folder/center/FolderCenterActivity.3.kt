package com.evnero.geomfrog.view.ui.lib.folder.center

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt
import com.evnero.geomfrog.common.listener.CardSelectCheckListener
import com.evnero.geomfrog.common.listener.FolderSelectCheckListener
import com.evnero.geomfrog.databinding.ActivityFolderCenterBinding
import com.evnero.geomfrog.model.event.FinishFolderEvent
import com.evnero.geomfrog.view.adapter.FolderCard3Adapter
import com.evnero.geomfrog.view.adapter.FolderCardAdapter
import com.evnero.geomfrog.view.adapter.FolderFilterAdapter
import com.evnero.geomfrog.view.adapter.FolderNode2Adapter
import com.evnero.geomfrog.view.adapter.FolderNode3Adapter
import com.evnero.geomfrog.view.adapter.FolderNodeAdapter
import com.evnero.geomfrog.view.adapter.PathAdapter
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus

/**
 * Folder screen that shows folder nodes and cards, with search, child-card filtering, paging and
 * multi-select actions.
 */
class FolderCenterActivity : BaseActivity<ActivityFolderCenterBinding>(), CardSelectCheckListener,
    FolderSelectCheckListener {

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private var folderId: Int = 0
    /**
     * Selects the node adapter in use: 0, 1 or 2.
     */
    private var layout: Int = 0
    private var adapter: FolderCardAdapter? = null
    private var adapter3: FolderCard3Adapter? = null
    private var filterAdapter: FolderFilterAdapter? = null
    private var isShowChildCard: Boolean = false
    private var multiSelectModel: Boolean = false
    private var nodeAdapter: FolderNodeAdapter? = null
    private var nodeAdapter2: FolderNode2Adapter? = null
    private var nodeAdapter3: FolderNode3Adapter? = null
    /**
     * Paging index; reset to 0 before each new filter run.
     */
    private var page: Int = 0
    private var pathAdapter: PathAdapter? = null
    private var operateType = 0
    private var keyword: String = ""

    private fun clickListener() {
        binding.llFolderBack2.clickNoRepeat { finish() }

        // Posts FinishFolderEvent(true) to EventBus subscribers before closing, unlike
        // llFolderBack2, which only finishes this activity.
        binding.llFolderBack.clickNoRepeat {
            EventBus.getDefault().post(FinishFolderEvent(true))
            finish()
        }

        binding.llFolderMore.clickNoRepeat { showFolderMorePopup() }
        // Plain setOnClickListener, so unlike the clickNoRepeat handlers this one is not
        // debounced.
        binding.llFolderAdd.setOnClickListener { view ->
            onFolderAddClick(this, view)
        }

        binding.llSearchClean.clickNoRepeat {
            keyword = ""
            // Setting the text to empty also fires the TextWatcher below, which hides
            // llSearchClean, hides llSearchBtn and shows llSearchOther.
            binding.etSearch.setText("")
            binding.llSearchClean.gone()
            hideSoftInput(binding.etSearch)
            // layout picks which node adapter holds the current results (0, 1 or 2); the list is
            // emptied before reloading, and any other value clears nothing.
            when (layout) {
                0 -> nodeAdapter?.setList(arrayListOf())
                1 -> nodeAdapter2?.setList(arrayListOf())
                2 -> nodeAdapter3?.setList(arrayListOf())
            }
            // Child-card mode reloads through filter() from the first page, while the folder view
            // reloads through refresh().
            if (isShowChildCard) {
                page = 0
                filter()
            } else {
                refresh()
            }
        }

        binding.llShowChildCard.clickNoRepeat {
            if (isShowChildCard) {
                isShowChildCard = false
                binding.ivShowChildCard.setImageResource(R.mipmap.ic_cbx_rect_white_false)
                binding.rvFolderList.visible()
                refresh()
            } else {
                // Turning child cards on hides the folder list and restarts paging at 0 before
                // filtering.
                isShowChildCard = true
                binding.ivShowChildCard.setImageResource(R.mipmap.ic_cbx_rect_true)
                binding.rvFolderList.gone()
                page = 0
                filter()
            }
        }

        binding.llFolderLayout.clickNoRepeat { showFolderSortPopup() }

        binding.tvFolderBarCancel.clickNoRepeat {
            multiSelectModel = false
            // Pull-to-refresh is re-enabled before switchModel() redraws the normal mode.
            binding.swipeRefreshLayout.setEnableRefresh(true)
            switchModel()
        }

        binding.llFolderBarSelect.clickNoRepeat {
            // Toggling the checkbox fires its OnCheckedChangeListener, so tapping the row acts the
            // same as tapping the box.
            binding.cbFolderSelect.isChecked = !binding.cbFolderSelect.isChecked
        }

        binding.cbFolderSelect.setOnCheckedChangeListener { compoundButton, b ->
            onFolderSelectChecked(this, compoundButton, b)
        }

        binding.tvFolderCardShare.clickNoRepeat { cardSelectManger(0) }
        binding.tvFolderCardDown.clickNoRepeat { cardSelectManger(2) }
        binding.tvFolderCardDelete.clickNoRepeat { cardSelectManger(3) }
        binding.tvFolderCardMore.clickNoRepeat { showCardManagerPopup() }
        binding.llFolderSave.clickNoRepeat {
            // The operate type is kept in the field and also passed in the intent extra, so both
            // carry 7 for this launch.
            operateType = 7
            val i = Intent(this, SelectLibActivity::class.java)
            i.putExtra("title", "保存")
            i.putExtra("operateType", operateType)
            activityResultLauncher.launch(i)
        }
        binding.llFolderFilter.clickNoRepeat { startFilter() }
        binding.clFolderInfo.clickNoRepeat { goFolderSetActivity(folderId) }
        binding.swipeRefreshLayout.setOnRefreshListener { onSwipeRefresh(this, it) }
        binding.swipeRefreshLayout.setOnLoadMoreListener { onSwipeLoadMore(this, it) }
        // Adapter listeners use safe calls, so an adapter that is still null when this runs gets
        // no listener.
        pathAdapter?.setOnItemClickListener { adapter, view, position ->
            onPathItemClick(this, adapter, view, position)
        }
        nodeAdapter?.setOnItemClickListener { adapter, view, position ->
            onNodeItemClick(this, adapter, view, position)
        }
        nodeAdapter2?.setOnItemClickListener { adapter, view, position ->
            onNodeItem2Click(this, adapter, view, position)
        }
        nodeAdapter3?.setOnItemClickListener { adapter, view, position ->
            onNodeItem3Click(this, adapter, view, position)
        }
        nodeAdapter?.setOnItemLongClickListener { adapter, view, position ->
            onNodeItemLongClick(this, adapter, view, position)
        }
        nodeAdapter2?.setOnItemLongClickListener { adapter, view, position ->
            onNodeItem2LongClick(this, adapter, view, position)
        }
        nodeAdapter3?.setOnItemLongClickListener { adapter, view, position ->
            onNodeItem3LongClick(this, adapter, view, position)
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            onCardItemClick(this, adapter, view, position)
        }
        adapter3?.setOnItemClickListener { adapter, view, position ->
            onCardItem3Click(this, adapter, view, position)
        }
        adapter?.setOnItemLongClickListener { adapter, view, position ->
            onCardItemLongClick(this, adapter, view, position)
        }
        adapter3?.setOnItemLongClickListener { adapter, view, position ->
            onCardItem3LongClick(this, adapter, view, position)
        }
        filterAdapter?.setOnItemClickListener { adapter, view, position ->
            onFilterItemClick(this, adapter, view, position)
        }
        binding.llSearchBtn.clickNoRepeat {
            keyword = binding.etSearch.text.toString()
            // An empty keyword only shows a toast and leaves the search UI and paging unchanged.
            if (TextUtils.isEmpty(keyword)) {
                showToast("请输入搜索关键字！")
            } else {
                binding.llSearchBtn.gone()
                binding.llSearchOther.visible()
                // A new search always restarts at page 0.
                page = 0
                filter()
                hideSoftInput(binding.etSearch)
            }
        }
        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Search on the IME search action or on a key event with an unknown key code
                if (actionId == EditorInfo.IME_ACTION_SEARCH || event!!.keyCode == KeyEvent.KEYCODE_UNKNOWN) {
                    keyword = binding.etSearch.text.toString()
                    if (TextUtils.isEmpty(keyword)) {
                        showToast("请输入搜索关键字！")
                    } else {
                        binding.llSearchBtn.gone()
                        binding.llSearchOther.visible()
                        page = 0
                        filter()
                        hideSoftInput(binding.etSearch)
                    }
                }
                // Always returns true, so every editor action on this field is consumed, including
                // ones that do not trigger a search.
                return true
            }
        })
        binding.etSearch.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The clean and search buttons appear only while the field has text; once it is
            // emptied the alternate controls return.
            override fun afterTextChanged(s: Editable?) {
                if (binding.etSearch.text.toString().isNotEmpty()) {
                    binding.llSearchClean.visible()
                    binding.llSearchBtn.visible()
                    binding.llSearchOther.gone()
                } else {
                    binding.llSearchClean.gone()
                    binding.llSearchOther.visible()
                    binding.llSearchBtn.gone()
                }
            }
        })

        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(this, v, scrollX, scrollY, oldScrollX, oldScrollY)
        })
        binding.llFolderToTop.clickNoRepeat { binding.scrollView.scrollTo(0, 0) }
        // Registers this activity with SelectFolderAndCardExt to receive node and card selection
        // callbacks.
        SelectFolderAndCardExt.setNodeSelectListener(this)
        SelectFolderAndCardExt.setCardSelectListener(this)
    }

}
