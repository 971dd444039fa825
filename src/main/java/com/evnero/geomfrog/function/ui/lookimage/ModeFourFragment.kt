/*
 * Shows three image slots, each backed by one LookFileBean from DBManager, and lets the user fill,
 * replace, clear or toggle actions for each slot. onActivityCreated binds the three view sets,
 * makes this fragment their click listener and then calls setData, which shows either a black
 * placeholder with the add panel or the stored image. Tapping an album or update panel records the
 * slot number in index and opens the picker route with request code 1009. onActivityResult reads
 * index to decide which slot and bean get the returned path. Positions 0, 1 and 2 of the shared
 * data list map to the first, second and third view sets.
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

/**
 * One onClick dispatches on view id for all three slots, since the fragment registers itself as
 * each view's listener.
 */
class ModeFourFragment : BaseFragment(), View.OnClickListener {

    /**
     * These are bound in onActivityCreated; reading any notNull delegate before that throws
     * IllegalStateException.
     */
    private var imageIv: SketchImageView by Delegates.notNull()
    private var addLl: LinearLayout by Delegates.notNull()
    private var albumLl: LinearLayout by Delegates.notNull()
    private var filesLl: LinearLayout by Delegates.notNull()
    private var useLl: LinearLayout by Delegates.notNull()
    private var updateLl: LinearLayout by Delegates.notNull()
    private var deleteLl: LinearLayout by Delegates.notNull()

    /**
     * Second slot's views, paired with data[1] everywhere below.
     */
    private var imageIv2: SketchImageView by Delegates.notNull()
    private var addLl2: LinearLayout by Delegates.notNull()
    private var albumLl2: LinearLayout by Delegates.notNull()
    private var filesLl2: LinearLayout by Delegates.notNull()
    private var useLl2: LinearLayout by Delegates.notNull()
    private var updateLl2: LinearLayout by Delegates.notNull()
    private var deleteLl2: LinearLayout by Delegates.notNull()

    /**
     * Third slot's views, paired with data[2].
     */
    private var imageIv3: SketchImageView by Delegates.notNull()
    private var addLl3: LinearLayout by Delegates.notNull()
    private var albumLl3: LinearLayout by Delegates.notNull()
    private var filesLl3: LinearLayout by Delegates.notNull()
    private var useLl3: LinearLayout by Delegates.notNull()
    private var updateLl3: LinearLayout by Delegates.notNull()
    private var deleteLl3: LinearLayout by Delegates.notNull()

    /**
     * Slot (0, 1 or 2) whose picker was opened last; set before navigating and read in
     * onActivityResult to route the returned path.
     */
    private var index = 0
    /**
     * Assigned in onActivityCreated; calls made through ?. are skipped while it is still null.
     */
    private var dbManager: DBManager? = null
    /**
     * Starts empty so setData returns early if no query result replaces it; positions 0 to 2 back
     * the three slots.
     */
    var data: List<LookFileBean> = ArrayList()

    override fun setLayoutResourceID(): Int {
        return R.layout.item_mode_four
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

        imageIv3 = rootView.findViewById(R.id.imageIv3)
        addLl3 = rootView.findViewById(R.id.addLl3)
        albumLl3 = rootView.findViewById(R.id.albumLl3)
        filesLl3 = rootView.findViewById(R.id.filesLl3)
        useLl3 = rootView.findViewById(R.id.useLl3)
        updateLl3 = rootView.findViewById(R.id.updateLl3)
        deleteLl3 = rootView.findViewById(R.id.deleteLl3)
        // Listeners go only on the image, album, update and delete views; the add, files and use
        // layouts get none here.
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

        imageIv.setZoomEnabled(true)
        imageIv2.setZoomEnabled(true)
        imageIv3.setZoomEnabled(true)

        // Must be set before setData, which queries through it.
        dbManager = DBManager.getInstance(mContext)
        setData()
    }

    /**
     * Loads the beans and renders every slot; a null query result keeps whatever list data already
     * held.
     */
    fun setData() {
        var tempData = dbManager?.queryLookFileBean()
        tempData?.let {
            data = it
        }
        // With no beans nothing is rendered and the views keep their layout defaults.
        if(data.isEmpty())
            return
        var tempBean = data[0]
        // State 0 marks an empty slot: add panel shown, use panel hidden, black placeholder. Any
        // other state hides the add panel and loads the stored path, leaving the use panel as it
        // was.
        if(tempBean.state ==0){
            addLl.visibility = View.VISIBLE
            useLl.visibility = View.GONE
            imageIv.displayResourceImage(R.color.black)
        }else{
            addLl.visibility = View.GONE
            imageIv.displayImage(tempBean.path)
        }

        // Same rendering for the second slot from data[1].
        tempBean = data[1]
        if(tempBean.state ==0){
            addLl2.visibility = View.VISIBLE
            useLl2.visibility = View.GONE
            imageIv2.displayResourceImage(R.color.black)
        }else{
            addLl2.visibility = View.GONE
            imageIv2.displayImage(tempBean.path)
        }
        // Same rendering for the third slot from data[2].
        tempBean = data[2]
        if(tempBean.state ==0){
            addLl3.visibility = View.VISIBLE
            useLl3.visibility = View.GONE
            imageIv3.displayResourceImage(R.color.black)
        }else{
            addLl3.visibility = View.GONE
            imageIv3.displayImage(tempBean.path)
        }
    }

