/*
 * Shows a swipeable pager of local files, one page per file, for a category and start page read
 * from the launching intent. onCreate reads the "type" and "index" extras, wires the back button,
 * then builds a presenter, attaches this view, starts it and asks it for files of that type. The
 * presenter answers through setLocalFiles, which turns each bean into a fragment, installs a fresh
 * adapter over them and jumps to the start page. The "index" extra has to be read before the data
 * arrives, because setLocalFiles uses it.
 */
package com.evnero.geomfrog.folder.ui.localfiles

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evnero.geomfrog.base.bean.LocalFileBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.ILocalFilesContract
import com.evnero.geomfrog.folder.presenter.LocalFilesPresenter
import kotlinx.android.synthetic.main.activity_show_files.*

class ShowFilesActivity: BaseActivity(), ILocalFilesContract.View {

    // Category sent to the presenter; 0 when the extra is absent.
    private var type = 0
    // Page shown first once data arrives; ViewPager2 clamps it into the range of pages.
    private var index = 0
    private var data: MutableList<LocalFileBean> = mutableListOf()
    private var presenter: LocalFilesPresenter? = null

    // Backs the adapter: createFragment hands out these same instances by position.
    val fragments = mutableListOf<LocalFileFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_files)
        type = intent.getIntExtra("type", 0)
        index = intent.getIntExtra("index", 0)
        initView()
        initData()
    }

    private fun initView() {
        backRl.setOnClickListener { finish() }
        // Keeps up to four pages on each side of the current one alive.
        viewpager.offscreenPageLimit = 4
    }

    private fun initData() {
        presenter = LocalFilesPresenter()
        // Attached before start and getLocalFiles so the presenter has a view to deliver to.
        presenter?.attachView(this)
        presenter?.start()
        presenter?.getLocalFiles(type)
    }

    override fun setLocalFiles(data: MutableList<LocalFileBean>?) {
        // A null or empty result leaves the pager and the earlier data as they were.
        if (data == null || data.size == 0) {
            return
        }
        this.data = data

        // Cleared so that a repeated delivery replaces the pages instead of appending to them.
        fragments.clear()
        data.forEach {
            val fragment = LocalFileFragment()
            val bundle = Bundle()
            // Each fragment gets its own bean under the "bean" key.
            bundle.putSerializable("bean", it)
            fragment.arguments = bundle
            fragments.add(fragment)
        }

        viewpager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        // No scroll animation; for example, an index of 2 with five beans opens straight on the
        // third page.
        viewpager.setCurrentItem(index, false)
    }

}
