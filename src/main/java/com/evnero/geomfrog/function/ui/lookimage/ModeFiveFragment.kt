/*
 * Shows four image slots, each tied to one LookFileBean stored through DBManager, and lets the
 * user fill, replace or clear each slot. onActivityCreated binds four parallel sets of views,
 * turns on zoom, obtains the DBManager and calls setData, which reads the stored beans and draws
 * each slot from its state and path. onClick either toggles a slot's action panel, clears a slot
 * and saves it, or records the slot number in index and opens the image picker. onActivityResult
 * later uses that index to write the picked path into the matching bean and save it, so the view
 * group with suffix n (none for the first) always maps to data[n-1].
 */
package com.evnero.geomfrog.function.ui.lookimage

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.bean.LookFileBean
import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.function.R
import me.panpf.sketch.SketchImageView
import kotlin.properties.Delegates

class ModeFiveFragment :BaseFragment(), View.OnClickListener {

    /**
     * Assigned in onActivityCreated; every database call goes through ?. and is skipped while this
     * is null.
     */
    private var dbManager: DBManager? = null
    /**
     * Slot number, 0 to 3, that the next picker result is written into. The album and update
     * handlers set it before navigating and onActivityResult reads it, so it must be set before
     * the picker opens.
     */
    private  var index : Int = 0
    /**
     * Views for the first slot. Delegates.notNull throws if one is read before onActivityCreated
     * assigns it. addLl is the panel shown for an empty slot, useLl the action panel for a filled
     * one.
     */
    private var imageIv: SketchImageView by Delegates.notNull()
    private var addLl: LinearLayout by Delegates.notNull()
    private var albumLl: LinearLayout by Delegates.notNull()
    private var filesLl: LinearLayout by Delegates.notNull()
    private var useLl: LinearLayout by Delegates.notNull()
    private var updateLl: LinearLayout by Delegates.notNull()
    private var deleteLl: LinearLayout by Delegates.notNull()

    /**
     * Second slot, same roles as the first, backed by data[1].
     */
    private var imageIv2: SketchImageView by Delegates.notNull()
    private var addLl2: LinearLayout by Delegates.notNull()
    private var albumLl2: LinearLayout by Delegates.notNull()
    private var filesLl2: LinearLayout by Delegates.notNull()
    private var useLl2: LinearLayout by Delegates.notNull()
    private var updateLl2: LinearLayout by Delegates.notNull()
    private var deleteLl2: LinearLayout by Delegates.notNull()

    /**
     * Third slot, same roles, backed by data[2].
     */
    private var imageIv3: SketchImageView by Delegates.notNull()
    private var addLl3: LinearLayout by Delegates.notNull()
    private var albumLl3: LinearLayout by Delegates.notNull()
    private var filesLl3: LinearLayout by Delegates.notNull()
    private var useLl3: LinearLayout by Delegates.notNull()
    private var updateLl3: LinearLayout by Delegates.notNull()
    private var deleteLl3: LinearLayout by Delegates.notNull()


    /**
     * Fourth slot, same roles, backed by data[3].
     */
    private var imageIv4: SketchImageView by Delegates.notNull()
    private var addLl4: LinearLayout by Delegates.notNull()
    private var albumLl4: LinearLayout by Delegates.notNull()
    private var filesLl4: LinearLayout by Delegates.notNull()
    private var useLl4: LinearLayout by Delegates.notNull()
    private var updateLl4: LinearLayout by Delegates.notNull()
    private var deleteLl4: LinearLayout by Delegates.notNull()
    /**
     * Beans for the four slots in order. setData replaces it with the database list, and delete
     * and picker results change its entries in place before saving them.
     */
    var  data : List<LookFileBean> = ArrayList<LookFileBean>()

