/*
 * Shows the activity_tbs_reader_files layout and nothing else; it uses no fields, listeners,
 * presenter or intent extras.
 */
package com.evnero.geomfrog.common.media.file

import android.os.Bundle

import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.R

class TbsReaderFilesActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tbs_reader_files)

    }

}
