/*
 * Hosts a screen with a back control and asks RecyclerCardViewModel to load its recycler list once
 * observers are set up. Nothing here observes or shows the loaded data.
 */
package com.evnero.geomfrog.view.ui.lib.recycler

import android.os.Bundle
import androidx.activity.viewModels
import com.evnero.geomfrog.databinding.ActivityRecyclerCardBinding
import com.evnero.geomfrog.viewmodel.state.RecyclerCardViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class RecyclerCardActivity : BaseActivity<ActivityRecyclerCardBinding>() {

    private val mViewModel: RecyclerCardViewModel by viewModels()


    override fun initView(savedInstanceState: Bundle?) {

        // clickNoRepeat ignores rapid repeat taps, so one burst of clicks calls finish only once.
        binding.llRecyclerCardBack.clickNoRepeat {
            finish()
        }
    }

    override fun createObserver() {
        super.createObserver()

        mViewModel.getRecyclerList()

    }


}
