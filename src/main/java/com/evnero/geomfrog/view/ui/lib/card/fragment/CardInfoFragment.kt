/*
 * Shows a card's details, labels and comment list, and lets the card's creator edit its name and
 * description. CardViewModel LiveData, observed in createObserver, feeds setCardData,
 * setCardLabels and setData, and onResume starts the loads once isNeedRefresh is set. Comments are
 * written in CommentEditPopup. Text-only comments go straight to cardViewModel.comment, while
 * comments with images are first uploaded by OtherUploadViewModel and then sent from
 * setUploadResult with the returned paths. Success and deletion states both lead back to refresh,
 * and comment images come from the gallery, the camera or a whiteboard screen whose result returns
 * through activityResultLauncher.
 */
package com.evnero.geomfrog.view.ui.lib.card.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.evnero.geomfrog.GlideApp
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.utils.GlideEngine
import com.evnero.geomfrog.databinding.FragmentCardDetailInfoBinding
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.CommentBean
import com.evnero.geomfrog.model.bean.CreatorInfoBean
import com.evnero.geomfrog.model.bean.LabelStateBean
import com.evnero.geomfrog.model.event.RefreshCardEvent
import com.evnero.geomfrog.view.adapter.CardCommentAdapter
import com.evnero.geomfrog.view.adapter.UserLabelAdapter
import com.evnero.geomfrog.view.ui.lib.card.AddCardCommentActivity
import com.evnero.geomfrog.view.ui.lib.label.ShowLabelActivity
import com.evnero.geomfrog.view.ui.lib.search.SearchActivity
import com.evnero.geomfrog.view.ui.paint.WhiteBoardActivity
import com.evnero.geomfrog.view.widget.popup.AttentionPopup
import com.evnero.geomfrog.view.widget.popup.CommentEditPopup
import com.evnero.geomfrog.view.widget.popup.CommentMorePopup
import com.evnero.geomfrog.view.widget.popup.InputPopup
import com.evnero.geomfrog.viewmodel.request.OtherUploadViewModel
import com.evnero.geomfrog.viewmodel.state.CardViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

import java.util.ArrayList

import kotlin.math.abs

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import org.greenrobot.eventbus.EventBus

/**
 * Popups are kept in fields so each show method can dismiss the previous instance before building
 * a new one, which keeps at most one popup of each kind alive.
 */
class CardInfoFragment : BaseFragment<FragmentCardDetailInfoBinding>() {

    /**
     * Registered in onViewCreated, so goDrawBoard must not run before that point or the lateinit
     * field is still unset.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    private val cardViewModel: CardViewModel by viewModels()
    private val uploadViewModel: OtherUploadViewModel by viewModels()

    /**
     * Zero means no card id was passed, and onResume and refresh then skip all loading.
     */
    private var cardId = 0
    private var type = 0

    private var title: String? = null
    private var adapter: UserLabelAdapter? = null
    private var attentionPopup: AttentionPopup? = null
    private var morePopup: CommentMorePopup? = null
    private var editPopup: CommentEditPopup? = null //编辑弹窗
    private var inputPopup: InputPopup? = null //输入弹窗
    private var commentAdapter: CardCommentAdapter? = null
    /**
     * Gates the reload in onResume. createObserver and every path that opens the label screen set
     * it to true.
     */
    private var isNeedRefresh = false

    /**
     * Recomputed by setCardData from the loaded card's creatorID. The title and description click
     * handlers check it, so non-creators get no edit popup.
     */
    private var isCreator = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so a fragment created without arguments ends
        // up with cardId 0.
        cardId = arguments?.getInt("cardId") ?: 0
        type = arguments?.getInt("type") ?: 0

