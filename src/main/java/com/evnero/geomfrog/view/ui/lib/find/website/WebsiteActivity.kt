/*
 * Shows link categories as tabs above a ViewPager. createObserver requests the website list, and
 * each item with a non-empty name adds a tab TextView plus a WebSiteFragment that is given that
 * item's index. The delegate installed in initView ties the tab layout to the pager, and the inner
 * adapter serves the collected fragments in tab order.
 */
package com.evnero.geomfrog.view.ui.lib.find.website

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.evnero.geomfrog.databinding.ActivityWebsiteBinding
import com.evnero.geomfrog.model.bean.WebsiteListBean
import com.evnero.geomfrog.view.ui.webview.fragment.WebSiteFragment
import com.evnero.geomfrog.viewmodel.WebSiteViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.SizeUtils
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

/**
 * 友好链接
 */
class WebsiteActivity : BaseActivity<ActivityWebsiteBinding>() {
    private val mViewModel: WebSiteViewModel by viewModels()
    private lateinit var mAdapter: MyPagerAdapter
    /**
     * Fragments in tab order, and MyPagerAdapter reads both its count and its pages from this
     * list.
     */
    private val mFragments = ArrayList<Fragment>()

    override fun initView(savedInstanceState: Bundle?) {
        binding.llWebsiteBack.clickNoRepeat {
            finish()
        }
        //绑定viewPager
        ViewPager1Delegate.install(binding.vpWebsiteContent, binding.tabData)
    }


    override fun createObserver() {
        super.createObserver()
        mViewModel.dataLiveData.observe(this) {
            setData(it)
        }
        mViewModel.getWebsite()
    }

    private fun setData(list: List<WebsiteListBean>?) {
        // A null or empty list adds no tabs and sets no adapter.
        if (list.isNullOrEmpty()) return

        list.forEachIndexed { index, bean ->
            //设置导航栏内容
            if (!TextUtils.isEmpty(bean.name)) {
                binding.tabData.addView(TextView(this@WebsiteActivity).apply {
                    text = bean.name
                    textSize = 15f
                    setPadding(SizeUtils.dp2px(15f), 0, SizeUtils.dp2px(15f), 0)
                    gravity = Gravity.CENTER
                })
                //给定导航栏位置
                val fragment = WebSiteFragment()
                val bundle = Bundle()
                // The index counts the full list, not just the tabs: if item 1 has no name, item
                // 2's fragment gets index 2 but sits on tab 1.
                bundle.putInt("index", index)
                fragment.arguments = bundle
                mFragments.add(fragment)
            }
        }
        // The adapter is set only after every fragment has been added, because getCount reads
        // mFragments.
        mAdapter = MyPagerAdapter(supportFragmentManager)
        binding.vpWebsiteContent.adapter = mAdapter

    }

    /*内容加载器*/
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Titles stay empty because the tab text comes from the TextViews added in setData.
            return ""
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

    }
}
