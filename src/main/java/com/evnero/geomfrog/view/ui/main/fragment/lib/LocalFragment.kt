/*
 * Shows four tappable rows that each open a local-content screen: the phone album, the local files
 * list, and the other-files screen twice, told apart only by a dataType extra of 0 or 1. Each
 * listener is attached once the view exists and builds an Intent against the host activity.
 */
package com.evnero.geomfrog.view.ui.main.fragment.lib

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.evnero.geomfrog.view.ui.local.phone.LocalFilesActivity
import com.evnero.geomfrog.view.ui.local.phone.OtherFilesActivity
import com.evnero.geomfrog.view.ui.local.phone.PhoneAlbumActivity
import com.lorvetor.estationmaker.app.base.BaseFragment
import com.evnero.geomfrog.databinding.FragmentMainLocalBinding
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class LocalFragment : BaseFragment<FragmentMainLocalBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.oneLl.clickNoRepeat {
            goPhoneAlbumActivity()
        }
        binding.twoLl.clickNoRepeat {
            goLocalFilesActivity()
        }
        binding.threeLl.clickNoRepeat {
           goOtherLocalFilesActivity(0)
        }
        binding.fourLl.clickNoRepeat {
           goOtherLocalFilesActivity(1)
        }

    }


    private fun goPhoneAlbumActivity() {
        startActivity(Intent(activity, PhoneAlbumActivity::class.java))
    }
    private fun goLocalFilesActivity() {
        val intent = Intent(activity, LocalFilesActivity::class.java)
        // The style extra is a fixed 2 for this entry point.
        intent.putExtra("style",   2)
        startActivity(intent)
    }
    /**
     * dataType is the only difference between the third and fourth rows: threeLl passes 0 and
     * fourLl passes 1, under the key "dataType".
     */
    private fun goOtherLocalFilesActivity(dataType: Int) {
        val intent = Intent(activity, OtherFilesActivity::class.java)
        intent.putExtra("dataType",   dataType)
        startActivity(intent)
    }
}
