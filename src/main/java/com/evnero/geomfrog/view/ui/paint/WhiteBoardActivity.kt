/*
 * Runs a drawing whiteboard. The "type" extra picks the background: bundled templates for types 1
 * to 4, and for higher types an image at a path or http URL loaded with Glide. Once the bitmap is
 * ready, setBitmap builds a DoodleView over it, and a horizontal color list switches the brush.
 * Every save goes through save(), which renders the view to a JPEG file. That file is then
 * uploaded through the view model, returned to the caller as a comment image, or only kept
 * locally. The upload result comes back through dataLiveData and closes the screen on success.
 */
package com.evnero.geomfrog.view.ui.paint

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.hzw.doodle.DoodleColor
import cn.hzw.doodle.DoodleOnTouchGestureListener
import cn.hzw.doodle.DoodlePen
import cn.hzw.doodle.DoodleShape
import cn.hzw.doodle.DoodleTouchDetector
import cn.hzw.doodle.DoodleView
import cn.hzw.doodle.IDoodleListener
import cn.hzw.doodle.core.IDoodle
import cn.hzw.doodle.core.IDoodleSelectableItem
import cn.hzw.doodle.core.IDoodleTouchDetector
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.constants.Constants
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityWhiteBoardBinding
import com.evnero.geomfrog.view.adapter.PainColorAdapter
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.widget.dialog.SaveDrawImageDialog
import com.evnero.geomfrog.viewmodel.state.WhiteBoardViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.properties.Delegates
import timber.log.Timber

/**
 * The router opens this screen by this path, and callers pass the folderId, type, path and cardId
 * extras that initView reads.
 */
@Route(path = "/function/WhiteBoardActivity2")
class WhiteBoardActivity : BaseActivity<ActivityWhiteBoardBinding>() {
    /**
     * Defaults to 0 when absent; a positive value makes the save button upload straight to that
     * folder without showing the dialog.
     */
    private var folderId = 0
    /**
     * Holds the "type" extra, default 1. Values 1 to 4 pick bundled templates, and 2 also starts
     * with a white pen. Values of 5 and above read path and cardId, and 6 makes save return the
     * drawing to the caller.
     */
    private var style = 0
    private val mViewModel: WhiteBoardViewModel by viewModels()
    private var adapter: PainColorAdapter? = null
    /**
     * The adapter shares this same list, so it shows any change to a bean's state. A state of 1
     * marks the selected color, and the click handlers keep at most one selected.
     */
    private var data: MutableList<PaintColorBean> = ArrayList()
    /**
     * Stays empty unless style is 5 or above; it then serves as the Glide source for the
     * background.
     */
    private var path: String = ""
    private var cardId: Int = 0
    private var saveDialog: SaveDrawImageDialog? = null
    private var mDoodle: IDoodle? = null
    /**
     * Stays false until setBitmap has attached the doodle view. Every handler checks it first,
     * because reading mDoodleView before it is assigned throws.
     */
    private var doodleReady = false
    /**
     * Result launchers must be registered before the activity starts, so this one is created
     * during initView instead of on click.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Delegates.notNull throws IllegalStateException if this is read before setBitmap assigns it.
     */
    var mDoodleView: DoodleView by Delegates.notNull()
    var mTouchGestureListener: DoodleOnTouchGestureListener? = null
    override fun createObserver() {
        super.createObserver()
        // A true result means the upload succeeded, and saveSuccess then closes the screen.
        mViewModel.dataLiveData.observe(this) { b -> saveSuccess(b) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        folderId = intent.getIntExtra("folderId", 0)
        style = intent.getIntExtra("type", 1)
        // Only the image-based styles carry a path and a card id, so these extras are read only
        // then.
        if (style >= 5) {
            path = intent.getStringExtra("path") ?: ""
            cardId = intent.getIntExtra("cardId", 0)
        }
        Timber.i("----${style}---${path}-----${cardId}")
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val data = result.data
                val type = data?.getStringExtra("type")
                val value = data?.getStringExtra("value")
                // The picker reports the chosen folder through GlobalData.selectFolder, not the
                // result intent. An id above 0 or equal to -1 saves and uploads. Any other id,
                // including the 0 used when it is null, does nothing.
                if (GlobalData.selectFolder != null) {
                    val id = GlobalData.selectFolder?.folderId ?: 0
                    val isTeam = GlobalData.selectFolder?.teamFolder ?: false
                    if (id > 0 || id == -1) {
                        val path = save()
                        mViewModel.uploadImage(path, id, isTeam)
                    }
                }
                // Cleared after every result, so a folder chosen earlier cannot trigger a later
                // upload.
                GlobalData.selectFolder = null
            }
        initView()
        initData()
    }

