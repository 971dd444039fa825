/*
 * Shows a NodeTreeAdapter in a vertical RecyclerView fed with an empty node list, so the tree
 * starts with no rows and initData adds none.
 */
package com.evnero.geomfrog.folder.ui.node

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.folder.R
import com.chad.library.adapter.base.entity.node.BaseNode

import kotlinx.android.synthetic.main.activity_test.*

class TestActivity : BaseActivity() {

    // The adapter is built with this activity as its context.
    private var adapter = NodeTreeAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)

        initView()
        initData()
    }

    private fun initView() {
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter
        adapter.setList(getEntity())
        // Registers the expand-arrow container for child-click callbacks.
        adapter.addChildClickViewIds(com.evnero.geomfrog.folder.R.id.rlNodeArrow)
    }

    private fun getEntity() = ArrayList<BaseNode>()

    private fun initData() {

    }
}