        // The edit row and the title text open the same popup. The row is hidden for non-creators
        // but the text view stays clickable, so both handlers check isCreator.
        binding.llEditTitle.setOnClickListener {
            if (isCreator) {
                showInputPopup("编辑文件名称", "name", binding.tvCardInfoTitle.text.toString(), 100)
            }
        }
        binding.tvCardInfoTitle.clickNoRepeat {
            if (isCreator) {
                showInputPopup("编辑文件名称", "name", binding.tvCardInfoTitle.text.toString(), 100)
            }
        }
        // Same pattern as the title, for the description field, with 300 passed as the size
        // argument instead of 100.
        binding.llEditDesc.setOnClickListener {
            if (isCreator) {
                showInputPopup("编辑文件描述", "desc", binding.tvCardInfoDescContent.text.toString(), 300)
            }
        }
        binding.tvCardInfoDescContent.clickNoRepeat {
            if (isCreator) {
                showInputPopup("编辑文件描述", "desc", binding.tvCardInfoDescContent.text.toString(), 300)
            }
        }

        //标签列表
        val layoutManager = FlexboxLayoutManager(activity)
        // Rows wrap and items start at the left, so label chips flow across as many lines as they
        // need.
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.alignItems = AlignItems.STRETCH
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding.rvLabelList.layoutManager = layoutManager
        adapter = UserLabelAdapter().apply {
            setType(1)
        }
        binding.rvLabelList.adapter = adapter

        // Opening the label screen sets isNeedRefresh so that onResume reloads the card when the
        // user returns. The id comes from the loaded card, so it is null until card data has
        // arrived.
        binding.tvCardLabelAdd.setOnClickListener {
            isNeedRefresh = true
            val intent = Intent(activity, ShowLabelActivity::class.java).apply {
                putExtra("cardId", cardViewModel.card?.cardId)
                putExtra("type", 0)
            }
            startActivity(intent)
        }
        binding.tvAddLabel.clickNoRepeat {
            isNeedRefresh = true
            val intent = Intent(activity, ShowLabelActivity::class.java).apply {
                putExtra("cardId", cardViewModel.card?.cardId)
                putExtra("type", 0)
            }
            startActivity(intent)
        }
        // Index 0 is the synthetic add entry inserted by setCardLabels, so only that position
        // opens the label screen, and taps on real labels do nothing here.
        adapter?.setOnItemClickListener { _, _, position ->
            if (position == 0) {
                isNeedRefresh = true
                val intent = Intent(activity, ShowLabelActivity::class.java).apply {
                    putExtra("cardId", cardViewModel.card?.cardId)
                    putExtra("type", 0)
                }
                startActivity(intent)
            }
        }

        //评论
        binding.llCardCommentAdd.clickNoRepeat {
            val intent = Intent(activity, AddCardCommentActivity::class.java)
            intent.putExtra("cardId", cardId)
            startActivity(intent)
        }
        //评论List
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = manager
        commentAdapter = CardCommentAdapter()
        binding.recyclerView.adapter = commentAdapter
        // Only each row's delete view is wired for child clicks, and it opens the more-actions
        // popup rather than deleting directly.
        commentAdapter?.addChildClickViewIds(R.id.llItemDelete)
        commentAdapter?.setOnItemChildClickListener { adapter, view, pos ->
            when (view.id) {
                R.id.llItemDelete -> {
                    showCommentMorePopup(view, pos)
                }
            }
        }
        commentAdapter?.setOnItemClickListener { _, _, position -> goCardCommentActivity(position) }

