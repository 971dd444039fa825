/*
 * Shows one stored cover image in a zoomable view and lets the user pick, replace or clear it.
 * onActivityCreated binds the views and opens the database, then setData loads the first stored
 * record into bean and chooses between showing its image and showing the add panel. Choosing from
 * the album or updating both open the image screen with request code 1002, and onActivityResult
 * takes the first returned path, shows it and saves bean with state 1. Deleting resets bean to
 * state 0 with an empty path and saves it, so the next setData shows the add panel again.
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
import kotlin.properties.Delegates

class ModeOneFragment : BaseFragment(), View.OnClickListener {

    private var imageIv: SketchImageView by Delegates.notNull()
    private var addLl: LinearLayout by Delegates.notNull()
    private var albumLl: LinearLayout by Delegates.notNull()
    private var filesLl: LinearLayout by Delegates.notNull()
    private var useLl: LinearLayout by Delegates.notNull()
    private var updateLl: LinearLayout by Delegates.notNull()
    private var deleteLl: LinearLayout by Delegates.notNull()
    private var dbManager: DBManager? = null
    /**
     * Stays null if the query returns null or an empty list, and the later state and path writes
     * are then skipped.
     */
    var bean:LookFileBean? = null

    override fun setLayoutResourceID(): Int {
        return R.layout.item_mode_one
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
        imageIv.setOnClickListener(this)
        albumLl.setOnClickListener(this)
        updateLl.setOnClickListener(this)
        deleteLl.setOnClickListener(this)

        imageIv.isZoomEnabled = true

        dbManager = DBManager.getInstance(mContext)

        setData()
    }

    fun setData() {
        var list = dbManager?.queryLookFileBean()
        Log.i("---1111--", "-----" + list?.size)
        // A missing or empty result leaves every view as the layout set it.
        if (list != null && list.size != 0) {
            bean = list.get(0)
            Log.i("---1111--", "-----=" + bean?.oid + "=---=" + bean?.state + "=----=" + bean?.path)
            // Any state other than 0 counts as having a cover: with state 1, for example, the
            // image at path is shown and the add panel is hidden.
            if (bean?.state != 0) {
                addLl.visibility = View.GONE
                imageIv.displayImage(bean?.path)
            } else {
                //没有封面
                addLl.visibility = View.VISIBLE
                useLl.visibility = View.GONE
                imageIv.displayResourceImage(R.color.black)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //使用封面
            R.id.imageIv -> {
                // Only a saved cover with state 1 shows or hides the use panel, so taps on an
                // empty frame do nothing.
                if (bean?.state == 1) {
                    //已保存过
                    if (useLl.visibility == View.VISIBLE) {
                        useLl.visibility = View.GONE
                    } else {
                        useLl.visibility = View.VISIBLE
                    }
                }
            }

            //设为封面
            R.id.albumLl -> {
                ARouter.getInstance().build("/middleware/ImageActivity").navigation(activity, 1002)
            }

            R.id.updateLl -> {
                //上传封面
                ARouter.getInstance().build("/middleware/ImageActivity").navigation(activity,1002)
            }

            //删除封面
            R.id.deleteLl -> {
                bean?.state = 0
                bean?.path = ""
                useLl.visibility = View.GONE
                addLl.visibility = View.VISIBLE
                imageIv.displayResourceImage(R.color.black)
                // Writes the cleared record back so the removal lasts, and the same call saves a
                // newly chosen cover in onActivityResult.
                dbManager?.insertLookCardBean(bean)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("----","----2------")
        // resultCode is not checked, so a pick that returns no "imagePath" list or an empty one
        // changes nothing.
        if (1002 == requestCode) {
            val paths = data?.getStringArrayListExtra("imagePath")
            if (paths != null && paths.size > 0) {
                var path = paths.get(0)
                imageIv.displayImage(path)
                addLl.visibility = View.GONE
                bean?.state = 1
                bean?.path = path
                dbManager?.insertLookCardBean(bean)
            }


        }
    }
}
