/*
 * Shows discovery data as tabbed pages. After the layout is set, a presenter is attached and asked
 * for labels. Its setDiscoveryLabels callback builds one DataFragment per label, passing the
 * category under "name", and binds the fragments to the view pager and the sliding tab strip.
 * Unless the agreement flag in SpMyInfo is already set, a notice dialog appears first; agreeing
 * stores the flag, and dismissing without agreeing finishes the activity.
 */
package com.evnero.geomfrog.folder.ui.discover

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evnero.geomfrog.base.bean.DiscoveryLabelBean
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.base.utils.ViewFindUtils
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.IFindFolderContract
import com.evnero.geomfrog.folder.presenter.FindFolderPresenter
import com.flyco.tablayout.SlidingTabLayout
import kotlinx.android.synthetic.main.activity_data.*
import kotlin.properties.Delegates

class DataActivity : BaseActivity(), IFindFolderContract.View {

    /**
     * Built over mFragments only once labels arrive.
     */
    private var mAdapter: DataActivity.MyPagerAdapter? = null

    private var presenter: FindFolderPresenter? = null
    /**
     * Pages in the same order as the titles array; the adapter reads its count and items from
     * here.
     */
    var mFragments = ArrayList<Fragment>()
    var dLables: List<DiscoveryLabelBean.TitleBean> = ArrayList()

    /**
     * Reading this before initView assigns it throws, because of Delegates.notNull.
     */
    private var tabDiscoveryData: SlidingTabLayout by Delegates.notNull()


    var attentionDialog: AttentionDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data)
        // initView runs before initData, so tabDiscoveryData is set before any label callback
        // reads it.
        initView()
        initData()
    }

    private fun initView() {
        backRl.setOnClickListener { finish() }

        tabDiscoveryData = ViewFindUtils.find<SlidingTabLayout>(window?.decorView, R.id.tabDiscoveryData)
        if (!SpMyInfo.attendData) {
            showAttendDialog()
        }
    }

    private fun initData() {
        presenter = FindFolderPresenter()
        presenter?.attachView(this)
        presenter?.start()
        presenter?.getDiscoveryLabels()
    }


    override fun setDiscoveryLabels(list: List<DiscoveryLabelBean.TitleBean>?) {
        // A null or empty list returns early, so the pager gets no pages.
        if (list == null || list.size == 0) return
        dLables = list
        // For example, labels A and B give titles ["A","B"] and fragments at positions 0 and 1; a
        // null category becomes "" in both the title and the argument.
        val titles = Array(list.size) { "" }
        var i = 0
        for (bean in list) {
            Log.i("---", "$i---3----" + bean.category)
            titles[i++] = bean.category ?: ""
            val fragment = DataFragment()
            val bundle = Bundle()
            bundle.putString("name", bean.category ?: "")
            fragment.arguments = bundle
            mFragments.add(fragment)
        }
        mAdapter = MyPagerAdapter(supportFragmentManager)
        vpDiscoveryData.adapter = mAdapter
        // Tab text comes from this titles array, not from the adapter's page titles.
        tabDiscoveryData.setViewPager(vpDiscoveryData, titles)
    }

    fun showAttendDialog() {
        // Any earlier dialog is dismissed before a new one is built.
        if (attentionDialog != null) {
            attentionDialog!!.dismiss()
            attentionDialog = null
        }

        val strings = arrayOf(" 几何蛙资料只为研究学习所用，不可用作商业行为!", "null", "同意")
        // If mContext is null, no dialog is created and the dismiss listener below is never
        // attached.
        mContext?.let {
            attentionDialog = AttentionDialog(it, strings, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    // Only the right-hand button agrees. The flag is saved before dismiss, so the
                    // dismiss listener sees it and keeps the activity open.
                    if (v.id == R.id.pop_select_right) {
                        SpMyInfo.attendData = true
                        attentionDialog?.dismiss()
                    }
                }
            })
        }
        // Leaving the dialog without agreeing closes the screen
        attentionDialog?.setOnDismissListener { dialog ->
            if (!SpMyInfo.attendData) {
                finish()
            }
        }
    }

    /**
     * Inner, so it reads the activity's mFragments directly.
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {


        override fun getCount(): Int {
            return mFragments.size
        }


        /**
         * Titles here are empty; the tab strip takes its text from setViewPager instead.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return ""
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }


}
