/*
 * Shows and edits the settings of one folder: name, cover, description, layout, sort order, plus
 * delete. onCreate reads the folder id and node flag from the intent, builds the views, then asks
 * FolderSetPresenter for the folder, which comes back through setFolder to fill the screen. Each
 * later change updates its label at once and is sent to the presenter as a key and string value
 * through setFolder(key, value). The cover, rename and gallery flows leave the screen and return
 * through onActivityResult, matched by request code. The presenter is attached in initData and
 * detached in onDestroy.
 */
package com.evnero.geomfrog.folder.ui.folder

import com.luck.picture.lib.config.PictureConfig
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton

import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.base.utils.GlideEngine
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.common.activity.EditContentActivity
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.common.widget.dialog.EditDialog
import com.evnero.geomfrog.common.widget.dialog.FolderCoverDialog
import com.evnero.geomfrog.common.widget.dialog.FolderLookModeDialog
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.IFolderSetContract
import com.evnero.geomfrog.folder.presenter.FolderSetPresenter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

import java.math.BigDecimal

/**
 *  des: 单个图板设置
 */
class FolderSetActivity : BaseActivity(), IFolderSetContract.View {

    /**
     * Taken from the "folderId" extra; it becomes -1 when the extra is absent, and it is forwarded
     * to every child screen this one opens.
     */
    private var folderId = 0
    /**
     * Replaced by the folder's identity once loaded; showModeDialog turns it into a boolean that
     * is true only for values of 2 or less.
     */
    var identity = 4
    /**
     * Layout code 0, 1 or 2, matching the three layout choices in showModeDialog; it keeps its old
     * value when the loaded folder has no layout.
     */
    private var mode = 0
    /**
     * Either "positive" or "reverse" when set by the mode dialog; any other loaded value,
     * including a null sort, which toString turns into "null", is shown as reverse.
     */
    private var sort = "positive"
    private var folderBean: FolderBean? = null
    private var presenter: FolderSetPresenter? = null
    private var coverDialog: FolderCoverDialog? = null
    private var folderModeDialog: FolderLookModeDialog? = null
    private var memberCount = 0
    private var editDialog: EditDialog? = null
    private var isNodeFolder = false
    private var attentionDialog: AttentionDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_folder_set)
        // The extras are read before initView because initView hides rows based on isNodeFolder.
        folderId = intent.getIntExtra("folderId", -1)
        isNodeFolder = intent.getBooleanExtra("isNodeFolder", false)
        initView()
        // initData runs last, so every view and listener exists before the presenter is asked for
        // folder data.
        initData()
    }

    private fun initView() {
        findViewById<RelativeLayout>(R.id.toolbar_back_rl).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.coverIv).setOnClickListener { showCoverDialog() }
        findViewById<EditText>(R.id.etFolderSetDesc).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every non-empty edit is sent to the presenter as the description; an emptied field
            // sends nothing, so a description cannot be cleared here. Because setFolder also calls
            // setText, loading a non-empty description fires this watcher and sends the same text
            // back.
            override fun afterTextChanged(s: Editable?) {
                val desc = findViewById<EditText>(R.id.etFolderSetDesc).text.toString()
                if (!TextUtils.isEmpty(desc)) {
                    presenter?.setFolder("description", desc)
                }
            }
        })
        findViewById<ToggleButton>(R.id.tbFolderTeam).setOnCheckedChangeListener { _, _ -> }
        findViewById<RelativeLayout>(R.id.rlFolderSetDelete).setOnClickListener { showDeleteFolderDialog() }
        findViewById<RelativeLayout>(R.id.rlFolderSetInfo).setOnClickListener {
            val room = Intent(this, FolderCoverActivity::class.java)
            room.putExtra("folderId", folderId)
            startActivity(room)
        }

        // For node folders the size, cover, detail, info, layout, sort, count and date rows are
        // hidden; only rows outside this list stay visible.
        if (isNodeFolder) {
            findViewById<RelativeLayout>(R.id.rlFolderSetSize).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlFolderSetCover).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlFolderSetDetail).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlFolderSetDetatil2).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlFolderSetInfo).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlFolderStyleMode).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlFolderSortMode).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlFolderSetCount).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlFolderSetDate).visibility = View.GONE
        }

        // Both the sort row and the layout row open the same dialog, which offers layout and sort
        // options together.
        findViewById<RelativeLayout>(R.id.rlFolderSortMode).setOnClickListener { showModeDialog() }
        findViewById<RelativeLayout>(R.id.rlFolderStyleMode).setOnClickListener { showModeDialog() }
        findViewById<TextView>(R.id.nameTv).setOnClickListener {
            val update = Intent(this, EditContentActivity::class.java)
            update.putExtra("typeName", "rename")
            // Request code 1018 ties this launch to the rename branch in onActivityResult, which
            // reads the "name" extra.
            startActivityForResult(update, 1018)
        }

    }


    private fun initData() {
        // A new presenter is made per activity; it must be attached before start and getFolder so
        // its callbacks reach this view.
        presenter = FolderSetPresenter()
        presenter?.attachView(this)
        presenter?.start()
        presenter?.getFolder(folderId)
    }

    /**
     * Callback from the presenter with the loaded folder; it copies sort, mode and identity into
     * fields that the mode dialog reads later, then fills each label.
     */
    override fun setFolder(bean: FolderBean) {
        val name = bean.name
        var cover = bean.cover
        sort = bean.sort.toString()
        val fileCount = bean.fileCount
        val size = bean.size
        val description = bean.description
        memberCount = bean.members?.size ?: 0
        val layout = bean.layout
        // A null layout keeps the current mode, which is 0 on first load.
        mode = layout ?: mode
        identity = bean.identity

        findViewById<TextView>(R.id.nameTv).text = name
        if ("positive" == sort) {
            findViewById<TextView>(R.id.tvFolderSetSort).text = "正序浏览"
        } else {
            findViewById<TextView>(R.id.tvFolderSetSort).text = "倒序浏览"
        }

        findViewById<TextView>(R.id.countTv).text = "$fileCount 张"
        // The size is shown rounded half up to two places, so a size of 3 prints as "3.00 MB";
        // zero or negative sizes print "0 MB".
        if (size > 0) {
            val bigSize = BigDecimal(size)
            val s = bigSize.setScale(2, BigDecimal.ROUND_HALF_UP)
            findViewById<TextView>(R.id.sizeTv).text = "$s MB"
        } else {
            findViewById<TextView>(R.id.sizeTv).text = "0 MB"
        }

        // With no cover set, the first card's icon is used instead; with no cards either, the
        // image is set to the black colour resource.
        if (TextUtils.isEmpty(cover)) {
            val cards = bean.cards
            if (cards != null && cards.size != 0) {
                cover = cards[0].icon
            } else {
                findViewById<ImageView>(R.id.coverIv).setImageResource(R.color.black)
            }
        }
        if (cover != null) {
            GlideUtils.loadImage(this, cover, findViewById<ImageView>(R.id.coverIv))
        }
        // Layout values outside 0 to 2, and null, leave the layout label as it was.
        when (layout) {
            0 -> findViewById<TextView>(R.id.tvFolderSetStyle).text = "瀑布流布局"
            1 -> findViewById<TextView>(R.id.tvFolderSetStyle).text = "网格布局"
            2 -> findViewById<TextView>(R.id.tvFolderSetStyle).text = "列表布局"
        }
        try {
            val time = bean.updateTime
            // A null or non-positive update time leaves the time label unchanged; any exception
            // while formatting is only logged.
            if ((time ?: 0L) > 0) {
                val timeStr = TimeUtils.millis2String(time ?: 0L)
                findViewById<TextView>(R.id.timeTv).text = timeStr
            }
        } catch (e: Exception) {
            Log.i("--error--", "---" + e.message)
        }

        if (!TextUtils.isEmpty(description)) {
            findViewById<EditText>(R.id.etFolderSetDesc).setText(description)
        }

    }


    /**
     * Returns RESULT_OK with the launching intent, so the caller gets back the extras it passed
     * in, then closes the screen.
     */
    override fun deleteSuccess() {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Any earlier dialog reference is dropped and a new one is built, limited to 20 characters,
     * with cancel and confirm buttons.
     */
    private fun showEditDialog(content: String) {
        if (editDialog != null) {
            editDialog = null
        }
        val str = ArrayList<String>()
        str.add("取消")
        str.add("确定")
        editDialog = EditDialog(this, "", content, 20, str, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                when (v.id) {
                    // The left button only hides the keyboard; the right one rejects an empty name
                    // with a toast, otherwise shows it and saves it.
                    R.id.pop_select_left -> KeyboardUtils.hideSoftInput(mContext as Activity)
                    R.id.pop_select_right -> {
                        val name = editDialog?.getEditContent()
                        if (TextUtils.isEmpty(name)) {
                            showToast("名称不能为空！")
                        } else {
                            findViewById<TextView>(R.id.nameTv).text = name
                            if (name != null) {
                                presenter?.setFolder("name", name)
                            }
                        }
                    }
                }
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The two branches on 1011 and 1018 run whatever the result code is; they act only when
        // the returned intent carries a non-null value.
        var path: String? = null

        when (requestCode) {
            // Folder-picker result: a returned path is shown as the cover and saved as-is, with no
            // upload.
            1011 -> {
                path = if (data != null) {
                    data.getStringExtra("path")
                } else {
                    null
                }

                if (path != null) {
                    GlideUtils.loadImage(this, path, findViewById<ImageView>(R.id.coverIv))
                    presenter?.setFolder("cover", path)
                }
            }

            // Rename result: an empty or missing name changes nothing.
            1018 -> {
                val name = if (data != null) data.getStringExtra("name") else null
                if (name != null && name.isNotEmpty()) {
                    findViewById<TextView>(R.id.nameTv).text = name
                    presenter?.setFolder("name", name)
                }
            }
        }

        // Gallery picks are handled only on RESULT_OK, unlike the two request codes above.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val result = PictureSelector.obtainMultipleResult(data)
                    if (result != null && result.size != 0) {
                        val localMedia = result[0]
                        var path = localMedia.realPath
                        // A cropped image's path is used instead of the original, so the uploaded
                        // file matches the crop.
                        if (localMedia.isCut) {
                            path = localMedia.cutPath
                        }
                        if (!TextUtils.isEmpty(path)) {
                            GlideUtils.loadImage(this, path, findViewById<ImageView>(R.id.coverIv))
                            // A gallery image is uploaded through the presenter, while a
                            // folder-picked cover is only saved by path.
                            presenter?.uploadFile(path)
                        }
                    }
                }
            }
        }
    }

    /**
     * Any open cover dialog is dismissed first, so two never stack; each choice dismisses the
     * dialog before acting.
     */
    private fun showCoverDialog() {
        coverDialog?.dismiss()
        coverDialog = null
        coverDialog = FolderCoverDialog(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                coverDialog?.dismiss()
                when (v.id) {
                    R.id.item_image_ll -> openGallery()
                    R.id.item_folder_ll -> {
                        val intent = Intent(this@FolderSetActivity, FolderSelectActivity::class.java)
                        intent.putExtra("folderId", folderId)
                        // Code 1011 sends the picker's result to the branch above that reads
                        // "path".
                        startActivityForResult(intent, 1011)
                    }
                }
            }
        })
    }

    private fun openGallery() {

        // Opens the picker for one image with cropping on; the crop starts at a 1:1 ratio but the
        // frame can be dragged freely, and the result arrives under CHOOSE_REQUEST.
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .theme(R.style.picture_WeChat_style)
            .isWeChatStyle(true)
            .isEnableCrop(true)
            .withAspectRatio(1, 1)
            .freeStyleCropEnabled(true)
            .isDragFrame(true)
            .maxSelectNum(1)
            .imageSpanCount(3)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }


    /**
     * Builds the confirmation dialog only when mContext is non-null; only the right button starts
     * the delete, whose success comes back through deleteSuccess.
     */
    fun showDeleteFolderDialog() {
        attentionDialog?.dismiss()
        attentionDialog = null
        mContext?.let {
            attentionDialog = AttentionDialog(it, arrayOf("确定要删除该图板吗？", "取消", "确定"), object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    attentionDialog?.dismiss()
                    when (v.id) {
                        R.id.pop_select_right -> {
                            presenter?.deleteFolder()
                        }
                    }
                }

            })
        }
    }

    private fun showModeDialog() {

        folderModeDialog?.dismiss()
        folderModeDialog = null
        // The dialog receives the current mode and sort so it can reflect them, plus this
        // identity-based flag.
        val sort_: Boolean = identity <= 2
        folderModeDialog = FolderLookModeDialog(this, mode, sort, sort_, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                folderModeDialog?.dismiss()
                when (v.id) {
                    // Each layout or sort choice updates the label and field at once and saves the
                    // value as a string, for example layout 1 is sent as "1".
                    R.id.item_one_ll -> {
                        mode = 0
                        findViewById<TextView>(R.id.tvFolderSetStyle).text = "瀑布流布局"
                        presenter?.setFolder("layout", mode.toString())
                    }
                    R.id.item_two_ll -> {
                        mode = 1
                        findViewById<TextView>(R.id.tvFolderSetStyle).text = "网格布局"
                        presenter?.setFolder("layout", mode.toString())
                    }
                    R.id.item_three_ll -> {
                        mode = 2
                        findViewById<TextView>(R.id.tvFolderSetStyle).text = "列表布局"
                        presenter?.setFolder("layout", mode.toString())
                    }
                    R.id.item_four_ll -> {
                        sort = "positive"
                        findViewById<TextView>(R.id.tvFolderSetSort).text = "正序浏览"
                        presenter?.setFolder("sort", sort)
                    }
                    R.id.item_five_ll -> {
                        sort = "reverse"
                        findViewById<TextView>(R.id.tvFolderSetSort).text = "倒序浏览"
                        presenter?.setFolder("sort", sort)
                    }
                    R.id.item_six_ll -> {
                        val intent = Intent(this@FolderSetActivity, FolderSortActivity::class.java)
                        intent.putExtra("folderId", folderId)
                        // The same id goes in as both folderId and rootId, since this screen edits
                        // a single folder.
                        intent.putExtra("rootId", folderId)
                        startActivity(intent)
                    }
                }
            }

        })


    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching after super.onDestroy stops the presenter from calling back into a destroyed
        // activity.
        presenter?.detachView()
    }
}