    /**
     * A null view gives a null id, which matches no branch.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            // The use panel toggles only when the slot holds an image (state 1); taps on an empty
            // slot do nothing.
            R.id.imageIv ->{
                if(data[0].state == 1){
                    if(useLl.visibility == View.VISIBLE){
                        useLl.visibility = View.GONE
                    }else{
                        useLl.visibility = View.VISIBLE
                    }
                }
            }
            // Album and update both set slot 0 and open the same route with request code 1009, so
            // the result is handled the same way for either.
            R.id.albumLl -> {
                index =0
                ARouter.getInstance().build("/middleware/ImageActivity").navigation(activity, 1009)
            }
            // Clears the slot: the bean goes back to state 0 with an empty path, the placeholder
            // UI returns, and the bean is passed to insertLookCardBean.
            R.id.deleteLl->{
                data[0].state = 0
                data[0].path = ""
                useLl.visibility = View.GONE
                addLl.visibility = View.VISIBLE
                imageIv.displayResourceImage(R.color.black)
                dbManager?.insertLookCardBean(data[0])
            }
            R.id.updateLl -> {
                index = 0
                ARouter.getInstance().build("/middleware/ImageActivity").navigation(activity, 1009)
            }
            // Second-slot branches mirror the first, using data[1] and index 1.
            R.id.imageIv2 ->{
                if(data[1].state == 1){
                    if(useLl2.visibility == View.VISIBLE){
                        useLl2.visibility = View.GONE
                    }else{
                        useLl2.visibility = View.VISIBLE
                    }
                }
            }
            R.id.albumLl2 -> {
                index =1
                ARouter.getInstance().build("/middleware/ImageActivity").navigation(activity, 1009)
            }
            R.id.deleteLl2->{
                data[1].state = 0
                data[1].path = ""
                useLl2.visibility = View.GONE
                addLl2.visibility = View.VISIBLE
                imageIv2.displayResourceImage(R.color.black)
                dbManager?.insertLookCardBean(data[1])
            }
            R.id.updateLl2 -> {
                index = 1
                ARouter.getInstance().build("/middleware/ImageActivity").navigation(activity, 1009)
            }
            // Third-slot branches mirror the first, using data[2] and index 2.
            R.id.imageIv3 ->{
                if(data[2].state == 1) {
                    if (useLl3.visibility == View.VISIBLE) {
                        useLl3.visibility = View.GONE
                    } else {
                        useLl3.visibility = View.VISIBLE
                    }
                }
            }
            R.id.albumLl3 -> {
                index =2
                ARouter.getInstance().build("/middleware/ImageActivity").navigation(activity, 1009)
            }
            R.id.deleteLl3->{
                data[2].state = 0
                data[2].path = ""
                useLl3.visibility = View.GONE
                addLl3.visibility = View.VISIBLE
                imageIv3.displayResourceImage(R.color.black)
                dbManager?.insertLookCardBean(data[2])
            }
            R.id.updateLl3 -> {
                index = 2
                ARouter.getInstance().build("/middleware/ImageActivity").navigation(activity, 1009)
            }
        }
    }
    /**
     * Only request code 1009 is handled; resultCode is not checked, so any result that carries an
     * imagePath list is applied.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (1009 == requestCode) {
            // A null Intent or a missing extra gives null; an empty list is also skipped, and only
            // the first path is used.
            val path = data?.getStringArrayListExtra("imagePath")
            if (null != path && path.size > 0) {
                val p = path[0]
                // For example, after tapping albumLl2 index is 1, so the path shows in imageIv2
                // and is stored in data[1].
                when(index){
                    0->{
                        imageIv.displayImage(p)
                        addLl.visibility =View.GONE
                        // this.data is required because the Intent parameter named data shadows
                        // the field; the bean is marked state 1 so later taps on the image toggle
                        // its use panel.
                        this.data[0].state = 1
                        this.data[0].path = p
                        dbManager?.insertLookCardBean(this.data[0])
                    }
                    1->{
                        imageIv2.displayImage(p)
                        addLl2.visibility =View.GONE
                        this.data[1].state = 1
                        this.data[1].path = p
                        dbManager?.insertLookCardBean(this.data[1])
                    }
                    2->{
                        imageIv3.displayImage(p)
                        addLl3.visibility =View.GONE
                        this.data[2].state = 1
                        this.data[2].path = p
                        dbManager?.insertLookCardBean(this.data[2])
                    }

                }
            }
        }
    }
}