    private fun initView() {
        binding.rlBack.setOnClickListener(View.OnClickListener { finish() })
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvPaintColor.layoutManager = layoutManager
        adapter = PainColorAdapter(this, data)
        binding.rvPaintColor.adapter = adapter
        binding.saveTv.setOnClickListener {
            if (!doodleReady) return@setOnClickListener
            // The checks run in order. Style 6 returns the image to the caller, a positive
            // folderId uploads at once, and only otherwise does the save dialog open.
            if (style == 6) addCardCommentImage() else if (folderId > 0) {
                val path = save()
                mViewModel.uploadImage(path, folderId, false)
            } else {
                //保存功能
                showSaveMore()
            }
        }
        // Switches to a 20-wide eraser and clears every palette selection, so no color appears
        // active while erasing.
        binding.rlPaintEraser.setOnClickListener {
            if (!doodleReady) return@setOnClickListener
            mDoodleView.setPen(DoodlePen.ERASER)
            mDoodleView.setSize(20f)
            for (painColorBean in data) {
                painColorBean?.state = 0
            }
            adapter?.notifyDataSetChanged()
        }
        binding.rlPaintRollBack.setOnClickListener { if (doodleReady) mDoodleView.undo() }
        // Types 1 to 4 map to bundled templates; any other type loads an image from path.
        when (style) {
            1 -> {
                val bitmap = ImageUtils.getBitmap(R.mipmap.template_white)
                setBitmap(bitmap)
            }
            2 -> {
                val bitmap = ImageUtils.getBitmap(R.mipmap.template_four)
                setBitmap(bitmap)
            }
            3 -> {
                val bitmap = ImageUtils.getBitmap(R.mipmap.template_two)
                setBitmap(bitmap)
            }
            4 -> {
                val bitmap = ImageUtils.getBitmap(R.mipmap.template_three)
                setBitmap(bitmap)
            }
            else -> {
                if (path.startsWith("http")) {
                    // Matching URLs get "/nostyle" appended before loading; for example a path
                    // ending ".tpg" becomes that path followed by "/nostyle".
                    if (path.endsWith(".tpg") || path.startsWith("https://snapshot-bucket.example/")) {
                        path = "$path/nostyle"
                    }
                    // Wrapping the URL in GlideUrl sends the referer header with the image
                    // request.
                    val glideUrl = GlideUrl(
                        path,
                        LazyHeaders.Builder().addHeader("referer", "https://www.sample-app.example").build()
                    )
                    // setBitmap runs only when the load succeeds. After a failed load no doodle
                    // view is added, doodleReady stays false, and every button and palette click
                    // is ignored.
                    GlideApp.with(this).asBitmap().load(glideUrl)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                setBitmap(resource)
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                            }
                        })
                } else {
                    // Non-http paths, such as local files, load without the extra header.
                    Glide.with(this).asBitmap().load(path)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                setBitmap(resource)
                            }
                        })
                }
            }
        }
    }

    /**
     * Builds the drawing surface on the loaded bitmap. It wires the touch detector, sets a
     * hand-drawn brush, picks the starting color, attaches the view, and only then marks the board
     * ready.
     */
    private fun setBitmap(bitmap: Bitmap) {
        mDoodleView = DoodleView(this, bitmap, true, object : IDoodleListener {
            // save() renders the view directly and does not go through this callback.
            override fun onSaved(doodle: IDoodle, bitmap: Bitmap, callback: Runnable) {
                mDoodle = doodle
            }

            override fun onReady(doodle: IDoodle) {
                // Once the doodle is ready this replaces the starting size of 16 set below with
                // 10, the same size a palette click uses.
                mDoodleView.setSize(10f)
            }
        })
        // The selection callbacks are empty, so selectable items get no extra handling here.
        mTouchGestureListener =
            DoodleOnTouchGestureListener(mDoodleView, object :
                DoodleOnTouchGestureListener.ISelectionListener {
                override fun onCreateSelectableItem(
                    doodle: IDoodle,
                    touchX: Float,
                    touchY: Float
                ) {
                }

                override fun onSelectedItem(
                    doodle: IDoodle, selectableItem: IDoodleSelectableItem, selected: Boolean
                ) {
                }
            })
        // The detector passes touch events to the gesture listener and becomes the view's default.
        val touchDetector: IDoodleTouchDetector =
            DoodleTouchDetector(applicationContext, mTouchGestureListener)
        mDoodleView.setDefaultTouchDetector(touchDetector)
        /** 画笔  */
        mDoodleView.setPen(DoodlePen.BRUSH)
        mDoodleView.setShape(DoodleShape.HAND_WRITE)
        mDoodleView.setSize(16f)
        // Style 2 starts with a white pen, which matches initData preselecting the white palette
        // entry for that style.
        if (style == 2) {
            mDoodleView.setColor(DoodleColor(resources.getColor(R.color.white)))
        } else {
            mDoodleView.setColor(DoodleColor(resources.getColor(R.color.black)))
        }
        // The doodle view fills frameLayout in both directions.
        binding.frameLayout.addView(mDoodleView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Set only after the view is attached, which enables all the handlers.
        doodleReady = true
    }

    /**
     * The list order differs from the ids: white (id 6) comes first, then 0, 3, 5, 4, 2 and 1. The
     * click handler therefore maps the color by model.id, not by position. For example, position 2
     * holds model3 and sets paint_color_3.
     */
    private fun initData() {
        val model0 = PaintColorBean(0, R.mipmap.ic_paint_color6, 1)
        val model1 = PaintColorBean(1, R.mipmap.ic_paint_color1, 0)
        val model2 = PaintColorBean(2, R.mipmap.ic_paint_color2, 0)
        val model3 = PaintColorBean(3, R.mipmap.ic_paint_color3, 0)
        val model4 = PaintColorBean(4, R.mipmap.ic_paint_color4, 0)
        val model5 = PaintColorBean(5, R.mipmap.ic_paint_color5, 0)
        val model6 = PaintColorBean(6, R.mipmap.ic_white_circle, 0)
        // The preselected entry mirrors the starting pen color chosen in setBitmap.
        if (style == 2) {
            model0.state = 0
            model6.state = 1
        } else {
            model0.state = 1
            model6.state = 0
        }
        data.add(model6)
        data.add(model0)
        data.add(model3)
        data.add(model5)
        data.add(model4)
        data.add(model2)
        data.add(model1)
        // The adapter was built on this same list in initView, which runs before initData.
        adapter?.setNewInstance(data)
        adapter?.setOnItemClickListener { adapter, view, position ->
            if (!doodleReady) return@setOnItemClickListener
            // Picking a color also leaves eraser mode and resets the brush width to 10.
            mDoodleView.setPen(DoodlePen.BRUSH)
            mDoodleView.setSize(10f)
            // All states are cleared before one is set, which keeps a single selection.
            for (painColorBean in data) {
                painColorBean?.state = 0
            }
            val model = data[position]
            model?.state = 1
            when (model?.id) {
                0 -> mDoodleView.setColor(DoodleColor(resources.getColor(R.color.black)))
                1 -> mDoodleView.setColor(DoodleColor(resources.getColor(R.color.paint_color_1)))
                2 -> mDoodleView.setColor(DoodleColor(resources.getColor(R.color.paint_color_2)))
                3 -> mDoodleView.setColor(DoodleColor(resources.getColor(R.color.paint_color_3)))
                4 -> mDoodleView.setColor(DoodleColor(resources.getColor(R.color.paint_color_4)))
                5 -> mDoodleView.setColor(DoodleColor(resources.getColor(R.color.paint_color_5)))
                6 -> mDoodleView.setColor(DoodleColor(resources.getColor(R.color.white)))
            }
            adapter.notifyDataSetChanged()
        }
    }

    private fun saveSuccess(bean: Boolean) {
        // Clickability is restored on any result. Only a true result shows the toast and finishes;
        // a false one leaves the screen open.
        binding.saveTv.isClickable = true
        if (bean) {
            showToast("保存成功！")
            binding.saveTv.isClickable = true
            finish()
        }
    }

    private fun showSaveMore() {
        // Any earlier dialog is dismissed first, so repeated taps do not stack dialogs.
        saveDialog?.dismiss()
        saveDialog = null
        saveDialog = SaveDrawImageDialog(this, style, cardId, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                saveDialog?.dismiss()
                when (v.id) {
                    R.id.tvDialogOne -> {
                        //保存到文件夹
                        val intent = Intent(this@WhiteBoardActivity, SelectLibActivity::class.java)
                        intent.putExtra("title", "保存")
                        activityResultLauncher.launch(intent)

                    }
                    R.id.tvDialogTwo -> {
                        //保存本地
                        save()

                    }
                    R.id.tvDialogThree -> {
                        //作为卡片回复
                        addCardCommentImage()
                    }
                }
            }
        })
    }

    private fun addCardCommentImage() {
        val path = save()
        // Reuses the launching intent as the result, adding "comment" as type and the saved file
        // path as value.
        val intent = intent
        intent.putExtra("type", "comment")
        intent.putExtra("value", path)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * The file name is built from the prefix plus the current time in milliseconds and ".jpg".
     */
    private fun save(): String {
        val strPath = Constants.DOWNLOAD_PATH + "/涂鸦_" + System.currentTimeMillis() + ".jpg"
        // Creates the file, and any missing parent folders, before the bitmap is written.
        FileUtils.createOrExistsFile(strPath)
        // view2Bitmap captures the view as laid out, so the file holds the background and strokes
        // at the view's on-screen size.
        ImageUtils.save(
            ImageUtils.view2Bitmap(mDoodleView),
            strPath,
            Bitmap.CompressFormat.JPEG
        )
        return strPath
    }
}
