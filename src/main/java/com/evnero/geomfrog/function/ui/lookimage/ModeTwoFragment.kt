/*
 * Shows two image slots, each backed by one LookFileBean record from DBManager, where state 0
 * means empty and state 1 means a stored image path. onActivityCreated binds the views and
 * listeners, then setData reads the records and sets each slot's prompt, action row and image.
 * Tapping a filled image toggles its action row. Album and update store the target slot in index
 * and open an image picker route with request code 1007. onActivityResult writes the first
 * returned path into that slot and saves the record, while delete resets the slot to empty and
 * saves it.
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

class ModeTwoFragment : BaseFragment(), View.OnClickListener {


    /**
     * These notNull delegates throw IllegalStateException if read before onActivityCreated assigns
     * them; fields ending in 2 belong to the second slot.
     */
    private var imageIv: SketchImageView by Delegates.notNull()
    private var addLl: LinearLayout by Delegates.notNull()
    private var albumLl: LinearLayout by Delegates.notNull()
    private var filesLl: LinearLayout by Delegates.notNull()
    private var useLl: LinearLayout by Delegates.notNull()
    private var updateLl: LinearLayout by Delegates.notNull()
    private var deleteLl: LinearLayout by Delegates.notNull()
    private var imageIv2: SketchImageView by Delegates.notNull()
    private var addLl2: LinearLayout by Delegates.notNull()
    private var albumLl2: LinearLayout by Delegates.notNull()
    private var filesLl2: LinearLayout by Delegates.notNull()
    private var useLl2: LinearLayout by Delegates.notNull()
    private var updateLl2: LinearLayout by Delegates.notNull()
    private var deleteLl2: LinearLayout by Delegates.notNull()

    private var dbManager: DBManager? = null
    /**
     * Slot (0 or 1) that the next picker result fills; onClick sets it before navigating and
     * onActivityResult reads it.
     */
    private var index = 0
    /**
     * setData replaces this list only when the query returns non-null; while it stays empty,
     * setData draws nothing.
     */
    var data: List<LookFileBean> = ArrayList()


    override fun setLayoutResourceID(): Int {
        return R.layout.item_mode_two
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
        // Only the image, album, update and delete views get listeners; addLl, filesLl, useLl and
        // their second-slot twins have none here.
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
        // This must be assigned before setData, which queries through it.
        dbManager = DBManager.getInstance(mContext)
        setData()
    }

    fun setData() {
        var mdbsList = dbManager?.queryLookFileBean()
        if (null != mdbsList) {
            data = mdbsList
        }
        Log.i("---2222--", "-----" + data?.size)
        // Once non-empty, the list is expected to hold at least two records, because data[1] is
        // read without a further size check.
        if (null != data && data.size != 0) {
            var mdb1 = data[0]
            Log.i(
                "---2222--",
                "-----=" + mdb1.oid + "=---=" + mdb1.state + "=----=" + mdb1.path
            )
            // State 0 shows the add prompt, hides the action row and paints the slot black; any
            // other state hides the prompt and loads path.
            if (mdb1.state == 0) {
                addLl.visibility = View.VISIBLE
                useLl.visibility = View.GONE
                imageIv.displayResourceImage(R.color.black)
            } else {
                addLl.visibility = View.GONE
                imageIv.displayImage(mdb1.path)
            }
            var mdb2 = data[1]
            Log.i(
                "---2222--",
                "-----=" + mdb2.oid + "=---=" + mdb2.state + "=----=" + mdb2.path
            )
            if (mdb2.state == 0) {
                addLl2.visibility = View.VISIBLE
                useLl2.visibility = View.GONE
                imageIv2.displayResourceImage(R.color.black)
            } else {
                addLl2.visibility = View.GONE
                imageIv2.displayImage(mdb2.path)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imageIv -> {
                // The action row toggles only for a filled slot (state 1); tapping an empty slot
                // does nothing.
                if (data[0]?.state == 1) {
                    if (useLl.visibility == View.VISIBLE) {
                        useLl.visibility = View.GONE
                    } else {
                        useLl.visibility = View.VISIBLE
                    }
                }
            }
            R.id.albumLl -> {
                // The picker result arrives later without the slot, so it is kept in index;
                // albumLl and updateLl open the same route with the same code.
                index = 0
                ARouter.getInstance().build("/middleware/ImageActivity")
                    .navigation(activity, 1007)
            }
            R.id.deleteLl -> {
                // The record is reset to state 0 with an empty path and saved through
                // insertLookCardBean, so a later setData also shows the slot as empty.
                data[0]?.state = 0
                data[0]?.path = ""
                useLl.visibility = View.GONE
                addLl.visibility = View.VISIBLE
                imageIv.displayResourceImage(R.color.black)
                dbManager?.insertLookCardBean(data[0])
            }
            R.id.updateLl -> {
                index = 0
                ARouter.getInstance().build("/middleware/ImageActivity")
                    .navigation(activity, 1007)
            }
            R.id.imageIv2 -> {
                if (data[1]?.state == 1) {
                    if (useLl2.visibility == View.VISIBLE) {
                        useLl2.visibility = View.GONE
                    } else {
                        useLl2.visibility = View.VISIBLE
                    }
                }
            }
            R.id.albumLl2 -> {
                index = 1
                ARouter.getInstance().build("/middleware/ImageActivity")
                    .navigation(activity, 1007)
            }
            // This is the same reset as deleteLl, applied to the second record and its views.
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
                ARouter.getInstance().build("/middleware/ImageActivity")
                    .navigation(activity, 1007)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1007 -> {
                // The parameter data shadows the field, so the records are reached as this.data; a
                // missing or empty imagePath list leaves everything unchanged, and only its first
                // entry is used.
                var list = data?.getStringArrayListExtra("imagePath")
                if (null != list && list.size > 0) {
                    val paths = list[0]
                    // An index of 0 fills the first slot and any other value fills the second. The
                    // record gets state 1 and the new path and is saved, which matches what
                    // setData draws on reload; the action row's visibility is left as it was.
                    if (index == 0) {
                        imageIv.displayImage(paths)
                        addLl.visibility = View.GONE
                        this.data[0]?.state = 1
                        this.data[0]?.path = paths
                        dbManager?.insertLookCardBean(this.data[0])
                    } else {
                        imageIv2.displayImage(paths)
                        addLl2.visibility = View.GONE
                        this.data[1]?.state = 1
                        this.data[1]?.path = paths
                        dbManager?.insertLookCardBean(this.data[1])
                    }

                }
            }
        }
    }


}
