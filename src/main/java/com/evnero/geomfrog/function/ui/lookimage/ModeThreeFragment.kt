/*
 * Shows two picture slots, each backed by one LookFileBean read from DBManager, and lets the user
 * pick, replace or clear the picture in each slot. onActivityCreated binds views and listeners,
 * then setData fills both slots from the database. Picking goes through an ARouter launch of an
 * image activity with request code 1008. The shared index field records which slot asked, and
 * onActivityResult uses it to update and save that slot's bean. A bean with state 0 is drawn as an
 * empty slot, any other state as its stored path.
 */
package com.evnero.geomfrog.function.ui.lookimage

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.bean.LookFileBean
import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.function.R
import me.panpf.sketch.SketchImageView

class ModeThreeFragment : BaseFragment(), View.OnClickListener {

    private lateinit var imageIv: SketchImageView
    private lateinit var addLl: LinearLayout
    private lateinit var albumLl: LinearLayout
    private lateinit var filesLl: LinearLayout
    private lateinit var useLl: LinearLayout
    private lateinit var updateLl: LinearLayout
    private lateinit var deleteLl: LinearLayout
    private lateinit var imageIv2: SketchImageView
    private lateinit var addLl2: LinearLayout
    private lateinit var albumLl2: LinearLayout
    private lateinit var filesLl2: LinearLayout
    private lateinit var useLl2: LinearLayout
    private lateinit var updateLl2: LinearLayout
    private lateinit var deleteLl2: LinearLayout

    /**
     * Slot the last picker launch was made for, 0 for the first and 1 for the second; every launch
     * sets it before navigating because onActivityResult reads it.
     */
    private var index = 0

    /**
     * Position 0 backs the first slot and position 1 the second; these same objects are changed in
     * place and handed to insertLookCardBean.
     */
    var data: List<LookFileBean> = mutableListOf()
    private var dbManager: DBManager? = null


    override fun setLayoutResourceID(): Int {
        return R.layout.item_mode_three
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        imageIv = rootView.findViewById(R.id.imageIv)
        addLl = rootView.findViewById(R.id.addLl)
        albumLl = rootView.findViewById(R.id.albumLl)
        filesLl = rootView.findViewById(R.id.filesLl)
        useLl = rootView.findViewById(R.id.useLl)
        updateLl = rootView.findViewById(R.id.updateLl)
        deleteLl = rootView.findViewById(R.id.deleteLl)

        imageIv2 = rootView.findViewById(R.id.imageIv2)
        addLl2 = rootView.findViewById(R.id.addLl2)
        albumLl2 = rootView.findViewById(R.id.albumLl2)
        filesLl2 = rootView.findViewById(R.id.filesLl2)
        useLl2 = rootView.findViewById(R.id.useLl2)
        updateLl2 = rootView.findViewById(R.id.updateLl2)
        deleteLl2 = rootView.findViewById(R.id.deleteLl2)

        // Only the image, album, update and delete views get this listener, and onClick tells them
        // apart by view id.
        imageIv.setOnClickListener(this)
        albumLl.setOnClickListener(this)
        updateLl.setOnClickListener(this)
        deleteLl.setOnClickListener(this)

        imageIv2.setOnClickListener(this)
        albumLl2.setOnClickListener(this)
        updateLl2.setOnClickListener(this)
        deleteLl2.setOnClickListener(this)

        imageIv.setZoomEnabled(true)
        imageIv2.setZoomEnabled(true)

        // dbManager must be set before setData runs, or the query is skipped and data stays empty.
        dbManager = DBManager.getInstance(mContext)

        setData()
    }

