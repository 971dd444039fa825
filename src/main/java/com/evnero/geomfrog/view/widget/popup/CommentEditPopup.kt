/*
 * Shows a comment or reply editor as a popup, with a text field, a three-column grid of attached
 * images and action buttons whose clicks all go to the caller's listener. Images added through
 * addImage or addImageList are stored in images and pushed to the grid adapter. The send button's
 * background switches between two drawables depending on whether there is any text or any image.
 * Keyboard visibility is tracked from the popup's keyboard callback so that hideKeyBoard can wait
 * for the keyboard to close before dismissing. The caller reads the result through getContent and
 * getReplyUid.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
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
import com.chad.library.adapter.base.BaseQuickAdapter

import java.io.Serializable

import kotlin.properties.Delegates

import razerdp.basepopup.BasePopupWindow

import timber.log.Timber

/**
 * A null creator, or one with an empty name, hides the reply label, and getReplyUid then returns
 * 0.
 */
class CommentEditPopup(
    context: Context,
    private var creator: CreatorInfoBean?,
    listener: OnItemClickListener
) : BasePopupWindow(context), View.OnClickListener {

    private var llPopupAlbum by Delegates.notNull<LinearLayout>() //相册按钮
    private var llPopupCamera by Delegates.notNull<LinearLayout>() //拍照按钮
    private var llPopupDraw by Delegates.notNull<LinearLayout>() //画图按钮
    private var llPopupCancel by Delegates.notNull<LinearLayout>() // 取消按钮
    private var llPopupResult by Delegates.notNull<LinearLayout>() // 发送按钮
    private var tvPopoupReply by Delegates.notNull<TextView>() //回复文字
    var etPopupInput by Delegates.notNull<EditText>() //评论
    private var rvPopupImage by Delegates.notNull<RecyclerView>() //回复的评论照片列表
    private var llItemCenter by Delegates.notNull<LinearLayout>() //中间 点击弹出键盘的空白处

    /**
     * Receives the album, camera, draw, cancel and send clicks through onClick.
     */
    private var mListener: OnItemClickListener? = listener

    /**
     * Backs the image grid and must keep the same order as the adapter rows, because delete and
     * preview both use the adapter position to index it.
     */
    var images: MutableList<CommentImageBean> = mutableListOf()

    private var adapter: CommentImageAdapter? = null

    /**
     * Written only by the keyboard change listeners and read by hideKeyBoard to decide whether to
     * wait before dismissing.
     */
    private var keyboardVisible = false

    init {
        setContentView(createPopupById(R.layout.popup_comment_edit))
        llPopupAlbum = findViewById(R.id.llPopupAlbum)
        llPopupCamera = findViewById(R.id.llPopupCamera)
        llPopupDraw = findViewById(R.id.llPopupDraw)
        llPopupCancel = findViewById(R.id.llPopupCancel)
        llPopupResult = findViewById(R.id.llPopupResult)
        tvPopoupReply = findViewById(R.id.tvPopoupReply)
        etPopupInput = findViewById(R.id.etPopupInput)
        rvPopupImage = findViewById(R.id.rvPopupImage)
        llItemCenter = findViewById(R.id.llItemCenter)

        llPopupAlbum.setOnClickListener(this)
        llPopupCamera.setOnClickListener(this)
        llPopupDraw.setOnClickListener(this)
        llPopupCancel.setOnClickListener(this)
        llPopupResult.setOnClickListener(this)

        // Starts in the empty style because there is no text and no image yet.
        llPopupResult.setBackgroundResource(R.drawable.shape_bg_round)

        etPopupInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            // Applies the same rule as updateResultStyle on every edit, so clearing the text while
            // an image is attached keeps the active style.
            override fun afterTextChanged(editable: Editable?) {
                val text = etPopupInput.text.toString()
                val intValue = images.size
                if (TextUtils.isEmpty(text) && intValue == 0) {
                    llPopupResult.setBackgroundResource(R.drawable.shape_bg_round)
                } else {
                    llPopupResult.setBackgroundResource(R.drawable.shape_bar_round)
                }

            }
        })

        val name = creator?.name
        if (TextUtils.isEmpty(name)) {
            tvPopoupReply.visibility = View.GONE
        } else {
            tvPopoupReply.visibility = View.VISIBLE
            tvPopoupReply.text = "回复 $name :"
        }

        // Three images per row.
        val manager = GridLayoutManager(context, 3)
        rvPopupImage.layoutManager = manager
        adapter = CommentImageAdapter()
        rvPopupImage.adapter = adapter

        // Delete taps reach the child click listener only for view ids registered here.
        adapter?.addChildClickViewIds(R.id.llItemDelete)
        adapter?.setOnItemChildClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            images.removeAt(position)
            adapter?.removeAt(position)
            updateResultStyle()
        }

        adapter?.setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            goShowImageActivity(position)
        }

        llItemCenter.setOnClickListener {
            Timber.i("-------showSoftInput--------")
            KeyboardUtils.showSoftInput(etPopupInput)
        }

        // Moves the popup with the soft keyboard. The callback only records visibility until
        // hideKeyBoard replaces it.
        setKeyboardAdaptive(true)
        setOnKeyboardChangeListener { rect, keyboardShowing ->
            keyboardVisible = keyboardShowing
        }
        setAutoShowKeyboard(etPopupInput, true)
        // The popup cannot be closed by tapping outside, so it closes through dismiss or
        // hideKeyBoard.
        setOutSideDismiss(false)
    }

    override fun onClick(v: View?) {
        // Null views are ignored. The listener gets the clicked view and has to tell the buttons
        // apart itself.
        if (v != null) {
            mListener?.setOnItemClick(v)
        }
    }

    private fun goShowImageActivity(position: Int) {
        // Collects the URL of each image that has one, in grid order. Images with a null url are
        // skipped.
        var imagePath = mutableListOf<String>()
        for (it in images) {
            it.url?.let { url ->
                imagePath.add(url)
            }
        }
        val intent = Intent(context, ShowImagesActivity::class.java)
        intent.putExtra("imagePath", imagePath as Serializable)
        // The tapped grid position tells the viewer which image to open first.
        intent.putExtra("index", position)
        context.startActivity(intent)
    }

    fun addImageList(list: List<String>) {
        for (it in list) {
            // Every added path is wrapped with type 2, the same as in addImage.
            var bean = CommentImageBean(it, type = 2)
            images.add(bean)
        }
        // Re-sends the whole list after appending and then refreshes the send style, so it turns
        // active even when the text is empty.
        adapter?.setList(images)
        updateResultStyle()
    }

    fun addImage(image: String) {
        var bean = CommentImageBean(image, type = 2)
        images.add(bean)
        adapter?.setList(images)
        updateResultStyle()
    }

    private fun updateResultStyle() {
        if (TextUtils.isEmpty(etPopupInput.text) && images.isEmpty()) {
            llPopupResult.setBackgroundResource(R.drawable.shape_bg_round)
        } else {
            llPopupResult.setBackgroundResource(R.drawable.shape_bar_round)
        }
    }

    fun getContent(): String {
        // Returns the raw text without trimming, so whitespace-only input is returned as it is.
        return etPopupInput.text.toString()
    }

    fun getReplyUid(): Int {
        return creator?.uid ?: 0
    }

    fun hideKeyBoard() {
        // The listener is set before hiding, so the popup dismisses only after the keyboard
        // reports it is hidden. If the keyboard is already hidden, the popup dismisses at once.
        if (!keyboardVisible) {
            dismiss()
            return
        }
        // Replaces the listener set in init, still tracking visibility, but now also dismissing on
        // the first hidden report.
        setOnKeyboardChangeListener { rect, keyboardShowing ->
            keyboardVisible = keyboardShowing
            if (!keyboardShowing) {
                dismiss()
            }
        }
        KeyboardUtils.hideSoftInput(etPopupInput)
    }
}
