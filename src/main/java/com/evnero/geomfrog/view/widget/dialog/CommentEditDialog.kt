/*
 * Shows a bottom-anchored dialog for writing a comment or reply, with optional attached images
 * shown in a three-column grid. Construction inflates the layout, wires the views and immediately
 * displays the dialog, so creating an instance is enough to show it. Clicks on the album, camera,
 * draw, cancel and result rows all go to the supplied listener, which reads getContent,
 * getReplyUid and images to act on them. The images list and the grid adapter are changed
 * together, and every change to the text or images re-checks whether the result row should look
 * active.
 */
package com.evnero.geomfrog.view.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.model.bean.CommentImageBean
import com.evnero.geomfrog.model.bean.CreatorInfoBean
import com.evnero.geomfrog.view.adapter.CommentImageAdapter
import com.evnero.geomfrog.view.ui.local.image.ShowImagesActivity
import com.blankj.utilcode.util.KeyboardUtils
import kotlin.properties.Delegates
import timber.log.Timber

/**
 * Passing a null creator, or one whose name is empty, hides the reply header and makes getReplyUid
 * return 0.
 */
class CommentEditDialog(
    context: Context,
    creator: CreatorInfoBean?,
    listener: OnItemClickListener
) :
    Dialog(context, R.style.MyDialog), View.OnClickListener {


    private var mContext: Context by Delegates.notNull()

    private var mContentView: View by Delegates.notNull()

    /**
     * Only read in init for the reply header and in getReplyUid.
     */
    private var creator: CreatorInfoBean? = null
    /**
     * 上传的图片集合
     */
    var images: MutableList<CommentImageBean> = ArrayList()
    private var adapter: CommentImageAdapter? = null

    private var llPopupAlbum: LinearLayout by Delegates.notNull()
    private var llPopupCamera: LinearLayout by Delegates.notNull()
    private var llPopupDraw: LinearLayout by Delegates.notNull()
    private var llPopupCancel: LinearLayout by Delegates.notNull()
    private var llPopupResult: LinearLayout by Delegates.notNull()
    private var tvPopoupReply: TextView by Delegates.notNull()
    private var etPopupInput: EditText by Delegates.notNull()
    private var rvPopupImage: RecyclerView by Delegates.notNull()
    private var llItemCenter: LinearLayout by Delegates.notNull()

    /**
     * Receives the clicked view itself, so the listener tells the actions apart by the view's id.
     */
    private var mListener: OnItemClickListener? = null

    /**
     * Fields are set before init() runs because init reads mContext, creator and images through
     * the views it builds.
     */
    init {
        this.mContext = context
        this.creator = creator
        this.mListener = listener
        init()
    }

    private fun init() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.popup_comment_edit, null)
        llPopupAlbum = mContentView.findViewById(R.id.llPopupAlbum)
        llPopupCamera = mContentView.findViewById(R.id.llPopupCamera)
        llPopupDraw = mContentView.findViewById(R.id.llPopupDraw)
        llPopupCancel = mContentView.findViewById(R.id.llPopupCancel)
        llPopupResult = mContentView.findViewById(R.id.llPopupResult)
        tvPopoupReply = mContentView.findViewById(R.id.tvPopoupReply)
        etPopupInput = mContentView.findViewById(R.id.etPopupInput)
        rvPopupImage = mContentView.findViewById(R.id.rvPopupImage)
        llItemCenter = mContentView.findViewById(R.id.llItemCenter)


        llPopupAlbum.setOnClickListener(this)
        llPopupCamera.setOnClickListener(this)
        llPopupDraw.setOnClickListener(this)
        llPopupCancel.setOnClickListener(this)
        llPopupResult.setOnClickListener(this)
        // Starts inactive because a new dialog has no text and no images.
        llPopupResult.setBackgroundResource(R.drawable.shape_bg_round)

        // Same rule as updateResultStyle: the result row is active when there is text or at least
        // one image, so typing into an empty box with no images switches it on and clearing the
        // text switches it back off.
        etPopupInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val content = etPopupInput.text.toString()
                val imageSize = images?.size
                if (TextUtils.isEmpty(content) && imageSize == 0) {
                    llPopupResult.setBackgroundResource(R.drawable.shape_bg_round)
                } else {
                    llPopupResult.setBackgroundResource(R.drawable.shape_bar_round)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        });

        var replyName = creator?.name
        if (TextUtils.isEmpty(replyName)) {
            tvPopoupReply.visibility = View.GONE
        } else {
            tvPopoupReply.visibility = View.VISIBLE
            // For example, a creator named Ann gives the header "回复 Ann :".
            tvPopoupReply.text = "回复 $replyName :"
        }

        var layoutManager = GridLayoutManager(mContext, 3)
        rvPopupImage.layoutManager = layoutManager
        adapter = CommentImageAdapter()
        rvPopupImage.adapter = adapter
        // Only taps on the item's delete view reach the child-click listener below; taps elsewhere
        // on an item open the image viewer.
        adapter?.addChildClickViewIds(R.id.llItemDelete)
        // The entry is removed from images first and then from the adapter at the same position,
        // keeping both lists in step; the style update afterwards sees the new count.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            images.removeAt(position)
            this.adapter?.removeAt(position)
            updateResultStyle()
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            goShowImageActivity(position)

        }
        // Tapping the centre area brings the keyboard back for the input box.
        llItemCenter.setOnClickListener {
            Timber.i("-------showSoftInput--------")
            KeyboardUtils.showSoftInput(etPopupInput);
        }

        // Requested before setDialog calls show(), so the keyboard is asked for while the dialog
        // is first being displayed.
        KeyboardUtils.showSoftInput(etPopupInput);
        setDialog()
    }

    private fun setDialog() {
        setContentView(mContentView)
        val layoutParams = mContentView.layoutParams
        // Makes the content span the full screen width in pixels, so the bottom sheet is edge to
        // edge.
        layoutParams.width = mContext.resources.displayMetrics.widthPixels
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
        // Back press and a touch outside both dismiss the dialog without going through the
        // listener.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        show()
    }

    /**
     * A null view is ignored, so the listener only gets real clicks.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            mListener?.setOnItemClick(v)
        };
    }

    /**
     * Paths are gathered from images in order, leaving out entries whose url is null.
     */
    private fun goShowImageActivity(position: Int) {
        val imagePath = ArrayList<String>()
        for (image in images) {
            image.url?.let {
                imagePath.add(it)
            }
        }
        val intent = Intent(mContext, ShowImagesActivity::class.java)
        intent.putExtra("imagePath", imagePath)
        // The tapped grid position is the index the viewer opens at.
        intent.putExtra("index", position)
        mContext.startActivity(intent)
    }

    /**
     * 添加图片到list
     */
    fun addImageList(list: List<String>) {
        // Each path becomes a new bean and is appended, so the same path added twice shows twice.
        for (item in list) {
            val bean = CommentImageBean(item, 2)
            images.add(bean)
        }
        // The adapter is given the whole images list again rather than just the new items.
        adapter?.setList(images)
        updateResultStyle()
    }

    /**
     * 主动添加一张图片
     */
    fun addImage(image: String) {
        val bean = CommentImageBean(image, 2)
        images.add(bean)
        adapter?.setList(images)
        updateResultStyle()
    }

    /**
     * Active background when there is text or any image; inactive only when both are empty.
     */
    private fun updateResultStyle() {
        if (TextUtils.isEmpty(etPopupInput.text) && images.isEmpty()) {
            llPopupResult.setBackgroundResource(R.drawable.shape_bg_round)
        } else {
            llPopupResult.setBackgroundResource(R.drawable.shape_bar_round)
        }
    }

    /**
     * Returns the raw text as typed, which may be empty.
     */
    fun getContent(): String {
        return etPopupInput.text.toString()
    }

    /**
     * Falls back to 0 when there is no creator or it has no uid, meaning the comment is not a
     * reply.
     */
    fun getReplyUid() = creator?.uid ?: 0

}
