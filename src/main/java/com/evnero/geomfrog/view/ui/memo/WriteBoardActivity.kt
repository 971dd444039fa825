/*
 * Lets the user write a text memo with up to twelve attached images, then saves it through
 * WriteBoardViewModel into a folder and, when a card id was passed in, renames that card as well.
 * Intent extras seed the memo id, folder, card and team flag, and an existing memo is fetched
 * through the view model so that its text and images fill the editor. Album picks arrive through a
 * PictureSelector callback. File, card and folder picks come back through one shared result
 * launcher that reads global holders and then clears them. The images list feeds the grid adapter,
 * the viewer intent and the save call, and setImages must run after every change to it.
 */
package com.evnero.geomfrog.view.ui.memo

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.ext.SelectFolderAndCardExt
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.utils.GlideEngine
import com.evnero.geomfrog.databinding.ActivityWriteBoardBinding
import com.evnero.geomfrog.model.bean.MemoBean
import com.evnero.geomfrog.view.adapter.MemoImageAdapter
import com.evnero.geomfrog.view.ui.lib.folder.selectfile.SelectFilesLibActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.ui.local.file.FileSelectActivity
import com.evnero.geomfrog.view.ui.local.image.ShowImagesActivity
import com.evnero.geomfrog.view.widget.popup.AttentionPopup
import com.evnero.geomfrog.view.widget.popup.WriteBoardImagePopup
import com.evnero.geomfrog.viewmodel.state.CardViewModel
import com.evnero.geomfrog.viewmodel.state.WriteBoardViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import java.text.SimpleDateFormat
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import razerdp.basepopup.BasePopupWindow
import timber.log.Timber

class WriteBoardActivity : BaseActivity<ActivityWriteBoardBinding>() {

    private val mViewModel: WriteBoardViewModel by viewModels()
    private val cardViewModel: CardViewModel by viewModels()

    /**
     * Numbered-list mode: while it is on, an Enter key press appends the next number instead of a
     * plain newline. isSortSetting is true only while the text is being rewritten, so a nested
     * editor action during that rewrite does nothing.
     */
    private var isSort = false
    private var isSortSetting = false
    /**
     * The last number written. It is reset to 1 each time list mode is switched on, so a second
     * list restarts at "1.".
     */
    private var sortNum = 0

    private var memoId = ""
    private var title = ""
    /**
     * Zero means no folder is chosen yet, and saving a new memo then opens the folder picker
     * first.
     */
    private var folderId = 0
    private var cardId = 0
    private var isTeam = false
    /**
     * Attached image paths, taken from album real paths, file picks or card icons. Each picker
     * caps the list at 12 by offering 12 minus its current size.
     */
    private var images = mutableListOf<String>()
    private var imageAdapter: MemoImageAdapter? = null
    private var imageLongPopup: WriteBoardImagePopup? = null
    private var attentionPopup: AttentionPopup? = null
    /**
     * Path of a JPEG snapshot of the content area, taken on each save click. It is empty if the
     * capture threw.
     */
    private var cover = ""

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    override fun initView(savedInstanceState: Bundle?) {
        memoId = intent.getStringExtra("memoId") ?: ""
        title = intent.getStringExtra("title") ?: ""
        folderId = intent.getIntExtra("folderId", 0)
        cardId = intent.getIntExtra("cardId",0)
        isTeam = intent.getBooleanExtra("isTeamFolder", false)
        clickListener()
        showSoftInput(binding.etContent)
        // This one launcher serves the folder, file and card pickers. Their results come back
        // through shared globals rather than the result Intent, and each holder is cleared after
        // reading so that a later return does not apply it twice.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            //选择文件列表返回
            if (GlobalData.selectFolder != null) {
                // A chosen folder means save was pressed on a new memo, so the save continues here
                // with the picked folder and team flag.
                folderId = GlobalData.selectFolder?.folderId ?: 0
                isTeam = GlobalData.selectFolder?.teamFolder ?: false
                saveMemo()
            }
            GlobalData.selectFolder = null
            //选择文件后返回
            if (GlobalData.writeBoardFileLists.size > 0) {
                images.addAll(GlobalData.writeBoardFileLists)
                GlobalData.writeBoardFileLists.clear()
                setImages()
            }
            if(SelectFolderAndCardExt.cardSelectList.size > 0){
                for (item in SelectFolderAndCardExt.cardSelectList) {
                    item.icon?.let { images.add(it) }
                }
                setImages()
            }
            SelectFolderAndCardExt.clear()
        }
        getTaskNum()
        // A uid of 0 sends the user to the login screen.
        if (GlobalData.uid == 0){
            goLoginActivity()
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.memoLiveData.observe(this) { memoBean ->
            setMemo(memoBean)
        }

        mViewModel.saveStateLiveData.observe(this) { flag ->
            setSuccess(flag)
        }
        mViewModel.toastDataState.observe(this) {
            showToast(it)
        }
        mViewModel.loadShowData.observe(this) {
            showLoading(it)
        }
        //菊花
        mViewModel.loadLiveData.observe(this) {
            showLoadingView(it)
        }
        //如果当前要设置的memo有id，则获取该memo的内容
        if (!TextUtils.isEmpty(memoId)) {
            // The observers are registered above before this fetch, so the loaded memo reaches
            // setMemo through memoLiveData.
            mViewModel.getSingleMemo(memoId)
        }
    }