    fun setData() {
        // If the manager or its query yields null, data keeps its earlier value.
        dbManager?.queryLookFileBean()?.let { data = it }
        Log.i("---3333--", "-----" + data.size)

        // With an empty list nothing is drawn and the layout keeps its initial look; otherwise
        // positions 0 and 1 are both read.
        if (null != data && data.size != 0) {
            data[0].run {
                // State 0 marks an empty slot: the add prompt shows, the use panel hides and a
                // black colour stands in for the picture.
                if (this.state == 0) {
                    addLl.visibility = View.VISIBLE
                    useLl.visibility = View.GONE
                    imageIv.displayResourceImage(R.color.black)
                } else {
                    addLl.visibility = View.GONE
                    imageIv.displayImage(path)
                }
            }
            data[1].run {
                if (this.state == 0) {
                    addLl2.visibility = View.VISIBLE
                    useLl2.visibility = View.GONE
                    imageIv2.displayResourceImage(R.color.black)
                } else {
                    addLl2.visibility = View.GONE
                    imageIv2.displayImage(path)
                }
            }

        }
    }

    override fun onClick(v: View?) {
        when {
            // Tapping a filled slot (state 1) toggles its use panel; taps on a slot in any other
            // state do nothing.
            v?.id == R.id.imageIv -> {
                if (data[0]?.state == 1) {
                    if (useLl.visibility == View.VISIBLE) {
                        useLl.visibility = View.GONE
                    } else {
                        useLl.visibility = View.VISIBLE
                    }
                }
            }
            // Album and update launch the same picker with request code 1008; the index set here
            // decides which slot receives the result.
            v?.id == R.id.albumLl -> {
                index = 0
                ARouter.getInstance()
                        .build("/middleware/ImageActivity")
                        .navigation(activity, 1008)
            }
            // Clears the slot to state 0 with an empty path and saves the bean, so a later setData
            // also shows it as empty.
            v?.id == R.id.deleteLl -> {
                data[0]?.state = 0
                data[0]?.path = ""
                useLl.visibility = View.GONE
                addLl.visibility = View.VISIBLE
                imageIv.displayResourceImage(R.color.black)
                dbManager?.insertLookCardBean(data[0])
            }
            v?.id == R.id.updateLl -> {
                index = 0
                ARouter.getInstance()
                        .build("/middleware/ImageActivity")
                        .navigation(activity, 1008)
            }

            v?.id == R.id.imageIv2 -> {
                if (data[1]?.state == 1) {
                    if (useLl2.visibility == View.VISIBLE) {
                        useLl2.visibility = View.GONE
                    } else {
                        useLl2.visibility = View.VISIBLE
                    }
                }
            }
            v?.id == R.id.albumLl2 -> {
                index = 1
                ARouter.getInstance()
                        .build("/middleware/ImageActivity")
                        .navigation(activity, 1008)
            }
            v?.id == R.id.deleteLl2 -> {
                data[1]?.state = 0
                data[1]?.path = ""
                useLl2.visibility = View.GONE
                addLl2.visibility = View.VISIBLE
                imageIv2.displayResourceImage(R.color.black)
                dbManager?.insertLookCardBean(data[1])
            }
            v?.id == R.id.updateLl2 -> {
                index = 1
                ARouter.getInstance()
                        .build("/middleware/ImageActivity")
                        .navigation(activity, 1008)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data1: Intent?) {
        super.onActivityResult(requestCode, resultCode, data1)
        // Only request code 1008 is handled; the picked paths arrive under the key imagePath and
        // only the first entry is used.
        if (1008 == requestCode) {
            val imagesPath: List<String>? = data1?.getStringArrayListExtra("imagePath")
            if (imagesPath != null && imagesPath.isNotEmpty()) {
                val imgPath = imagesPath[0]
                // For example, after albumLl2 set index to 1, a returned list [a.jpg, b.jpg] shows
                // a.jpg in imageIv2, sets data[1] to state 1 with path a.jpg and saves it.
                if (index == 0) {
                    imageIv.displayImage(imgPath)
                    addLl.visibility = View.GONE
                    data[0]?.state = 1
                    data[0]?.path = imgPath
                    dbManager?.insertLookCardBean(data[0])
                } else {
                    imageIv2.displayImage(imgPath)
                    addLl2.visibility = View.GONE
                    data[1]?.state = 1
                    data[1]?.path = imgPath
                    dbManager?.insertLookCardBean(data[1])
                }
            }
        }
    }


}