    /**
     * A single layout holds all four slots, so every id looked up in onActivityCreated has to
     * exist in item_mode_five.
     */
    override fun setLayoutResourceID(): Int {
        return R.layout.item_mode_five
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The lookups run here, after the base fragment has built rootView, because the notNull
        // fields cannot be filled any earlier.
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

        imageIv3 = rootView.findViewById(R.id.imageIv3)
        addLl3 = rootView.findViewById(R.id.addLl3)
        albumLl3 = rootView.findViewById(R.id.albumLl3)
        filesLl3 = rootView.findViewById(R.id.filesLl3)
        useLl3 = rootView.findViewById(R.id.useLl3)
        updateLl3 = rootView.findViewById(R.id.updateLl3)
        deleteLl3 = rootView.findViewById(R.id.deleteLl3)

        imageIv4 = rootView.findViewById(R.id.imageIv4)
        addLl4 = rootView.findViewById(R.id.addLl4)
        albumLl4 = rootView.findViewById(R.id.albumLl4)
        filesLl4 = rootView.findViewById(R.id.filesLl4)
        useLl4 = rootView.findViewById(R.id.useLl4)
        updateLl4 = rootView.findViewById(R.id.updateLl4)
        deleteLl4 = rootView.findViewById(R.id.deleteLl4)

        // Only the image, album, update and delete views get listeners, and all of them route into
        // onClick, which tells them apart by id.
        imageIv.setOnClickListener(this)
        albumLl.setOnClickListener(this)
        updateLl.setOnClickListener(this)
        deleteLl.setOnClickListener(this)
        imageIv2.setOnClickListener(this)
        albumLl2.setOnClickListener(this)
        updateLl2.setOnClickListener(this)
        deleteLl2.setOnClickListener(this)
        imageIv3.setOnClickListener(this)
        albumLl3.setOnClickListener(this)
        updateLl3.setOnClickListener(this)
        deleteLl3.setOnClickListener(this)
        imageIv4.setOnClickListener(this)
        albumLl4.setOnClickListener(this)
        updateLl4.setOnClickListener(this)
        deleteLl4.setOnClickListener(this)

        imageIv.setZoomEnabled(true)
        imageIv2.setZoomEnabled(true)
        imageIv3.setZoomEnabled(true)
        imageIv4.setZoomEnabled(true)
        // The manager has to be assigned before setData runs, because setData queries it straight
        // away.
        dbManager = DBManager.getInstance(mContext)

        setData()
    }
    /**
     * A null query result keeps the previous data. A non-empty list is read by position at entries
     * 0 through 3, so it is expected to hold at least four beans. State 0 marks an empty slot: the
     * add panel is shown, the action panel hidden and a black colour resource drawn. Any other
     * state hides the add panel and loads bean.path. For example, a bean with state 1 and a stored
     * path shows that image and leaves addLl gone.
     */
    fun setData(){
        var list = dbManager?.queryLookFileBean()
        if(list != null){
            data = list
        }
        if(data != null && data.size != 0){

            var bean = data[0]
            if(bean.state == 0){
                addLl.visibility = View.VISIBLE
                useLl.visibility = View.GONE
                imageIv.displayResourceImage(R.color.black)

            }else{
                addLl.visibility = View.GONE
                imageIv.displayImage(bean.path)
            }
            bean = data[1]
            if(bean.state == 0){
                addLl2.visibility = View.VISIBLE
                useLl2.visibility = View.GONE
                imageIv2.displayResourceImage(R.color.black)

            }else{
                addLl2.visibility = View.GONE
                imageIv2.displayImage(bean.path)
            }
            bean = data[2]
            if(bean.state == 0){
                addLl3.visibility = View.VISIBLE
                useLl3.visibility = View.GONE
                imageIv3.displayResourceImage(R.color.black)

            }else{
                addLl3.visibility = View.GONE
                imageIv3.displayImage(bean.path)
            }
            bean = data[3]
            if(bean.state == 0){
                addLl4.visibility = View.VISIBLE
                useLl4.visibility = View.GONE
                imageIv4.displayResourceImage(R.color.black)

            }else{
                addLl4.visibility = View.GONE
                imageIv4.displayImage(bean.path)
            }
        }
    }

