/*
 * Creates, shows and edits one note screen holding text, up to nine images, a deadline, a timed
 * reminder, a location and one of five background colors. onCreate reads the "type" extra, builds
 * the views and the presenter, and for an existing note asks the presenter for it; the presenter
 * answers through setMemoData, updateMemoId, saveSuccess, deleteSucess, close and isClickSaveBtn.
 * The same fields (memoId, images, memoType, memoDeadLine, memoRemindTimestamp, memoLoc) are
 * filled by the UI handlers and read together by saveMemo. The mode field switches between a
 * read-only view and an editable view, and switchMode plus refreshBottomBg must run after any
 * change to it.
 */
package com.evnero.geomfrog.note.ui

import com.luck.picture.lib.config.PictureConfig
import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.ImageAdapter2
import com.evnero.geomfrog.base.bean.Memo
import com.evnero.geomfrog.base.common.Constants
import com.evnero.geomfrog.base.lisenter.OnDateTimePickerLisenter
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.base.utils.DateTimeUtil
import com.evnero.geomfrog.base.utils.GlideEngine
import com.evnero.geomfrog.common.widget.calendar.CustDateTimePickerDialog
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.common.widget.dialog.EditDialog
import com.evnero.geomfrog.common.widget.dialog.SelectSaveMemoDialog
import com.evnero.geomfrog.common.widget.popupwindow.DeadLineSelectPopup
import com.evnero.geomfrog.note.R
import com.evnero.geomfrog.note.contract.IEditNoteContract
import com.evnero.geomfrog.note.presenter.EditNotePresenter
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.BitmapUtils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.android.synthetic.main.activity_add_note.*

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * 新增/编辑/查看 笔记
 */
