/*
 * Shows a discovery screen with an ad banner, category shortcuts, a search-engine picker and a
 * two-column grid of folders that pages by timestamp. Views are wired in onActivityCreated. A
 * DiscoveryPresenter is then created, attached to this fragment and asked for ads and the first
 * page, and it replies through setAds and setFoldersData. Paging state is shared by data, latest
 * and firstTime: refreshData makes firstTime equal latest so the next reply replaces the list,
 * while loadData moves latest to the last item's updateTime so replies append. The app bar offset
 * decides whether the toolbar and aiRl are shown.
 */
package com.evnero.geomfrog.folder.ui.discover

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.bean.DiscoveryFolderBean
import com.evnero.geomfrog.base.bean.MainAdBean
import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.common.adapter.DiscoverySpaceAdapter
import com.evnero.geomfrog.common.widget.popupwindow.SearchTypePopupWindow
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.IDiscoveryContract
import com.evnero.geomfrog.folder.presenter.DiscoveryPresenter
import com.evnero.geomfrog.folder.ui.folder.FolderDiscoveryActivity
import com.google.android.material.appbar.AppBarLayout
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.Indicator
import kotlinx.android.synthetic.main.folder_fragment_discovry.*

import kotlin.math.abs
import kotlin.properties.Delegates

/**
 * Serves as the presenter's view and as the single click handler for the shortcut rows and both
 * aiRl entries.
 */
class DiscoverFragment : BaseFragment(), IDiscoveryContract.View, View.OnClickListener {
    private var isResume = false
    private var adapter: DiscoverySpaceAdapter? = null
    var presenter: DiscoveryPresenter? = null
    private var dbManager: DBManager? = null
    /**
     * Stays empty until setAds accepts a non-empty list, and onResume keeps requesting ads while
     * it is empty.
     */
    private var adList = listOf<MainAdBean>()
    /**
     * Passed unchanged to every getFindData call.
     */
    private val label = ""
    /**
     * Backs the grid, and click handlers index into it by adapter position, so it must hold the
     * same items in the same order as the adapter.
     */
    private var data: MutableList<DiscoveryFolderBean> = ArrayList()
    /**
     * Paging cursor sent to getFindData, which is either the refresh time or the updateTime of the
     * last loaded item.
     */
    private var latest: Long = 0
    /**
     * Holds the cursor of the latest refresh, so latest == firstTime marks a reply as a first
     * page.
     */
    private var firstTime: Long = 0
    private var searchTypePopup: SearchTypePopupWindow? = null

    /**
     * Delegates.notNull throws if these are read before onActivityCreated assigns them.
     */
    private var aiRl by Delegates.notNull<RelativeLayout>()
    private var banner by Delegates.notNull<Banner<MainAdBean, BannerImageAdapter<MainAdBean>>>()

