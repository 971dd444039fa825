/*
 * Shows a vertical list of locally stored card history and opens a detail screen for the tapped
 * entry. initView wires the back and clean controls and attaches a CardLocalAdapter to the
 * RecyclerView. createObserver subscribes to dataLiveData and then calls getLocalHistory. Each
 * emitted list goes through setData into the adapter.
 */
package com.evnero.geomfrog.view.ui.lib.recent

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnero.geomfrog.databinding.ActivityRecentBinding
import com.evnero.geomfrog.model.bean.CardLocalBean
import com.evnero.geomfrog.view.adapter.CardLocalAdapter
import com.evnero.geomfrog.viewmodel.request.CardLocalViewModel
import com.lorvetor.estationmaker.base.BaseActivity

class RecentActivity : BaseActivity<ActivityRecentBinding>() {

    private val mViewModel: CardLocalViewModel by viewModels()
    private var adapter: CardLocalAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding.llLocalBack.setOnClickListener{
            finish()
        }

        binding.llLocalClean.setOnClickListener{
            mViewModel.clean()
        }

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvLocalList.layoutManager = layoutManager
        adapter = CardLocalAdapter()
        binding.rvLocalList.adapter = adapter
        adapter?.setOnItemClickListener{ adapter, view, position ->
            val intent = Intent(this, ShowRecentCardActivity::class.java)
            // Only the tapped row's position is passed to ShowRecentCardActivity, under the
            // "index" key.
            intent.putExtra("index", position)
            startActivity(intent)
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.dataLiveData.observe(this){
            setData(it)
        }
        // The load is requested after the observer is registered, so its result reaches setData.
        mViewModel.getLocalHistory()
    }

    private fun setData(data: List<CardLocalBean>?){
        // Null and empty data both reset the adapter to a new empty ArrayList, so setList never
        // receives null.
        if (data == null || data.size == 0){
            adapter?.setList(ArrayList())
        }else {
            adapter?.setList(data)
        }

    }

}
