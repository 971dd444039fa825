/*
 * Lets the user pick up to max images from the device's albums in a grid whose first cell opens
 * the camera, then hands the chosen paths on. AlbumPresenter is asked for images and albums and
 * replies through setAlbumImage and setAlbumList, while the selection itself lives in the
 * adapter's selectPhoto. ShowSelectActivity and PreviewImageActivity return an updated selection
 * under request 1002, and the camera returns photos under 1003. result() ends the flow: with type
 * 0 it returns the paths to the caller, and with type 1 it routes them, with the folder ids, to
 * the card edit screen.
 */
package com.evnero.geomfrog.common.media.imagepicker

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.lisenter.OnItemChangeLisenter
import com.evnero.geomfrog.base.lisenter.OnRecyclerViewItemClickLisener
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.base.utils.SpaceItemDecoration
import com.evnero.geomfrog.common.R
import com.evnero.geomfrog.common.media.camera.CameraActivity
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.orhanobut.logger.Logger

@Route(path = "/middleware/ImageActivity")
class ImageActivity : BaseActivity(), IAlbumContract.View {
    private var max = 1 //最大选择数量
    private var adapter: AlbumAdapter? = null
    private var title = "所有图片"

    /**
     * 0 makes result() reply to the caller with setResult, 1 makes it navigate to
     * "/folder/CardPreviewEditActivity"; any other value only finishes.
     */
    private var type = 0
    private var presenter: AlbumPresenter? = null
    /**
     * Index of the shown album in albums, sent with title to getAlbumImage; it starts at 0, the
     * all-images entry that ImageModel puts first.
     */
    private var position: Int = 0
    /**
     * After setAlbumImage this holds the "add" marker at index 0 followed by the album's paths, so
     * grid position p shows data[p].
     */
    private var data: MutableList<String> = ArrayList()
    private var albums: List<AlbumListBean> = ArrayList()