    override fun setLayoutResourceID(): Int {
        return R.layout.folder_fragment_discovry
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        aiRl = rootView.findViewById(R.id.aiRl)
        banner = rootView.findViewById(R.id.banner)
        aiRl.setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.aiRl2).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llDiscoveryData).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llDiscoverySoftware).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llDiscoveryWebsite).setOnClickListener(this)

        val manager = GridLayoutManager(mContext, 2)
        rvDiscoveryData.layoutManager = manager
        adapter = mContext?.let { DiscoverySpaceAdapter(it, ArrayList()) }
        rvDiscoveryData.adapter = adapter
        // Opens FolderDiscoveryActivity, while a tap on the llItemContent child instead routes to
        // /folder/FolderActivity below.
        adapter?.setOnItemClickListener { adapter, view, position ->
            goFolderActivity(data[position].folderId)
        }
        adapter?.addChildClickViewIds(R.id.llItemContent)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val folderId = data[position].folderId
            ARouter.getInstance().build("/folder/FolderActivity")
                .withInt("folderId", folderId)
                .navigation()
        }
        // Pull-to-refresh is off, so only load-more reaches the presenter after the first request.
        swipeRefreshLayout.setEnableRefresh(false)
        swipeRefreshLayout.setOnLoadMoreListener {
            loadData()
        }
        requireView().findViewById<LinearLayout>(R.id.llDiscoveryStandard).setOnClickListener(this)

        requireView().findViewById<LinearLayout>(R.id.llDiscoverySearchIcon).setOnClickListener(View.OnClickListener { view -> //切换搜索引擎
            Log.i("---1---", "---")
            showSearchType(requireView().findViewById(R.id.llDiscoverySearchIcon))
        })
        requireView().findViewById<LinearLayout>(R.id.llSearch).setOnClickListener(View.OnClickListener { view -> //切换搜索引擎
            Log.i("---2---", "---")
            showSearchType(requireView().findViewById(R.id.llSearch))
        })
        // Returning false leaves every touch unconsumed, so the collapsing layout still handles it
        // normally.
        clFolderCollapsing.setOnTouchListener { view, event -> false }
        requireView().findViewById<AppBarLayout>(R.id.appbarlayout)
            .addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                    Log.i("----off----=", "$verticalOffset----=" + appBarLayout?.getTotalScrollRange())
                    // Hides the bar until the app bar is fully collapsed. With a range of 240, an
                    // offset of -100 gives 100 < 240 and hides it, while -240 shows it. When
                    // appBarLayout is null, 240 is used as the range.
                    if(abs(verticalOffset) < (appBarLayout?.getTotalScrollRange() ?: 240)){
                        aiRl.visibility=View.GONE
                        requireView().findViewById<Toolbar>(R.id.toolbar).visibility=View.GONE
                    }else{
                        aiRl.visibility=View.VISIBLE
                        requireView().findViewById<Toolbar>(R.id.toolbar).visibility=View.VISIBLE
                    }
                }
            })
        // Runs last because refreshData uses the adapter and swipeRefreshLayout configured above.
        initData()
    }

    private fun initData() {
        dbManager = DBManager.getInstance(activity)
        presenter=DiscoveryPresenter()
        // The view is attached before any request, so replies have a target.
        presenter?.attachView(this)
        presenter?.start()
        presenter?.getAds()
        refreshData()
    }

    /**
     * Re-reads the uid and search type on every resume. Only values 1 to 4 change the icon, and
     * any other value leaves the previous image.
     */
    override fun onResume() {
        super.onResume()
        isResume=true
        presenter?.updateUid()
        if(adList.isEmpty()){
            presenter?.getAds()
        }
        when (SpMyInfo.searchType) {
            1 -> requireView().findViewById<ImageView>(R.id.ivDiscoverySearchIcon).setImageResource(R.mipmap.ic_search_pin)
            2 -> requireView().findViewById<ImageView>(R.id.ivDiscoverySearchIcon).setImageResource(R.mipmap.ic_search_be)
            3 -> requireView().findViewById<ImageView>(R.id.ivDiscoverySearchIcon).setImageResource(R.mipmap.ic_search_baidu)
            4 -> requireView().findViewById<ImageView>(R.id.ivDiscoverySearchIcon).setImageResource(R.mipmap.ic_search_bing)
        }
    }


    fun showAiSearch(content: String, status: Int) {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.aiRl, R.id.aiRl2 -> {
                ARouter.getInstance().build("/folder/AiSearchActivity").navigation()
            }
            R.id.llDiscoveryData -> {
                startActivity(Intent(activity, DataActivity::class.java))
            }
            R.id.llDiscoveryWebsite -> {
                startActivity(Intent(activity, WebsiteActivity::class.java))
            }
            R.id.llDiscoverySoftware -> {
                startActivity(Intent(activity, SoftwareActivity::class.java))
            }
            R.id.llDiscoveryStandard -> {
                ARouter.getInstance().build("/function/StandardActivity").navigation()
            }
        }
    }

    override fun setAds(list: List<MainAdBean>) {
        // An empty reply is ignored, which keeps adList empty so the next onResume asks again.
        if (list.size == 0) return
        adList = list
        banner.setAdapter(object : BannerImageAdapter<MainAdBean>(list) {
            override fun onBindView(holder: BannerImageHolder, data: MainAdBean, position: Int, size: Int) {
                mContext?.let { data.imgUrl?.let { url -> GlideUtils.loadImage2(it, url, holder.imageView) } }
            }
        }).addBannerLifecycleObserver(this).setLoopTime(6000)
        banner.setIndicator(requireView().findViewById<View>(R.id.indicator) as Indicator, false)
        banner.setIndicatorNormalColorRes(R.color.white_4d)
        banner.setIndicatorSelectedColorRes(R.color.mainGreen)
        //设置指示器圆角半径
        banner.setIndicatorRadius(0)
        // Uses the banner's current measured width, which is 0 if it has not been laid out yet.
        banner.setIndicatorSelectedWidth(banner.width / 3)
        banner.setOnBannerListener { data, position ->
            if (position == 1) {
                ARouter.getInstance().build("/user/ShareActivity").navigation()
            }
        }
    }

    private fun refreshData() {
        // A refresh starts the cursor at the current time and clears the grid before requesting.
        latest = System.currentTimeMillis()

        firstTime = latest
        swipeRefreshLayout.setEnableLoadMore(true)
        data.clear()
        adapter?.setNewInstance(data)
        presenter?.getFindData(label, latest)
    }

    /**
     * Does nothing when the list is empty. Otherwise the last item's updateTime becomes the cursor
     * for the next page.
     */
    private fun loadData() {
        if (data.size > 0) {
            latest = data[data.size - 1].updateTime
            presenter?.getFindData(label, latest)
        }
    }

    override fun setFoldersData(list: MutableList<DiscoveryFolderBean>?) {
        // The synthetic view reference is null once the view is gone, so a late reply is dropped.
        if (swipeRefreshLayout == null) {
            return
        }
        swipeRefreshLayout.finishRefresh()
        swipeRefreshLayout.finishLoadMore()
        // A first-page reply that is empty hides the whole list. A non-empty one replaces data
        // with the returned list object itself.
        if (firstTime == latest) {
            if (list == null || list.size == 0) {
                swipeRefreshLayout.visibility = View.GONE
                swipeRefreshLayout.setEnableLoadMore(false)
            } else {
                swipeRefreshLayout.visibility = View.VISIBLE
                data = list
                adapter?.setNewInstance(data)
            }
        } else {
            // On a later page, an empty reply means the end has been reached, and results are
            // appended otherwise.
            if (list == null || list.size == 0) {
                swipeRefreshLayout.setEnableLoadMore(false)
            } else {
                data.addAll(list)
                adapter?.notifyDataSetChanged()
            }
        }
        // Fewer than 50 items in total turns load-more off. For example, a 30-item first page
        // stops paging at once. A 50-item page followed by a 20-item page leaves 70 items, so
        // paging continues until an empty reply arrives.
        if (data.size < 50) {
            swipeRefreshLayout.setEnableLoadMore(false)
        }
    }

    private fun goFolderActivity(folderId: Int) {
        val intent = Intent(activity, FolderDiscoveryActivity::class.java)
        intent.putExtra("folderId", folderId)
        startActivity(intent)
    }

    /**
     * Scrolls the NestedScrollView smoothly back to its top.
     */
    fun backToTop() {
        requireView().findViewById<NestedScrollView>(R.id.scrollView).smoothScrollTo(0, 0)
    }

    /**
     * 切换搜索引擎
     */
    private fun showSearchType(view: View) {
        // Any open picker is dismissed and replaced, so at most one is alive. When the fragment
        // has no activity, no popup is shown.
        if (searchTypePopup != null) {
            searchTypePopup!!.dismiss()
        }
        searchTypePopup = null
        activity?.let {
            searchTypePopup = SearchTypePopupWindow(it)
        }
        // The choice is read back from SpMyInfo.searchType after dismissal, and both search icons
        // are updated, unlike onResume, which updates only the first.
        searchTypePopup?.setOnDismissListener {
            when (SpMyInfo.searchType) {
                1 -> {
                    requireView().findViewById<ImageView>(R.id.ivDiscoverySearchIcon).setImageResource(R.mipmap.ic_search_pin)
                    requireView().findViewById<ImageView>(R.id.ivDiscoverySearchIcon2).setImageResource(R.mipmap.ic_search_pin)
                }
                2 -> {
                    requireView().findViewById<ImageView>(R.id.ivDiscoverySearchIcon).setImageResource(R.mipmap.ic_search_be)
                    requireView().findViewById<ImageView>(R.id.ivDiscoverySearchIcon2).setImageResource(R.mipmap.ic_search_be)
                }
                3 -> {
                    requireView().findViewById<ImageView>(R.id.ivDiscoverySearchIcon).setImageResource(R.mipmap.ic_search_baidu)
                    requireView().findViewById<ImageView>(R.id.ivDiscoverySearchIcon2).setImageResource(R.mipmap.ic_search_baidu)
                }
                4 -> {
                    requireView().findViewById<ImageView>(R.id.ivDiscoverySearchIcon).setImageResource(R.mipmap.ic_search_bing)
                    requireView().findViewById<ImageView>(R.id.ivDiscoverySearchIcon2).setImageResource(R.mipmap.ic_search_bing)
                }
            }
        }
        searchTypePopup?.let {
            it.showAsDropDown(view)
        }
    }
}
