/*
 * Hosts a tabbed pager of software categories. onCreate binds the layout and finds the
 * SlidingTabLayout through the window's decor view. It then asks FindSoftwarePresenter for the
 * categories. setSoftCate builds one SoftwareFragment per category, passes the category name as
 * its "name" argument, and binds the pager and the tab strip. Tab titles come from the strings
 * array given to the tab layout, not from the adapter.
 */
package com.evnero.geomfrog.folder.ui.discover

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evnero.geomfrog.base.bean.SoftCateListBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.base.utils.ViewFindUtils
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.IFindSoftwareContract
import com.evnero.geomfrog.folder.presenter.FindSoftwarePresenter
import com.flyco.tablayout.SlidingTabLayout
import kotlinx.android.synthetic.main.activity_software.*
import kotlin.properties.Delegates

class SoftwareActivity : BaseActivity(), IFindSoftwareContract.View {
    private var mAdapter: MyPagerAdapter? = null
    /**
     * Index i holds the fragment for category i, and MyPagerAdapter reads both the count and the
     * pages directly from this list.
     */
    var mFragments: ArrayList<Fragment> = ArrayList()
    private var cateData: List<SoftCateListBean> = ArrayList()
    private var presenter: FindSoftwarePresenter? = null

    /**
     * Delegates.notNull throws if this is read before initView assigns it, so setSoftCate depends
     * on onCreate having run initView first.
     */
    private var tabDiscoverySoft: SlidingTabLayout by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_software)
        initView()
        initData()
    }

    private fun initView() {
        backRl.setOnClickListener {
            finish()
        }
        val mDecorView = window?.decorView
        tabDiscoverySoft = ViewFindUtils.find(mDecorView, R.id.tabDiscoverySoft)
    }

    private fun initData() {
        presenter = FindSoftwarePresenter()
        presenter?.attachView(this)
        presenter?.start()
        // Categories are requested once, after attachView, so the presenter has a view to call
        // back.
        presenter?.getSoftCates()
    }

    override fun setSoftCate(list: List<SoftCateListBean>?) {
        // When there are no categories, nothing is built and the pager is left without an adapter.
        if (list == null || list.size == 0) {
            return
        }
        cateData = list

        val strings = arrayOfNulls<String>(list.size)
        for ((index, it) in list!!.withIndex()) {
            Log.i("---", index.toString() + "---3----" + it.name)

            // A null name becomes an empty tab title and an empty "name" argument for the
            // fragment.
            strings[index] = it.name ?: ""
            val softwareFragment = SoftwareFragment()
            val bundle = Bundle()
            bundle.putString("name", it.name ?: "")
            softwareFragment.arguments = bundle
            mFragments.add(softwareFragment)
        }


        mAdapter = MyPagerAdapter(supportFragmentManager)
        vpDiscoverySoft.adapter = mAdapter
        // Passing strings here supplies the tab titles, because getPageTitle below returns an
        // empty string for every page.
        tabDiscoverySoft.setViewPager(vpDiscoverySoft, strings)
    }

    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return ""
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }
}