    private fun setMemo(memoBean: MemoBean?) {
        val content = memoBean?.content?.txt
        // The memo's image list replaces the current list. A null memo or null content gives an
        // empty list, which hides the grid. The cursor is then placed after the loaded text.
        images = memoBean?.content?.img ?: mutableListOf()
        if (!TextUtils.isEmpty(content)) {
            binding.etContent.setText(content)
            binding.etContent.setSelection(content?.length ?:0)
        }
        setImages()
    }

    private fun clickListener() {
        binding.llBack.clickNoRepeat{
            showAttentionPopup()
        }
        // While list mode is on, every editor action is consumed by returning true, and only an
        // Enter key-down adds the next number. For example, after "1." a press appends "\n2." and
        // moves the cursor to the end. With list mode off it returns false, so the default
        // handling runs.
        binding.etContent.setOnEditorActionListener { textView, i, keyEvent ->
            if (isSort) {
                if (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                        if (isSort && !isSortSetting) {
                            isSortSetting = true
                            sortNum++
                            binding.etContent.setText(binding.etContent.text.toString() + "\n" + sortNum + ".")
                            binding.etContent.setSelection(binding.etContent.text.length)
                            isSortSetting = false
                        }
                    }
                }
                true
            } else {
                false
            }
        }
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        imageAdapter = MemoImageAdapter()
        binding.recyclerView.adapter = imageAdapter
        imageAdapter?.setOnItemLongClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
                showImagePopup(position, view)
                return true
            }
        })

        imageAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val showData = arrayListOf<String>()
            for (item in images) {
                showData.add(item)
            }

            val intent = Intent(this, ShowImagesActivity::class.java)
            intent.putStringArrayListExtra("imagePath", showData)
            intent.putExtra("index", position)
            startActivity(intent)
        }

        imageAdapter?.setOnItemLongClickListener { _, view, position ->
            showImagePopup(position, view)
            true
        }
        binding.llSort.clickNoRepeat {
            // Switching on restarts at 1 and appends "\n1." after the existing text. Switching off
            // only swaps the icon and leaves numbers already written.
            if (isSort) {
                isSort = false
                binding.sortIv.setImageResource(R.mipmap.ic_note_sort_normal)
            } else {
                isSort = true
                sortNum = 1
                binding.etContent.setText(binding.etContent.text.toString() + "\n" + sortNum + ".")
                binding.etContent.setSelection(binding.etContent.text.length)
                binding.sortIv.setImageResource(R.mipmap.ic_note_sort_select)
            }
        }
        binding.llAddAlbum.clickNoRepeat { openAlbum() }
        binding.llAddFile.clickNoRepeat { goUploadFileActivity() }
        binding.llAddLib.clickNoRepeat{ selectCard() }
        binding.llSave.clickNoRepeat {
            hideSoftInput(binding.etContent)
            // The cover snapshot is taken before the empty check, so a rejected save still writes
            // a cache file. A save is rejected only when the text is empty and there are no
            // images. A new memo with folderId 0 goes to the folder picker and resumes in the
            // launcher callback, while an existing memo saves at once.
            cover = getCropCover()
            if (TextUtils.isEmpty(binding.etContent.text.toString()) && images.size == 0) {
                showToast("写字板内容不能为空!")
            } else {
                if (TextUtils.isEmpty(memoId)) {
                    if (folderId > 0) {
                        saveMemo()
                    } else {
                        pickUploadFolder()
                    }
                } else {
                    saveMemo()
                }
            }
        }

        binding.llContent.clickNoRepeat { showSoftInput(binding.etContent) }
        // A touch on the scroll view shows the keyboard on release. It returns false, so the
        // scroll view still handles the gesture.
        binding.svContent.setOnTouchListener{ v, event ->
            Timber.i("-------click3--------=$event")
            if (event.action == MotionEvent.ACTION_UP) {
                showSoftInput(binding.etContent)
            }
            false
        }
    }

    private fun pickUploadFolder() {
        val intent = Intent(this, SelectLibActivity::class.java)
        intent.putExtra("title", "上传")
        activityResultLauncher.launch(intent)
    }

    private fun saveMemo() {
        // The title is cleared first, so the name is always derived here. Empty text gives the
        // date-stamped default. Text longer than 11 characters is cut to its first 10, so 12
        // characters become 10, while 11 or fewer are kept whole.
        title = ""
        val content = binding.etContent.text.toString()
        if (TextUtils.isEmpty(title)) {
            if (TextUtils.isEmpty(content)) {
                val format = SimpleDateFormat("yyyy-MM-dd")
                val date = TimeUtils.getNowString(format)
                title = "写字板_$date"
            } else {
                title = if (content.length > 11) {
                    content.substring(0, 10)
                } else {
                    content
                }
            }
        }
        // 保存卡片名称
        if (cardId > 0){
            // The linked card is renamed to the same derived title before the memo is saved.
            cardViewModel.setCard(cardId,"name",title)
        }
        mViewModel.saveMemo(memoId, binding.etContent.text.toString(), cover, images, folderId, isTeam, title,cardId)
    }

    private fun openAlbum() {
        //最多选择
        val maxSelectNum = (12 - images.size)
        if (maxSelectNum == 0) {
            showToast("添加文件已达到上限！")
        } else {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_WeChat_style) // Main UI style theme
                .isWeChatStyle(true) // Whether to enable wechat-like effects
                .maxSelectNum(maxSelectNum) // maximum number of selections
                .imageSpanCount(3) // Number of columns in one line
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: List<LocalMedia>?) {
                        if (result.isNullOrEmpty()) {
                            return
                        } else {
                            try {
                                // If this loop throws, the paths added so far stay in images, but
                                // the grid is not refreshed until the next setImages call.
                                for (item in result) {
                                    val realPath = item.realPath
                                    images.add(realPath)
                                }
                                setImages()
                            } catch (e: Exception) {

                            }
                        }
                    }

                    override fun onCancel() {

                    }
                })
        }
    }

    private fun goUploadFileActivity() {
        // The same cap of 12 minus the current count is passed as "max", and the picked paths
        // return through GlobalData.writeBoardFileLists.
        val maxSelectNum = (12 - images.size)
        if (maxSelectNum == 0) {
            showToast("添加文件已达到上限！")
        } else {
            val intent = Intent(this, FileSelectActivity::class.java)
            intent.putExtra("style", 1)
            intent.putExtra("max", maxSelectNum)
            activityResultLauncher.launch(intent)
        }
    }

    private fun setImages() {
        // The grid is hidden when the list is empty. The adapter is handed the same list object
        // that the other methods change.
        if (images.size <= 0) {
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
        }
        imageAdapter?.setList(images)
    }

    //选择是否要选择图卡
    private fun selectCard(){
        val maxSelectNum = (12 - images.size)
        if (maxSelectNum == 0) {
            showToast("添加文件已达到上限！")
        } else {
            val intent = Intent(this, SelectFilesLibActivity::class.java)
            intent.putExtra("max", maxSelectNum)
            activityResultLauncher.launch(intent)
        }
    }

    /**
     * The snapshot is written as a timestamped JPEG in the app cache directory at quality 100. If
     * any step throws, an empty path is returned.
     */
    fun getCropCover(): String {
        var coverPath = ""
        try {
            val bitmap = captureView(binding.llContent)
            coverPath = MyApp.instance.cacheDir.path + "/qrcode_" + System.currentTimeMillis() + ".jpg"
            if (bitmap != null) {
                ImageUtils.save(bitmap, coverPath, Bitmap.CompressFormat.JPEG, 100)
            }
        } catch (e: Exception) {
            Timber.i("--------error--=${e.message}")
            coverPath = ""
        }
        return coverPath
    }

    private fun captureView(view: View): Bitmap? {
        // The height is clamped to the width before measuring. For example, a view 1080 wide and
        // 1600 tall is measured and laid out as 1080 by 1080, so the cover is never taller than it
        // is wide.
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        //获得View的宽高
        var w1:Int = view.height
        val w2 = view.width
        if(w1 > w2) w1 = w2
        //对View进行测量、布局，高度不超过宽度
        view.measure(View.MeasureSpec.makeMeasureSpec(w2, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(w1, View.MeasureSpec.EXACTLY))
        var x:Int = view.measuredHeight
        val y:Int = view.measuredWidth
        if(x > y) x = y
        view.layout(view.x.toInt(), view.y.toInt(), view.x.toInt() + view.measuredWidth, view.y.toInt() + x)

        // The cached bitmap is copied before the cache is destroyed, and requestLayout then lets
        // the view lay itself out normally again.
        val bmp = Bitmap.createBitmap(view.drawingCache)

        view.isDrawingCacheEnabled = false
        view.destroyDrawingCache()
        view.requestLayout()
        return bmp
    }

    private fun setSuccess(flag: Boolean) {
        // The loading state is cleared first. On success a toast shows and the screen closes, or
        // the main screen opens when this is the only activity left. On false the editor stays
        // open.
        showLoading("")
        if (flag) {
            showToast("保存成功！")
            if (getActivityNum() <= 1){
                goMainActivity()
            } else {
                finish()
            }
        }
    }

    /**
     * Clears the selected state that showImagePopup set on the long-pressed item.
     */
    private inner class ImagePopupDismissListener(private val view: View) : BasePopupWindow.OnDismissListener() {
        override fun onDismiss() {
            view.isSelected = false
        }
    }

    private fun showImagePopup(position: Int, view: View) {
        // Any earlier popup is dismissed first. Delete removes the item at the position captured
        // when this popup opened, then refreshes the grid.
        view.isSelected = true
        imageLongPopup?.dismiss()
        imageLongPopup = null
        imageLongPopup = WriteBoardImagePopup(this, object : OnItemClickListener{
            override fun setOnItemClick(v: View) {
                imageLongPopup?.dismiss()
                images.removeAt(position)
                setImages()
            }
        })
        imageLongPopup?.setOnDismissListener(ImagePopupDismissListener(view))
        imageLongPopup?.setPopupGravity(Gravity.CENTER_HORIZONTAL)
        imageLongPopup?.showPopupWindow(view)
    }

    private fun showAttentionPopup() {
        hideSoftInput(binding.etContent)
        // Only the right-hand button confirms. It clears the images and leaves the same way as
        // after a save, while any other button just closes the popup.
        if (attentionPopup != null && attentionPopup!!.isShowing) {
            attentionPopup!!.dismiss()
            attentionPopup = null
        }
        attentionPopup = AttentionPopup(this, "确定要退出写字板吗？", object : OnItemClickListener{
            override fun setOnItemClick(v: View) {
                attentionPopup?.dismiss()
                if (v.id == R.id.tvPopupRight) {
                    images.clear()
                    attentionPopup?.dismiss()
                    if (getActivityNum() <= 1){
                        goMainActivity()
                    } else {
                        finish()
                    }
                }
            }
        })
        attentionPopup?.setOutSideDismiss(true)
        attentionPopup?.setPopupGravity(Gravity.CENTER)
        attentionPopup?.showPopupWindow()
    }

    /**
     * Back always goes through the exit confirmation instead of closing the screen directly.
     */
    override fun onBackPressed() {
        showAttentionPopup()
    }
}
