/*
 * Hosts the website category tabs: a presenter fetches the categories, and setWebSiteList builds
 * one tab per category after a fixed first tab for the user's own sites. Each category page is a
 * WebSiteFragment given its category position as "index". That fragment fetches the list itself
 * and shows the entry at that position. initView must run before the callback, since it sets up
 * the tab layout and creates the first-tab fragment.
 */
package com.evnero.geomfrog.folder.ui.discover

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evnero.geomfrog.base.bean.WebsiteListBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.base.utils.ViewFindUtils
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.IFindWebsiteContract
import com.evnero.geomfrog.folder.presenter.FindWebsitePresenter
import com.flyco.tablayout.SlidingTabLayout
import kotlin.properties.Delegates

/**
 * 灵感网站 - 网站列表页
 */
class WebsiteActivity : BaseActivity(), IFindWebsiteContract.View {
    /**
     * Non-null category names, in order, collected by setWebSiteList.
     */
    private var list: MutableList<String> = mutableListOf()

    /**
     * Assigned in initView; reading it before that throws.
     */
    private var tabDiscoveryWeb: SlidingTabLayout by Delegates.notNull()

    private var mAdapter: MyPagerAdapter? = null
    var mFragments = arrayListOf<Fragment>()
    private var myWebSiteFragment:MyWebSiteFragment?=null

    private var presenter: FindWebsitePresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_website)
        initView()
        initData()
    }

    private fun initView() {
        findViewById<RelativeLayout>(R.id.backRl).setOnClickListener { finish() }
        tabDiscoveryWeb = ViewFindUtils.find(window?.decorView, R.id.tabDiscoveryWeb)
        myWebSiteFragment = MyWebSiteFragment()
    }

    private fun initData() {
        presenter = FindWebsitePresenter()
        presenter?.attachView(this)
        presenter?.start()
        presenter?.getWebsiteList()
    }

    /**
     * With 3 categories there are 4 titles and 4 fragments: the user's own tab at pager position
     * 0, then index 0..2 at positions 1..3. A category with a null name gets an empty title but
     * still gets a page.
     */
    override fun setWebSiteList(data: List<WebsiteListBean>?) {
        if (data==null||data.size==0)
            return
        list.clear()
        val tabTitle = arrayOfNulls<String>(data.size+1)
        var index = 0
        tabTitle[0] = "我的"
        myWebSiteFragment?.let { mFragments.add(it) }
        data.forEach{bean->
            val title = bean.name?.apply { list.add(this) } ?: ""
            // 第 0 个标签是"我的"，分类标签从 1 开始
            tabTitle[index + 1] = title
            var fragment = WebSiteFragment()
            var bundle = Bundle()
            bundle.putInt("index", index)
            fragment.arguments = bundle
            mFragments.add(fragment)
            index++
        }
        mAdapter = MyPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.vpDiscoveryWeb).adapter = mAdapter
        tabDiscoveryWeb.setViewPager(findViewById<ViewPager>(R.id.vpDiscoveryWeb), tabTitle)
    }

    inner class MyPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return mFragments.size

        }

        /**
         * Returns an empty title; the visible tab text comes from the tabTitle array passed to
         * setViewPager.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return ""
        }

        override fun getItem(position: Int): Fragment {
            // Position maps straight onto mFragments, so its order must match tabTitle.
            return mFragments[position]
        }
    }
}