    private var listPopupWindow: PhotoListPopupWindow? = null
    /**
     * Tracks whether the album popup is showing; the popup's dismiss listener also resets it, so
     * closing by tapping outside keeps the arrow in step.
     */
    private var isOpen = false
    /**
     * Both ids stay -1 unless type is 1, and they are read only in the type 1 branch of result().
     */
    private var folderId = -1
    private var insideFolderId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image)

        ARouter.getInstance().inject(this)
        max = intent.getIntExtra("max", 1)
        type = intent.getIntExtra("type", 0)
        if (type == 1) {
            folderId = intent.getIntExtra("folderId", -1)
            insideFolderId = intent.getIntExtra("insideFolderId", -1)
        }
        Logger.d("$insideFolderId----$folderId")
        initView()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.previewTv).text = "（0/$max)预览"
        findViewById<TextView>(R.id.title_tv).text = "所有图片"
        // 3 columns in portrait, 6 in landscape.
        val itemCount = if (ScreenUtils.isPortrait()) 3 else 6
        val layoutManager = GridLayoutManager(this, itemCount)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            SpaceItemDecoration(8)
        )
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        // The adapter reports the selected count, which rewrites the label, e.g. 2 of max 9 shows
        // "（2/9)预览".
        adapter = AlbumAdapter(this, max, ArrayList(), object : OnItemChangeLisenter {
            override fun getCount(count: Int) {
                findViewById<TextView>(R.id.previewTv).text = "（$count/${max})预览"
            }
        })
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun initData() {
        presenter = AlbumPresenter()
        presenter?.attachView(this)
        presenter?.start()
        // Loads the first album under the default title; the paths arrive later in setAlbumImage.
        presenter?.getAlbumImage(title, position)

        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Cell 0 is the "add" marker inserted by setAlbumImage. Other cells send the whole
                // list, marker included, so the clicked index points at the same path in
                // ShowSelectActivity.
                if (position == 0) {
                    goCameraActivity()
                } else {
                    val images: ArrayList<String> = ArrayList()
                    // Paths and selection are copied into ArrayLists so they can go into the
                    // Intent as extras.
                    for (i in data) {
                        images.add(i)
                    }
                    val select: List<String>? = this@ImageActivity.adapter?.selectPhoto
                    val selectData: ArrayList<String> = ArrayList()
                    if (select != null) {
                        for (i in select) {
                            selectData.add(i)
                        }
                    }
                    val intent = Intent(this@ImageActivity, ShowSelectActivity::class.java)
                    intent.putExtra("index", position)
                    intent.putExtra("imagePath", images)
                    intent.putExtra("select", selectData)
                    startActivityForResult(intent, 1002)
                }
            }
        })
        findViewById<RelativeLayout>(R.id.back_rl).setOnClickListener {
            finish()
        }
        findViewById<RelativeLayout>(R.id.right_rl).setOnClickListener {
            result()
        }
        // Each tap flips isOpen, the arrow icon and the popup between shown and dismissed.
        findViewById<RelativeLayout>(R.id.arrow_rl).setOnClickListener {
            if (isOpen) {
                isOpen = false
                findViewById<ImageView>(R.id.arrow_iv).setImageResource(R.mipmap.arrow_bottom_white)
                listPopupWindow?.dismiss()
            } else {
                isOpen = true
                findViewById<ImageView>(R.id.arrow_iv).setImageResource(R.mipmap.arrow_top_white)
                showPhotoListPopupWindow()
            }

        }
        findViewById<RelativeLayout>(R.id.previewRl).setOnClickListener {
            val select: List<String>? = adapter?.selectPhoto
            val selectData: ArrayList<String> = ArrayList()
            if (select != null && select.size > 0) {
                for (i in select) {
                    selectData.add(i)
                }
                val intent = Intent(this, PreviewImageActivity::class.java)
                // Unlike the grid click, this position is the field, the index of the current
                // album, not a cell index.
                intent.putExtra("index", position)
                intent.putExtra("select", selectData)
                startActivityForResult(intent, 1002)
            } else {
                showToast("还没有选择图片！")
            }
        }
    }

    /**
     * A null or empty list only shows a toast, leaving the adapter's list as it was; after
     * switchList that list is already cleared, so the grid stays empty.
     */
    override fun setAlbumImage(data: List<String>?) {
        if (data == null) {
            showToast("你还没有相册图片呢")
            return
        } else {
            if (data.size == 0) {
                showToast("你还没有相册图片呢")
                return
            }
            this.data = data as MutableList<String>
            Log.i("---data--", data.size.toString())

            // The marker is added to the very list the presenter passed in, which the adapter then
            // shows.
            this.data.add(0, "add")
            adapter?.setNewInstance(this.data)
            adapter?.notifyDataSetChanged()
        }

    }

    /**
     * A null list keeps the albums held before. A non-empty list opens the popup; since
     * showPhotoListPopupWindow asks for the list when albums is empty, the first arrow tap loads
     * albums and opens the popup in this callback.
     */
    override fun setAlbumList(data: List<AlbumListBean>?) {
        if (data != null) {
            albums = data
        }
        if (albums == null) {
            showToast("你还没有相册呢")
            return
        }
        if (albums != null && albums.size == 0) {
            showToast("你还没有相册呢")
            return
        }
        showPhotoListPopupWindow()
    }

    private fun goCameraActivity() {
        val intent = Intent(this, CameraActivity::class.java)
        startActivityForResult(intent, 1003)
    }


    /**
     * 在指定的View下显示相册列表
     */
    private fun showPhotoListPopupWindow() {
        if (albums.size > 0) {
            // Any earlier popup is dismissed and dropped before a new one is built from the
            // current albums.
            if (listPopupWindow != null) {
                listPopupWindow!!.dismiss()
                listPopupWindow = null
            }
            listPopupWindow = PhotoListPopupWindow(this, albums, object : OnRecyclerViewItemClickLisener {
                override fun OnItemClick(position: Int) {
                    switchList(position)
                }
            })
            // The popup drops down under the back button.
            listPopupWindow?.showAsDropDown(findViewById<RelativeLayout>(R.id.back_rl), Gravity.CENTER, 0, 0)
            //弹窗关闭时箭头恢复向下
            listPopupWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    isOpen = false
                    findViewById<ImageView>(R.id.arrow_iv).setImageResource(R.mipmap.arrow_bottom_white)
                }
            })
        } else {
            presenter?.getAlbumList()
        }

    }

    /**
     *切换相册
     * @param i is 相册position
     */
    private fun switchList(i: Int) {
        // Dismissing fires the dismiss listener, so isOpen and the arrow reset. The data list is
        // cleared and the grid refreshed before the new album loads, so images from the old album
        // are not left on screen.
        listPopupWindow?.dismiss()
        title = albums[i].name.toString()
        findViewById<TextView>(R.id.title_tv).text = title
        position = i
        data.clear()
        adapter?.notifyDataSetChanged()
        presenter?.getAlbumImage(title, i)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i("----request---", "$requestCode------$resultCode")
        when (requestCode) {
            // Replies from ShowSelectActivity and PreviewImageActivity: the returned selection is
            // added to the adapter, and a reply type of 1 confirms it and leaves at once through
            // result().
            1002 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val select = data.getStringArrayListExtra("select")
                    val selectType = data.getIntExtra("type", 0)

                    if (select != null) {
                        adapter?.addSelectData(select)
                    }
                    if (selectType == 1) {
                        result()
                    }
                }
            }
            1003 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val imagePath = data.getStringArrayListExtra("imagePath")
                    // The camera hands its photos back as a string list; they become the selection
                    // and leave by result(), as a confirmed album selection does for each type.
                    if (imagePath != null) {
                        adapter?.addSelectData(imagePath)
                        result()
                    }
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in initData.
        if (presenter != null) {
            presenter?.detachView()
        }
    }


    /**
     * super is not called, so nothing is written into outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }

    private fun result() {
        val imagePath: ArrayList<String> = ArrayList()
        val path = adapter?.selectPhoto
        // With nothing selected the screen stays open and shows a toast.
        if (path == null || path.size == 0) {
            showToast("你还没有选择图片！")
            return
        } else {
            for (i in path) {
                imagePath.add(i)
            }
            when (type) {
                0 -> {
                    // For type 0 the launching Intent, now carrying the paths, is reused as the
                    // result data.
                    val intent = intent
                    intent.putStringArrayListExtra("imagePath", imagePath)
                    setResult(Activity.RESULT_OK, intent)
                }
                1 -> {
                    ARouter.getInstance().build("/folder/CardPreviewEditActivity")
                        .withStringArrayList("imagePath", imagePath)
                        .withInt("folderId", folderId)
                        .withInt("insideFolderId", insideFolderId)
                        .navigation(this)
                }
            }

            finish()
        }
    }

    private fun preview() {
        val select: List<String> = adapter?.selectPhoto ?: ArrayList()
        val selectList: ArrayList<String> = ArrayList()
        for (s in select) {
            selectList.add(s)
        }
    }
}
