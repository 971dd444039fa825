/*
 * Builds a tab strip and a pager of web-site pages from the list WebSiteViewModel returns.
 * onViewCreated links the tab layout to the ViewPager, then createObserver listens for data and
 * requests it. setData rebuilds both the tabs and the fragments from each item with a non-empty
 * name, passing the item's position in the list as "index". The inner adapter serves mFragments,
 * so tabs and pages line up one to one.
 */
package com.evnero.geomfrog.view.ui.main.fragment.find

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.evnero.geomfrog.databinding.FragmentFindFrogBinding
import com.evnero.geomfrog.model.bean.WebsiteListBean
import com.evnero.geomfrog.view.ui.webview.fragment.WebSiteFragment
import com.evnero.geomfrog.viewmodel.WebSiteViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment
import com.blankj.utilcode.util.SizeUtils

class FrogFragment : BaseFragment<FragmentFindFrogBinding>() {

    private val mViewModel: WebSiteViewModel by viewModels()

    /**
     * Shared by setData and MyPagerAdapter. The adapter reads it live, so its order must match the
     * tab views.
     */
    private val mFragments: ArrayList<Fragment> = ArrayList()
    private var mAdapter: MyPagerAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewPager1Delegate.install(binding.vpWebsiteContent, binding.tabData)
        createObserver()
    }

    fun createObserver() {
        mViewModel.dataLiveData.observe(viewLifecycleOwner) {data->
            setData(data)
        }
        mViewModel.getWebsite()
    }

    private fun setData(list: List<WebsiteListBean>?) {
        // A null or empty result keeps the existing tabs and pages.
        if (list==null || list.isEmpty()){
            return
        }
        mFragments.clear()
        binding.tabData.removeAllViews()
        for(index in list.indices){
            val bean = list[index]
            // Skipped items get neither a tab nor a page, so "index" is the list position, not the
            // tab position. For example, if item 1 has no name, the second tab gets index 2.
            if (!TextUtils.isEmpty(bean.name)){
                val view = TextView(activity)
                view.text = bean.name
                view.textSize= 15f
                view.setPadding(SizeUtils.dp2px(15f),0,SizeUtils.dp2px(15f),0)
                view.gravity = Gravity.CENTER
                binding.tabData.addView(view)

                val fragment: Fragment = WebSiteFragment()
                val bundle = Bundle()
                bundle.putInt("index", index)
                fragment.arguments = bundle
                mFragments.add(fragment)
            }
        }
        // A new adapter is set after each rebuild so the pager picks up the new mFragments.
        mAdapter = MyPagerAdapter(childFragmentManager)
        binding.vpWebsiteContent.adapter = mAdapter
    }

    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(
        fm
    ) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Titles are empty because the tab text comes from the TextViews added in setData.
            return ""
        }
    }

}