        // Receives the whiteboard result launched by goDrawBoard. Only a result whose type extra
        // is comment and whose value path is non-empty adds an image, and nothing happens if the
        // edit popup is null.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                //获取画板数据
                if ("comment" == it.data?.getStringExtra("type")) {
                    val path = it.data?.getStringExtra("value")
                    if (!TextUtils.isEmpty(path)) {
                        editPopup?.addImage(path.toString())
                    }
                }
            }

        // Last touch point, captured by the listener closure and overwritten on every move, so
        // each move is compared with the previous event rather than with the initial press.
        var mDx = 0f
        var mDy = 0f
        binding.ivCover.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event == null) return true
                if (event.action == MotionEvent.ACTION_DOWN) {
                    mDx = event.x;
                    mDy = event.y;
                    Log.i("", "down=mDx=$mDx,mDy=$mDy")
                } else if (event.action == MotionEvent.ACTION_MOVE) {
                    val mx = event.x
                    val my = event.y
                    val disX = mx - mDx
                    val disY = my - mDy
                    // Example: previous point (100, 200) and a move to (110, 260) give disX 10 and
                    // disY 60. Vertical wins and disY is positive, so the activity finishes with
                    // the come_out exit animation. A move to (160, 210) is mostly horizontal and
                    // is ignored, and upward moves do nothing.
                    if (abs(disX) > abs(disY)) {   //水平
                    } else if (disY > 0) {   //向下滑动
                        activity?.finish()
                        activity?.overridePendingTransition(0, R.anim.come_out)
                    }
                    mDx = mx
                    mDy = my
                }
                // Returning true consumes every event on the cover, so the view's own click
                // handling never sees them.
                return true
            }
        })

        // Observers are attached here, before onResume, so the loads that onResume starts always
        // have a listener.
        createObserver()
    }

    /**
     * Each LiveData is bound with the view lifecycle owner, so updates stop when the view is
     * destroyed. addCommentState and deleteCommentState both end in a comment reload, and
     * filesLiveData continues the image-comment submission started in showEditPopup.
     */
    fun createObserver() {
        cardViewModel.cardLiveData.observe(viewLifecycleOwner, {
            setCardData(it)
        })
        cardViewModel.cardLabelsLiveData.observe(viewLifecycleOwner, {
            setCardLabels(it.toMutableList())
        })
        cardViewModel.commentLiveData.observe(viewLifecycleOwner, { setData(it) })
        cardViewModel.addCommentState.observe(viewLifecycleOwner, { addCommentSuccess(it) })
        cardViewModel.deleteCommentState.observe(viewLifecycleOwner, { refreshData(true) })
        uploadViewModel.filesLiveData.observe(viewLifecycleOwner, { setUploadResult(it) })
        // Set last so that the first onResume after view creation fetches the card and its
        // comments.
        isNeedRefresh = true
    }

    /**
     * Fetches the card through getCard2 and then the comment list. Both calls are skipped while
     * cardId is not positive.
     */
    override fun onResume() {
        super.onResume()
        if (isNeedRefresh) {
            if (cardId > 0) {
                cardViewModel.getCard2(cardId)
            }
            refresh()
        }
    }

    /**
     * Reloads only the comment list. It is used on resume and after a comment is added or deleted.
     */
    private fun refresh() {
        if (cardId > 0)
            cardViewModel.getComment(cardId)
    }

    /**
     * A null card leaves every view as it was. Otherwise each field is copied into its view, and
     * empty values blank the text.
     */
    private fun setCardData(card: CardBean?) {
        if (card != null) {
            val icon = card.icon
            if (!TextUtils.isEmpty(icon)) {
                // The cover request carries a referer header built with LazyHeaders. The creator
                // photo below uses the same header.
                val glideUrl = GlideUrl(icon, LazyHeaders.Builder()
                    .addHeader("referer", "https://www.referrer-site.example").build())
                activity?.let { GlideApp.with(it).load(glideUrl).into(binding.ivCover) }
            }
            val name = card.name
            if (TextUtils.isEmpty(name)) {
                binding.tvCardInfoTitle.text = ""
            } else {
                title = name
                binding.tvCardInfoTitle.text = name
            }

            // A formatting error in either timestamp blanks both date views instead of breaking
            // the rest of the bind.
            try {
                val date1 = TimeUtils.millis2String(card.created_at)
                binding.tvCardInfoDate.text = date1
                val date2 = TimeUtils.millis2String(card.updated_at)
                binding.tvCardInfoDate2.text = date2
            } catch (e: Exception) {
                binding.tvCardInfoDate.text = ""
                binding.tvCardInfoDate2.text = ""
            }
            val creatorInfo = card.creatorInfo
            val creatorName = creatorInfo?.name
            val creatorPhoto = creatorInfo?.photo
            // This comparison drives isCreator and the visibility of the label-add and edit rows,
            // and it is re-evaluated on every card update.
            if (card.creatorID == GlobalData.uid) {
                isCreator = true
                binding.tvCardLabelAdd.visibility = View.VISIBLE
                binding.llEditDesc.visibility = View.VISIBLE
                binding.llEditTitle.visibility = View.VISIBLE
            } else {
                isCreator = false
                binding.tvCardLabelAdd.visibility = View.GONE
                binding.llEditDesc.visibility = View.GONE
                binding.llEditTitle.visibility = View.GONE

            }
            if (TextUtils.isEmpty(creatorName)) {
                binding.tvCardInfoUserName.text = ""
            } else {
                binding.tvCardInfoUserName.text = creatorName
            }
            // centerCrop followed by circleCrop renders the photo as a round avatar. An empty but
            // non-null photo string still starts a load.
            if (creatorPhoto != null)
                activity?.let {
                    val glideUrl = GlideUrl(creatorPhoto, LazyHeaders.Builder()
                        .addHeader("referer", "https://www.referrer-site.example").build())
                    GlideApp.with(it).load(glideUrl)
                        .centerCrop()
                        .circleCrop()
                        .into(binding.ivCardInfoUserHead)
                }
            // This local type shadows the fragment's type field inside setCardData.
            val type = card.documenttype
            if (TextUtils.isEmpty(type)) {
                binding.tvCardInfoDocType.text = ""
            } else {
                binding.tvCardInfoDocType.text = type
            }
            // byte2FitMemorySize picks a unit for the byte count and keeps two decimals. An empty
            // result or an exception hides the whole size row.
            try {
                val size = ConvertUtils.byte2FitMemorySize(card.size, 2)
                if (TextUtils.isEmpty(size)) {
                    binding.tvCardInfoSize.text = ""
                    binding.llCardInfoSize.visibility = View.GONE
                } else {
                    binding.tvCardInfoSize.text = size
                    binding.llCardInfoSize.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                binding.tvCardInfoSize.text = ""
                binding.llCardInfoSize.visibility = View.GONE
            }
            val width = card.imageInfo?.width
            val height = card.imageInfo?.height
            // Width and height are strings. A height of exactly 1 hides the resolution row, and
            // any other non-empty height shows it, for example as 1920 x 1080. A null or empty
            // height leaves the row's visibility as it was.
            if (height != null && height.isNotEmpty()) {
                if ("1" == height) {
                    binding.clCardInfoResolution.visibility = View.GONE
                } else {
                    binding.clCardInfoResolution.visibility = View.VISIBLE
                    binding.tvCardInfoResolution.text = "$width x $height"
                }
            }
            val desc = card.description
            // An empty description shows placeholder hint text instead.
            if (TextUtils.isEmpty(desc)) {
                binding.tvCardInfoDescContent.text = ""
                binding.tvCardInfoDescContent.hint = "暂无描述！"
            } else {
                binding.tvCardInfoDescContent.text = desc
            }
        }
    }

    /**
     * Updates the title view at once, then sends the change through setCard with the loaded card's
     * id, or 0 if no card has loaded. It then posts RefreshCardEvent so that subscribers elsewhere
     * can reload. Empty input does nothing.
     */
    fun setCardName(content: String?) {
        if (!TextUtils.isEmpty(content)) {
            title = content
            binding.tvCardInfoTitle.text = content
            cardViewModel.setCard(cardViewModel.card?.cardId ?: 0, "name",
                content.toString())
            EventBus.getDefault().post(RefreshCardEvent(true))
        }
    }

    /**
     * Same flow as setCardName, but it sends the desc field and updates the description view.
     */
    fun setCardDesc(content: String?) {
        if (!TextUtils.isEmpty(content)) {
            title = content
            binding.tvCardInfoDescContent.text = content
            cardViewModel.setCard(cardViewModel.card?.cardId ?: 0, "desc",
                content.toString())
            EventBus.getDefault().post(RefreshCardEvent(true))
        }
    }

    /**
     * Inserts a synthetic style-3 entry at index 0 as the add-label chip, and the item click
     * handler in onViewCreated relies on it being first. The list is the mutable copy made by
     * toMutableList in the observer, so the LiveData value itself is not changed.
     */
    private fun setCardLabels(cards: MutableList<LabelStateBean>) {
        val labelStateBean = LabelStateBean()
        labelStateBean.style = 3
        labelStateBean.state = 0
        labelStateBean.select = true
        labelStateBean.name = "添加标签"
        cards.add(0, labelStateBean)
        adapter?.setList(cards)
    }

    private fun goSearchActivity() {
        val data = adapter?.data ?: ArrayList()
        if (data.size > 0) {
            val list = ArrayList<String>()
            for (labelList in data) {
                labelList.name?.let { list.add(it) }
            }
            val intent = Intent(activity, SearchActivity::class.java)
            intent.putExtra("label", list)
            intent.putExtra("isTeamFolder", cardViewModel.card?.teamFile)
            startActivity(intent)
        }
    }

    /**
     * Dismisses any previous popup, then passes hint twice together with size to the new one. On
     * confirm, empty input shows a toast and keeps the popup open. Otherwise the popup closes and
     * inputType routes the text to setCardName or setCardDesc, and any other inputType does
     * nothing. Without an activity, inputPopup stays null and the show calls below do nothing.
     */
    private fun showInputPopup(title: String, inputType: String, hint: String, size: Int) {
        inputPopup?.dismiss()
        inputPopup = null
        activity?.let {
            inputPopup = InputPopup(it, size, hint, hint, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    when (v.id) {
                        R.id.tvPopupRight -> {
                            //右侧按钮，点击确定
                            val content = inputPopup?.getInputContent()
                            if (TextUtils.isEmpty(content)) {
                                showToast("输入内容不能为空！")
                            } else {
                                inputPopup?.dismiss()
                                if (inputType == "name") {
                                    setCardName(content)
                                } else if (inputType == "desc") {
                                    setCardDesc(content)
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            })
        }
        inputPopup?.setPopupGravity(Gravity.CENTER)
        inputPopup?.showPopupWindow()
    }

    /**
     * Called with true from the deleteCommentState observer, and false does nothing.
     */
    fun refreshData(isRefresh: Boolean) {
        if (isRefresh) refresh()
    }

    /**
     * 评论列表数据
     */
    private fun setData(comments: List<CommentBean>?) {
        // A null list and an empty list both clear the adapter and show the empty notice.
        if (comments == null || comments.size == 0) {
            commentAdapter?.setList(ArrayList())
            binding.llFolderNotice.visibility = View.VISIBLE
        } else {
            binding.llFolderNotice.visibility = View.GONE
            commentAdapter?.setList(comments)
        }
    }

    /**
     * 打开批注页面查看该条批注
     */
    private fun goCardCommentActivity(position: Int) {
        // Reads the tapped comment. Its image paths are copied into an ArrayList for the intent
        // extra, and a missing image list gives an empty extra.
        val card = commentAdapter?.getItem(position)
        card?.let {
            val paths = ArrayList<String>()
            val images = it.content?.img ?: ArrayList()
            if (images.size > 0) {
                for (img in images) {
                    paths.add(img)
                }
            }
            // Type 1 is what separates this launch from the new-comment launch in onViewCreated,
            // which sends no type.
            val intent = Intent(activity, AddCardCommentActivity::class.java).apply {
                putExtra("cardId", cardId)
                putExtra("type", 1)
                putExtra("name", it.content?.txt)
                putStringArrayListExtra("imagePath", paths)
            }
            startActivity(intent)
        }
    }

    /**
     * Passes the comment's creator uid to the popup, or 0 when it is absent. Every action
     * dismisses the popup first. Delete goes through a confirmation dialog, and reply opens the
     * edit popup with the comment's creator info.
     */
    private fun showCommentMorePopup(view: View, position: Int) {
        morePopup?.dismiss()
        morePopup = null
        // The position comes from the comment adapter. This lookup assumes commentData holds
        // the same list in the same order as the adapter.
        val comment = cardViewModel.commentData[position]
        activity?.let {
            morePopup = CommentMorePopup(it, comment.creatorInfo?.uid
                ?: 0, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    morePopup?.dismiss()
                    when (v.id) {
                        R.id.llPopupDelete -> {
                            showDeleteDialog(position)
                        }
                        R.id.llPopupReply -> showEditPopup(comment.creatorInfo)
                    }
                }
            })
        }
        morePopup?.showPopupWindow(view)
    }

    /**
     * A popup that is still showing is dismissed first, and the field is replaced with the new
     * popup either way. Taps outside close it.
     */
    private fun showDeleteDialog(position: Int) {
        if (attentionPopup?.isShowing == true) {
            attentionPopup?.dismiss()
            attentionPopup = null
        }
        attentionPopup = activity?.let {
            AttentionPopup(it, "确定要删除这条批注吗？", object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    attentionPopup?.dismiss()
                    when (v.id) {
                        R.id.tvPopupRight -> {
                            // The comment is looked up again by position when the user confirms.
                            // Its id travels as the content argument, with empty images and reply
                            // uid 0, and deleteCommentState then triggers a reload.
                            val data = cardViewModel.commentData[position]
                            val commentId = data.id.toString()
                            cardViewModel.comment(cardId, "delete", commentId, "", 0)
                        }
                        else -> {
                        }
                    }
                }
            })
        }
        attentionPopup?.setOutSideDismiss(true)
        attentionPopup?.setPopupGravity(Gravity.CENTER)
        attentionPopup?.showPopupWindow()
    }

    /**
     * creator is the creator info passed in by showCommentMorePopup's reply action. At submission,
     * getReplyUid supplies the reply uid, and 0 is sent if it returns null.
     */
    fun showEditPopup(creator: CreatorInfoBean?) {
        editPopup?.dismiss()
        editPopup = null
        activity?.let {
            editPopup = CommentEditPopup(it, creator, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    // Counted on each click, so the nine-image cap applies to the images already
                    // attached when album, camera or drawing is chosen.
                    var count = editPopup?.images?.size ?: 0
                    when (v.id) {
                        R.id.llPopupAlbum -> {
                            if (count >= 9) {
                                showToast("批注最多可以选择9张图片！")
                                return
                            }
                            openAlbum()
                        }
                        R.id.llPopupCamera -> {
                            if (count >= 9) {
                                showToast("批注最多可以选择9张图片！")
                                return
                            }
                            requestCameraPermission();
                        }
                        R.id.llPopupCancel -> {
                            // A press while the keyboard is open only hides the keyboard. The
                            // popup closes only on a press with the keyboard already hidden.
                            if (KeyboardUtils.isSoftInputVisible((activity as AppCompatActivity?)!!)) {
                                editPopup?.hideKeyBoard()
                            } else {
                                editPopup?.dismiss()
                            }
                        }
                        R.id.llPopupDraw -> {
                            if (count >= 9) {
                                showToast("批注最多可以选择9张图片！")
                                return
                            }
                            goDrawBoard()
                        }
                        R.id.llPopupResult -> {
                            val images = editPopup?.images
                            val content = editPopup?.getContent()
                            count = images?.size ?: 0
                            // A comment needs text, at least one image, or both.
                            if (TextUtils.isEmpty(content) && count == 0) {
                                showToast("你还没有写批注！")
                            } else {
                                showLoading("正在提交，请稍等...")
                                // Text-only comments are sent at once. With images, only the
                                // upload starts here, and setUploadResult sends the comment when
                                // filesLiveData reports the uploaded paths. It reads the text and
                                // reply uid from this same popup at that point.
                                if (images == null || images.size == 0) {
                                    cardViewModel.comment(cardId, "add", content.toString(), "",
                                        editPopup?.getReplyUid() ?: 0)
                                } else {
                                    val list = ArrayList<String>()
                                    for (img in images) {
                                        list.add(img.url.toString())
                                    }
                                    uploadViewModel.uploadFiles(list)
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            })
        }
        editPopup?.setPopupGravity(Gravity.BOTTOM)
        editPopup?.showPopupWindow()
    }

    /**
     * Runs on every addCommentState update, whatever isSuccess holds. It hides the keyboard,
     * closes the edit popup and reloads the comments.
     */
    private fun addCommentSuccess(isSuccess: Boolean) {
        showLoading("")
        editPopup?.hideKeyBoard()
        editPopup?.dismiss()
        refresh()
    }

    /**
     * Joins the paths by prefixing each with a comma and dropping the first character, so [a, b]
     * builds ,a,b and sends a,b. It expects at least one path. The text and reply uid come from
     * editPopup, which has not been dismissed yet at this point.
     */
    private fun setUploadResult(path: MutableList<String>) {
        showLoading("")
        val content = editPopup?.getContent()
        val result = StringBuffer()
        for (img in path) {
            result.append(",$img")
        }
        var list = result.toString().substring(1)
        cardViewModel.comment(cardId, "add", content.toString(), list, editPopup?.getReplyUid() ?: 0)
    }

    /**
     * Runs the base class behaviour first, then opens the camera picker.
     */
    override fun getCameraPermission() {
        super.getCameraPermission()
        openCamera()
    }

    /**
     * Limits the selection to the remaining slots, so with 3 images attached up to 6 more can be
     * picked. Each result's realPath is added to the edit popup.
     */
    private fun openAlbum() {
        val images = editPopup?.images
        val count = (images?.size?:0)
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .theme(R.style.picture_WeChat_style)
            .isWeChatStyle(true)
            .maxSelectNum(9 - count)
            .imageSpanCount(3)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                /**
                 * 多选结果回调
                 */
                override fun onResult(result: MutableList<LocalMedia>?) {
                    if (result == null || result.size == 0) return
                    if (result.size == 0) return
                    val list = ArrayList<String>()
                    for (media in result) {
                        list.add(media.realPath)
                    }
                    editPopup?.addImageList(list)
                }

                override fun onCancel() {}
            })
    }

    /**
     * Same nine-image cap and result handling as openAlbum, except that the picker opens the
     * camera.
     */
    private fun openCamera() {
        val images = editPopup?.images
        val count = images?.size?:0
        PictureSelector.create(this)
            .openCamera(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .theme(R.style.picture_WeChat_style)
            .isWeChatStyle(true)
            .maxSelectNum(9-count)
            .imageSpanCount(3)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                /**
                 * 多选结果回调
                 */
                override fun onResult(result: MutableList<LocalMedia>?) {
                    if (result == null || result.size == 0) return
                    val list = ArrayList<String>()
                    for (media in result) {
                        list.add(media.realPath)
                    }
                    editPopup?.addImageList(list)
                }

                override fun onCancel() {}
            })
    }


    /**
     * Launches through activityResultLauncher so the result reaches the callback registered in
     * onViewCreated. It passes type 6, the card id, and the card icon as the path, which is null
     * before the card loads.
     */
    fun goDrawBoard() {
        val intent = Intent(activity, WhiteBoardActivity::class.java)
        intent.putExtra("type", 6)
        intent.putExtra("cardId", cardId)
        intent.putExtra("path", cardViewModel.card?.icon)
        activityResultLauncher.launch(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


}
