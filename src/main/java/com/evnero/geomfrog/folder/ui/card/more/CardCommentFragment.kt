/*
 * Shows one card's description block above its comment list, and lets the user add comments and
 * delete them with a long press. onActivityCreated reads the card and folder ids from the
 * arguments, sets up the list and the send button, then initData creates the presenter, attaches
 * this view, starts it and asks for the card and its comments. The presenter answers through
 * setCards and setData, and refresh asks for the comments again. Every add, load and delete
 * request is keyed by cardId, so the ids must be read before initData runs.
 */
package com.evnero.geomfrog.folder.ui.card.more

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.transform.CircleCropTransformation

import com.evnero.geomfrog.base.adapter.CardCommentAdapter
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.CardCommentBean
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.ICardCommentContract
import com.evnero.geomfrog.folder.presenter.CardCommentPresenter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils

/**
 * Acts as the View side of ICardCommentContract, so CardCommentPresenter drives its updates
 * through the overridden methods.
 */
class CardCommentFragment : BaseFragment(), ICardCommentContract.View {

    // 卡片Id和文件夹Id
    private var cardId = 0
    private var folderId = 0

    // 删除留言确认弹窗
    private var attentionDialog: AttentionDialog? = null

    private var presenter: CardCommentPresenter? = null
    private var adapter: CardCommentAdapter? = null

    override fun setLayoutResourceID(): Int {
        return R.layout.fragment_card_comment
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Missing arguments or missing keys fall back to 0, and that 0 is then sent to every
        // presenter request.
        cardId = arguments?.getInt("cardId", 0) ?: 0
        folderId = arguments?.getInt("folderId", 0) ?: 0

        // 评论列表
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.rvCommentList).layoutManager = linearLayoutManager
        adapter = CardCommentAdapter()
        requireView().findViewById<RecyclerView>(R.id.rvCommentList).adapter = adapter

        // 添加评论
        requireView().findViewById<TextView>(R.id.btnCardCommentSend).setOnClickListener {
            val commentText: String = requireView().findViewById<EditText>(R.id.etCardCommentContent).text.toString()
            // TextUtils.isEmpty only rejects null or zero-length text, so a comment made only of
            // spaces is still sent.
            if (TextUtils.isEmpty(commentText)) {
                showToast("留言不能为空！")
            } else {
                presenter?.addComment(cardId, commentText)
                // The input is cleared and the keyboard hidden as soon as the request is issued,
                // without waiting for its outcome.
                requireView().findViewById<EditText>(R.id.etCardCommentContent).setText("")
                KeyboardUtils.hideSoftInput(requireView().findViewById<View>(R.id.etCardCommentContent))
            }
        }

        // 删除评论
        adapter?.setOnItemLongClickListener { _, _, position ->
            showDeleteCardCommentDialog(adapter?.getItem(position)?.id.toString())
            // Returning true consumes the long press so it does not also count as a normal click.
            true
        }

        // Runs last so the adapter already exists when the presenter first delivers data.
        initData()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        presenter = CardCommentPresenter()
        presenter?.attachView(this)
        // start is called before getCard and the first refresh, so the attached presenter is
        // started before any request.
        presenter?.start()
        presenter?.getCard(cardId, folderId)
        refresh()
    }

    /**
     * 刷新评论列表
     */
    override fun refresh() {
        presenter?.getComment(cardId)
    }

    /**
     * 设置评论列表
     * @param list 评论列表
     */
    override fun setData(list: MutableList<CardCommentBean>?) {
        // A null list leaves the items already shown in place.
        if (list != null) {
            // 列表反转
            list.reverse()
            // The incoming list is reversed in place before being shown, so the caller's list [a,
            // b, c] becomes and displays as c, b, a.
            adapter?.setNewInstance(list)
        }
    }

    override fun setCards(cardBean: CardBean?) {
        // A null card leaves every view as it was.
        if (cardBean == null) return
        val content = cardBean.description
        if (TextUtils.isEmpty(content)) {
            // 描述为空
            requireView().findViewById<TextView>(R.id.tvCardCommentContent).text = ""
            // With no description the whole block is hidden, and the time, user name and avatar
            // are not updated.
            requireView().findViewById<ConstraintLayout>(R.id.clCardCommentDesc).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvCardCommentContent).text = content
            requireView().findViewById<ConstraintLayout>(R.id.clCardCommentDesc).visibility = View.VISIBLE
            try {
                val time = TimeUtils.millis2String(cardBean.createTime, "yyyy年MM月dd日 HH:mm")
                requireView().findViewById<TextView>(R.id.tvCardCommentTime).text = time
            } catch (e: Exception) {
                // If formatting throws, the time shows blank instead of stopping the rest of the
                // block from being filled.
                requireView().findViewById<TextView>(R.id.tvCardCommentTime).text = ""
            }

            // 用户信息
            val userName = cardBean.createrInfo?.username
            val userHeadPic = cardBean.createrInfo?.photo
            if (TextUtils.isEmpty(userName)) {
                requireView().findViewById<TextView>(R.id.tvCardCommentUserName).text = ""
            } else {
                requireView().findViewById<TextView>(R.id.tvCardCommentUserName).text = userName
            }
            if (TextUtils.isEmpty(userHeadPic)) {
                // A null or empty photo loads the bundled default head, with no circle crop.
                requireView().findViewById<ImageView>(R.id.ivCardCommentUserHead).load(
                        com.evnero.geomfrog.base.R.mipmap.ic_defualt_head
                )
            } else {
                requireView().findViewById<ImageView>(R.id.ivCardCommentUserHead).load(userHeadPic) {
                    // 加载圆形图片
                    transformations(CircleCropTransformation())
                }
            }
        }
    }

    /**
     * 显示删除评论信息弹窗
     * @param commentId 评论id
     */
    private fun showDeleteCardCommentDialog(commentId: String) {
        // Any earlier dialog is dismissed and released first, so the fragment keeps at most one
        // dialog.
        attentionDialog?.dismiss()
        attentionDialog = null

        // 显示弹窗，参数：上下文、数据源、点击事件
        mContext?.let {
            val re = arrayOf("确定要删除该条留言吗？", "取消", "确定")
            attentionDialog = AttentionDialog(it, re, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    attentionDialog?.dismiss()
                    when (v.id) {
                        // Only the right button sends the delete; any other button just closes the
                        // dialog.
                        R.id.pop_select_right -> presenter?.setComment(cardId, "delete", commentId)
                    }
                }
            })
        }
    }
}
