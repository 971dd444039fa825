/*
 * Only sets the activity_local_files_main layout, with no views, listeners or data wired up in
 * code.
 */
package com.evnero.geomfrog.folder.ui.localfiles

import android.os.Bundle
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.folder.R

class LocalFilesMainActivity : BaseActivity()  {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_files_main)
    }
}
