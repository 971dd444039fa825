/*
 * Hosts a folder-selection fragment for the personal library and closes itself either from its
 * back button or when a FinishSelectLibEvent arrives on the main thread through EventBus. It
 * registers with EventBus in initView and unregisters in onDestroy, so the subscriber stays
 * registered for as long as the activity exists.
 */
package com.evnero.geomfrog.view.ui.lib.folder.selectfile

import android.os.Bundle

import com.evnero.geomfrog.R
import com.evnero.geomfrog.databinding.ActivitySelectFilesLibBinding
import com.evnero.geomfrog.model.event.FinishSelectLibEvent
import com.evnero.geomfrog.view.ui.lib.select.SelectFolderListFragment
import com.lorvetor.estationmaker.base.BaseActivity

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectFilesLibActivity : BaseActivity<ActivitySelectFilesLibBinding>() {

    private var max = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FinishSelectLibEvent) {
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // The caller's "max" extra is passed on unchanged to the fragment's arguments, and it is 0
        // when the extra is absent.
        max = intent.getIntExtra("max", 0)
        binding.llSelectLibBack.clickNoRepeat {
            finish()
        }

        val fragment = SelectFolderListFragment()
        val args = Bundle()
        args.putString("type", "personal")
        args.putInt("style", 1)
        args.putInt("max", max)
        fragment.arguments = args
        addFragment(R.id.flContainer, fragment, "select")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
