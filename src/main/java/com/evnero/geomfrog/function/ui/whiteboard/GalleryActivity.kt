/*
 * Shows GalleryFragment as the screen's whole content.
 */
package com.evnero.geomfrog.function.ui.whiteboard

import android.os.Bundle
import com.evnero.geomfrog.base.mvp.BaseActivity

/** The whiteboard gallery screen: holds GalleryFragment. */
class GalleryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragment back from saved state, and adding one here too
        // would stack a second instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, GalleryFragment()).commit()
        }
    }
}