    // 1010 is the request code used for picking an image; the result arrives in onActivityResult
    override fun onClick(v: View?) {
        // Each slot has four branches of the same shape that differ only in the data index and the
        // views they touch.
        when (v?.id) {
            // Tapping a filled image (state 1) shows or hides its action panel. A tap on an empty
            // slot does nothing.
            R.id.imageIv -> {
                var bean = data[0]
                if(bean?.state == 1){
                    if(useLl.visibility == View.VISIBLE)
                        useLl.visibility = View.GONE
                    else {
                        useLl.visibility = View.VISIBLE

                    }
                }
            }
            // Album and update both record slot 0 and open the same picker route. The choice is
            // completed in onActivityResult, and that path is the only one that writes a new
            // image.
            R.id.albumLl -> {
                index = 0
                ARouter.getInstance().build("/middleware/ImageActivity").navigation(activity, 1010)
            }
            // Clearing sets state 0 and an empty path, restores the empty look and saves the bean,
            // so setData will also show the slot as empty next time.
            R.id.deleteLl -> {
                data[0]?.state = 0
                data[0]?.path = ""
                useLl.visibility = View.GONE
                addLl.visibility = View.VISIBLE
                imageIv.displayResourceImage(R.color.black)
                dbManager?.insertLookCardBean(data[0])
            }
            R.id.updateLl -> {
                index = 0
                ARouter.getInstance().build("/middleware/ImageActivity").navigation(activity, 1010)
            }
            // Same toggle as the first slot, checked against data[1] and the second action panel.
            R.id.imageIv2 -> {
                var bean = data[1]
                if(bean?.state == 1){
                    if(useLl2.visibility == View.VISIBLE)
                        useLl2.visibility = View.GONE
                    else {
                        useLl2.visibility = View.VISIBLE

                    }
                }
            }
            R.id.albumLl2 -> {
                index = 1
                ARouter.getInstance().build("/middleware/ImageActivity").navigation(activity, 1010)
            }
            // Clears the second slot and persists data[1], mirroring the first delete branch.
            R.id.deleteLl2 -> {
                data[1]?.state = 0
                data[1]?.path = ""
                useLl2.visibility = View.GONE
                addLl2.visibility = View.VISIBLE
                imageIv2.displayResourceImage(R.color.black)
                dbManager?.insertLookCardBean(data[1])
            }
            R.id.updateLl2 -> {
                index = 1
                ARouter.getInstance().build("/middleware/ImageActivity").navigation(activity, 1010)
            }
            // Third-slot toggle, read from data[2].
            R.id.imageIv3 -> {
                var bean = data[2]
                if(bean?.state == 1){
                    if(useLl3.visibility == View.VISIBLE)
                        useLl3.visibility = View.GONE
                    else {
                        useLl3.visibility = View.VISIBLE

                    }
                }
            }
            R.id.albumLl3 -> {
                index = 2
                ARouter.getInstance().build("/middleware/ImageActivity").navigation(activity, 1010)
            }
            // Clears the third slot and saves data[2].
            R.id.deleteLl3 -> {
                data[2]?.state = 0
                data[2]?.path = ""
                useLl3.visibility = View.GONE
                addLl3.visibility = View.VISIBLE
                imageIv3.displayResourceImage(R.color.black)
                dbManager?.insertLookCardBean(data[2])
            }
            R.id.updateLl3 -> {
                index = 2
                ARouter.getInstance().build("/middleware/ImageActivity").navigation(activity, 1010)
            }
            // Fourth-slot toggle, read from data[3].
            R.id.imageIv4 -> {
                var bean = data[3]
                if(bean?.state == 1){
                    if(useLl4.visibility == View.VISIBLE)
                        useLl4.visibility = View.GONE
                    else {
                        useLl4.visibility = View.VISIBLE

                    }
                }
            }
            R.id.albumLl4 -> {
                index = 3
                ARouter.getInstance().build("/middleware/ImageActivity").navigation(activity, 1010)
            }
            // Clears the fourth slot and saves data[3].
            R.id.deleteLl4 -> {
                data[3]?.state = 0
                data[3]?.path = ""
                useLl4.visibility = View.GONE
                addLl4.visibility = View.VISIBLE
                imageIv4.displayResourceImage(R.color.black)
                dbManager?.insertLookCardBean(data[3])
            }
            // Records slot 3 so the picker result lands in the fourth group of views.
            R.id.updateLl4 -> {
                index = 3
                ARouter.getInstance().build("/middleware/ImageActivity").navigation(activity, 1010)
            }

        }
    }
    /**
     * The parameter named data is the returned Intent and shadows the field, so the slot beans are
     * reached as this.data throughout.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (1010 == requestCode) {

            // Only the first entry of the "imagePath" list is used. A null Intent, a missing extra
            // or an empty list leaves the views and beans unchanged.
            val list: ArrayList<String>? = data?.getStringArrayListExtra("imagePath")
            if (list != null && list!!.size > 0) {
                var path = list!!.get(0)
                // For example, after albumLl3 is tapped, index is 2, so the path is drawn in
                // imageIv3, and data[2] gets state 1 and that path before it is saved. The action
                // panel keeps whatever visibility it had.
                if (index == 0) {
                    imageIv.displayImage(path)
                    addLl.visibility = View.GONE
                    this.data[0]?.state = 1
                    this.data[0]?.path = path
                    dbManager?.insertLookCardBean(this.data[0])
                }else if(index == 1){
                    imageIv2.displayImage(path)
                    addLl2.visibility = View.GONE
                    this.data[1]?.state = 1
                    this.data[1]?.path = path
                    dbManager?.insertLookCardBean(this.data[1])
                }else if(index == 2){
                    imageIv3.displayImage(path)
                    addLl3.visibility = View.GONE
                    this.data[2]?.state = 1
                    this.data[2]?.path = path
                    dbManager?.insertLookCardBean(this.data[2])
                }else if(index == 3){
                    imageIv4.displayImage(path)
                    addLl4.visibility = View.GONE
                    this.data[3]?.state = 1
                    this.data[3]?.path = path
                    dbManager?.insertLookCardBean(this.data[3])
                }
            }

        }
    }
}