@Route(path = "/note/EditNoteActivity")
class EditNoteActivity : BaseActivity(), IEditNoteContract.View, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks, OnDateTimePickerLisenter {
    private var presenter: EditNotePresenter? = null
    /**
     * Color resource chosen by refreshBottomBg from memoType and sent to the presenter on save; it
     * stays 0 until the first refreshBottomBg, which switchMode triggers in onCreate.
     */
    var selectColorRes = 0
    /**
     * Background choice 1 to 5; refreshBottomBg turns any other value into 1.
     */
    private var memoType = 1
    private var type = 0  // 0.新增笔记   1.查看/编辑笔记
    private var deadPopup: DeadLineSelectPopup? = null
    private var remindDate: Calendar? = null
    /**
     * Set just before the date picker opens, so setSelectTime knows whether the picked time is a
     * deadline or a reminder.
     */
    private var selectTimeType = 0  // 0 截止日期 1 定时提醒
    /**
     * While true, deadline changes leave the date icon alone so the reminder icon stays visible.
     */
    private var isRemaindTime = false
    private var isRemaindRepeat = false
    /**
     * Decides what a tap on locRl does: clear the current location when true, start locating when
     * false.
     */
    private var isSelectLoc = false
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var attentionDialog: AttentionDialog? = null
    /**
     * Exposed through the active property; it turns false only when the whole app leaves the
     * foreground, and onResume uses it to detect the return.
     */
    private var isActive = true
    private var imageAdapter: ImageAdapter2? = null
    /**
     * The same list instance is handed to ImageAdapter2, so every add or remove here must be
     * followed by notifyDataSetChanged to reach the grid.
     */
    private val images = mutableListOf<String>()  //最多9张图片
    private var mLocationManager: LocationManager? = null
    private var mAddr: Geocoder? = null
    /**
     * Kept so an older listener can be removed before a new request and so onDestroy can stop
     * updates.
     */
    private var locListener: LocationListener? = null
    private var inputPopup: EditDialog? = null
    var PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION)
    /**
     * Address text saved with the note; it is null at start and becomes "" after cleanLoc.
     */
    var memoLoc: String? = null
    /**
     * 0 means the note has no stored id yet; a positive id enables sharing and makes saving ask
     * whether to overwrite or copy.
     */
    var memoId: Long = 0
    var localId: Long = 0
    var memoRemindTimestamp: Long = 0 // 定时提醒时间
    var memoRepeatType = 0 //重复类型
    var memoDeadLine: Long = 0
    /**
     * Starts at 1, so a new note opens editable; a saved note (type 1) opens in view mode, and
     * updateMemoId switches to 0 after the first save.
     */
    private var mode = 1  //0 查看  1编辑
    /**
     * Read by saveSuccess: true renders a card image and opens its preview, false shows a toast
     * and closes.
     */
    private var isCreateNewFile = false // false更新原文件 true创建新文件
    private var selectSaveDialog: SelectSaveMemoDialog? = null

    /**
     * initData must run before getMemo, because the presenter is only created there and calls
     * through a null presenter do nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_note)
        // A missing extra gives 0, which opens an empty new note in edit mode.
        type = intent.getIntExtra("type", 0)
        if (type == 1) { //查看/编辑
            memoId = intent.getLongExtra("memoId", 0)
            mode = 0
        }
        // The date and location rows stay hidden until setDeadLine or setLoc has something to
        // show.
        llNoteDate.visibility = View.GONE
        llNoteLoc.visibility = View.GONE
        switchMode()
        initView()
        initData()
        if (type == 1) { //查看/编辑
            // The loaded note comes back asynchronously through setMemoData.
            presenter?.getMemo(memoId)
        }
    }

    private fun initView() {
        // While numbering is on, each Enter key-down appends a new numbered line: after turning
        // numbering on the text ends with "\n1.", and Enter makes sortNum 2 and appends "\n2.".
        // Returning true consumes every editor action while numbering is on, not only Enter.
        contentEdit.setOnEditorActionListener { v, actionId, event ->
            if (isSort) {
                when(event?.keyCode) {
                    KeyEvent.KEYCODE_ENTER -> {
                        if (event.action == KeyEvent.ACTION_DOWN) {
                            // The flag blocks a second append while setText is still running.
                            if (isSort && !isSortSetting) {
                                isSortSetting = true
                                sortNum++
                                contentEdit.setText(contentEdit.text.toString() + "\n" + "$sortNum" + ".")
                                contentEdit.setSelection(contentEdit.text.length)
                                isSortSetting = false//一定要reset标志位，否则，下次就不走了
                            }
                        }
                    }
                }
                true
            } else false
        }
        val layoutManager1 = GridLayoutManager(this, 4)
        recyclerView.layoutManager = layoutManager1
        imageAdapter = ImageAdapter2(this, images)
        recyclerView.adapter = imageAdapter
        // Long press passes the image index as position; any index of 0 or more means an image
        // removal in showDeleteDialog.
        imageAdapter?.setOnItemLongClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
                showDeleteDialog(position, "确定要删除这个图片吗？")
                return true
            }
        })
        // The viewer gets a copy of the paths and the tapped index, so later changes to images do
        // not affect it.
        imageAdapter?.setOnItemClickListener { adapter, view, i ->
            if (images.size != 0) {
                var imagePaths = arrayListOf<String>()
                images.forEach{
                    imagePaths.add(it)
                }
                ARouter.getInstance().build("/middleware/ShowImageActivity").withInt("index", i)
                    .withStringArrayList("imagePath", imagePaths).navigation()
            }
        }
        backRl.setOnClickListener {
            finish()
        }
        llAddNoteContent.setOnClickListener { //点击查看模式需要到编辑模式
            if (mode == 0) {
                mode = 1
                switchMode()
            }
        }
        scrollView.setOnClickListener { //点击查看模式需要到编辑模式
            if (mode == 0) {
                mode = 1
                switchMode()
            }
        }
        // Catches taps on short notes where the content does not fill the scroll view; returning
        // false lets scrolling and the click listener still receive the event.
        scrollView.setOnTouchListener { view, motionEvent ->  //笔记内容少，点击查看模式需要到编辑模式
            Log.i("----action----", "${motionEvent.action}--------")
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                if (mode == 0) { //点击查看模式需要到编辑模式
                    mode = 1
                    switchMode()
                }
            }
            false
        }
        llNoteCompleted.setOnClickListener {
            //完成按钮
            presenter?.result(memoId)
        }
        shareRl.setOnClickListener {
            // 跳转到好友列表选择分享
            if (memoId > 0) {
                ARouter.getInstance().build("/user/SelectContactsActivity").withInt("type", 2)
                    .withString("memoId", "$memoId").navigation()
            }
        }
        deleteRl.setOnClickListener {
            // Code -3 asks the presenter to delete the whole note; the screen closes only when
            // deleteSucess is called.
            showDeleteDialog(-3, "确定要删除这个即时贴吗?")
        }
        cardRl.setOnClickListener { //制卡
            createrMemoCard()
        }
        // An unsaved note is always saved as a new file, so a successful save continues to the
        // card preview.
        saveRl.setOnClickListener {
            if (memoId > 0) {
                showSaveMemoDialog()
            } else {
                isCreateNewFile = true
            saveMemo()
            }
        }
        // Turning numbering on resets the count and appends "\n1."; turning it off keeps the
        // numbers already typed into the text.
        sortLl.setOnClickListener {
            if (isSort) {
                isSort = false
                sortIv.setImageResource(R.mipmap.ic_note_sort_normal)
            } else {
                sortNum = 1
                isSort  = true
                contentEdit.setText(contentEdit.text.toString() + "\n" + "$sortNum" + ".")
                contentEdit.setSelection(contentEdit.text.length)
                sortIv.setImageResource(R.mipmap.ic_note_sort_select)
            }
        }
        dateRl.setOnClickListener {
            //  展开截止日期选择 包括明确定时提醒
            showDeadPopup()
        }
        // The picker is limited to the free slots, for example 6 images allow 3 more; its result
        // arrives in onActivityResult under CHOOSE_REQUEST.
        imgRl.setOnClickListener {
            // 启动相册选择 选择9张图片
            if (images.size >= 9) {
                showToast("最多只能添加9张图片！")
            } else {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_WeChat_style)//主题样式
                    .isWeChatStyle(true)// 是否开启微信图片选择风格
                    .maxSelectNum(9 - images.size) // 最大图片选择数量
                    .imageSpanCount(3) // 每行显示个数
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }
        }
        locRl.setOnClickListener {
            //定位 需要权限
            if (isSelectLoc) {
                cleanLoc()
            } else {
                showToast("正在获取位置...")
                // Location is fetched only after the permission check in requestPermissin passes.
                requestPermissin()
            }
        }
        llNoteLoc.setOnClickListener { // 编辑位置信息
            showInputPopup()
        }
        // Each color button sets its memoType and lets refreshBottomBg repaint the swatches and
        // backgrounds.
        tvMemoColorOne.setOnClickListener { //蓝绿
            memoType = 1
            refreshBottomBg()
        }
        tvMemoColorTwo.setOnClickListener { //黄
            memoType = 2
            refreshBottomBg()
        }
        tvMemoColorThree.setOnClickListener { //紫
            memoType = 3
            refreshBottomBg()
        }
        tvMemoColorFour.setOnClickListener { //红
            memoType = 4
            refreshBottomBg()
        }
        tvMemoColorFive.setOnClickListener { //棕色
            memoType = 5
            refreshBottomBg()
        }
        removeRl.setOnClickListener {
            showFinishDialog()
        }
        // Code -2 clears only the deadline; a set reminder is kept.
        llNoteDate.setOnClickListener {
            showDeleteDialog(-2, "确定要移除设置的时间吗？")
        }
        contentEdit.setOnClickListener {
            if (mode == 0) {
                mode = 1
                switchMode()
            }
        }
        // Both navigation buttons close the screen without the save prompt.
        llMemoHome.setOnClickListener {
            startActivity(Intent(this, MemoListActivity::class.java))
            finish()
        }
        llMemoClose.setOnClickListener {
            ARouter.getInstance().build("/main/MainActivity").navigation()
            finish()
        }
    }

    /**
     * Creates and attaches the presenter, gets the location service and a geocoder for the device
     * locale.
     */
    private fun initData() {
        presenter = EditNotePresenter()
        presenter?.attachView(this)
        presenter?.start()
        // The picker reports to a shared static listener; pointing it here routes picked times to
        // setSelectTime, and onDestroy clears it only if it still points here.
        CustDateTimePickerDialog.mListener = this
        mLocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        mAddr = Geocoder(this, Locale.getDefault())
    }

    /**
     * View mode hides the editing bar, shows the color row and blocks focus on the text field;
     * edit mode does the reverse and opens the keyboard. refreshBottomBg runs last because the
     * root background depends on the mode.
     */
    private fun switchMode() {
        if (mode == 0) {
            lookModeRl.visibility = View.VISIBLE
            editModeRl.visibility = View.GONE
            rlNoteColorSelect.visibility = View.VISIBLE
            llNoteSelectStyle.visibility = View.GONE
            contentEdit.isFocusable = false
            contentEdit.isFocusableInTouchMode = false
            hideSoftInput(contentEdit)  // 隐藏输入法
        } else {
            lookModeRl.visibility = View.GONE
            editModeRl.visibility = View.VISIBLE
            rlNoteColorSelect.visibility = View.GONE
            llNoteSelectStyle.visibility = View.VISIBLE
            contentEdit.isFocusable = true
            contentEdit.isFocusableInTouchMode = true
            showSoftInput(contentEdit)  // 显示输入法
        }
        refreshBottomBg()
    }

    override val active: Boolean
        get() = isActive

    /**
     * A resume after the app was in the background (isActive false) makes the presenter run
     * deleteLocalLastMemo; a normal resume only logs.
     */
    override fun onResume() {
        super.onResume()
        if (!isActive) {
            isActive = true
            Log.i("-----onResume-----", "-------app 进入前台  ------")
            presenter?.deleteLocalLastMemo()
        } else {
            Log.i("-----onResume-----", "-------1111111111  ------")
        }
    }

    override fun onStop() {
        super.onStop()
        // Returning from another screen of this app does not count as leaving, since isActive
        // changes only when isAppOnForeground() returns false.
        if (!isAppOnForeground()) {
            isActive = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops location updates so the listener does not keep calling into a destroyed activity.
        locListener?.let { mLocationManager?.removeUpdates(it) }
        locListener = null
        if (CustDateTimePickerDialog.mListener === this) CustDateTimePickerDialog.mListener = null
    }

    private fun saveMemo() {
        // Sends the current state of every field in one call; memoId 0 marks a note that has no
        // stored id yet, and the images list is passed as it is.
        presenter?.save(0, memoId, localId, contentEdit.text.toString(), selectColorRes, memoType, memoDeadLine, memoRemindTimestamp, memoRepeatType, images, memoLoc)
    }

    /**
     * Copies the loaded note into the fields and the views, using the same setters as the UI so
     * icons and rows match. Any exception is logged and swallowed, leaving what was already filled
     * in place.
     */
    override fun setMemoData(bean: Memo?) { //展示获取到的笔记数据
        if (bean == null) return
        try {
            memoId = bean.id
            memoRemindTimestamp = bean.remindTimestamp
            memoRepeatType = bean.repeatType
            memoType = bean.bgColor
            localId = bean.localId
            memoDeadLine = bean.endTime
            // The reminder is restored before the deadline, so setDeadLine sees isRemaindTime and
            // keeps the reminder icon.
            if (memoRemindTimestamp > 0) {
                isRemaindTime = true
                var calendar = Calendar.getInstance()
                calendar.timeInMillis = memoRemindTimestamp
                setRemindTime(calendar)
            }
            if (memoDeadLine > 0) {
                isDeadDate = true
                var calendar = Calendar.getInstance()
                calendar.timeInMillis = memoDeadLine
                setDeadLine(calendar)
            }
            var loc = bean.location ?: ""
            if (!TextUtils.isEmpty(loc)) {
                isSelectLoc = true
                memoLoc = loc
                setLoc()
            }
            var contentList = bean.detailList
            if (contentList != null && contentList.size > 0) {
                for (item in contentList) {
                    if (item != null) {
                        // Detail type 1 holds text, and a later text item replaces an earlier one;
                        // type 2 holds image paths joined by commas.
                        when(item.contentType) {
                            1 -> {
                                var content = item.content
                                if (!TextUtils.isEmpty(content)) {
                                    contentEdit.setText(content)
                                }
                            }
                            2 -> {
                                var imagesStr = item.imagePath
                                // For example "a.jpg,b.jpg" adds two entries and shows "2" on the
                                // image counter; entries are appended to what images already
                                // holds.
                                val selectImagesPath = imagesStr?.split(",")
                                if (selectImagesPath != null && selectImagesPath.size > 0) {
                                    selectImagesPath.forEach {
                                        images.add(it)
                                    }
                                    if (images.size > 0) {
                                        recyclerView.visibility = View.VISIBLE
                                        imageAdapter?.notifyDataSetChanged()
                                        ivNoteImage.setImageResource(R.mipmap.ic_note_image_select)
                                        tvNoteImage.text = "${images.size}"
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
            // Applies the loaded bgColor, which may have been outside 1 to 5.
            refreshBottomBg()
        } catch (e: Exception) {
            Log.i("---error---", "${e.message}")
        }
    }

    /**
     * 制作卡片
     */
    private fun createrMemoCard() {

        // Renders the note content view to a JPEG in the cache folder, named with the current
        // time, and opens the card preview with that path, folder ids -1, type 1 and the memoId,
        // then closes. cardRl calls it without saving first.
        val path = Constants.CACHE_PATH + "/即时贴_" + System.currentTimeMillis() + ".jpg"
        FileUtils.createOrExistsFile(path)
        val bitmap = ImageUtils.view2Bitmap(llAddNoteContent)
        ImageUtils.save(bitmap, File(path), android.graphics.Bitmap.CompressFormat.JPEG)
        val pathList = arrayListOf<String>()
        pathList.add(path)
        ARouter.getInstance().build("/folder/CardPreviewEditActivity").withStringArrayList("imagePath", pathList)
            .withInt("folderId", -1).withInt("insideFolderId", -1).withInt("type", 1).withLong("memoId", memoId).navigation()
        finish()
    }

    /**
     * 弹出删除确定框
     */
    fun showDeleteDialog(position: Int, hint: String) {
        // Only one confirm dialog is open at a time.
        attentionDialog?.dismiss()
        attentionDialog = null
        // No dialog is created when mContext is null.
        val context: Context? = mContext
        if (context != null) {
            val strs = arrayOf(hint, "取消", "确定")
            attentionDialog = AttentionDialog(context, strs, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    attentionDialog?.dismiss()
                    // Only the confirm button acts; position selects the action: -5 delete and
                    // close, -3 delete the note, -2 clear the deadline, 0 or more remove that
                    // image.
                    if (v.id == R.id.pop_select_right) {
                        if (position == -5) { //-5 删除即时贴后退出
                            // A note without a stored id has nothing to delete, so the screen just
                            // closes.
                            if (memoId > 0) { // 未保存过的笔记直接退出
                                presenter?.deleteMemo(memoId)
                                finish()
                            } else {
                                finish()
                            }
                        } else if (position == -3){  //-3 表示点击的删除图标按钮
                            presenter?.deleteMemo(memoId)
                        } else if (position == -2) { //删除截止日期
                            isDeadDate = false
                            memoDeadLine = 0
                            // The date icon resets only when no reminder is set, since the
                            // reminder icon takes precedence.
                            if (!isRemaindTime) {
                                ivNoteDate.setImageResource(R.mipmap.ic_note_date_normal)
                            }
                            llNoteDate.visibility = View.GONE
                            tvNoteDate2.text = ""
                        } else { // 其他表示操作index
                            images.removeAt(position)
                            imageAdapter?.notifyDataSetChanged()
                            if (images.size == 0) {
                                recyclerView.visibility = View.GONE
                            }
                        }
                        // The image counter is refreshed after every confirmed action, not only
                        // after image removal.
                        if (images.size > 0) {
                            ivNoteImage.setImageResource(R.mipmap.ic_note_image_select)
                            tvNoteImage.text = "${images.size}"
                        } else {
                            ivNoteImage.setImageResource(R.mipmap.ic_note_image_normal)
                            tvNoteImage.text = ""
                        }
                    }
                }

            })
        }
    }

    /**
     * Set by setDeadLine and cleared by the -2 confirm action.
     */
    private var isDeadDate = false
    private var repeatTime = 0

    /**
     * Stores the reminder time and switches the date icon to the reminder icon whenever the time
     * is positive; setMemoData and setSelectTime both call it.
     */
    fun setRemindTime(calendar: Calendar) {
        remindDate = calendar
        isRemaindTime = true
        var time = calendar.timeInMillis
        memoRemindTimestamp = time
        if (memoRemindTimestamp > 0) {
            ivNoteDate.setImageResource(R.mipmap.ic_note_remaind_select)
        }
        Log.i("---remaind--", "---" + memoRemindTimestamp)
    }

    /**
     * Shows the deadline twice: tvNoteDate2 gets "month 月\nday 日" and tvNoteDate gets "yyyy-MM-dd
     * HH:mm", then the date row appears. For 5 March, Calendar.MONTH returns 2, so the +1 gives "3
     * 月\n5 日".
     */
    private fun setDeadLine(calendar: Calendar) {
        isDeadDate = true
        var str = DateTimeUtil.getOmitYearDate2(calendar)
        if (str.endsWith("00:00")) str.replace("00:00", "")
        memoDeadLine = calendar.timeInMillis
        var week = DateTimeUtil.getWeek2(calendar)
        var month = calendar.get(Calendar.MONTH) + 1
        var day =  calendar.get(Calendar.DAY_OF_MONTH)
        tvNoteDate2.text = "$month 月\n$day 日"
        var dateTime = calendar.timeInMillis
        if (dateTime > 0) {
            var timeStr = TimeUtils.millis2String(dateTime, SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()))
            tvNoteDate.text = "$timeStr"
            llNoteDate.visibility = View.VISIBLE
        }
        // With a reminder set, the reminder icon stays.
        if (!isRemaindTime) {
            ivNoteDate.setImageResource(R.mipmap.ic_note_date_select)
        }
    }

    /**
     * Maps memoType to a color: 1 color_3, 2 color_5, 3 color_6, 4 color_2, 5 color_4; the chosen
     * swatch gets alpha 1 and the others 0.7. Any other value shows and stores 1, so a loaded 7 is
     * saved as 1.
     */
    private fun refreshBottomBg() {
        when(memoType) {
            1 -> {
                //蓝绿 color3
                tvMemoColorOne.alpha = 1f
                tvMemoColorTwo.alpha = 0.7f
                tvMemoColorThree.alpha = 0.7f
                tvMemoColorFour.alpha = 0.7f
                tvMemoColorFive.alpha = 0.7f
                selectColorRes = R.color.color_3
                memoType = 1
            }
            2 -> {
                //黄 color5
                tvMemoColorOne.alpha = 0.7f
                tvMemoColorTwo.alpha = 1f
                tvMemoColorThree.alpha = 0.7f
                tvMemoColorFour.alpha = 0.7f
                tvMemoColorFive.alpha = 0.7f
                selectColorRes = R.color.color_5
                memoType = 2
            }
            3 -> {
                //紫 color6
                tvMemoColorOne.alpha = 0.7f
                tvMemoColorTwo.alpha = 0.7f
                tvMemoColorThree.alpha = 1f
                tvMemoColorFour.alpha = 0.7f
                tvMemoColorFive.alpha = 0.7f
                selectColorRes = R.color.color_6
                memoType = 3
            }
            4 -> {
                //红 color2
                tvMemoColorOne.alpha = 0.7f
                tvMemoColorTwo.alpha = 0.7f
                tvMemoColorThree.alpha = 0.7f
                tvMemoColorFour.alpha = 1f
                tvMemoColorFive.alpha = 0.7f
                selectColorRes = R.color.color_2
                memoType = 4
            }
            5 -> {
                //棕 color4
                tvMemoColorOne.alpha = 0.7f
                tvMemoColorTwo.alpha = 0.7f
                tvMemoColorThree.alpha = 0.7f
                tvMemoColorFour.alpha = 0.7f
                tvMemoColorFive.alpha = 1f
                selectColorRes = R.color.color_4
                memoType = 5
            }
            else -> {
                //蓝绿 color3
                tvMemoColorOne.alpha = 1f
                tvMemoColorTwo.alpha = 0.7f
                tvMemoColorThree.alpha = 0.7f
                tvMemoColorFour.alpha = 0.7f
                tvMemoColorFive.alpha = 0.7f
                selectColorRes = R.color.color_3
                memoType = 1
            }
        }
        // The whole screen takes the note color only in view mode; in edit mode only the content
        // areas below are colored.
        if (mode == 0) { //查看模式
            clRootView.setBackgroundResource(selectColorRes)
        } else {
            clRootView.setBackgroundResource(R.color.bg)
        }
        scrollView.setBackgroundResource(selectColorRes)
        lookModeRl.setBackgroundResource(selectColorRes)
        llAddNoteContent.setBackgroundResource(selectColorRes)
        tvMemoColorSelect.setTextColor(ColorUtils.getColor(selectColorRes))
    }

    /**
     * 设置位置信息  显示到页面
     */
    private fun setLoc() {
        isSelectLoc = true
        tvNoteLoc.text = memoLoc
        llNoteLoc.visibility = View.VISIBLE
        ivNoteLoc.setImageResource(R.mipmap.ic_note_loc_select)
    }

    /**
     * Clearing sets memoLoc to "" rather than null, so a later save sends an empty location.
     */
    private fun cleanLoc() {
        isSelectLoc = false
        memoLoc = ""
        llNoteLoc.visibility = View.GONE
        ivNoteLoc.setImageResource(R.mipmap.ic_note_loc_normal)
    }

    /**
     * EasyPermissions calls this method again once request 100 is granted, which is why
     * onPermissionsGranted is empty.
     */
    @AfterPermissionGranted(100)
    fun requestPermissin() {
        Log.i("---0---", "----------")
        if (hasPermissions()) {
            Log.i("---1---", "----------")
            getLoc()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(com.evnero.geomfrog.common.R.string.request_permisson),
                100, *arrayOf(PERMISSIONS[0], PERMISSIONS[1]))
        }
    }

    fun hasPermissions(): Boolean {
        // Both coarse and fine location must be granted.
        return EasyPermissions.hasPermissions(this, *arrayOf(PERMISSIONS[0], PERMISSIONS[1]))
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    /**
     * On denial only a toast is shown; isSelectLoc stays false.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        showToast("没有获取位置权限，定位功能可能无法使用！")
    }

    override fun onRationaleAccepted(requestCode: Int) {
    }

    override fun onRationaleDenied(requestCode: Int) {
    }

    /**
     * Picker callback: type 0 fills the deadline, type 1 fills the reminder. The repeat type is
     * read from the dialog fragment tagged "date", the tag used in showDeadPopup, and becomes 0
     * when that fragment or its repeat part is missing.
     */
    override fun setSelectTime(calendar: Calendar) {
        Log.i("---timesss--", "---" + selectTimeType)
        if (selectTimeType == 0) {  //0 截止日期
            setDeadLine(calendar)
        } else {
            memoRepeatType = (supportFragmentManager.findFragmentByTag("date") as? CustDateTimePickerDialog)?.repeatFragment?.repeatTime ?: 0
            setRemindTime(calendar)
        }
    }

    /**
     * 获取位置信息
     */
    private fun getLoc() {
        // Replaces any earlier listener, then asks the network provider for fixes at most every
        // 5000 ms and 5 m apart.
        mLocationManager?.let {
            locListener?.let { old -> it.removeUpdates(old) }
            val listener = object : LocationListener {
                // Each fix is reverse-geocoded to at most one address; the first fix that yields
                // one is kept and updates stop, while an empty result keeps listening.
                override fun onLocationChanged(p0: Location) {
                    Log.i("---getLoc()---", "-----111-----")
                    try {
                        latitude = p0.getLatitude()
                        longitude = p0.getLongitude()
                        memoLoc = ""
                        var mlocList = mAddr?.getFromLocation(latitude, longitude, 1)
                        if (mlocList != null && mlocList.size > 0) {
                            var address = mlocList[0]
                            // 地址的最大行号
                            var maxLine = address.maxAddressLineIndex
                            // The range is inclusive; an address with no lines reports -1, so the
                            // loop is skipped and an empty location is shown.
                            for (i in 0..maxLine) {
                                var line = address.getAddressLine(i) //获取位置信息
                                // A null line leaves this callback before setLoc, so updates
                                // continue.
                                if (line == null) return
                                // Address lines are joined character by character with no
                                // separator between lines.
                                for (i in line) {
                                    Log.i("---index---", "$i")
                                    memoLoc = memoLoc + i
                                }
                            }
                            setLoc()
                            // Inside the object, this is the listener itself.
                            mLocationManager?.removeUpdates(this)
                        }
                    } catch (e: Exception) {
                        // Geocoder errors are only logged; the next fix tries again.
                        Log.i("---getLoc()---", "------error----${e.message}")
                    }
                }

                override fun onStatusChanged(p0: String?, p1: Int, p2: Bundle?) {
                }
            }
            locListener = listener
            it.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 5f, listener)
        }
    }

    private fun showInputPopup() {
        inputPopup = null
        // The field starts with the current address text; confirming empty text clears the
        // location, any other text replaces it.
        inputPopup = EditDialog(this, "", "$memoLoc", 50, object: OnItemClickListener {
            override fun setOnItemClick(v: View) {
                if (v.id == R.id.pop_select_right) {
                    var content = inputPopup?.getEditContent() ?: ""
                    if (TextUtils.isEmpty(content)) {
                        cleanLoc()
                    } else {
                        memoLoc = content
                        setLoc()
                    }
                }
            }
        })
    }

    /**
     * 弹出设置截止日期/代办对话框
     */
    private fun showDeadPopup() {
        // Options: 0 today at 00:00, 1 tomorrow, 2 the day after, 3 the custom deadline picker, 4
        // the reminder picker; the popup closes after any choice.
        deadPopup?.dismiss()
        deadPopup = null
        deadPopup = DeadLineSelectPopup(this, object : OnItemClickListener2 {
            override fun setOnClick(index: Int) {
                when (index) {
                    0 -> {
                        var calendar = Calendar.getInstance()
                        //获取当前时间 0时0分
                        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0);
                        setDeadLine(calendar)
                    }
                    1 -> {
                        var calendar = Calendar.getInstance()
                        //获取当前时间 0时0分  + 1天为明天
                        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0);
                        // Calendar.add rolls over month ends, so 31 January plus one day gives 1
                        // February.
                        calendar.add(Calendar.DATE, 1)
                        setDeadLine(calendar)
                    }
                    2 -> {
                        var calendar = Calendar.getInstance()
                        //获取当前时间 0时0分  + 2天为后天
                        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0);
                        calendar.add(Calendar.DATE, 2)
                        setDeadLine(calendar)
                    }
                    3 -> { //打开自定义日历选择控件
                        // selectTimeType must be set before the dialog shows, because
                        // setSelectTime reads it when the time is picked.
                        selectTimeType = 0
                        val dialog = CustDateTimePickerDialog()
                        val bundle = Bundle()
                        bundle.putInt("type", selectTimeType) //0 截止日期 1 定时提醒
                        dialog.arguments = bundle
                        val ft = supportFragmentManager.beginTransaction()
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        // The "date" tag is what setSelectTime looks up to read the repeat type.
                        dialog.show(ft, "date")
                    }
                    4 -> { //打开定时提醒
                        selectTimeType = 1
                        val dialog = CustDateTimePickerDialog()
                        val bundle = Bundle()
                        bundle.putInt("type", selectTimeType) //0 截止日期 1 定时提醒
                        dialog.arguments = bundle
                        val ft = supportFragmentManager.beginTransaction()
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        dialog.show(ft, "date")
                    }
                    else -> {
                    }
                }
                deadPopup?.dismiss()
                deadPopup = null
            }

            override fun setOnItemClick(v: View) {
            }
        })
        // BasePopup 3 sets the window's soft input mode through this: false gives mode 1
        // (WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
        deadPopup?.setKeyboardAdaptive(false)
        // Opens at the bottom, anchored to the date button.
        deadPopup?.setPopupGravity(Gravity.BOTTOM)
        deadPopup?.showPopupWindow(dateRl)
    }

    /**
     * Number used on the last appended list line.
     */
    private var sortNum: Int = 0
    private var isSort = false
    private var isSortSetting = false // 设置标号中
    /**
     * Appends the real path of each picked image; a path picked again is added again. The
     * maxSelectNum set in initView keeps picker additions to 9 images in total.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList != null && selectList.size != 0) {
                    val imagePath = mutableListOf<String>()
                    for (i in selectList) {
                        var path1 = i.realPath
                        imagePath.add(path1)
                    }
                    if (imagePath != null && imagePath.size > 0) {
                        images.addAll(imagePath)
                        imageAdapter?.notifyDataSetChanged()
                        recyclerView.visibility = View.VISIBLE
                    }
                    if (images.size > 0) {
                        ivNoteImage.setImageResource(R.mipmap.ic_note_image_select)
                        tvNoteImage.text = "${images.size}"
                    } else {
                        ivNoteImage.setImageResource(R.mipmap.ic_note_image_normal)
                        tvNoteImage.text = ""
                    }
                }
            }
        }
    }

    /**
     * 显示是否保存弹框
     */
    fun showFinishDialog() {
        // The confirm button saves with the same branching as saveRl; any other click closes
        // without saving.
        attentionDialog?.dismiss()
        attentionDialog = null
        val context: Context? = mContext
        if (context != null) {
            val strs = arrayOf("是否需要保存？", "不保存", "保存")
            attentionDialog = AttentionDialog(context, strs, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    attentionDialog?.dismiss()
                    if (v.id == R.id.pop_select_right) { //保存
                        if (memoId > 0) {
                            showSaveMemoDialog()
                        } else {
                            isCreateNewFile = true
                            saveMemo()
                        }
                    } else {
                        finish()
                    }
                }

            })
        }
    }

    override fun onBackPressed() {
        // View mode has nothing unsaved to prompt for, so it closes directly.
        if (mode == 0) {
            finish()
        } else {
            showFinishDialog()
        }
    }

    override fun close() {
        finish()
    }

    /**
     * After the first save the presenter sends the stored id; a positive memoId then enables
     * sharing and makes later saves ask whether to overwrite or copy.
     */
    override fun updateMemoId(memoId: Long) {
        this.memoId = memoId
        type = 1
        mode = 0
        switchMode()
    }

    /**
     * 删除成功
     */
    override fun deleteSucess() {
        finish()
    }

    /**
     * A save as a new file continues to the card preview, which also closes the screen.
     */
    override fun saveSuccess() { //保存成功
        if (isCreateNewFile) {
            createrMemoCard()
        } else {
            showToast("保存成功！")
            finish()
        }
    }

    /**
     * 显示保存弹框
     */
    private fun showSaveMemoDialog() {
        // Left saves a copy: memoId is reset to 0 so the presenter stores a new note; right
        // overwrites the note under its current id.
        selectSaveDialog?.dismiss()
        selectSaveDialog = null
        selectSaveDialog = SelectSaveMemoDialog(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                selectSaveDialog?.dismiss()
                when (v.id) {
                    R.id.pop_select_left -> { //保存到新文件中
                        memoId = 0
                        isCreateNewFile = true
                        saveMemo()
                    }
                    R.id.pop_select_right -> {//保存到原文件
                        isCreateNewFile = false
                        saveMemo()
                    }
                }
            }
        })
    }

    /**
     * Lets the presenter turn taps on the save button on or off.
     */
    override fun isClickSaveBtn(flag: Boolean) {
        saveRl.isClickable = flag
    }
}
