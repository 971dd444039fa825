/*
 * Shows the comments on one card in a pull-to-refresh list and lets the user reply to, delete or
 * add comments made of text and up to nine images. The card id comes from the fragment arguments,
 * and every reload goes through refresh, which asks CardViewModel for the comments; the answer
 * comes back through commentLiveData into setData. A new comment is built in CommentEditPopup from
 * typed text plus images from the album, the camera or the whiteboard screen. It is sent either
 * straight away, or after OtherUploadViewModel has uploaded the images and returned their URLs. A
 * successful add or delete, a pull-down and a RefreshCommentEvent on the EventBus all trigger the
 * same reload.
 */
package com.evnero.geomfrog.view.ui.lib.card.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.utils.GlideEngine
import com.evnero.geomfrog.databinding.FragmentCardDetailCommentBinding
import com.evnero.geomfrog.model.bean.CommentBean
import com.evnero.geomfrog.model.bean.CreatorInfoBean
import com.evnero.geomfrog.model.event.RefreshCommentEvent
import com.evnero.geomfrog.view.adapter.CardCommentAdapter
import com.evnero.geomfrog.view.ui.lib.card.AddCardCommentActivity
import com.evnero.geomfrog.view.ui.paint.WhiteBoardActivity
import com.evnero.geomfrog.view.widget.popup.AttentionPopup
import com.evnero.geomfrog.view.widget.popup.CommentEditPopup
import com.evnero.geomfrog.view.widget.popup.CommentMorePopup
import com.evnero.geomfrog.viewmodel.request.OtherUploadViewModel
import com.evnero.geomfrog.viewmodel.state.CardViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment
import com.blankj.utilcode.util.KeyboardUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CardCommentFragment : BaseFragment<FragmentCardDetailCommentBinding>() {

    private val cardViewModel: CardViewModel by viewModels()

    //图片上传接口
    private val uploadViewModel: OtherUploadViewModel by viewModels()
    /**
     * Card whose comments are shown; it stays 0 when the argument is missing, and refresh then
     * sends no request.
     */
    private var cardId = 0

    //跳转到批注界面
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Created in onViewCreated; the item and child click handlers read positions from this
     * adapter.
     */
    private var adapter: CardCommentAdapter? = null

    // 弹框
    private var morePopup: CommentMorePopup? = null
    private var attentionPopup: AttentionPopup? = null
    /**
     * The open comment input panel, rebuilt on every showEditPopup call; the album, camera and
     * whiteboard results all add their images to this instance.
     */
    var editPopup: CommentEditPopup? = null

    private var type = 0

    /**
     * Delivered on the main thread, so the reload can touch views and LiveData directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshCommentEvent) {
        refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onViewCreated can run again for the same fragment instance when its view is recreated,
        // and the guard stops a second registration; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        cardId = arguments?.getInt("cardId") ?: 0
        type = arguments?.getInt("type") ?: 0
        binding.run {
            // Pull-down reloads the list; load-more is turned off because the whole list comes
            // from a single request.
            swipeRefreshLayout.setOnRefreshListener { refresh() }
            swipeRefreshLayout.setEnableLoadMore(false)
        }
        // 列表数据
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager
        adapter = CardCommentAdapter()
        binding.recyclerView.adapter = adapter
        adapter?.run {
            addChildClickViewIds(R.id.llItemDelete)
            // Only the delete area of a row opens the more-actions popup; a tap anywhere else on
            // the row opens the comment detail screen.
            setOnItemChildClickListener { _, view, position -> // 点击子项
                if (view.id == R.id.llItemDelete) {
                    showCommentMorePopup(view, position)
                }
            }
            setOnItemClickListener { _, _, position -> //子项点击事件
                goCardCommentActivity(position)
            }
        }

        //跳转到批注界面(画板)
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            val data = it.data
            // The result counts only when it is marked "comment" and carries a non-empty "value",
            // which is then added to the open edit panel as an image; without an open panel it is
            // ignored.
            if (data?.getStringExtra("type") == "comment" && !TextUtils.isEmpty(data?.getStringExtra("value"))) {
                editPopup?.addImage(data?.getStringExtra("value").toString())
            }
        }

        createObserver()
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed, while the
     * requests at the end start the first load.
     */
    fun createObserver() {
        //获取评论列表回调
        cardViewModel.commentLiveData.observe(viewLifecycleOwner) { commentBeans ->
            setData(commentBeans)
        }

        //添加评论成功回调
        cardViewModel.addCommentState.observe(viewLifecycleOwner) { _ ->
            addCommentSuccess()
        }

        //删除评论回调
        cardViewModel.deleteCommentState.observe(viewLifecycleOwner) {
            // A delete has succeeded, so the list is fetched again rather than the row being
            // removed locally.
            refreshData(true)
        }

        //图片上传回调
        uploadViewModel.filesLiveData.observe(viewLifecycleOwner) { uploadUrlList ->
            setUploadResult(uploadUrlList)
        }

        //获取卡片详情请求评论列表
        cardViewModel.getCard2(cardId)
        refresh()
    }

    //重新加载数据
    private fun refresh (){
        // Ids of 0 or below mean no card is known yet, so no request is made.
        if (cardId>0)cardViewModel.getComment(cardId)
    }

    // 刷新数据
    fun refreshData(cardId: Int) {
        this.cardId = cardId
        refresh()
    }

    // 刷新数据
    fun refreshData(deleted: Boolean) {
        if (deleted) {
            refresh()
        }
    }

    private fun setData(data: List<CommentBean>?) {
        // The refresh spinner is stopped first so that it also stops when the list is empty.
        binding.swipeRefreshLayout.finishRefresh()
        // A null or empty list clears the adapter and shows the empty notice instead.
        if (data == null || data.size==0) {
            adapter?.setList(ArrayList())
            binding.llFolderNotice.visibility = View.VISIBLE
        } else {
            binding.llFolderNotice.visibility = View.GONE
            adapter?.setList(data)
        }
    }

    // 进入评论详情
    private fun goCardCommentActivity(position: Int) {
        // If the adapter has no item at this position, nothing opens.
        val item: CommentBean = adapter?.getItem(position)?: return
        val imageList = ArrayList<String>()
        if (item.content?.img?.isNotEmpty()==true){
            item.content?.img?.forEach {
                imageList.add(it)
            }
        }
        val intent = Intent(requireActivity(), AddCardCommentActivity::class.java)
        intent.putExtra("cardId", cardId)
        // Opens AddCardCommentActivity with type 1, passing the comment's text and a copy of its
        // image paths.
        intent.putExtra("type", 1)
        intent.putExtra("name", item.content?.txt)
        intent.putStringArrayListExtra("imagePath", imageList)
        startActivity(intent)
    }

    // 评论更多操作（回复、删除）
    private fun showCommentMorePopup(view: View?, position: Int) {
        // The old popup is thrown away so the new one is bound to the tapped comment and its
        // position.
        morePopup?.dismiss()
        morePopup = null
        // The view model's list is indexed with the adapter position, so the two lists must keep
        // the same order.
        val comment: CommentBean = cardViewModel.commentData[position]
        morePopup = activity?.let {
            CommentMorePopup(
                it, comment?.creatorInfo?.uid ?: 0,object : OnItemClickListener {
                    override fun setOnItemClick(v: View) {
                        morePopup?.dismiss()
                        when (v.id) {
                            // Reply opens the input panel with this commenter as the reply target.
                            R.id.llPopupReply -> showEditPopup(comment?.creatorInfo)
                            R.id.llPopupDelete -> showDeleteDialog(position)
                        }
                    }
                }
            )
        }
        morePopup?.showPopupWindow(view)
    }

    // 删除无用的批注
    private fun showDeleteDialog(position: Int) {
        if (attentionPopup?.isShowing == true) {
            attentionPopup?.dismiss()
            attentionPopup = null
        }
        attentionPopup = activity?.let {
            AttentionPopup(
                it, "确定要删除这条批注吗？",object : OnItemClickListener {
                    override fun setOnItemClick(v: View) {
                        attentionPopup?.dismiss()
                        when (v.id) {
                            // Only the right-hand confirm button deletes; any other button just
                            // closes the dialog.
                            R.id.tvPopupRight -> {
                                val bean = cardViewModel.commentData[position]
                                val commentId = bean?.id.toString()
                                // Sends a "delete" action with the comment id as text; success
                                // comes back through deleteCommentState, which reloads the list.
                                cardViewModel.comment(cardId, "delete",commentId,"",0)
                            }
                        }
                    }
                }
            )
        }
        attentionPopup?.setOutSideDismiss(true)
        attentionPopup?.setPopupGravity(Gravity.CENTER)
        attentionPopup?.showPopupWindow()
    }

    // 底部输入面板
    fun showEditPopup(creator: CreatorInfoBean?) {
        editPopup?.dismiss()
        editPopup = null
        activity?.let {
            editPopup = CommentEditPopup(it, creator, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    when (v.id) {
                        R.id.llPopupAlbum -> { // 查看相册
                            // Each image source is blocked at nine images; for example, with 9
                            // already attached a toast is shown and nothing opens.
                            if ((editPopup?.images?.size ?: 0) >= 9) {
                                showToast("批注最多可以选择9张图片！")
                                return
                            }
                            openAlbum()
                        }
                        R.id.llPopupCamera -> { // 打开相机
                            if ((editPopup?.images?.size ?: 0) >= 9) {
                                showToast("批注最多可以选择9张图片！")
                                return
                            }
                            requestCameraPermission()
                        }
                        R.id.llPopupDraw -> { // 进入画板
                            if ((editPopup?.images?.size ?: 0) >= 9) {
                                showToast("批注最多可以选择9张图片！")
                                return
                            }
                            goDrawBoard()
                        }
                        R.id.llPopupCancel -> {
                            // The first cancel tap only hides a visible keyboard; the panel closes
                            // on a tap made while the keyboard is hidden.
                            if (KeyboardUtils.isSoftInputVisible(activity as AppCompatActivity)) {
                                editPopup?.hideKeyBoard() // 如果输入法已经显示，则隐藏输入法，否则关闭弹框
                            } else {
                                editPopup?.dismiss()
                            }
                        }
                        R.id.llPopupResult -> { // 添加批注
                            val images = editPopup?.images
                            val content = editPopup?.getContent()
                            val size = images?.size ?: 0
                            // A comment needs text or at least one image; a blank panel is refused
                            // with a toast.
                            if (TextUtils.isEmpty(content) && size == 0) {
                                showToast("你还没有写批注！")
                                return
                            }
                            showLoading("正在提交，请稍等...")
                            // Without images the comment is added at once; with images they are
                            // uploaded first, and setUploadResult sends the comment once their
                            // URLs arrive.
                            if (images == null || images.size == 0) {
                                //没有图片
                                cardViewModel.comment(cardId, "add",content.toString(),"",editPopup?.getReplyUid()?:0)
                            } else {
                                //上传图片
                                val imagePathList = ArrayList<String>()
                                for (image in images) {
                                    // The upload receives each image's url string, whether it is a
                                    // local path or a whiteboard result.
                                    imagePathList.add(image.url.toString())
                                }
                                uploadViewModel.uploadFiles(imagePathList)
                            }
                        }
                    }
                }
            })
        }
        editPopup?.setPopupGravity(Gravity.BOTTOM)
        editPopup?.showPopupWindow()
    }

    /**
     * Runs after addCommentState reports success: closes the input panel and reloads the list so
     * the new comment appears.
     */
    private fun addCommentSuccess() { //添加批注回调
        showLoading("")
        editPopup?.hideKeyBoard()
        editPopup?.dismiss()
        refresh()
    }

    /**
     * Second half of an image comment: it reads the text from the still-open panel and sends the
     * uploaded URLs along with it.
     */
    private fun setUploadResult(uploadUrlList: MutableList<String>){
        showLoading("")
        val content = editPopup?.getContent()
        val annUrl = StringBuffer()
        for (url in uploadUrlList) {
            annUrl.append(",$url")
        }
        // The URLs are joined with a leading comma that substring(1) strips; for example,
        // ["a","b"] becomes ",a,b" and then "a,b".
        val uploadUrl = annUrl.toString().substring(1)
        val commentText = content.toString()
        // The reply uid comes from the panel, with 0 when there is no reply target.
        cardViewModel.comment(cardId, "add",commentText,uploadUrl,editPopup?.getReplyUid()?:0)
    }

    // 获取相机权限
    override fun getCameraPermission() {
        // Overrides the base class hook; after the base call it opens the camera picker.
        super.getCameraPermission()
        // 打开相机
        openCamera()
    }

    // 打开相册
    private fun openAlbum() {
        // Only the free slots can be picked; for example, with 7 images already in the panel,
        // maxCount is 9 - 7 = 2.
        val maxCount = 9 - (editPopup?.images?.size?:0)
        PictureSelector
            .create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .theme(R.style.picture_WeChat_style)
            .isWeChatStyle(true)
            .maxSelectNum(maxCount) // 图片最多数
            .imageSpanCount(3)
            .forResult(object : OnResultCallbackListener<LocalMedia>{
                override fun onResult(result: MutableList<LocalMedia>?){
                    if (result == null || result.size == 0) return
                    if (result.size == 0) return
                    val picImages = ArrayList<String>()
                    for (localMedia in result) {
                        // realPath of each picked item is passed to the panel, which shows it as
                        // an attached image.
                        picImages.add(localMedia.realPath)
                    }
                    editPopup?.addImageList(picImages) // 在对话框中显示
                }
                override fun onCancel() {
                }
            })
    }

    /**
     * 打开相机
     */
    private fun openCamera() {
        // Same limit as the album: the remaining slots out of nine.
        val maxCount = 9 - (editPopup?.images?.size?:0)
        PictureSelector
            .create(this)
            .openCamera(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .theme(R.style.picture_WeChat_style)
            .isWeChatStyle(true)
            .maxSelectNum(maxCount) // 图片最多数
            .imageSpanCount(3)
            .forResult(object : OnResultCallbackListener<LocalMedia>{
                override fun onResult(result: MutableList<LocalMedia>?){
                    if (result == null || result.size == 0) return
                    val picImages = ArrayList<String>()
                    for (localMedia in result) {
                        picImages.add(localMedia.realPath)
                    }
                    editPopup?.addImageList(picImages) // 在对话框中显示
                }

                override fun onCancel() {
                }
            })
    }

    // 去画板批注
    fun goDrawBoard() {
        val intent = Intent(requireActivity(), WhiteBoardActivity::class.java)
        // Opens WhiteBoardActivity with type 6, the card id and the card icon as the picture to
        // draw on; the drawing comes back through activityResultLauncher.
        intent.putExtra("type", 6)
        intent.putExtra("cardId", cardId)
        intent.putExtra("path", cardViewModel.card?.icon)
        activityResultLauncher.launch(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register in onViewCreated, so no more refresh events reach this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this)
    }

}
